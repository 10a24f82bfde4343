package com.lk.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Activity 基类：setContentView 时把布局放在标题栏下方（竖直 LinearLayout，标题栏在第一个），
 * 调用过 setNotitlbar 时不加标题栏；然后绑定 ButterKnife。
 */
public class BaseActivity extends AppCompatActivity {

    protected TitlebarView titlebarView;
    protected Context context;
    protected Activity activity;

    private boolean hasTitlebar = true;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
    }

    /**
     * 在 setContentView 之前调用：不加标题栏。
     */
    public void setNotitlbar() {
        hasTitlebar = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        View content = LayoutInflater.from(this).inflate(layoutResID, null);
        if (hasTitlebar) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titlebarView = new TitlebarView(this);
            root.addView(titlebarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(root);
        } else {
            super.setContentView(content);
        }
        ButterKnife.bind(this);
    }

    /**
     * 标题栏左键关闭页面。
     */
    public void titlebarSetLeftFinish() {
        if (titlebarView != null) {
            titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    public void showLoading(String text) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
