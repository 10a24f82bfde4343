package com.midezo.deviceinfo.activity.temperature;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.heart_breat.XAxisFormater;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.gen.DeviceTemperatureRecordDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Body-temperature screen for the cached device, like the heart-rate screen: reporting switch,
 * report frequency, a measurement on demand with a 60 second countdown (CountDownTempService and
 * a DeviceTemperatureRecord row, so the countdown survives leaving the screen) and a per-day line
 * chart between the alarm limits.
 */
public class TemperatureActivity extends BasePresenterActivity<TemperaturePersenter>
        implements TemperatureContract.IView, OnChartValueSelectedListener {

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache cache;

    private static final int TYPE_SET_SWITCH = 1;
    private static final int TYPE_SET_FRE = 2;

    @BindView(R.id.tv_last_temp_value)
    TextView tvLastTemp;
    @BindView(R.id.btn_get_last_temp)
    LinearLayout btnGetLastTemp;
    @BindView(R.id.tv_btn_detical_temp)
    TextView tvBtnDetical;
    @BindView(R.id.ll_temp_chart)
    LinearLayout llTempChart;
    @BindView(R.id.tv_last_up_temp_time)
    TextView tvLastUpTime;
    @BindView(R.id.ll_temp_chart_container)
    LinearLayout llTempChartRoot;
    @BindView(R.id.chart_temp_list)
    LineChart tempChart;
    @BindView(R.id.iv_temp_option)
    ImageView ivTempOption;
    @BindView(R.id.tv_temp_fre)
    TextView tvTempFre;
    @BindView(R.id.rl_temp_chooseday)
    RelativeLayout clChooseDay;
    @BindView(R.id.ll_lastday)
    LinearLayout llLastDay;
    @BindView(R.id.ll_nextday)
    LinearLayout llNextDay;
    @BindView(R.id.tv_today)
    TextView tvToady;
    @BindView(R.id.tv_next_day)
    TextView tvNextDay;
    @BindView(R.id.tv_lastday)
    TextView tvLastDay;

    private YAxis yAxis;
    private TempHeartMarkerView myMarkerView;

    /** The confirmed switch state, and the one asked for until the server confirms it. */
    private int currSwitch;
    private int options;
    private int reportFrequency = 60;
    private int patchReportFre;
    private String lastTemp;
    private long lastReportTime;
    private float lowLine;
    private float upLine;

    private Date selectDate = new Date();

    private CountDownTempService mCountDownTempService;
    private ServiceConnection connection;
    private TempBroadReceiver tempBroadReceiver;
    private boolean isStopTimer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        DaggerTemperatureComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule()).build().inject(this);

        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mCountDownTempService = ((CountDownTempService.TimerBinder) iBinder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mCountDownTempService = null;
            }
        };
        tvTempFre.setText(reportFrequency + "分钟/次");
        llNextDay.setEnabled(false);
        initChart();

        Intent intent = new Intent(this, CountDownTempService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
        startService(intent);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_FINISH_TEMP);
        intentFilter.addAction(Constants.ACTION_TICKING_TEMP);
        tempBroadReceiver = new TempBroadReceiver();
        registerReceiver(tempBroadReceiver, intentFilter);

        mPresenter.queryLastTemp(CMDS.CMD_QUERY_TEMPERATURE, DateFormat.format("yyyy-MM-dd", selectDate).toString());
    }

    private void initChart() {
        tempChart.getDescription().setEnabled(false);
        tempChart.setTouchEnabled(true);
        tempChart.setOnChartValueSelectedListener(this);
        tempChart.setDrawGridBackground(false);
        tempChart.getAxisRight().setEnabled(false);
        myMarkerView = new TempHeartMarkerView(this);
        myMarkerView.setChartView(tempChart);
        tempChart.setMarker(myMarkerView);
        tempChart.setScaleEnabled(false);
        tempChart.getLegend().setEnabled(false);
        tempChart.setNoDataText("暂无体温数据...");
        tempChart.setNoDataTextColor(getResources().getColor(R.color.ThemeOrange2));

        XAxis xAxis = tempChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setLabelCount(5, true);
        xAxis.setValueFormatter(new XAxisFormater(new String[]{"0", "6", "12", "18", "24"}));
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        xAxis.setGridColor(getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(getResources().getColor(R.color.c_999999));
        xAxis.setTextSize(9f);

        yAxis = tempChart.getAxis(YAxis.AxisDependency.LEFT);
        yAxis.enableGridDashedLine(10f, 5f, 0f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        yAxis.setTextColor(getResources().getColor(R.color.c_999999));
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(34);
        yAxis.setAxisMaximum(40);
        yAxis.setLabelCount(7, true);
        yAxis.setDrawLimitLinesBehindData(false);
        tempChart.invalidate();
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_temperature;
    }

    @Override
    public void showLastTemp(TempOrHeartResponse response) {
        if (response == null || response.getLastData() == null) {
            tempChart.clear();
            return;
        }
        reportFrequency = Integer.parseInt(response.getFrequency());
        currSwitch = response.getSwitchOption();
        lastTemp = response.getLastData();
        lastReportTime = response.getLastDataTime();
        lowLine = Float.parseFloat(response.getLower());
        upLine = Float.parseFloat(response.getUpper());
        showUiData();

        if (response.getDataListDict() == null) {
            tempChart.clear();
            return;
        }
        List<TempOrHeartResponse.DataBean> list = response.getDataListDict().get(DateFormat.format("yyyy-MM-dd", selectDate).toString());
        // The axis spans the limits and the readings, one degree more on each side.
        float max = upLine;
        float min = lowLine;
        if (list != null) {
            Collections.sort(list, new Comparator<TempOrHeartResponse.DataBean>() {
                @Override
                public int compare(TempOrHeartResponse.DataBean o1, TempOrHeartResponse.DataBean o2) {
                    return Long.compare(o1.getTimestamp(), o2.getTimestamp());
                }
            });
            for (TempOrHeartResponse.DataBean dataBean : list) {
                float value = Float.parseFloat(dataBean.getData());
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
        }
        setData((float) Math.ceil(max) + 1, (float) Math.floor(min) - 1, list);
    }

    private void setData(float yAxisMaximum, float yAxisMinimum, List<TempOrHeartResponse.DataBean> list) {
        tempChart.highlightValue(null, false);
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(limitLine(upLine, "上限", LimitLine.LimitLabelPosition.RIGHT_TOP));
        yAxis.addLimitLine(limitLine(lowLine, "下限", LimitLine.LimitLabelPosition.RIGHT_BOTTOM));
        yAxis.setAxisMinimum(yAxisMinimum);
        yAxis.setAxisMaximum(yAxisMaximum);
        yAxis.setLabelCount((int) (yAxisMaximum - yAxisMinimum) + 1, true);

        // Points are placed by local time of day in hours; the time is kept for the marker.
        ArrayList<Entry> values = new ArrayList<>();
        if (list != null) {
            for (TempOrHeartResponse.DataBean dataBean : list) {
                String time = DateFormat.format("HH:mm:ss", dataBean.getTimestamp() * 1000L).toString();
                String[] times = time.split(":");
                float hours = Integer.parseInt(times[0]) + Integer.parseInt(times[1]) / 60f + Integer.parseInt(times[2]) / 3600f;
                Entry entry = new Entry(hours, Float.parseFloat(dataBean.getData()));
                entry.setExtra(time);
                values.add(entry);
            }
        }
        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setDrawValues(false);
        set1.setDrawCircles(values.size() == 1);
        set1.setColor(getResources().getColor(R.color.ThemeOrange2));
        set1.setCircleColor(getResources().getColor(R.color.ThemeOrange2));
        set1.setLineWidth(3f);
        set1.setCircleRadius(2f);
        set1.setDrawCircleHole(false);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setDrawFilled(true);
        set1.setFillColor(getResources().getColor(R.color.ThemeOrange2));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        tempChart.setData(new LineData(dataSets));
        tempChart.invalidate();
    }

    private LimitLine limitLine(float value, String label, LimitLine.LimitLabelPosition position) {
        LimitLine line = new LimitLine(value, label);
        line.setLineWidth(1f);
        line.enableDashedLine(10f, 5f, 0f);
        line.setLabelPosition(position);
        line.setLineColor(0xffff5656);
        line.setTextColor(0xff6e6e6e);
        line.setTextSize(10f);
        return line;
    }

    /**
     * While a measurement asked for less than 60 s ago is pending (its record has not timed out),
     * the "——" of the countdown stays; otherwise the last reading is shown.
     */
    private void showUiData() {
        ivTempOption.setImageResource(currSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);
        tvTempFre.setText(reportFrequency + "分钟/次");
        DeviceTemperatureRecord record = recordDao().load(cache.getDevice().getImei());
        if (record == null || record.getTimeOutMillions() < System.currentTimeMillis()) {
            showLastValue();
            if (mCountDownTempService != null && isStopTimer) {
                mCountDownTempService.stopHeartTimer();
                isStopTimer = false;
            }
        }
    }

    /** A value of 0, or one that does not parse, shows "——" with the time hidden. */
    private void showLastValue() {
        boolean known;
        try {
            known = Double.parseDouble(lastTemp) != 0;
        } catch (NumberFormatException | NullPointerException e) {
            known = false;
        }
        tvLastTemp.setText(known ? lastTemp : "——");
        tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
        tvLastUpTime.setVisibility(known ? View.VISIBLE : View.INVISIBLE);
    }

    private DeviceTemperatureRecordDao recordDao() {
        return greenDaoManager.getNewSession().getDeviceTemperatureRecordDao();
    }

    @Override
    public void cmdGetTempSuccess() {
        btnGetLastTemp.setEnabled(false);
        tvLastTemp.setText("——");
        tvLastUpTime.setVisibility(View.INVISIBLE);
        if (mCountDownTempService != null) {
            // The command is valid for 60 seconds.
            long executeTimeMillions = System.currentTimeMillis() + (60 * 1000);
            recordDao().insertOrReplace(new DeviceTemperatureRecord(cache.getDevice().getImei(), lastTemp,
                    lastReportTime, executeTimeMillions));
            mCountDownTempService.startHeartTimer(executeTimeMillions - System.currentTimeMillis(), 1000);
        }
    }

    @Override
    public void viewSetSwitchOrFreSuccess(int type) {
        if (type == TYPE_SET_SWITCH) {
            currSwitch = options;
            ivTempOption.setImageResource(currSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);
        } else if (type == TYPE_SET_FRE) {
            reportFrequency = patchReportFre;
            tvTempFre.setText(reportFrequency + "分钟/次");
        }
    }

    @OnClick({R.id.iv_temp_option, R.id.tv_temp_fre, R.id.btn_get_last_temp, R.id.ll_lastday, R.id.ll_nextday})
    public void setSwitch(View view) {
        int id = view.getId();
        if (id == R.id.iv_temp_option) {
            options = currSwitch == 0 ? 1 : 0;
            mPresenter.setSwitchOrFrequency(CMDS.CMD_SET_TEMPERATURE, options, null, TYPE_SET_SWITCH);
        } else if (id == R.id.tv_temp_fre) {
            showFrequencyDialog();
        } else if (id == R.id.btn_get_last_temp) {
            mPresenter.cmdGetTemp(CMDS.CMD_SET_TEMPERATURE);
        } else if (id == R.id.ll_lastday) {
            changeDay(-1);
        } else if (id == R.id.ll_nextday) {
            changeDay(1);
        }
    }

    private void showFrequencyDialog() {
        new TxDialog(this).setType(TxDialog.TYPE_INPUT).setTitle("上报频率").setEdContent(Integer.toString(reportFrequency))
                .setKeyBoradType(InputType.TYPE_CLASS_NUMBER).setHint("请输入上报频率(分钟/次)")
                .setPostiveClick(new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String result, TxDialog dialog) {
                        try {
                            patchReportFre = Integer.parseInt(result);
                        } catch (NumberFormatException e) {
                            patchReportFre = -1;
                        }
                        if (patchReportFre >= 0) {
                            mPresenter.setSwitchOrFrequency(CMDS.CMD_SET_TEMPERATURE, null, Integer.toString(patchReportFre), TYPE_SET_FRE);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, "请输入正确的上报频率", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    /** Moves the chart a calendar day back or forward; no day after today can be chosen. */
    private void changeDay(int days) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(selectDate);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
        selectDate = calendar.getTime();
        String day = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        boolean isToday = day.equals(DateFormat.format("yyyy-MM-dd", new Date()).toString());
        llNextDay.setEnabled(!isToday);
        tvToady.setText(isToday ? "今天" : day);
        mPresenter.queryLastTemp(CMDS.CMD_QUERY_TEMPERATURE, day);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        myMarkerView.setContent("上报时间：" + e.getExtra(), "体温：" + Utils.formatNumberSpan(e.getY(), 1, false, '.') + "℃");
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * The watch reported: the selected day is queried again, the pending record is dropped and the countdown
     * is stopped once the new reading is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenRefreshTemp(TemperatureRefreshEvent event) {
        if (event.isRefresh()) {
            recordDao().deleteByKey(event.getImei());
            isStopTimer = true;
            mPresenter.queryLastTemp(CMDS.CMD_QUERY_TEMPERATURE, DateFormat.format("yyyy-MM-dd", selectDate).toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(tempBroadReceiver);
        unbindService(connection);
        EventBus.getDefault().unregister(this);
    }

    class TempBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.ACTION_TICKING_TEMP.equals(intent.getAction())) {
                long millisUntilFinished = intent.getLongExtra("millisUntilFinished", 0);
                btnGetLastTemp.setEnabled(false);
                tvBtnDetical.setText("测量中(" + (millisUntilFinished / 1000) + "s)");
                tvLastTemp.setText("——");
                tvLastUpTime.setVisibility(View.INVISIBLE);
            } else if (Constants.ACTION_FINISH_TEMP.equals(intent.getAction())) {
                // A finished countdown always clears the record and shows the last reading.
                recordDao().deleteByKey(cache.getDevice().getImei());
                btnGetLastTemp.setEnabled(true);
                tvBtnDetical.setText("开始测量");
                showLastValue();
            }
        }
    }
}
