/*
 * Finds the temperature screen's views under a root view and stores them in fifteen activity
 * fields. Clicks from five of those views are routed to the activity's setSwitch method, with the
 * clicked view passed as the argument. The five clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears every field and listener once, and it throws if called
 * again.
 */
package com.midezo.deviceinfo.activity.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.midezo.deviceinfo.R;

public class TemperatureActivity_ViewBinding implements Unbinder {
  private TemperatureActivity target;

  /**
   * These five fields keep the clickable views only so that unbind can remove their listeners;
   * nothing else reads them.
   */
  private View view7f0900e3;

  private View view7f090064;

  private View view7f090169;

  private View view7f0901ac;

  private View view7f090065;

  /**
   * Binds against the window's decor view, so setContentView must already have run or the required
   * lookups throw.
   */
  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureActivity_ViewBinding(final TemperatureActivity target, View source) {
    this.target = target;

    View view;
    target.tvLastTemp = Utils.findRequiredViewAsType(source, R.id.tv_last_temp_value, "field 'tvLastTemp'", TextView.class);
    // findRequiredView throws if the id is absent, and castView then throws if the view is not a
    // LinearLayout, so changing the layout element's type breaks binding at this point.
    view = Utils.findRequiredView(source, R.id.btn_get_last_temp, "field 'btnGetLastTemp' and method 'setSwitch'");
    target.btnGetLastTemp = Utils.castView(view, R.id.btn_get_last_temp, "field 'btnGetLastTemp'", LinearLayout.class);
    view7f0900e3 = view;
    // The debouncing listener ignores clicks that follow one another too quickly; it passes the
    // real clicked view p0, so setSwitch receives the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    target.tvBtnDetical = Utils.findRequiredViewAsType(source, R.id.tv_btn_detical_temp, "field 'tvBtnDetical'", TextView.class);
    target.llTempChart = Utils.findRequiredViewAsType(source, R.id.ll_temp_chart, "field 'llTempChart'", LinearLayout.class);
    target.tvLastUpTime = Utils.findRequiredViewAsType(source, R.id.tv_last_up_temp_time, "field 'tvLastUpTime'", TextView.class);
    target.llTempChartRoot = Utils.findRequiredViewAsType(source, R.id.ll_temp_chart_container, "field 'llTempChartRoot'", LinearLayout.class);
    // The layout must hold a LineChart under this id, because any other type fails the cast when
    // binding.
    target.tempChart = Utils.findRequiredViewAsType(source, R.id.chart_temp_list, "field 'tempChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.iv_temp_option, "field 'ivTempOption' and method 'setSwitch'");
    target.ivTempOption = Utils.castView(view, R.id.iv_temp_option, "field 'ivTempOption'", ImageView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_fre, "field 'tvTempFre' and method 'setSwitch'");
    target.tvTempFre = Utils.castView(view, R.id.tv_temp_fre, "field 'tvTempFre'", TextView.class);
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    target.clChooseDay = Utils.findRequiredViewAsType(source, R.id.rl_temp_chooseday, "field 'clChooseDay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setSwitch'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    // llLastDay is stored in view7f090064 and llNextDay in view7f090065, and unbind must clear
    // these same pairs.
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setSwitch'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    // The last three text views take no clicks, so they have no stored view or listener.
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToady'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_lastday, "field 'tvLastDay'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureActivity target = this.target;
    // A second unbind throws; target is set to null before the fields are cleared, which marks the
    // binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastTemp = null;
    target.btnGetLastTemp = null;
    target.tvBtnDetical = null;
    target.llTempChart = null;
    target.tvLastUpTime = null;
    target.llTempChartRoot = null;
    target.tempChart = null;
    target.ivTempOption = null;
    target.tvTempFre = null;
    target.clChooseDay = null;
    target.llLastDay = null;
    target.llNextDay = null;
    target.tvToady = null;
    target.tvNextDay = null;
    target.tvLastDay = null;

    // Clearing the listeners removes the anonymous classes' hold on the activity, so a view kept
    // past unbind no longer keeps the activity reachable.
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
