package com.lk.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.lk.baselibrary.R;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeToEdgeHelperTest {

    public static class TitledActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ui_textalertdialog2);
        }
    }

    @Test
    public void titleTakesTheTopInsetAndTheBodyTheBottomOnce() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        EdgeToEdgeHelper.apply(activity);
        LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof TitlebarView);
        View title = root.findViewById(R.id.rl_titlebar);
        View body = root.getChildAt(1);
        int baseHeight = title.getLayoutParams().height;
        int bodyBottom = body.getPaddingBottom();

        WindowInsets insets = new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 60, 0, 120))
                .setStableInsets(Insets.of(0, 60, 0, 80))
                .build();
        root.dispatchApplyWindowInsets(insets);
        root.dispatchApplyWindowInsets(insets);

        assertEquals(60, title.getPaddingTop());
        assertEquals(baseHeight + 60, title.getLayoutParams().height);
        assertEquals(bodyBottom + 120, body.getPaddingBottom());
        assertEquals(0, root.getPaddingTop());
        assertEquals(0, root.getPaddingBottom());
    }
}
