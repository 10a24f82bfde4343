package com.midezo.deviceinfo.activity.time_table;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.time_table.set_time.SetTableTimeActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.ScheduleRequest;
import com.midezo.deviceinfo.bean.ScheduleResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程表：上午、下午各四节课的上课时间（在 SetTableTimeActivity 里选），周一到周五每节的课程，和手表上的开关。
 */
public class TimeTableActivity extends BasePresenterActivity<TimeTablePresenter> implements TimeTableContract.IView {

    private static final int REQUEST_CLASS_TIME = 100;
    private static final int CLASS_COUNT = 8;
    private static final int DAY_COUNT = 5;

    @Inject
    DataCache dataCache;

    @BindView(R.id.iv_time_table_switch)
    ImageView ivSwitch;
    @BindView(R.id.ll_time_table)
    LinearLayout llTimeTable;

    private String imei;
    private String[] classTimes = new String[CLASS_COUNT];
    private String switchs = "0";
    private final TextView[] timeViews = new TextView[CLASS_COUNT];
    /**
     * contentViews[day][class]
     */
    private final EditText[][] contentViews = new EditText[DAY_COUNT][CLASS_COUNT];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        DaggerTimeTableComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        initTable();
        imei = dataCache.getDevice().getImei();
        mPresenter.getSchedules(imei);
    }

    @Override
    public int getTitleText() {
        titlebarView.setRightBtnText(true, "保存");
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                save();
            }
        });
        return R.string.deviceinfo_title_time_table;
    }

    private void initTable() {
        for (int c = 0; c < CLASS_COUNT; c++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            timeViews[c] = new TextView(this);
            row.addView(timeViews[c], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            for (int d = 0; d < DAY_COUNT; d++) {
                contentViews[d][c] = new EditText(this);
                contentViews[d][c].setSingleLine();
                row.addView(contentViews[d][c], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            llTimeTable.addView(row);
        }
        showTimes();
        showSwitch();
    }

    private void showTimes() {
        for (int c = 0; c < CLASS_COUNT; c++) {
            timeViews[c].setText(classTimes[c] == null ? "" : classTimes[c]);
        }
    }

    private void showSwitch() {
        ivSwitch.setImageResource("1".equals(switchs) ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
    }

    @OnClick(R.id.iv_time_table_switch)
    public void onSwitchClick() {
        switchs = "1".equals(switchs) ? "0" : "1";
        showSwitch();
    }

    @OnClick(R.id.tv_time_table_set_time)
    public void onSetTimeClick() {
        Intent intent = new Intent(this, SetTableTimeActivity.class);
        intent.putExtra("class_time_list", classTimes);
        startActivityForResult(intent, REQUEST_CLASS_TIME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLASS_TIME && resultCode == RESULT_OK && data != null) {
            String[] result = data.getStringArrayExtra(SetTableTimeActivity.RESULT_CLASS_TIME);
            if (result != null) {
                classTimes = Arrays.copyOf(result, CLASS_COUNT);
                showTimes();
            }
        }
    }

    private void save() {
        List<List<String>> content = new ArrayList<>();
        for (int d = 0; d < DAY_COUNT; d++) {
            List<String> day = new ArrayList<>();
            for (int c = 0; c < CLASS_COUNT; c++) {
                day.add(contentViews[d][c].getText().toString().trim());
            }
            content.add(day);
        }
        mPresenter.updateSchedules(imei, new ScheduleRequest(dataCache.getUser().getOpenid(),
                dataCache.getUser().getAccesstoken(), Arrays.asList(classTimes), content, switchs));
    }

    @Override
    public void getSchedulesSuccess(ScheduleResponse response) {
        if (response.getClass_time() != null) {
            classTimes = Arrays.copyOf(response.getClass_time().toArray(new String[0]), CLASS_COUNT);
        }
        List<List<String>> content = response.getContent();
        for (int d = 0; content != null && d < DAY_COUNT && d < content.size(); d++) {
            for (int c = 0; content.get(d) != null && c < CLASS_COUNT && c < content.get(d).size(); c++) {
                contentViews[d][c].setText(content.get(d).get(c));
            }
        }
        if (response.getSwitchs() != null) {
            switchs = response.getSwitchs();
        }
        showTimes();
        showSwitch();
    }

    @Override
    public void updateSchedulesSuccess() {
        showShortToast("课程表已保存");
        finish();
    }

    @Override
    public void noNet() {
        showShortToast(getString(R.string.no_network));
    }
}
