/*
 * Connects StepActivity's layout to its fields: the constructor looks up the count text, the
 * option icon and the chart by id under source, assigns them and routes clicks on the icon to
 * setSwitch. unbind reverses this, clearing the fields and the listener, and may be called only
 * once.
 */
package com.midezo.deviceinfo.activity.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.midezo.deviceinfo.R;

public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  private View view1138;

  public StepActivity_ViewBinding(StepActivity target) {
    // Uses the window's decor view as the search root, so the views are found anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StepActivity_ViewBinding(final StepActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, so binding fails at
    // once rather than leaving a null field.
    target.tvMicCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_today_value, "field 'tvMicCurrentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_step_option, "field 'ivStepOption' and method 'setSwitch'");
    target.ivStepOption = Utils.castView(view, R.id.iv_step_option, "field 'ivStepOption'", ImageView.class);
    // Kept so unbind can detach the click listener.
    view1138 = view;
    // Debouncing drops rapid repeat clicks, which limits duplicate setStep requests from
    // setSwitch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSwitch(clicked);
      }
    });
    target.stepListChart = Utils.findRequiredViewAsType(source, R.id.chart_step_list, "field 'stepListChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    StepActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMicCurrentCount = null;
    target.ivStepOption = null;
    target.stepListChart = null;

    view1138.setOnClickListener(null);
    view1138 = null;
  }
}
