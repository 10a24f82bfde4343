package com.lk.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lk.baselibrary.base.WindowDialogActivity;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.managers.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplicationTest.AppWithHandlers.class)
public class MyApplicationTest {

    /** Like the app module's Application: a subclass with @Subscribe handlers. */
    public static class AppWithHandlers extends MyApplication {
        String received;
        Activity destroyed;

        @Subscribe
        public void onText(String text) {
            received = text;
        }

        @Override
        protected void dealOnActivityDestroyed(Activity activity) {
            destroyed = activity;
        }
    }

    @Test
    public void startsRegisteredOnEventBusAndTracksActivities() {
        AppWithHandlers app = (AppWithHandlers) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertNotNull(MyApplication.getContext());
        assertNotNull(MyApplication.getAppComponent().provideRetrofit());
        assertSame(MyApplication.getAppComponent().getDataCache(), MyApplication.getAppComponent().getDataCache());

        assertTrue(EventBus.getDefault().isRegistered(app));
        EventBus.getDefault().post("hello");
        assertEquals("hello", app.received);

        ActivityController<WindowDialogActivity> controller = Robolectric.buildActivity(WindowDialogActivity.class).setup();
        assertSame(controller.get(), AppManager.getLastActivity());
        assertTrue(AppManager.isCurrentActivity("WindowDialogActivity"));

        controller.pause().stop().destroy();
        assertFalse(AppManager.isInActivityTask("WindowDialogActivity"));
        assertSame(controller.get(), app.destroyed);
        EventBus.getDefault().unregister(app);
    }

    @Test
    public void callMediaComesFromTheServerOrTheIncomingCall() {
        Intent intent = new Intent();
        MyApplication.putCallMediaExtra(intent, Constants.VOICE_CALL);
        assertEquals(Constants.VOICE_CALL, intent.getIntExtra("call_media", 0));

        // The server gave no media type: the one stored for the incoming Juphoon call is used once.
        MyApplication.getInstance().setPendingCallMedia(Constants.VOICE_CALL);
        MyApplication.putCallMediaExtra(intent, 0);
        assertEquals(Constants.VOICE_CALL, intent.getIntExtra("call_media", 0));
        MyApplication.putCallMediaExtra(intent, 0);
        assertEquals(Constants.VIDEO_CALL, intent.getIntExtra("call_media", 0));
        EventBus.getDefault().unregister(MyApplication.getInstance());
    }
}
