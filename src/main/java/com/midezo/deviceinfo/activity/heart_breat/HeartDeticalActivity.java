/*
 * Shows one device's heart-rate readings for a chosen day on a line chart, together with the
 * monitoring switch, the report frequency and an on-demand measurement button. onCreate injects
 * dependencies, registers for EventBus, binds and starts CountDownHeartService, registers a
 * receiver for tick and finish actions, and asks the presenter for today's data. The presenter
 * answers through showLastHeart, which works out Y-axis bounds and hands them to setData and
 * drawData. A DeviceHeartRecord keyed by IMEI holds the deadline of a pending measurement:
 * cmdGetHeartSuccess writes it and starts the service timer, the finish broadcast and refresh
 * events delete it, and showUiData reads it to decide whether to show the last value. selectDate
 * is shared state that the previous-day and next-day buttons move, and onDestroy undoes the
 * receiver, the binding and the EventBus registration.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceHeartRecord;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.service.CountDownHeartService;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * Acts as the presenter's view, the title bar listener, the chart selection listener and the
 * countdown listener of the bound service.
 */
public class HeartDeticalActivity extends BasePresenterActivity<HeartDeticalPersenter>
        implements HeartDeticalContract.IView, TitlebarView.BtnClickListener, OnChartValueSelectedListener, CountDownHeartService.OnCountDownListener {

    /**
     * A new session is opened from this manager on each use to reach the DeviceHeartRecord table.
     */
    @Inject
    GreenDaoManager greenDaoManager;
    /**
     * Supplies the current device, whose IMEI is the key of the pending-measurement record.
     */
    @Inject
    DataCache cache;

    /**
     * Passed to the presenter with a request and handed back in viewSetSwitchOrFreSuccess, where
     * it decides which pending value is committed.
     */
    private int TYPE_SET_SWITCH = 1;
    private int TYPE_SET_FRE = 2;

    private MaterialDialog mInputDialog;
    private TxDialog mFrequencyDialog;
    private TxDialog txDialog;

    @BindView(R.id.iv_heart_option)
    ImageView ivHeartOption;
    @BindView(R.id.tv_heart_fre)
    TextView tvHeartFre;
    @BindView(R.id.btn_get_last_heart)
    LinearLayout btnGetLastHeart;
    @BindView(R.id.tv_last_heart)
    TextView tvLastHeart;
    @BindView(R.id.tv_lastUpTime)
    TextView tvLastUpTime;


    @BindView(R.id.ll_lastday)
    LinearLayout llLastDay;
    @BindView(R.id.tv_lastday)
    TextView tvLastDay;
    @BindView(R.id.tv_today)
    TextView tvToady;

    @BindView(R.id.ll_nextday)
    LinearLayout llNextDay;
    @BindView(R.id.tv_nextday)
    TextView tvNextDay;

    @BindView(R.id.heartChart)
    LineChart heartChart;

    private XAxis xAxis;
    private YAxis yAxis;

    /**
     * Changes only when the presenter confirms a change or a query response arrives.
     */
    private int currStepSwitch;//当前的开关状态
    /**
     * Holds the requested switch value between the click and the success callback, then goes back
     * to 0.
     */
    private int options = 0;//变化的开关状态
    /**
     * With the X axis fixed at 0 to 24 and five forced labels, each label marks six hours.
     */
    String[] xLabels = new String[]{"0", "6", "12", "18", "24"};

    TempHeartMarkerView myMarkerView;
    private LimitLine lLMaxLine, lLMinLine;
    /**
     * Shown before the first response arrives, then overwritten by the server's frequency.
     */
    private int heartReportFrequency = 60;
    /**
     * Frequency sent but not yet confirmed; committed to heartReportFrequency only on success.
     */
    private int patchReportFre = 0;
    /**
     * Time of the last reading taken from the response; formatted for display and stored in the
     * pending record.
     */
    private long lastReportTime = 0;
    /**
     * Upper and lower limits from the response; they become the limit lines and also bound the
     * Y-axis range.
     */
    private int upLineNumber = 0;
    private int lowLineNumber = 0;
    /**
     * Number of Y labels, and also the source of the padding step: the value range divided by
     * (count minus 1).
     */
    private int precentLabelCounts = 5;
    /**
     * The selected day as yyyy-MM-dd, sent with every query.
     */
    private String date;

    /**
     * Starts at the current moment and then moves one day at a time; after the first move it sits
     * at local midnight because it is parsed back from a date-only string.
     */
    private Date selectDate = new Date();
    /**
     * Kept as text; a value that parses to 0, or does not parse at all, is shown as a dash.
     */
    private String lastHeart;

    @BindView(R.id.ll_heart_chart)
    LinearLayout llHeartChart;

    @BindView(R.id.cl_choose_day)
    RelativeLayout clChooseDay;
    @BindView(R.id.tv_btn_detical)
    TextView tvBtnDetical;

    @BindView(R.id.ll_heart_chart_root)
    LinearLayout llHeartChartRoot;

    private CountDownTimer heartCounter;
    /**
     * Null until onServiceConnected runs, so code that needs the timer checks it first.
     */
    private CountDownHeartService mCountDownHeartService;
    private boolean mIsServiceBinds = false;
    private ServiceConnection connection;
    private HeartBroadReceiver heartBroadReceiver;

    private String startDate;

    /**
     * Set by whenRefreshHeart and read by showUiData, which then stops the service countdown.
     */
    private boolean isStopTimer = false;
    /**
     * Turns the yyyy-MM-dd strings from returnDate back into selectDate.
     */
    private SimpleDateFormat sdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_detical);

        // Views must be bound before initView and initChart touch them.
        ButterKnife.bind(this);

        // Lets whenRefreshHeart receive HeartRefreshEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Fills the @Inject fields, which showUiData and the record handling depend on.
        DaggerHeartDeticalComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule()).build().inject(this);

        //日期对处理
        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        // Seven days is 604,800,000 ms, which still fits in an int, so the int product does not
        // overflow before the subtraction.
        long startDateMillions = System.currentTimeMillis() -
                (7 * 24 * 60 * 60 * 1000);
        LogUtil.d("startDateMillions","startDateMillions:" +
                startDateMillions);
        startDate = DateFormat.format("yyyy-MM-dd", new Date(startDateMillions)).toString();

        sdf = new SimpleDateFormat("yyyy-MM-dd");


        titlebarView.setTitleBarClickListener(this);

        // Once bound, this activity is registered as the countdown listener. Its tick and finish
        // callbacks only log; the visible countdown is driven by HeartBroadReceiver.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

                // The cast assumes the service returns its TimerBinder from onBind.
                CountDownHeartService.TimerBinder binder = (CountDownHeartService.TimerBinder) iBinder;
                mCountDownHeartService = binder.getService();
                Log.d("HeartDeticalservice", "获取服务实例");
                if (mCountDownHeartService != null) {
                    //把当前的界面作为监听器注册
                    mCountDownHeartService.setOnCountDownListener(HeartDeticalActivity.this);
                    Log.d("HeartDeticalservice", "注册服务监听");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mCountDownHeartService = null;
            }
        };

        initView();
        initChart();

        //启动并绑定service
        Intent intent = new Intent(this, CountDownHeartService.class);
        Log.d("HeartDeticalservice", "启动服务");
        // Binding gives the instance used for startHeartTimer and stopHeartTimer, and starting
        // keeps the service alive apart from the binding. Until the connection arrives,
        // cmdGetHeartSuccess writes no record and starts no timer.
        bindService(intent, connection, BIND_AUTO_CREATE);
        startService(intent);

        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();  //过滤器
        // Only the finish and ticking actions reach the receiver; it is unregistered in onDestroy.
        intentFilter.addAction(Constants.ACTION_FINISH_HEART);  //添加自定义广播
        intentFilter.addAction(Constants.ACTION_TICKING_HEART);
        if (heartBroadReceiver == null) {
            heartBroadReceiver = new HeartBroadReceiver();
        }
        this.registerReceiver(heartBroadReceiver, intentFilter);


        // The first query is for today, matching the disabled next-day button.
        mPresenter.queryLastHeart(CMDS.CMD_QUERY_HEART, date);


    }

    private void initView() {

        if (tvHeartFre != null) {
            tvHeartFre.setText(heartReportFrequency + "分钟/次");
        }
        // Today is selected at start, so there is no later day to move to.
        initNextDayBtnDisAble();


    }

    private void initNextDayBtnDisAble() {
        //设置当天按钮禁用

        llNextDay.setEnabled(false);
    }


    private void initChart() {
        // disable description text
        heartChart.getDescription().setEnabled(false);
        // enable touch gestures
        heartChart.setTouchEnabled(true);
        // Selection callbacks fill the marker text in onValueSelected.
        heartChart.setOnChartValueSelectedListener(this);
        heartChart.setDrawGridBackground(false);
        heartChart.getAxisRight().setEnabled(false);

        myMarkerView = new TempHeartMarkerView(this);
        myMarkerView.setChartView(heartChart);
        heartChart.setMarker(myMarkerView);
        // enable dragging, disable scaling
        heartChart.setDragEnabled(true);
        // Dragging is allowed but scaling is not, so the 0 to 24 hour frame keeps its size.
        heartChart.setScaleEnabled(false);


        // hide the legend
        heartChart.getLegend().setEnabled(false);

        // Forcing five labels over 0 to 24 places them at 0, 6, 12, 18 and 24.
        heartChart.getXAxis().setLabelCount(5, true);
        heartChart.setNoDataText("暂无心率数据...");
        heartChart.setNoDataTextColor(getResources().getColor(R.color.ThemeOrange2));


        heartChart.setPinchZoom(false);


        // // X-Axis Style //
        xAxis = heartChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        // The X unit is hours of the day; drawData maps each timestamp to a fractional hour.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);

        xAxis.setValueFormatter(new XAxisFormater(xLabels));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        xAxis.setGridColor(getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(getResources().getColor(R.color.c_999999));
        xAxis.setTextSize(9f);

        // // Y-Axis Style // min=50,
        yAxis = heartChart.getAxis(YAxis.AxisDependency.LEFT);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        // enable grid
        yAxis.enableGridDashedLine(10f, 5f, 0f);
        yAxis.setTextColor(getResources().getColor(R.color.c_999999));
        yAxis.setTextSize(9f);
        // A starting range of 50 to 150 with 7 labels; setData later swaps in the computed range
        // and 5 labels.
        yAxis.setAxisMaximum(150);
        yAxis.setAxisMinimum(50);
        yAxis.setLabelCount(7, true);
        yAxis.setYZeroShow(false);
        xAxis.setDrawLimitLinesBehindData(false);
        yAxis.setDrawLimitLinesBehindData(false);


        heartChart.getLegend().setEnabled(false);
        heartChart.invalidate();
    }

    @Override
    public int getTitleText() {
        return R.string.title_heart;
    }

    @Override
    public void showFrequencyDialog() {

        // Prefills the current frequency; type 101 is passed through to TxDialog.setType.
        showDialog("上报频率", Integer.toString(heartReportFrequency), "请输入上报频率(分钟/次)"
                , 101, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String result, TxDialog dialog) {
                        // Zero is accepted; a negative or empty value gets the toast and keeps
                        // the dialog open.
                        int frequency;
                        try {
                            frequency = Integer.parseInt(result);
                        } catch (NumberFormatException e) {
                            frequency = -1;
                        }
                        if (frequency >= 0) {
                            executeSet(result);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, "请输入正确的上报频率", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, null);

    }

    @Override
    public void showLastHeart(TempOrHeartResponse response) {

        // Without a last value nothing else in the response is used, and the chart is cleared.
        if (response != null && response.getLastData() != null) {


            // These parseInt calls throw on a null or non-numeric field, and nothing here catches
            // that.
            heartReportFrequency = Integer.parseInt(response.getFrequency());
            currStepSwitch = response.getSwitchOption();
            lastHeart = response.getLastData();
            lastReportTime = response.getLastDataTime();

            lowLineNumber = Integer.parseInt(response.getLower());
            upLineNumber = Integer.parseInt(response.getUpper());

            // Called before the chart work so the toggle, the frequency and the last value refresh
            // even when the day has no points.
            showUiData();


            // With no dataListDict the chart is cleared.
            if (response != null && response.getDataListDict() != null) {

                //心率Y轴最大值，最小值
                int maxNumber;
                int minNumber;
                // The map is keyed by day string, so only the selected day's list is charted; a
                // missing key gives null.
                List<TempOrHeartResponse.DataBean> list = response.getDataListDict().get(DateFormat.format("yyyy-MM-dd", selectDate).toString());


                // With no readings the range comes from the limits. Example: lower 60, upper 100
                // gives a step of (100 - 60) / 4 = 10, max 100 and min 60 after rounding, and
                // finally 120 and 40.
                if (list == null || list.size() == 0) {

                    int t1 = lowLineNumber;
                    // A negative upper limit is treated as 0.
                    int t2 = upLineNumber >= 0 ? upLineNumber : 0;
                    int t3 = (t2 - t1) / (precentLabelCounts - 1);//间隔


                    //上限
                    maxNumber = getPercentTemNumber(t2, 1);

                    minNumber = getPercentTemNumber(t1, 0);

                    maxNumber += (t3 * 2);
                    minNumber -= (t3 * 2);
                } else {

                    //初始化最大最低值
                    maxNumber = 0;
                    // The max starts at 0 and the min at the first reading, so the loop finds both
                    // extremes in one pass.
                    minNumber = Integer.parseInt(list.get(0).getData());

                    LogUtil.d("heart_data", "心率数据排序");
                    //按时间排序
                    Collections.sort(list, new Comparator<TempOrHeartResponse.DataBean>() {
                        @Override
                        public int compare(TempOrHeartResponse.DataBean o1, TempOrHeartResponse.DataBean o2) {
                            return (int) (o1.getTimestamp() - o2.getTimestamp());
                        }
                    });

                    for (TempOrHeartResponse.DataBean dataBean : list) {
                        int currentNumber = Integer.parseInt(dataBean.getData());
                        if (currentNumber > maxNumber) {
                            maxNumber = currentNumber;
                        }
                        if (currentNumber < minNumber) {
                            minNumber = currentNumber;
                        }
                        String time = DateFormat.format("HH:mm:ss", new Date(dataBean.getTimestamp() * 1000L).getTime()).toString();
                        LogUtil.d("heart_data", dataBean.toString() + "时间：" + time);
                    }
                    LogUtil.d("heart_data", "最大心率:" + maxNumber + ",最小心率:" + minNumber);

                    //上限
                    maxNumber = getPercentTemNumber(maxNumber, 1);

                    minNumber = getPercentTemNumber(minNumber, 0);

                    LogUtil.d("heart_data", "最大心率整十数:" + maxNumber + ",最小心率整十数:" + minNumber);

                    // Widens the range so both limit lines stay inside the visible axis.
                    maxNumber = maxNumber > upLineNumber ? maxNumber : upLineNumber;
                    minNumber = minNumber < lowLineNumber ? minNumber : lowLineNumber;


                    LogUtil.d("heart_data", "获取区间:" + (maxNumber - minNumber));


                    int t1 = minNumber;
                    int t2 = maxNumber;
                    maxNumber = maxNumber > upLineNumber ? maxNumber : upLineNumber;
                    minNumber = minNumber < lowLineNumber ? minNumber : lowLineNumber;
                    // Padding by two steps on each side leaves room above and below the outermost
                    // points and limit lines.
                    int t3 = (t2 - t1) / (precentLabelCounts - 1);//间隔

                    //按区间扩展上下限
                    maxNumber += (t3 * 2);
                    minNumber -= (t3 * 2);

                    showUiData();


                }
                // On the empty-day path the list may be null or empty; setData handles both cases.
                setData(maxNumber, minNumber, list);
            } else {
                heartChart.clear();
            }
        } else {
            heartChart.clear();
        }

    }

    public void setData(int yAxisMaximum, int yAxisMinnimum, List<TempOrHeartResponse.DataBean> list) {

        // Passing false clears any highlight without invoking the selection listener, so a marker
        // from the previous day does not linger.
        heartChart.highlightValue(null,false);

        // Removing first keeps repeated calls from stacking duplicate limit lines.
        yAxis.removeAllLimitLines();

        lLMaxLine = new LimitLine(upLineNumber, "上限");
        lLMaxLine.setLineWidth(1f);
        lLMaxLine.enableDashedLine(10f, 5f, 0f);
        lLMaxLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        lLMaxLine.setLineColor(Color.parseColor("#ff5656"));
        lLMaxLine.setTextColor(Color.parseColor("#6e6e6e"));
        lLMaxLine.setTextSize(10f);

        lLMinLine = new LimitLine(lowLineNumber, "下限");
        lLMinLine.setLineWidth(1f);
        lLMinLine.enableDashedLine(10f, 5f, 0f);
        lLMinLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lLMinLine.setLineColor(Color.parseColor("#ff5656"));
        lLMinLine.setTextSize(10f);
        lLMinLine.setTextColor(Color.parseColor("#6e6e6e"));

        yAxis.addLimitLine(lLMaxLine);
        yAxis.addLimitLine(lLMinLine);


        // Replaces initChart's 50 to 150 range with the computed bounds.
        yAxis.setAxisMinimum(yAxisMinnimum);
        yAxis.setAxisMaximum(yAxisMaximum);

        // Five forced labels on 40 to 120 fall at 40, 60, 80, 100 and 120.
        yAxis.setLabelCount(precentLabelCounts, true);
        // With a null list only the axis and limit lines change, and any dataset already on the
        // chart stays as it is.
        if (list != null) {
            drawData(list);
        }

        heartChart.notifyDataSetChanged();
        heartChart.invalidate();


    }


    /**
     * @param type 0 最小值整十， 1 最大值整十
     */
    private int getPercentTemNumber(int number, int type) {
        // Type 1 rounds up to a multiple of ten and type 0 rounds down; only the units, tens and
        // hundreds digits are read. Examples: 95 up gives 100, 123 up gives 130, 195 up gives 200,
        // and 72 down gives 70.
        int result = 0;
        if (type == 1) {

            int t1 = number % 10;// 个位数
            int t2 = (number / 10) % 10; //十位数
            int t3 = (number / 100) % 10; //百位数

            if (t3 != 0) {
                if (t1 != 0) {
                    t2 += 1;
                }
                // A tens digit that carries to 10 moves into the hundreds, as in 195 giving 200.
                if (t2 == 10) {
                    t3 += 1;
                    result = t3 * 100;
                } else {
                    result = (t3 * 100) + (t2 * 10);
                }
            } else {
                // A number below 10 has no tens digit, so the result stays 0 in both directions; 5
                // gives 0.
                if (t2 != 0) {
                    if (t1 != 0) {
                        t2 += 1;
                    }
                    result = (t2 * 10);

                }
            }
        } else {
            int t1 = number % 10;// 个位数
            int t2 = (number / 10) % 10; //十位数
            int t3 = (number / 100) % 10; //百位数

            if (t3 != 0) {
                result = (t3 * 100) + (t2 * 10);
            } else {
                if (t2 != 0) {
                    result = (t2 * 10);
                }
            }

        }
        return result;

    }


    private void drawData(List<TempOrHeartResponse.DataBean> list) {

        ArrayList<Entry> values = new ArrayList<>();
        int xAxisMaximum = 24;
        // The unit is hours per second, 24 / 86400. Example: 13:30:00 is 48,600 s, which gives
        // 13.5.
        double unitNumber = Double.parseDouble(xAxisMaximum + "") / 24 / 60 / 60;

        for (int i = 0; i < list.size(); i++) {
            // The timestamp is in seconds and is formatted in the device's local zone, so a
            // point's position is its local time of day.
            String time = DateFormat.format("HH:mm:ss", list.get(i).getTimestamp() * 1000L).toString();
            String[] times = time.split(":");
            int hour = Integer.parseInt(times[0]);
            int minute = Integer.parseInt(times[1]);
            int second = Integer.parseInt(times[2]);
            long currentSecond = (hour * 60 * 60) + (minute * 60) + second;

            float pt = (float) (currentSecond * unitNumber);
            LogUtil.d("heart_data", "pt:" + pt);
            // The icon id goes in as the entry's data object; the HH:mm:ss string set as extra is
            // read back in onValueSelected for the marker.
            Entry entry = new Entry(pt, Integer.parseInt(list.get(i).getData()),
                    R.mipmap.icon_app);
            entry.setExtra(time);
            values.add(entry);
        }
        LineDataSet set1;
        // An existing dataset is reused with only its values and circle flags changed, so the
        // styling below is applied only the first time.
        if (heartChart.getData() != null &&
                heartChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) heartChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();

            // A single entry has no line segment to draw, so a circle is turned on to make it
            // visible.
            if (list.size() == 1 && list != null) {
                set1.setDrawValues(false);
                set1.setDrawCircles(true);
            } else {
                set1.setDrawCircles(false);
                set1.setDrawValues(false);
            }

            heartChart.getData().notifyDataChanged();
            heartChart.notifyDataSetChanged();

            if (heartChart.getLineData() != null) {
                heartChart.getLineData().setDrawValues(false);
            }
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setDrawIcons(false);
            if (list.size() == 1 && list != null) {
                set1.setDrawValues(false);
                set1.setDrawCircles(true);
            } else {
                set1.setDrawCircles(false);
                set1.setDrawValues(false);
            }
            set1.enableDashedLine(10f, 5f, 0f);


            set1.setColor(getResources().getColor(R.color.ThemeOrange2));
            set1.setCircleColor(getResources().getColor(R.color.ThemeOrange2));
            set1.setLineWidth(5f);
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(5f);
            set1.setFormSize(15f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // The fill reaches down to the current left-axis minimum, so the shaded area meets the
            // bottom of the chart whatever range setData chose.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return heartChart.getAxisLeft().getAxisMinimum();
                }
            });

            // A gradient drawable fill is used on API 18 and above; older versions fall back to a
            // solid fill color.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_bg);
                set1.setFillDrawable(drawable);
                set1.setLineWidth(5f);
                set1.setFillColor(getResources().getColor(R.color.ThemeOrange2));
            } else {
                set1.setFillColor(getResources().getColor(R.color.ThemeOrange2));
            }


            set1.setMode(LineDataSet.Mode.LINEAR);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            if (heartChart.getLineData() != null) {
                heartChart.getLineData().setDrawValues(false);

            }
            // set data
            heartChart.setData(data);
        }

    }

    private void showUiData() {

        ivHeartOption.setImageResource(currStepSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);
        tvHeartFre.setText(heartReportFrequency + "分钟/次");
        // A record means a measurement was requested. If its deadline has passed the last value is
        // shown; otherwise the display is left in its measuring state.
        DeviceHeartRecord deviceHeartRecord = greenDaoManager.getNewSession().getDeviceHeartRecordDao().load(cache.getDevice().getImei());
        if (deviceHeartRecord != null) {
            if (deviceHeartRecord.getTimeOutMillions() < System.currentTimeMillis()) {
                try {


                    // A value of 0 or an unparsable one counts as no reading and shows a dash with
                    // the time hidden.
                    if (Double.parseDouble(lastHeart) != 0) {
                        tvLastHeart.setText(lastHeart);
                        tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                        tvLastUpTime.setVisibility(View.VISIBLE);
                    } else {
                        tvLastHeart.setText("——");
                        tvLastUpTime.setVisibility(View.INVISIBLE);
                    }
                } catch (NumberFormatException numberFormatException) {
                    tvLastHeart.setText("——");
                    tvLastUpTime.setVisibility(View.INVISIBLE);
                }
                // whenRefreshHeart deletes the record before its query returns, so after a refresh
                // the branch with no record usually runs.
                if (mCountDownHeartService != null && isStopTimer) {
                    mCountDownHeartService.stopHeartTimer();
                }

            }
        } else {
            try {


                if (Double.parseDouble(lastHeart) != 0) {
                    tvLastHeart.setText(lastHeart);
                    tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                    tvLastUpTime.setVisibility(View.VISIBLE);
                } else {
                    tvLastHeart.setText("——");
                    tvLastUpTime.setVisibility(View.INVISIBLE);
                }
            } catch (NumberFormatException numberFormatException) {
                tvLastHeart.setText("——");
                tvLastUpTime.setVisibility(View.INVISIBLE);
            }

            if (mCountDownHeartService != null && isStopTimer) {
                mCountDownHeartService.stopHeartTimer();
                isStopTimer = false;
            }
        }

    }

    @Override
    public void cmdGetHeartSuccess() {
        // Saves the shown value so the finish broadcast can restore it; a dash is stored as "0",
        // which is shown again as a dash.
        lastHeart = tvLastHeart.getText().toString();
        if (lastHeart.equals("——")) {
            lastHeart = "0";
        }
        btnGetLastHeart.setEnabled(false);
        tvLastHeart.setText("——");
        tvLastUpTime.setVisibility(View.INVISIBLE);
        // With the service not yet bound, no deadline is stored and no countdown starts.
        if (mCountDownHeartService != null) {
            //指令有效期为60秒
            DeviceHeartRecord deviceHeartRecord = greenDaoManager.getNewSession().getDeviceHeartRecordDao().load(cache.getDevice().getImei());
            // The deadline is 60,000 ms ahead; the timer below gets about 60,000 ms with ticks of
            // 1,000 ms.
            long executeTimeMillions = System.currentTimeMillis() + (60 * 1000);
            // The IMEI is the key, so there is at most one pending record per device: insert the
            // first time, update after that.
            if (deviceHeartRecord == null) {
                //新建心率记录
                DeviceHeartRecord deviceHeartRecord1 = new DeviceHeartRecord();
                deviceHeartRecord1.setImei(cache.getDevice().getImei());
                deviceHeartRecord1.setLastHeart(lastHeart);
                deviceHeartRecord1.setLastHeartStamp(lastReportTime);
                deviceHeartRecord1.setTimeOutMillions(executeTimeMillions);
                greenDaoManager.getNewSession().getDeviceHeartRecordDao().insert(deviceHeartRecord1);
            } else {
                //更新心率记录
                deviceHeartRecord.setImei(cache.getDevice().getImei());
                deviceHeartRecord.setLastHeart(lastHeart);
                deviceHeartRecord.setLastHeartStamp(lastReportTime);
                deviceHeartRecord.setTimeOutMillions(executeTimeMillions);
                greenDaoManager.getNewSession().getDeviceHeartRecordDao().update(deviceHeartRecord);
            }
            if (mCountDownHeartService != null) {
                mCountDownHeartService.startHeartTimer(executeTimeMillions - System.currentTimeMillis(), 1000);
            }
        }
    }



    private void executeSet(String result) {

        // The dialog has already checked that the text parses to a value of at least 0.
        patchReportFre = Integer.parseInt(result);
        // The switch argument is null because only the frequency changes.
        mPresenter.setSwitchOrFrequency(CMDS.CMD_SET_HEART, null, Integer.toString(patchReportFre), TYPE_SET_FRE);

    }


    @Override
    public void viewSetSwitchOrFreSuccess(int type) {

        if (type == TYPE_SET_SWITCH) {
            // The requested value becomes current only after the device confirms it.
            currStepSwitch = options;
            ivHeartOption.setImageResource(currStepSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);
            //开关选项 0为关 1为开
            options = 0;
        } else if (type == TYPE_SET_FRE) {
            //保存上报频率的设置
            heartReportFrequency = patchReportFre;
            tvHeartFre.setText(heartReportFrequency + "分钟/次");
            //重置待设置的频率
            patchReportFre = 0;
        }
    }



    @Override
    public void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {

    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishSelf() {
        super.finishSelf();
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {

    }

    @OnClick({R.id.iv_heart_option, R.id.tv_heart_fre,
            R.id.btn_get_last_heart, R.id.ll_lastday, R.id.ll_nextday})
    public void setSwitch(View view) {


        int id = view.getId();
        if (id == R.id.iv_heart_option) {
            // The toggle is computed from the confirmed state, so repeated taps before a reply
            // send the same request.
            options = (currStepSwitch == 0 ? 1 : 0);
            mPresenter.setSwitchOrFrequency(CMDS.CMD_SET_HEART, options, null, TYPE_SET_SWITCH);
        } else if (id == R.id.tv_heart_fre) {
            showFrequencyDialog();
        } else if (id == R.id.btn_get_last_heart) {
            // The measurement request also goes out with CMD_SET_HEART; success arrives at
            // cmdGetHeartSuccess.
            mPresenter.cmdGetHeart(CMDS.CMD_SET_HEART);
        } else if (id == R.id.ll_lastday) {
            pressLastDate();
        } else if (id == R.id.ll_nextday) {
            pressNextDate();
        }


    }

    private void pressNextDate() {
        try {
            boolean isToday = false;
            // Moves selectDate to local midnight of the next day.
            selectDate = sdf.parse(returnDate("next"));
            // The selected midnight counts as today when it lies within 24 hours of now. Example:
            // at 10:00, today's midnight is 10 hours away.
            if (Math.abs(selectDate.getTime() - new Date().getTime()) < (24 * 60 * 60 * 1000)) {
                isToday = true;
            }

            // The next-day button stays enabled only while the selected day is before today.
            if (!isToday && selectDate.getTime() <= new Date().getTime()) {
                llNextDay.setEnabled(true);
            } else {
                initNextDayBtnDisAble();
            }
            if (isToday) {
                tvToady.setText("今天");
            } else {
                tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
            }


            this.date = DateFormat.format("yyyy-MM-dd", selectDate).toString();

            mPresenter.queryLastHeart(CMDS.CMD_QUERY_HEART, date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void pressLastDate() {
        // Going back always leaves a later day available, so the next-day button is enabled.
        llNextDay.setEnabled(true);
        tvNextDay.setTextColor(getResources().getColor(R.color.white));
        try {
            boolean isToday = false;
            selectDate = sdf.parse(returnDate("last"));
            if (Math.abs(selectDate.getTime() - new Date().getTime()) < (24 * 60 * 60 * 1000)) {
                isToday = true;
            }

            if (!(selectDate.getTime() < new Date().getTime()) || isToday) {
                initNextDayBtnDisAble();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs even if parsing failed, in which case the query repeats the unchanged day.
        this.date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        mPresenter.queryLastHeart(CMDS.CMD_QUERY_HEART, date);
        tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());

    }

    /**
     * Accepts "last" or "next"; any other value leaves s1 at 0, the epoch instant, which is
     * formatted in local time.
     */
    public String returnDate(String param) {
        long selectDateMillions = selectDate.getTime();
        long s1 = 0;
        if (param.equals("last")) {
            //向前推一天
            s1 = selectDateMillions - (24 * 60 * 60 * 1000);

        }
        if (param.equals("next")) {
            //向后推一天
            s1 = selectDateMillions + (24 * 60 * 60 * 1000);

        }
        return DateFormat.format("yyyy-MM-dd", s1).toString();
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

        LogUtil.d("onValueSelected", "Entry:" + e.getY());
        // The extra is the HH:mm:ss string set in drawData; the heart value is shown with no
        // decimals.
        String time = "上报时间：" + e.getExtra();
        String heart = "心率：" + Utils.formatNumberSpan(e.getY(), 0, true, '.');
        myMarkerView.setContent(time, heart);

    }

    @Override
    public void onNothingSelected() {

    }

    public void showDialog(String title, String content, String hint, int type, TxDialog.OnDialogPostiveClick
                                   onPostiveClickListener, TxDialog.OnDialogCancelClick onCancelClickListener) {

        // A new dialog is built on each call with a numeric keyboard; the positive callback
        // decides whether it closes.
        mFrequencyDialog = new TxDialog(this);
        mFrequencyDialog.setType(type).setTitle(title).setEdContent(content)
                .setKeyBoradType(InputType.TYPE_CLASS_NUMBER).setHint(hint)
                .setPostiveClick(onPostiveClickListener)
                .setCancelClick(onCancelClickListener);
        if (mFrequencyDialog != null && !mFrequencyDialog.isShowing()) {
            mFrequencyDialog.show();
        }
    }

    /**
     * A refresh queries the selected day again. Deleting the record ends the
     * pending-measurement state, and isStopTimer tells showUiData to stop the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenRefreshHeart(HeartRefreshEvent event) {
        if (event.isRefresh()) {
            // This local value shadows the field, so the stored date string is not updated here.
            String date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
            mPresenter.queryLastHeart(CMDS.CMD_QUERY_HEART, date);
            //刷新后删除心率倒计时缓存
            greenDaoManager.getNewSession().getDeviceHeartRecordDao().deleteByKey(event.getImei());
            isStopTimer = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver, binding and EventBus registrations made in onCreate.
        this.unregisterReceiver(heartBroadReceiver);
        unbindService(connection);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void countDownHeartTick(long millisUntilFinished) {
        // Only logs; the on-screen countdown is updated by HeartBroadReceiver.
        LogUtil.d("HeartDeticalservice", "测量中：" + (millisUntilFinished / 1000));
    }

    @Override
    public void countDownHeartFinish() {
    }

    /**
     * An inner class so it can update the activity's views and read lastHeart directly.
     */
    class HeartBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals(Constants.ACTION_TICKING_HEART)) {
                    // A missing extra defaults to 0 and shows as 0s.
                    long millisUntilFinished = intent.getLongExtra("millisUntilFinished", 0);
                    LogUtil.d("HeartDeticalservice", "测量中：" + (millisUntilFinished / 1000));
                    btnGetLastHeart.setEnabled(false);
                    tvLastHeart.setText("——");
                    if (tvBtnDetical != null) {
                        tvBtnDetical.setText("测量中(" + (millisUntilFinished / 1000) + "s)");
                    }
                    tvLastHeart.setText("——");
                    tvLastUpTime.setVisibility(View.INVISIBLE);
                } else if (action.equals(Constants.ACTION_FINISH_HEART)) {
                    // The record is deleted whether or not its deadline has passed, which ends the
                    // measuring state for showUiData.
                    DeviceHeartRecord deviceHeartRecord = greenDaoManager.getNewSession().getDeviceHeartRecordDao().load(cache.getDevice().getImei());
                    if (deviceHeartRecord != null) {
                        if (deviceHeartRecord.getTimeOutMillions() <= System.currentTimeMillis()) {
                            greenDaoManager.getNewSession().getDeviceHeartRecordDao().deleteByKey(cache.getDevice().getImei());
                        } else {
                            greenDaoManager.getNewSession().getDeviceHeartRecordDao().deleteByKey(cache.getDevice().getImei());
                        }
                        Log.d("HeartDeticalservice", "删除超时记录" + deviceHeartRecord.toString());
                        for (DeviceHeartRecord record : greenDaoManager.getNewSession().getDeviceHeartRecordDao().loadAll()) {
                            Log.d("HeartDeticalservice", "数据库里的数据记录" + record.toString());
                        }
                    }

                    // Re-enables measurement after the countdown disabled it in cmdGetHeartSuccess
                    // and the tick branch.
                    btnGetLastHeart.setEnabled(true);
                    tvBtnDetical.setTextColor(getResources().getColor(R.color.ThemeOrange2));
                    try {
                        // Restores the value saved by cmdGetHeartSuccess; "0" or text that fails
                        // to parse shows a dash with the time hidden.
                        if (Double.parseDouble(lastHeart) == 0) {
                            tvLastHeart.setText("——");
                            tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                            tvLastUpTime.setVisibility(View.INVISIBLE);
                        } else {
                            tvLastHeart.setText(lastHeart);
                            tvLastUpTime.setVisibility(View.VISIBLE);
                            tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                        }
                    } catch (NumberFormatException numberFormatException) {
                        tvLastHeart.setText("——");
                        tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                        tvLastUpTime.setVisibility(View.INVISIBLE);
                    }
                    tvBtnDetical.setText("开始测量");

                }
            }
        }
    }


}
