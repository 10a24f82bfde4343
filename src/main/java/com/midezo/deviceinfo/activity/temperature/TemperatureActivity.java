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
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.DateUtils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.heart_breat.XAxisFormater;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 体温：the last reading, measure now (60 s countdown driven by CountDownTempService broadcasts and
 * a DeviceTemperatureRecord row), the day's readings as a chart, the measuring switch and the
 * report frequency. Reloads when the watch pushes a new reading (TemperatureRefreshEvent).
 */
public class TemperatureActivity extends BasePresenterActivity<TemperaturePersenter>
        implements TemperatureContract.IView, OnChartValueSelectedListener {

    private static final String CMD_SET_TEMPERATURE = "setBodyTemperature";
    private static final int TYPE_SET_SWITCH = 1;
    private static final int TYPE_SET_FRE = 2;

    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;

    TextView tvLastTemp;
    LinearLayout btnGetLastTemp;
    TextView tvBtnDetical;
    LinearLayout llTempChart;
    TextView tvLastUpTime;
    LinearLayout llTempChartRoot;
    LineChart tempChart;
    ImageView ivTempOption;
    TextView tvTempFre;
    RelativeLayout clChooseDay;
    LinearLayout llLastDay;
    LinearLayout llNextDay;
    TextView tvToady;
    TextView tvNextDay;
    TextView tvLastDay;

    private TempHeartMarkerView myMarkerView;
    private int currSwitch;
    private int options;
    private int reportFrequency = 60;
    private int patchReportFre;
    private String lastTemp = "0";
    private long lastReportTime;
    private Date selectDate = new Date();
    private CountDownTempService mCountDownTempService;
    private final BroadcastReceiver tempReceiver = new TempBroadReceiver();
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mCountDownTempService = ((CountDownTempService.TimerBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mCountDownTempService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature);
        DaggerTemperatureComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule()).build().inject(this);
        EventBus.getDefault().register(this);
        initChart();
        Intent intent = new Intent(this, CountDownTempService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
        startService(intent);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ACTION_TICKING_TEMP);
        filter.addAction(Constants.ACTION_FINISH_TEMP);
        registerReceiver(tempReceiver, filter);
        tvToady.setText("今天");
        llNextDay.setEnabled(false);
        query();
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_temperature;
    }

    private void query() {
        mPresenter.queryLastTemp(CMDS.CMD_QUERY_TEMPERATURE, DateFormat.format("yyyy-MM-dd", selectDate).toString());
    }

    private void initChart() {
        tempChart.getDescription().setEnabled(false);
        tempChart.getLegend().setEnabled(false);
        tempChart.getAxisRight().setEnabled(false);
        tempChart.setOnChartValueSelectedListener(this);
        myMarkerView = new TempHeartMarkerView(this);
        myMarkerView.setChartView(tempChart);
        tempChart.setMarker(myMarkerView);
        tempChart.setNoDataText("暂无体温数据...");
        tempChart.setNoDataTextColor(getResources().getColor(R.color.ThemeOrange2));
        XAxis xAxis = tempChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setLabelCount(5, true);
        xAxis.setValueFormatter(new XAxisFormater(new String[]{"0", "6", "12", "18", "24"}));
    }

    @Override
    public void showLastTemp(TempOrHeartResponse response) {
        if (response == null || response.getLastData() == null) {
            return;
        }
        reportFrequency = Integer.parseInt(response.getFrequency());
        currSwitch = response.getSwitchOption();
        lastTemp = response.getLastData();
        lastReportTime = response.getLastDataTime();
        ivTempOption.setImageResource(currSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);
        tvTempFre.setText(reportFrequency + "分钟/次");
        DeviceTemperatureRecord record = greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().load(cache.getDevice().getImei());
        // While a measurement is pending the countdown owns the value text.
        if (record == null || record.getTimeOutMillions() < System.currentTimeMillis()) {
            showLastValue();
        }
        if (response.getDataListDict() != null) {
            drawData(Float.parseFloat(response.getLower()), Float.parseFloat(response.getUpper()),
                    response.getDataListDict().get(DateFormat.format("yyyy-MM-dd", selectDate).toString()));
        }
    }

    private void showLastValue() {
        float value;
        try {
            value = Float.parseFloat(lastTemp);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value != 0) {
            tvLastTemp.setText(lastTemp);
            tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
            tvLastUpTime.setVisibility(View.VISIBLE);
        } else {
            tvLastTemp.setText("——");
            tvLastUpTime.setVisibility(View.INVISIBLE);
        }
    }

    private void drawData(float lower, float upper, List<TempOrHeartResponse.DataBean> list) {
        float min = lower;
        float max = upper;
        ArrayList<Entry> values = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; list != null && i < list.size(); i++) {
            float y = Float.parseFloat(list.get(i).getData());
            calendar.setTimeInMillis(list.get(i).getTimestamp());
            float x = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f + calendar.get(Calendar.SECOND) / 3600f;
            Entry entry = new Entry(x, y);
            entry.setExtra(DateFormat.format("HH:mm:ss", calendar).toString());
            values.add(entry);
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        YAxis yAxis = tempChart.getAxisLeft();
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(new LimitLine(upper, "上限"));
        yAxis.addLimitLine(new LimitLine(lower, "下限"));
        yAxis.setAxisMinimum((float) Math.floor(min - 1));
        yAxis.setAxisMaximum((float) Math.ceil(max + 1));
        tempChart.highlightValue(null, false);
        LineDataSet set = new LineDataSet(values, "DataSet 1");
        set.setColor(getResources().getColor(R.color.ThemeOrange2));
        set.setLineWidth(3f);
        set.setDrawValues(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        tempChart.setData(new LineData(dataSets));
    }

    @Override
    public void cmdGetTempSuccess() {
        lastTemp = tvLastTemp.getText().toString().equals("——") ? "0" : tvLastTemp.getText().toString();
        btnGetLastTemp.setEnabled(false);
        tvLastTemp.setText("——");
        tvLastUpTime.setVisibility(View.INVISIBLE);
        // 指令有效期为60秒
        long executeTimeMillions = System.currentTimeMillis() + 60 * 1000;
        greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().insertOrReplace(new DeviceTemperatureRecord(
                cache.getDevice().getImei(), lastTemp, lastReportTime, executeTimeMillions));
        if (mCountDownTempService != null) {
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

    public void setSwitch(View view) {
        int id = view.getId();
        if (id == R.id.iv_temp_option) {
            options = currSwitch == 0 ? 1 : 0;
            mPresenter.setSwitchOrFrequency(CMD_SET_TEMPERATURE, options, null, TYPE_SET_SWITCH);
        } else if (id == R.id.tv_temp_fre) {
            new TxDialog(this).setType(101).setTitle("上报频率").setEdContent(Integer.toString(reportFrequency))
                    .setKeyBoradType(InputType.TYPE_CLASS_NUMBER).setHint("请输入上报频率(分钟/次)")
                    .setPostiveClick(new TxDialog.OnDialogPostiveClick() {
                        @Override
                        public void postiveClick(String result, TxDialog dialog) {
                            if (result.matches("\\d+")) {
                                patchReportFre = Integer.parseInt(result);
                                mPresenter.setSwitchOrFrequency(CMD_SET_TEMPERATURE, null, result, TYPE_SET_FRE);
                                dialog.dismiss();
                            } else {
                                showShortToast("请输入正确的上报频率");
                            }
                        }
                    }).show();
        } else if (id == R.id.btn_get_last_temp) {
            mPresenter.cmdGetTemp(CMD_SET_TEMPERATURE);
        } else if (id == R.id.ll_lastday || id == R.id.ll_nextday) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectDate);
            calendar.add(Calendar.DAY_OF_MONTH, id == R.id.ll_lastday ? -1 : 1);
            selectDate = calendar.getTime();
            boolean isToday = DateFormat.format("yyyy-MM-dd", selectDate).toString()
                    .equals(DateFormat.format("yyyy-MM-dd", new Date()).toString());
            tvToady.setText(isToday ? "今天" : DateFormat.format("yyyy-MM-dd", selectDate).toString());
            llNextDay.setEnabled(!isToday);
            query();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        myMarkerView.setContent("上报时间：" + e.getExtra(), "体温：" + e.getY() + "℃");
    }

    @Override
    public void onNothingSelected() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenRefreshTemp(TemperatureRefreshEvent event) {
        if (event.isRefresh()) {
            greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
            if (mCountDownTempService != null && mCountDownTempService.isCountDownIng()) {
                mCountDownTempService.stopHeartTimer();
            }
            selectDate = new Date();
            tvToady.setText("今天");
            llNextDay.setEnabled(false);
            query();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(tempReceiver);
        unbindService(connection);
        EventBus.getDefault().unregister(this);
    }

    class TempBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.ACTION_TICKING_TEMP.equals(intent.getAction())) {
                long millisUntilFinished = intent.getLongExtra("millisUntilFinished", 0);
                btnGetLastTemp.setEnabled(false);
                tvLastTemp.setText("——");
                tvLastUpTime.setVisibility(View.INVISIBLE);
                tvBtnDetical.setText("测量中(" + (millisUntilFinished / 1000) + "s)");
            } else if (Constants.ACTION_FINISH_TEMP.equals(intent.getAction())) {
                greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(cache.getDevice().getImei());
                btnGetLastTemp.setEnabled(true);
                tvBtnDetical.setText("开始测量");
                showLastValue();
            }
        }
    }
}
