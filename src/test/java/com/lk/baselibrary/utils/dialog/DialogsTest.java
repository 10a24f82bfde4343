package com.lk.baselibrary.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.ChooseDialog;
import com.lk.baselibrary.customview.newVerisonDialog.CommonDialog;
import com.lk.baselibrary.customview.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void textDialogHandsItselfToTheOkListener() {
        final AlertDialog[] clicked = new AlertDialog[1];
        DialogUtils.showTextDialog(activity, "设备已解绑", dialog -> clicked[0] = dialog);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("设备已解绑", ((TextView) shown.findViewById(R.id.desTv2)).getText().toString());
        shown.findViewById(R.id.botton_2).performClick();
        assertSame(shown, clicked[0]);
        assertTrue(shown.isShowing());
    }

    @Test
    public void inputDialogPassesTheTextAndCancelCloses() {
        final String[] input = new String[1];
        CommonDialog dialog = DialogUtils.showInputDialog(activity, "网址", "", "", 5, false, true, null, "取消",
                (content, d, which) -> input[0] = content, null, true);
        EditText et = dialog.findViewById(R.id.base_common_input);
        et.setText("abcdefgh");
        assertEquals("abcde", et.getText().toString());
        dialog.findViewById(R.id.base_common_positive).performClick();
        assertEquals("abcde", input[0]);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.base_common_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogBindsItsTextById4963() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setText("加载中");
        TextView tv = dialog.findViewById(4963);
        assertEquals("加载中", tv.getText().toString());
    }

    @Test
    public void chooseDialogRefusesAnEndBeforeTheStartOrTheLastLesson() {
        List<String> times = Arrays.asList("08:00", "08:30", "09:00", "09:30");
        final String[] result = new String[2];
        ChooseDialog dialog = new ChooseDialog(activity, ChooseDialog.TYPE_TIME_CHOOSE, times) {
            @Override
            protected void onResult(int type, String start, String end) {
                result[0] = start;
                result[1] = end;
            }
        };
        dialog.show();
        WheelView start = dialog.findViewById(R.id.wv_choose);
        WheelView end = dialog.findViewById(R.id.wv_choose2);

        dialog.setStartTime("09:00");
        dialog.setEndTime("08:30");
        dialog.findViewById(R.id.setting_ok).performClick();
        assertNull(result[0]);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());

        dialog.setLastEndTime("09:30");
        dialog.setEndTime("09:30");
        dialog.findViewById(R.id.setting_ok).performClick();
        assertNull(result[0]);
        assertEquals("开始时间必须要大于上一节课下课时间", ShadowToast.getTextOfLatestToast());

        dialog.setStartTime("09:30");
        dialog.findViewById(R.id.setting_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09:30", result[0]);
        assertEquals("09:30", result[1]);
        assertEquals(3, start.getCurrentItem());
        assertEquals(3, end.getCurrentItem());
        assertFalse(dialog.isShowing());
    }
}
