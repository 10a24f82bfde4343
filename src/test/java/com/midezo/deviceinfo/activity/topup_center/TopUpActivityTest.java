package com.midezo.deviceinfo.activity.topup_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {

    @Before
    public void setUp() {
        DeviceinfoTestSupport.signIn("admin");
    }

    @After
    public void tearDown() {
        DeviceinfoTestSupport.reset();
    }

    @Test
    public void savesTheQrImageAndOpensWeChat() {
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(weChat);
        DeviceinfoTestSupport.layout(activity);

        activity.findViewById(R.id.fb_jump_topup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_tx_ok).performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tongxin/充值中心.jpg");
        assertTrue(saved.length() > 0);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(weChat, started.getComponent());
    }
}
