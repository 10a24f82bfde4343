/*
 * Binds three views of TimeShutDownActivity to its fields and sends clicks on all three to the
 * activity's onTimeClick through debouncing listeners. The constructor looks each view up by id
 * under a source view, casts it into the target field, and keeps its own reference so that unbind
 * can later detach the listener. unbind clears the target's fields and every listener, and it
 * works only once: a second call throws IllegalStateException.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class TimeShutDownActivity_ViewBinding implements Unbinder {
  private TimeShutDownActivity target;

  private View view7f0901c0;

  private View view7f09022d;

  private View view7f09022b;

  public TimeShutDownActivity_ViewBinding(TimeShutDownActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TimeShutDownActivity_ViewBinding(final TimeShutDownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent. The description
    // string names the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_time_shutdown_option, "field 'ivTimeShutStatus' and method 'onTimeClick'");
    target.ivTimeShutStatus = Utils.castView(view, R.id.iv_time_shutdown_option, "field 'ivTimeShutStatus'", ImageView.class);
    // Kept here so unbind can still reach the view and remove its listener after the target's
    // field has been nulled.
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'tvBtnStartTime' and method 'onTimeClick'");
    target.tvBtnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'tvBtnStartTime'", TextView.class);
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'tvBtnEndTime' and method 'onTimeClick'");
    target.tvBtnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'tvBtnEndTime'", TextView.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeShutDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else means a repeated unbind hits the check above instead of
    // touching released views.
    this.target = null;

    target.ivTimeShutStatus = null;
    target.tvBtnStartTime = null;
    target.tvBtnEndTime = null;

    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
  }
}
