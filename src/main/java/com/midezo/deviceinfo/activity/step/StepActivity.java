/*
 * Shows a device's step counts for the last seven days as a line chart and lets the user turn step
 * counting on or off. onCreate injects dependencies, builds seven dated placeholder entries, draws
 * a chart from them and asks the presenter for the range from six days ago to today. The presenter
 * answers through viewGetSetpSuccess, which copies each returned day's count onto the matching
 * placeholder, rescales both y axes to a rounded maximum and redraws. The toggle icon sends the
 * opposite of currStepSwitch to the presenter, and the icon changes only when
 * viewSetSuccessTragetCount or a step query reports the new state.
 */
package com.midezo.deviceinfo.activity.step;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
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
import com.midezo.deviceinfo.bean.SetpListResponse;
import com.midezo.deviceinfo.customview.MyMarkerView;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class StepActivity extends BasePresenterActivity<StepPersenter> implements StepContract.IView, TitlebarView.BtnClickListener, OnChartValueSelectedListener {
    @Inject
    DataCache cache;

    /**
     * Switch state last confirmed by a step query or a successful set: 0 shows the "off" icon, any
     * other value the "on" icon.
     */
    private int currStepSwitch;

    @BindView(R.id.tv_today_value)
    TextView tvMicCurrentCount;

    @BindView(R.id.iv_step_option)
    ImageView ivStepOption;
    @BindView(R.id.chart_step_list)
    LineChart stepListChart;
    @Inject
    GreenDaoManager greenDaoManager;

    private MaterialDialog mInputDialog;

    private YAxis mLeftYAxis;//y左轴

    private YAxis mRightYAxis;//y右轴

    private XAxis xAxis;//x轴
    /**
     * Seven entries, index 0 is six days ago and index 6 is today; filled once by initEntityData
     * and later updated in place with server counts. Both the x-axis formatter and setData read
     * this list.
     */
    List<StepEntityData> stepEntityDataList;
    /**
     * Captured at creation; formatted into date, the end of the queried range.
     */
    private Date selectDate = new Date();//默认展示年月日
    private String date;
    private String startDate;
    private SimpleDateFormat sdf;
    private TxDialog txDialog;

    /**
     * Switch value last sent to the presenter; copied into currStepSwitch only when
     * viewSetSuccessTragetCount runs.
     */
    private int options = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_step);
        // Views must be bound before initChart touches stepListChart.
        ButterKnife.bind(this);
        // Injection has to come before the query at the end of onCreate, which reads cache and
        // mPresenter.
        DaggerStepComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        stepEntityDataList = new ArrayList<>();
        date = (String) DateFormat.format("yyyy-MM-dd", selectDate);
        // six days before today
        long startDateMillions = new Date().getTime() - 518400000;
        LogUtil.d("startDateMillions","startDateMillions:"+startDateMillions);
        // 518400000 ms is 6 × 86,400,000, so startDate and date span the same seven days that
        // initEntityData builds.
        startDate = (String) DateFormat.format("yyyy-MM-dd", new Date(startDateMillions));
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        titlebarView.setTitleBarClickListener(this);
        // The list must be filled before initChart, because the formatter and the first setData
        // read it.
        initEntityData();
        initChart();
        mPresenter.queryStep(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), date, startDate, cache.getDevice().getImei());
    }

    /**
     * Steps back whole 24-hour periods from now; for i = 6 the offset is 6 × 86,400,000 =
     * 518,400,000 ms, which still fits in an int. Each entry keeps its x (0 to 6), its full date
     * for matching server data and its day of month as a label.
     */
    private void initEntityData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int i = 6;
        Date lastDate=null;
        // one entry per day for the last seven days, oldest first
        while (i >= 0) {
            lastDate=new Date(new Date().getTime() - i * 86400 * 1000);
            StepEntityData stepEntityData = new StepEntityData();
            stepEntityData.setX(6 - i);
            stepEntityData.setDate((String) DateFormat.format("yyyy-MM-dd", lastDate));
            stepEntityData.setLabel((String) DateFormat.format("dd", lastDate));
            stepEntityDataList.add(stepEntityData);
            i--;
        }
    }

    /**
     * Configures the chart once: markers on touch, dragging without scaling, an x axis fixed to
     * 0..6 so each of the seven entries gets a slot, and both y axes at 0..60 until
     * viewGetSetpSuccess rescales them. Only the right axis draws labels. It then loads the
     * placeholders through setData and animates the first draw.
     */
    private void initChart() {
        stepListChart.getDescription().setEnabled(false);
        stepListChart.setTouchEnabled(true);
        stepListChart.setOnChartValueSelectedListener(this);
        stepListChart.setDrawGridBackground(false);
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // 设置当前的MarkerView
        mv.setChartView(stepListChart);
        // 为图表设置markerview
        stepListChart.setMarker(mv);
        stepListChart.setDragEnabled(true);
        stepListChart.setScaleEnabled(false);
        stepListChart.getLegend().setEnabled(false);
        stepListChart.setNoDataText("暂无数据...");
        stepListChart.setNoDataTextColor(getResources().getColor(R.color.ThemeOrange2));
        stepListChart.setPinchZoom(false);
        stepListChart.getAxisRight().setEnabled(true);
        //初始化x轴
        xAxis = stepListChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new XAxisFormater(stepEntityDataList));
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(6);
        xAxis.setLabelCount(6);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        xAxis.setGridColor(getResources().getColor(R.color.c_999999));
        xAxis.setTextColor(getResources().getColor(R.color.c_999999));
        xAxis.setTextSize(10);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mLeftYAxis = stepListChart.getAxis(YAxis.AxisDependency.LEFT);
        mLeftYAxis.setDrawGridLines(false);
        mLeftYAxis.setAxisLineWidth(0.5f);
        mLeftYAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        mLeftYAxis.setAxisMaximum(60);
        mLeftYAxis.setAxisMinimum(0);
        mLeftYAxis.setDrawTopYLabelEntry(false);
        mLeftYAxis.setDrawLabels(false);
        mLeftYAxis.setSpaceTop(100);//顶部多于的空间
        mLeftYAxis.setSpaceBottom(20);//底部多余的空间
        mRightYAxis = stepListChart.getAxisRight();
        mRightYAxis.setYZeroShow(false);//是否显示0 参考线
        mRightYAxis.setAxisMaximum(60);
        mRightYAxis.setTextColor(getResources().getColor(R.color.c_999999));
        mRightYAxis.setTextSize(9);
        mRightYAxis.setAxisMinimum(0);
        mRightYAxis.setLabelCount(6);
        mRightYAxis.setDrawGridLines(false);
        xAxis.setDrawLimitLinesBehindData(false);
        setData(stepEntityDataList);
        Legend l = stepListChart.getLegend();
        l.setEnabled(false); //设置不显示图例注释
        stepListChart.animateY(1000);
        stepListChart.invalidate();
    }

    /**
     * Uses the list index as x, so the order of stepEntityDataList is the order on the axis. The
     * first call creates the styled data set; later calls find it at index 0, replace its values
     * and notify the chart, so the existing styling is kept.
     */
    private void setData(List<StepEntityData> list) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new Entry(i, list.get(i).getY(), R.mipmap.icon_app));
        }
        LineDataSet set1;
        if (stepListChart.getData() != null &&
                stepListChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) stepListChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            set1.setDrawValues(false);
            stepListChart.getData().notifyDataChanged();
            stepListChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 5f, 0f);
            set1.setColor(getResources().getColor(R.color.ThemeOrange2));
            set1.setCircleColor(getResources().getColor(R.color.ThemeOrange2));
            // line thickness and point size
            set1.setDrawValues(false);
            set1.setLineWidth(5f);
            set1.setCircleRadius(2f);
            // draw points as solid circles
            set1.setDrawCircleHole(false);
            // customize legend entry
            set1.setFormLineWidth(5f);
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            // draw the highlight line dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // Fills the area under the line down to the left axis minimum, which
            // viewGetSetpSuccess keeps at 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return stepListChart.getAxisLeft().getAxisMinimum();
                }
            });
            // On API 18 and above only the line width is set again; below it a fixed fill color is
            // applied.
            if (Utils.getSDKInt() >= 18) {
                set1.setLineWidth(5f);
            } else {
                set1.setFillColor(Color.parseColor("#3366ff"));
            }
            set1.setMode(LineDataSet.Mode.LINEAR);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            stepListChart.setData(data);
        }
    }

    @Override
    public int getTitleText() {
        return R.string.mio_pacer_titile;
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
    }

    @Override
    public void showTragetMocCountDialog() {
        // Built once and reused; later calls only show it when it is not already visible.
        if (mInputDialog == null) {
            mInputDialog = new MaterialDialog.Builder(this)
                    .title("目标步数")
                    .inputRange(0, 15)
                    .input("请输入目标步数", null, false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            executeSet(input.toString());
                        }
                    })
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .positiveText("确定")
                    .negativeText("取消")
                    .build();
            mInputDialog.setCanceledOnTouchOutside(true);
            mInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            mInputDialog.show();
        } else {
            if (!mInputDialog.isShowing()) {
                mInputDialog.show();
            }
        }
    }

    private void executeSet(String s) {
    }

    @Override
    public void viewSetSuccessTragetCount(String circleProgress) {
        // Posting to the main thread lets this callback be invoked from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The requested value becomes the confirmed state only here, so the icon and
                // currStepSwitch change only when this callback runs.
                currStepSwitch = options;
                ivStepOption.setImageResource(currStepSwitch == 0?R.mipmap.ic_toggle_off:R.mipmap.ic_toggle_on);
            }
        });
    }


    @Override
    public void viewGetSetpSuccess(SetpListResponse response) {
        // Shows the single-day count, or "0" when data is missing or the count is zero.
        tvMicCurrentCount.setText((response.getData() != null && response.getData().getNum() != 0) ? ("" + response.getData().getNum()) : "0");
        // A non-null data object means a single-day answer; only otherwise is the per-day list
        // used to redraw the chart.
        if (response.getData() != null) {
            if (response.getData().getTarget() > 0) {
                int num = response.getData().getNum();
                int target = response.getData().getTarget();
                DecimalFormat    df   = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                // Rounds num / target to two decimals, then scales to a percent: 4567 of 10000
                // gives 0.4567, formatted "0.46", then 46. The US symbols keep the decimal
                // separator a '.', which parseDouble requires.
                int currCountProgress = (int) (Double.parseDouble(df.format((float) num / target)) * 100);
                LogUtil.d("CircleProgress",""+currCountProgress);
            }
        } else if (response.getDataList() != null) {
            int minStep = 0;//最小计步数值
            int maxStep = 0;//最大计步数值
            // With an empty list minStep stays 0 and the count text keeps the "0" set above.
            if (response.getDataList().size() != 0) {
                minStep = response.getDataList().get(0).getNum();//最小计步数值
                tvMicCurrentCount.setText("" + response.getTodaySetp());
            }
            // Tracks min and max and copies each count onto the placeholder with the same
            // yyyy-MM-dd date; dates outside the seven days match nothing, and if a date repeats
            // the later entry wins.
            for (int i = 0; i < response.getDataList().size(); i++) {
                if (response.getDataList().get(i).getNum() > maxStep) {
                    maxStep = response.getDataList().get(i).getNum();//找出给之中的最大的计步值
                }
                if (response.getDataList().get(i).getNum() < minStep) {
                    minStep = response.getDataList().get(i).getNum();//找出给之中的最小的计步值
                }
                String date = response.getDataList().get(i).getDate();
                for (int j = 0; j < stepEntityDataList.size(); j++) {
                    if (stepEntityDataList.get(j).getDate().equals(date)) {
                        stepEntityDataList.get(j).setY(response.getDataList().get(i).getNum());
                    }
                }
            }
            LogUtil.d("step_data", "最大计步数值：" + maxStep + "，最小计步数值：" + minStep + "区间：" + (maxStep - minStep));
            // Rounds the maximum up to a tidy value through getNearIntZero; the minimum is fixed
            // at 0 so both axes start from zero.
            int maxStepNear = getNearIntZero(maxStep, 1);
            int minStepNear = 0;
            LogUtil.d("step_data", "整位数：最大计步数值：" + maxStepNear + "，最小计步数值：" + minStepNear + "区间：" + (maxStepNear - minStepNear));
            // counts is always 3, 5 or 6, so the division never divides by zero; the right axis
            // then asks for counts + 1 labels, e.g. 6 labels for a 13000 maximum.
            int counts = getPercentCounts(maxStepNear,minStepNear);
            int space = (maxStepNear - minStepNear) / counts;
            mLeftYAxis.setAxisMaximum(maxStepNear);
            mRightYAxis.setAxisMaximum(maxStepNear);
            mLeftYAxis.setAxisMinimum(0);
            mRightYAxis.setAxisMinimum(0);
            mRightYAxis.setLabelCount(counts+1);
            setData(stepEntityDataList);
            stepListChart.notifyDataSetChanged();
            stepListChart.invalidate();
        }

        // Applied for every successful response, whichever branch ran above.
        currStepSwitch = response.getStepSwitch();
        ivStepOption.setImageResource(response.getStepSwitch() == 0?R.mipmap.ic_toggle_off:R.mipmap.ic_toggle_on);
    }

    @Override
    public void viewGetSetpFailed(SetpListResponse response) {
        // Only the count text is reset; the chart keeps what it last showed.
        tvMicCurrentCount.setText("0");
    }

    /**
     * Chooses the number of label intervals from the digit count of max alone: 5 digits give 5, 4
     * digits give 6, anything else 3. For example 13000 gives 5 and 9600 gives 6.
     */
    private int getPercentCounts(int max, int min) {
        String maxString = Integer.toString(max);
        int space = 3;
        int len = maxString.length();
        if (len == 5){
            space = 5;
        }else if(len == 4){
            space = 6;
        }
        return space;
    }

    /**
     * @param flag 0:获取最小值  1：获取最大值
     */
    private int getNearIntZero(int mi, int flag) {
        // wan is mi / 10000, and qian, bai, shi and ge are the thousands, hundreds, tens and units
        // digits. With flag 1 the two leading places are kept and the second is raised by one if
        // any lower digit is nonzero, carrying into the first at 10: 12345 gives 13000, 19500
        // gives 20000, 9950 gives 10000, 345 gives 350. With two digits shi is always raised (40
        // gives 50), one digit gives ge + 1, and 0 gives 0. Any other flag truncates to the two
        // leading places instead (12345 gives 12000).
        String min = mi + "";
        int wan = Integer.parseInt(min) / 10000;
        int qian = Integer.parseInt(min) / 1000 % 10;
        int bai = Integer.parseInt(min) / 100 % 10;
        int shi = Integer.parseInt(min) / 10 % 10;
        int ge = Integer.parseInt(min) % 10;
        int result = 0;
        if (flag == 1) {
            if (wan != 0) {
                if (qian != 0 || bai != 0 || shi != 0 || ge != 0) {
                    ++qian;
                }
                if (qian == 10) {
                    qian = 0;
                    wan = wan + 1;
                }
                result = wan * 10000 + qian * 1000;
            } else if (qian != 0) {
                if (bai != 0 || shi != 0 || ge != 0) {
                    ++bai;
                }
                if (bai == 10) {
                    bai = 0;
                    qian = qian + 1;
                }
                result = qian * 1000 + bai * 100;
            } else if (bai != 0) {
                if (shi != 0 || ge != 0) {
                    ++shi;
                }
                if (shi == 10) {
                    shi = 0;
                    bai = bai + 1;
                }
                result = bai * 100 + shi * 10;
            } else if (shi != 0) {
                ++shi;
                result = shi * 10;
            } else if (ge != 0) {
                result = (1 + ge) * 1;
            }
        } else {
            if (wan != 0) {
                result = wan * 10000 + qian * 1000;
            } else if (qian != 0) {
                result = qian * 1000 + bai * 100;
            } else if (bai != 0) {
                result = bai * 100 + shi * 10;
            } else if (shi != 0) {
                result = shi * 10;
            } else if (ge != 0) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public void showShortToast(String text) {
        ToastUtil.showShortToast(text);
    }

    @Override
    public void showLongToast(String text) {

    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishSelf() {
        super.finishSelf();
    }

    @OnClick(R.id.iv_step_option)
    public void setSwitch(View view){
        switch (view.getId()){
            case R.id.iv_step_option:
                // Requests the opposite of the confirmed state; options is kept so
                // viewSetSuccessTragetCount can adopt it.
                options = currStepSwitch==0?1:0;
                mPresenter.setStep(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), CMDS.CMD_SET_STEP_SWITCH, options+"", 0, cache.getDevice().getImei());
                break;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
