package com.midezo.deviceinfo.activity.time_table;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.midezo.deviceinfo.R;

public class TimeTableActivity_ViewBinding implements Unbinder {
  private TimeTableActivity target;

  private View view_iv_time_table_switch;

  private View view_tv_time_table_set_time;

  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeTableActivity_ViewBinding(final TimeTableActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_time_table_switch, "field 'ivSwitch' and method 'onSwitchClick'");
    target.ivSwitch = Utils.castView(view, R.id.iv_time_table_switch, "field 'ivSwitch'", ImageView.class);
    view_iv_time_table_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    target.llTimeTable = Utils.findRequiredViewAsType(source, R.id.ll_time_table, "field 'llTimeTable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time_table_set_time, "method 'onSetTimeClick'");
    view_tv_time_table_set_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimeTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwitch = null;
    target.llTimeTable = null;

    view_iv_time_table_switch.setOnClickListener(null);
    view_iv_time_table_switch = null;
    view_tv_time_table_set_time.setOnClickListener(null);
    view_tv_time_table_set_time = null;
  }
}
