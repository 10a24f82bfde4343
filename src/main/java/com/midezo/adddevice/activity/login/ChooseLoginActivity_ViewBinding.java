/*
 * Binds ChooseLoginActivity's views and click handlers for ButterKnife. The constructor finds each
 * required view by id under the given root, casts it to the field's type and assigns it. It wires
 * the WeChat and phone buttons to loginType and the text link to userBook through debouncing
 * listeners. unbind reverses all of this, clearing every field and listener, and may only be
 * called once.
 */
package com.midezo.adddevice.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.adddevice.R;
import com.lk.baselibrary.customview.TimerbuttonLayout;

public class ChooseLoginActivity_ViewBinding implements Unbinder {
  private ChooseLoginActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view1024;

  private View view1023;

  private View view16db;

  /**
   * The activity form searches the window's whole decor view.
   */
  public ChooseLoginActivity_ViewBinding(ChooseLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLoginActivity_ViewBinding(final ChooseLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under the root; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "field 'btnLoginWeChat' and method 'loginType'");
    target.btnLoginWeChat = Utils.castView(view, R.id.btn_login_wechat, "field 'btnLoginWeChat'", TimerbuttonLayout.class);
    view1024 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls loginType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_phone, "field 'btnLoginPhone' and method 'loginType'");
    target.btnLoginPhone = Utils.castView(view, R.id.btn_login_phone, "field 'btnLoginPhone'", LinearLayout.class);
    view1023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_book, "field 'tvUserBook' and method 'userBook'");
    target.tvUserBook = Utils.castView(view, R.id.tv_user_book, "field 'tvUserBook'", TextView.class);
    view16db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userBook();
      }
    });
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.tvAgreeWithPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_agree_with_privacy, "field 'tvAgreeWithPrivacy'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChooseLoginActivity target = this.target;
    // Guards against a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginWeChat = null;
    target.btnLoginPhone = null;
    target.tvUserBook = null;
    target.ivLoginLogo = null;
    target.tvAgreeWithPrivacy = null;
    target.cbAgree = null;

    view1024.setOnClickListener(null);
    view1024 = null;
    view1023.setOnClickListener(null);
    view1023 = null;
    view16db.setOnClickListener(null);
    view16db = null;
  }
}
