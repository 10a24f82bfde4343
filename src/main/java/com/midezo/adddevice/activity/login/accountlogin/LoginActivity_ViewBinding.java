package com.midezo.adddevice.activity.login.accountlogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.adddevice.R;
import com.lk.baselibrary.customview.FilletButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvLoginScan;

  private View viewFbLogin;

  private View viewTvQqlogin;

  private View viewTvWeixinlogin;

  private View viewTvForgetPassword;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ed_imei = Utils.findRequiredViewAsType(source, R.id.ed_imei, "field 'ed_imei'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    target.ivLeftPassword = Utils.findRequiredViewAsType(source, R.id.iv_left_password, "field 'ivLeftPassword'", ImageView.class);
    target.ivShowPsd = Utils.findRequiredViewAsType(source, R.id.iv_password_show, "field 'ivShowPsd'", ImageView.class);
    target.ivLeftAccount = Utils.findRequiredViewAsType(source, R.id.iv_left_account, "field 'ivLeftAccount'", ImageView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.fb_login, "field 'fbLogin' and method 'imeiLogin'");
    target.fbLogin = Utils.castView(view, R.id.fb_login, "field 'fbLogin'", FilletButton.class);
    viewFbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imeiLogin();
      }
    });
    target.linLogin = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'linLogin'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvAgreeWithPrivacy = Utils.findRequiredViewAsType(source, R.id.tvAgreeWithPrivacy, "field 'tvAgreeWithPrivacy'", TextView.class);
    target.remeberTv = Utils.findRequiredViewAsType(source, R.id.remeberTv, "field 'remeberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_scan, "field 'ivLoginScan' and method 'scan'");
    target.ivLoginScan = Utils.castView(view, R.id.iv_login_scan, "field 'ivLoginScan'", ImageView.class);
    viewIvLoginScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    target.rlOtherLayout = Utils.findRequiredViewAsType(source, R.id.rl_other_layout, "field 'rlOtherLayout'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.checkPasswordLayout = Utils.findRequiredViewAsType(source, R.id.checkPasswordLayout, "field 'checkPasswordLayout'", LinearLayout.class);
    target.rightAccountImg = Utils.findRequiredViewAsType(source, R.id.right_account_img, "field 'rightAccountImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qqlogin, "method 'qqLogin'");
    viewTvQqlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixinlogin, "method 'wechatLogin'");
    viewTvWeixinlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "method 'forgetPassword'");
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_imei = null;
    target.ed_password = null;
    target.ivLeftPassword = null;
    target.ivShowPsd = null;
    target.ivLeftAccount = null;
    target.toggleButton = null;
    target.fbLogin = null;
    target.linLogin = null;
    target.tvAddressName = null;
    target.tvCountryCode = null;
    target.tvRegister = null;
    target.cbAgree = null;
    target.tvAgreeWithPrivacy = null;
    target.remeberTv = null;
    target.ivLoginScan = null;
    target.rlOtherLayout = null;
    target.linearLayout = null;
    target.checkPasswordLayout = null;
    target.rightAccountImg = null;

    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
    viewIvLoginScan.setOnClickListener(null);
    viewIvLoginScan = null;
    viewTvQqlogin.setOnClickListener(null);
    viewTvQqlogin = null;
    viewTvWeixinlogin.setOnClickListener(null);
    viewTvWeixinlogin = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
  }
}
