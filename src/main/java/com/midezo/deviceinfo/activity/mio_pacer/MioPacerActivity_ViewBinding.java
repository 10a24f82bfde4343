/*
 * ButterKnife binding for MioPacerActivity: the constructor looks up each annotated view in the
 * given root (the window's decor view by default), assigns it to the activity's field, and gives
 * the five clickable views a debouncing listener that calls setUpTraget. It keeps those five views
 * so unbind can detach their listeners; unbind clears every bound field and may run only once per
 * binding.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.CircleProgreseView;

public class MioPacerActivity_ViewBinding implements Unbinder {
  private MioPacerActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the four view fields
   * below.
   */
  private View lastDayView;

  private View nextDayView;

  private View setTragetStepView;

  private View chooseDateView;

  private View stepOptionView;

  public MioPacerActivity_ViewBinding(MioPacerActivity target) {
    // The default root is the decor view, so the content view must already be set, which is why
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MioPacerActivity_ViewBinding(final MioPacerActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is absent or the view has another type, and the
    // description string names the field in that message.
    target.clChooseDay = Utils.findRequiredViewAsType(source, R.id.cl_chooseday, "field 'clChooseDay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setUpTraget'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    lastDayView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap on a day
    // button moves only one day.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUpTraget(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setUpTraget'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUpTraget(clicked);
      }
    });
    target.tvMicCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_moc_current_count, "field 'tvMicCurrentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_traget_step, "field 'llSetTragetSetp' and method 'setUpTraget'");
    target.llSetTragetSetp = Utils.castView(view, R.id.ll_set_traget_step, "field 'llSetTragetSetp'", LinearLayout.class);
    setTragetStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUpTraget(clicked);
      }
    });
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_sale_kaluli, "field 'tvCalorie'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_longwalk, "field 'tvDistance'", TextView.class);
    target.tvTragetMicCount = Utils.findRequiredViewAsType(source, R.id.tv_traget_moc_count, "field 'tvTragetMicCount'", TextView.class);
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToady'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choosedate, "field 'lLChooseDate' and method 'setUpTraget'");
    target.lLChooseDate = Utils.castView(view, R.id.ll_choosedate, "field 'lLChooseDate'", LinearLayout.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUpTraget(clicked);
      }
    });
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgressView'", CircleProgreseView.class);
    target.rlMicFoot = Utils.findRequiredViewAsType(source, R.id.rl_micfoot, "field 'rlMicFoot'", RelativeLayout.class);
    target.ivEditTraget = Utils.findRequiredViewAsType(source, R.id.iv_edit_traget, "field 'ivEditTraget'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_step_option, "field 'ivStepOption' and method 'setUpTraget'");
    target.ivStepOption = Utils.castView(view, R.id.iv_step_option, "field 'ivStepOption'", ImageView.class);
    stepOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUpTraget(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MioPacerActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.clChooseDay = null;
    target.llLastDay = null;
    target.llNextDay = null;
    target.tvMicCurrentCount = null;
    target.llSetTragetSetp = null;
    target.tvCalorie = null;
    target.tvDistance = null;
    target.tvTragetMicCount = null;
    target.tvToady = null;
    target.lLChooseDate = null;
    target.circleProgressView = null;
    target.rlMicFoot = null;
    target.ivEditTraget = null;
    target.ivStepOption = null;

    // The anonymous listeners hold the activity, so they are detached from the retained views as
    // well as dropping the views themselves.
    lastDayView.setOnClickListener(null);
    lastDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
    setTragetStepView.setOnClickListener(null);
    setTragetStepView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    stepOptionView.setOnClickListener(null);
    stepOptionView = null;
  }
}
