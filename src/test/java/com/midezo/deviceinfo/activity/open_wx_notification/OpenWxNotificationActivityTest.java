package com.midezo.deviceinfo.activity.open_wx_notification;

import static org.junit.Assert.assertTrue;

import com.midezo.deviceinfo.DeviceinfoTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenWxNotificationActivityTest {

    @After
    public void tearDown() {
        DeviceinfoTestSupport.reset();
    }

    /** The WeChat notification screen is switched off in this app: it closes as it opens. */
    @Test
    public void closesAsItOpens() {
        DeviceinfoTestSupport.signIn("admin");
        OpenWxNotificationActivity activity = Robolectric.buildActivity(OpenWxNotificationActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
