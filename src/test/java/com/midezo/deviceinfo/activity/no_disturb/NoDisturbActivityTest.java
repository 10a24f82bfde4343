package com.midezo.deviceinfo.activity.no_disturb;

import static org.junit.Assert.assertEquals;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoDisturbActivityTest {

    @Before
    public void setUp() {
        DeviceinfoTestSupport.signIn("admin");
    }

    @After
    public void tearDown() {
        DeviceinfoTestSupport.reset();
    }

    @Test
    public void tappingTheStartRowPicksANewTime() {
        NoDisturbActivity activity = Robolectric.buildActivity(NoDisturbActivity.class).setup().get();
        DeviceinfoTestSupport.layout(activity);
        RecyclerView list = activity.findViewById(R.id.rv_no_disturb);
        assertEquals("08:00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_value)).getText().toString());

        list.getChildAt(1).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceinfoTestSupport.layout(activity);

        assertEquals("07:05", ((TextView) list.getChildAt(1).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("12:00", ((TextView) list.getChildAt(2).findViewById(R.id.tv_value)).getText().toString());
    }
}
