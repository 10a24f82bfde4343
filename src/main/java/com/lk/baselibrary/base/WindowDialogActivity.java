package com.lk.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lk.baselibrary.R;

/**
 * 以对话框样式显示的 Activity，可以从非 Activity 的 Context 弹出提示（如通话权限被拒）。
 * Bundle 中的 "tint" 是提示内容；确定、取消各回调一次后关闭。
 */
public class WindowDialogActivity extends AppCompatActivity {

    public interface OnPositiveClickListener {
        void onPostiveClick(Activity activity);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(Activity activity);
    }

    private static OnPositiveClickListener positiveClickListener;
    private static OnNegativeClickListener negativeClickListener;

    public static void openWindowActivity(Context context, String type, Bundle bundle,
                                          OnPositiveClickListener positive, OnNegativeClickListener negative) {
        positiveClickListener = positive;
        negativeClickListener = negative;
        Intent intent = new Intent(context, WindowDialogActivity.class);
        intent.putExtra("type", type);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_window_dialog);
        setFinishOnTouchOutside(false);
        TextView tvContent = findViewById(R.id.base_window_content);
        String tint = getIntent().getStringExtra("tint");
        if (tint != null) {
            tvContent.setText(tint);
        }
        findViewById(R.id.base_window_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnPositiveClickListener listener = positiveClickListener;
                clearListeners();
                if (listener != null) {
                    listener.onPostiveClick(WindowDialogActivity.this);
                }
                finish();
            }
        });
        findViewById(R.id.base_window_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNegativeClickListener listener = negativeClickListener;
                clearListeners();
                if (listener != null) {
                    listener.onNegativeClick(WindowDialogActivity.this);
                }
                finish();
            }
        });
    }

    private static void clearListeners() {
        positiveClickListener = null;
        negativeClickListener = null;
    }
}
