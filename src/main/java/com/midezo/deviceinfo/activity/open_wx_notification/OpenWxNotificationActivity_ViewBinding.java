/*
 * Binds the activity's layout views to its fields and click handlers. The constructor finds six
 * views by id under the source view and casts them to the field types. It attaches debouncing
 * click listeners that call back, setUp and openNotify. unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as source, so it must run after the
 * content view is set, or the required-view lookups throw.
 */
package com.midezo.deviceinfo.activity.open_wx_notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.CircleImageView;

public class OpenWxNotificationActivity_ViewBinding implements Unbinder {
  private OpenWxNotificationActivity target;

  /**
   * Kept so unbind can detach the click listener installed on this view.
   */
  private View backView;

  private View setView;

  private View openNotifyView;

  public OpenWxNotificationActivity_ViewBinding(OpenWxNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenWxNotificationActivity_ViewBinding(final OpenWxNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.iv_open_notify_back, "field 'ivOpenNotifyBack' and method 'back'");
    target.ivOpenNotifyBack = Utils.castView(view, R.id.iv_open_notify_back, "field 'ivOpenNotifyBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_notify_set, "field 'ivOpenNotifySet' and method 'setUp'");
    target.ivOpenNotifySet = Utils.castView(view, R.id.iv_open_notify_set, "field 'ivOpenNotifySet'", ImageView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUp();
      }
    });
    target.civBabyHeader = Utils.findRequiredViewAsType(source, R.id.civ_baby_header, "field 'civBabyHeader'", CircleImageView.class);
    target.tvOpenNotifyBabyName = Utils.findRequiredViewAsType(source, R.id.tv_open_notify_baby_name, "field 'tvOpenNotifyBabyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_notify, "field 'btnOpenNotify' and method 'openNotify'");
    target.btnOpenNotify = Utils.castView(view, R.id.btn_open_notify, "field 'btnOpenNotify'", LinearLayout.class);
    openNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openNotify();
      }
    });
    target.tvBtnOpenNotify = Utils.findRequiredViewAsType(source, R.id.tv_btn_open_notify, "field 'tvBtnOpenNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenWxNotificationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpenNotifyBack = null;
    target.ivOpenNotifySet = null;
    target.civBabyHeader = null;
    target.tvOpenNotifyBabyName = null;
    target.btnOpenNotify = null;
    target.tvBtnOpenNotify = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    setView.setOnClickListener(null);
    setView = null;
    openNotifyView.setOnClickListener(null);
    openNotifyView = null;
  }
}
