package com.midezo.adddevice.activity.qr_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lk.baselibrary.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QrCodeActivityTest {

    @Test
    public void aScannedCodeGoesBackAsTheImeiToTheImeiLogin() {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent().putExtra("GETIMEI", true)).setup().get();
        // what the scanner reports when it decodes a code
        activity.onAnalyzeSuccess(null, "860000000000005");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("860000000000005", shadowOf(activity).getResultIntent().getStringExtra("imei"));
    }

    @Test
    public void aCodeScannedFromTheHomeTabGoesOnToTheRelationPickerToBindThatWatch() {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent().putExtra("BIND_WATCH", false)).setup().get();
        activity.onAnalyzeSuccess(null, "860000000000005");
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.midezo.deviceinfo.activity.relationship.RelationshipActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("to_add_watch", false));
        assertEquals("860000000000005", next.getStringExtra("bind_imei"));
    }
}
