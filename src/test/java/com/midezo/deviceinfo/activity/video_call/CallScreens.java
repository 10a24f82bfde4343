package com.midezo.deviceinfo.activity.video_call;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts call screens and closes the ones a test leaves open, so none stays registered on the
 * EventBus (a shared singleton) for the next test.
 */
public final class CallScreens {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public CallScreens() {
        // Lets the ring tones load: the host's media player knows no sound file otherwise.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    public <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    public void closeAll() {
        for (ActivityController<? extends Activity> controller : screens) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        screens.clear();
    }
}
