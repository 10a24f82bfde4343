/*
 * Connects AboutActivity to its layout: four views are looked up and assigned to the activity's
 * fields, and five rows get click listeners that call the activity's feedback, agreement, privacy,
 * update-check and log-report methods. The row views are kept in fields so that unbind can remove
 * their listeners and clear every reference, which is allowed only once.
 */
package com.dorrelix.mine.function.about_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Row views are retained only so unbind can detach their listeners.
   */
  private View feedbackView;

  private View userServerView;

  private View privacyPolicyView;

  private View checkUpdateView;

  private View reportLogView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_version'", TextView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_module_mine_about_tip, "field 'tv_about'", TextView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.iv_module_mine_update, "field 'dot'", ImageView.class);
    target.aboutIcon = Utils.findRequiredViewAsType(source, R.id.about_icon, "field 'aboutIcon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_feedback, "method 'feedBack'");
    feedbackView = view;
    // The debouncing listener swallows repeat clicks that arrive before it re-enables, so one tap
    // triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_user_server, "method 'userServer'");
    userServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_privacy_policy, "method 'priacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.priacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_updata, "method 'update'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_log, "method 'reportLog'");
    reportLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reportLog();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_about = null;
    target.dot = null;
    target.aboutIcon = null;

    // Listeners are removed before the references are dropped, so no view keeps a callback into
    // the cleared target.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    userServerView.setOnClickListener(null);
    userServerView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    reportLogView.setOnClickListener(null);
    reportLogView = null;
  }
}
