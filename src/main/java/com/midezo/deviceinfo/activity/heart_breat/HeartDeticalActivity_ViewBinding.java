/*
 * Binds HeartDeticalActivity's view fields and click handling. The constructor finds each view by
 * id under the source view, casts it to the field's type and assigns it. For the five clickable
 * views it also installs a listener that forwards the click to target.setSwitch. unbind undoes
 * both steps and may be called only once. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set or the required lookups throw.
 */
package com.midezo.deviceinfo.activity.heart_breat;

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

public class HeartDeticalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private HeartDeticalActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's own
   * fields have been cleared.
   */
  private View viewBtnGetLastHeart;

  private View viewIvHeartOption;

  private View viewTvHeartFre;

  private View viewLlLastDay;

  private View viewLlNextDay;

  public HeartDeticalActivity_ViewBinding(HeartDeticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartDeticalActivity_ViewBinding(final HeartDeticalActivity target, View source) {
    this.target = target;

    View view;
    target.tvLastHeart = Utils.findRequiredViewAsType(source, R.id.tv_last_heart, "field 'tvLastHeart'", TextView.class);
    // The description names both the field and the handler, so the exception for a missing or
    // wrongly typed view says what needed it.
    view = Utils.findRequiredView(source, R.id.btn_get_last_heart, "field 'btnGetLastHeart' and method 'setSwitch'");
    target.btnGetLastHeart = Utils.castView(view, R.id.btn_get_last_heart, "field 'btnGetLastHeart'", LinearLayout.class);
    viewBtnGetLastHeart = view;
    // The debouncing listener ignores rapid repeat clicks instead of passing each one on to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // setSwitch receives the clicked view itself, so this single handler serves all five views
        // and must tell them apart by that argument.
        target.setSwitch(clicked);
      }
    });
    target.tvBtnDetical = Utils.findRequiredViewAsType(source, R.id.tv_btn_detical, "field 'tvBtnDetical'", TextView.class);
    target.llHeartChart = Utils.findRequiredViewAsType(source, R.id.ll_heart_chart, "field 'llHeartChart'", LinearLayout.class);
    target.tvLastUpTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUpTime, "field 'tvLastUpTime'", TextView.class);
    target.llHeartChartRoot = Utils.findRequiredViewAsType(source, R.id.ll_heart_chart_root, "field 'llHeartChartRoot'", LinearLayout.class);
    target.heartChart = Utils.findRequiredViewAsType(source, R.id.heartChart, "field 'heartChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.iv_heart_option, "field 'ivHeartOption' and method 'setSwitch'");
    target.ivHeartOption = Utils.castView(view, R.id.iv_heart_option, "field 'ivHeartOption'", ImageView.class);
    viewIvHeartOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSwitch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heart_fre, "field 'tvHeartFre' and method 'setSwitch'");
    target.tvHeartFre = Utils.castView(view, R.id.tv_heart_fre, "field 'tvHeartFre'", TextView.class);
    viewTvHeartFre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSwitch(clicked);
      }
    });
    target.clChooseDay = Utils.findRequiredViewAsType(source, R.id.cl_choose_day, "field 'clChooseDay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setSwitch'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    viewLlLastDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSwitch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setSwitch'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    viewLlNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSwitch(clicked);
      }
    });
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToady'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_nextday, "field 'tvNextDay'", TextView.class);
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_lastday, "field 'tvLastDay'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartDeticalActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastHeart = null;
    target.btnGetLastHeart = null;
    target.tvBtnDetical = null;
    target.llHeartChart = null;
    target.tvLastUpTime = null;
    target.llHeartChartRoot = null;
    target.heartChart = null;
    target.ivHeartOption = null;
    target.tvHeartFre = null;
    target.clChooseDay = null;
    target.llLastDay = null;
    target.llNextDay = null;
    target.tvToady = null;
    target.tvNextDay = null;
    target.tvLastDay = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewBtnGetLastHeart.setOnClickListener(null);
    viewBtnGetLastHeart = null;
    viewIvHeartOption.setOnClickListener(null);
    viewIvHeartOption = null;
    viewTvHeartFre.setOnClickListener(null);
    viewTvHeartFre = null;
    viewLlLastDay.setOnClickListener(null);
    viewLlLastDay = null;
    viewLlNextDay.setOnClickListener(null);
    viewLlNextDay = null;
  }
}
