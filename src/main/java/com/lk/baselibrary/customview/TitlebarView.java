package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lk.baselibrary.R;

/**
 * 页面标题栏：左侧返回键、居中标题、右侧文字/图片按钮。
 */
public class TitlebarView extends LinearLayout {

    public interface BtnClickListener {
        void leftClick();

        void rightClick();
    }

    private View rlTitlebar;
    private ImageView btnLeft;
    private TextView tvTitle;
    private TextView btnRight;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.base_view_titlebar, this, true);
        rlTitlebar = findViewById(R.id.rl_titlebar);
        btnLeft = findViewById(R.id.base_titlebar_left);
        tvTitle = findViewById(R.id.base_titlebar_title);
        btnRight = findViewById(R.id.base_titlebar_right);
        btnRight.setVisibility(GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 标题栏背景色（颜色资源）。
     */
    public void setColor(int colorRes) {
        rlTitlebar.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftBtnImage(int resId) {
        btnLeft.setImageTintList(null);
        btnLeft.setImageResource(resId);
    }

    public void setRightBtnImage(int resId) {
        btnRight.setText("");
        btnRight.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        btnRight.setVisibility(VISIBLE);
    }

    public void setRightBtnText(boolean visible, String text) {
        btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        btnRight.setText(text);
        btnRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightBtnText(boolean visible, int resId) {
        setRightBtnText(visible, getContext().getString(resId));
    }

    /**
     * 右键是否可点。
     */
    public void setRightBtn(boolean enable) {
        btnRight.setEnabled(enable);
    }

    public void setBtnRightVisible(boolean visible) {
        btnRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getBtnRight() {
        return btnRight;
    }

    public void setBtnLeftClickListener(OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setBtnRightClickListener(OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    public void setTitleBarClickListener(final BtnClickListener listener) {
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftClick();
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClick();
            }
        });
    }
}
