/*
 * Lets the user pick start and end times for up to four morning and four afternoon classes, then
 * hands them back to the calling screen as a string array. The slots live in `times`: indices 0–3
 * hold the morning, 4–7 the afternoon, each as "start-end", and the matching text views mirror
 * that array. Tapping a slot runs setClassesTime, which derives a suggested time from the previous
 * slot and opens a ChooseTimeableDialog whose callback writes back into `times`. Saving from the
 * title bar, or confirming the prompt on back press when something changed, returns the array
 * under RESULT_CLASS_TIME.
 */
package com.midezo.deviceinfo.activity.time_table.set_time;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.time_table.TimeTableContract;
import com.midezo.deviceinfo.activity.time_table.TimeTablePresenter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.ScheduleResponse;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class SetTableTimeActivity extends BasePresenterActivity<TimeTablePresenter> implements TimeTableContract.IView {

    private static final String TAG = "TimeTableActivity";

    @BindView(R.id.tv_am_first_class_value)
    TextView tvAmFirst;
    @BindView(R.id.tv_am_second_class_value)
    TextView tvAmSecond;
    @BindView(R.id.tv_am_third_class_value)
    TextView tvAmThird;
    @BindView(R.id.tv_am_fourth_class_value)
    TextView tvAmFour;
    @BindView(R.id.tv_pm_first_class_value)
    TextView tvPmFirst;
    @BindView(R.id.tv_pm_second_class_value)
    TextView tvPmSecond;
    @BindView(R.id.tv_pm_third_class_value)
    TextView tvPmThird;
    @BindView(R.id.tv_pm_fourth_class_value)
    TextView tvPmFour;

    @BindView(R.id.tv_am_afer_class_value)
    TextView tvAmAfter;
    @BindView(R.id.tv_pm_afer_class_value)
    TextView tvPmAfter;

    /**
     * The dialog for the slot tapped most recently; each tap replaces it with a new instance.
     */
    private ChooseTimeableDialog chooseDateDialog;


    private final static String AM_VALUE = "am";
    private final static String PM_VALUE = "pm";

    private int page = 0;

    @Inject
    Picasso picasso;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;

    private boolean isShowDelete = false;

    private String currentImei = null;
    private boolean fromMore = false;

    public static final String RESULT_CLASS_TIME = "result_class_time";


    /**
     * The eight slot values in "start-end" form, null for a slot never set; this array is what the
     * caller receives back.
     */
    private String[] times = null;

    private boolean isModifyMode = false;
    private String[] beforeModifyTimes = null;

    /**
     * Set only when the time dialog reports a choice; it decides whether leaving the screen asks
     * to save first.
     */
    private boolean hasModify = false;

    /**
     * Every minute of the day as "HH:mm", where index = hour*60+minute; it is shared with the
     * dialog and with the index helpers.
     */
    private List<String> hourEven = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_time_table);
        // An array under "class_time_list" pre-fills the slots for editing. Without it, `times`
        // stays null until initTimeListUi allocates an empty eight-slot array.
        if ((times = getIntent().getStringArrayExtra("class_time_list")) == null) {
            isModifyMode = false;
        } else {
            isModifyMode = true;
            //1.获取修改前的时间信息
            beforeModifyTimes = getIntent().getStringArrayExtra("class_time_list");
        }

        // Injection must come before mPresenter.onStart(), because the presenter field is only set
        // by the members injector.
        DaggerSetTableTimeComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);

        // Built before any slot can be tapped, since setClassesTime and the dialog index into this
        // list.
        hourEven = initTimeMap();

        initTimeListUi();
        mPresenter.onStart();
    }

    /**
     * With no incoming times, this allocates eight null slots and leaves the views as laid out.
     * Otherwise it copies each non-null entry into its view, and shows for each half the end of
     * that half's last filled slot.
     */
    private void initTimeListUi() {
        if (times == null) {
            times = new String[8];
        } else {
            for (int i = 0; i < times.length; i++) {
                switch (i) {
                    case 0:
                        if (times[0] != null) {
                            tvAmFirst.setText(times[0]);
                        }
                        break;
                    case 1:
                        if (times[1] != null) {
                            tvAmSecond.setText(times[1]);
                        }
                        break;
                    case 2:
                        if (times[2] != null) {
                            tvAmThird.setText(times[2]);
                        }
                        break;
                    case 3:
                        if (times[3] != null) {
                            tvAmFour.setText(times[3]);

                            String afterTime = times[3].split("-")[1].trim();
                        }
                        break;
                    case 4:
                        if (times[4] != null) {
                            tvPmFirst.setText(times[4]);
                        }
                        break;
                    case 5:
                        if (times[5] != null) {
                            tvPmSecond.setText(times[5]);
                        }
                        break;
                    case 6:
                        if (times[6] != null) {
                            tvPmThird.setText(times[6]);
                        }
                        break;
                    case 7:
                        if (times[7] != null) {
                            tvPmFour.setText(times[7]);
                        }
                        break;
                }
                // These run on every pass of the loop, so the after-class labels always reflect
                // the whole array.
                tvAmAfter.setText(getAfterTime(AM_VALUE));
                tvPmAfter.setText(getAfterTime(PM_VALUE));
            }

        }
    }


    @Override
    public int getTitleText() {
        // The left button and the back key both go through back2Main. The right button returns the
        // slots only when isOKtoSave finds at least one set; otherwise it shows a toast.
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                back2Main();
            }

            @Override
            public void rightClick() {

                if (isOKtoSave()) {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_CLASS_TIME, times);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(SetTableTimeActivity.this, "请先选择上课时间段", Toast.LENGTH_SHORT).show();
                }

            }

        });
        titlebarView.setRightBtnText(true, "保存");
        // The returned resource id is the screen's title.
        return R.string.device_set_table_time;
    }


    /**
     * Becomes true at the first non-null slot, so an all-null array blocks saving.
     */
    private boolean isOKtoSave() {
        boolean canSave = false;
        for (int i = 0; i < times.length; i++) {
            if (times[i] != null) {
                canSave = true;
                break;
            }
        }
        return canSave;
    }

    public void setChoiceText(boolean isAdd) {

    }

    @Override
    public void getSchedulesSuccess(ScheduleResponse ret) {

    }

    @Override
    public void updateSchedulesSuccess() {
    }

    @Override
    public void noNet() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        back2Main();
    }

    private void back2Main() {
        isSave();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @OnClick({R.id.tv_am_first_class_value,
            R.id.tv_am_second_class_value,
            R.id.tv_am_third_class_value,
            R.id.tv_am_fourth_class_value,
            R.id.tv_am_afer_class_value,
            R.id.tv_pm_first_class_value,
            R.id.tv_pm_second_class_value,
            R.id.tv_pm_third_class_value,
            R.id.tv_pm_fourth_class_value,
            R.id.tv_pm_afer_class_value})
    public void onTimeSetItemClick(View v) {
        // Maps each slot view to its half and its 1-based class number. The two after-class labels
        // are listed but open no dialog.
        int i = v.getId();
        if (i == R.id.tv_am_first_class_value) {
            setClassesTime(AM_VALUE, 1);
        } else if (i == R.id.tv_am_second_class_value) {
            setClassesTime(AM_VALUE, 2);
        } else if (i == R.id.tv_am_third_class_value) {
            setClassesTime(AM_VALUE, 3);
        } else if (i == R.id.tv_am_fourth_class_value) {
            setClassesTime(AM_VALUE, 4);
        } else if (i == R.id.tv_am_afer_class_value) {
        } else if (i == R.id.tv_pm_first_class_value) {
            setClassesTime(PM_VALUE, 1);
        } else if (i == R.id.tv_pm_second_class_value) {
            setClassesTime(PM_VALUE, 2);
        } else if (i == R.id.tv_pm_third_class_value) {
            setClassesTime(PM_VALUE, 3);
        } else if (i == R.id.tv_pm_fourth_class_value) {
            setClassesTime(PM_VALUE, 4);
        } else if (i == R.id.tv_pm_afer_class_value) {

        }
    }

    private void setAfterClassesTime(String AM_PM, TextView textView) {
        switch (AM_PM) {
            case AM_VALUE:
                break;
            case PM_VALUE:
                break;
        }
    }


    /**
     * Builds labels for days 1 to 31, keyed by day and zero-padded below 10 (for example, 7 maps
     * to "07 日"). The LinkedHashMap keeps insertion order.
     */
    public LinkedHashMap<Integer, String> initMap() {
        LinkedHashMap<Integer, String> dayMap = new LinkedHashMap<>();

        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                dayMap.put(i, "0" + i + " 日");
            } else {
                dayMap.put(i, i + " 日");
            }
        }

        return dayMap;
    }

    //24小时当中每一分钟的时间列表
    public List<String> initTimeMap() {
        // Produces 1440 entries. For example, "13:05" sits at 13*60+5 = 785, which is the position
        // getTimeIndex and getTimeByIndex rely on.
        List<String> timeMap = new ArrayList<>();
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            if (i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = "" + i;
            }
        }

        for (int i = 0; i < hours.length; i++) {
            for (int j = 0; j < 60; j++) {
                String minute = j < 10 ? "0" + j : "" + j;
                String time = hours[i] + ":" + minute;
                timeMap.add(time);
            }
        }

        return timeMap;
    }


    /**
     * classCount runs from 1 to 4 within the half. The method reads the tapped slot and the slot
     * before it from the text views rather than from `times`; the end part of the previous slot
     * becomes lastEndTime.
     */
    private void setClassesTime(String amOrPm, int classCount) {

        // endTime stays null unless the tapped slot already shows a range, and that choice selects
        // the dialog setup further down.
        String title = "", startTime = null, endTime = null, lastEndTime = null;
        String currentStartTime = "", currentEndTime = "";
        Log.d("classTIME", "节次:" + classCount);
        switch (amOrPm) {
            case AM_VALUE:
                title = "上午第" + classCount + "节课时间段";
                break;
            case PM_VALUE:
                title = "下午第" + classCount + "节课时间段";
                break;
        }


        if (amOrPm.equals(AM_VALUE)) {
            if (classCount == 1) {
                currentEndTime = tvAmFirst.getText().toString();
            } else if (classCount == 2) {
                // For example, tapping slot 2 while slot 1 shows "08:00-08:45" gives lastEndTime
                // "08:45". Slot 1 has no predecessor, so its lastEndTime stays null.
                currentStartTime = tvAmFirst.getText().toString();
                //起始时间:上一节的结束时间
                if (currentStartTime != null && !currentStartTime.equals("")) {
                    String[] split = currentStartTime.split("-");
                    lastEndTime = split[1];
                }
                currentEndTime = tvAmSecond.getText().toString();
            } else if (classCount == 3) {
                currentStartTime = tvAmSecond.getText().toString();
                //起始时间:上一节的结束时间
                if (currentStartTime != null && !currentStartTime.equals("")) {
                    String[] split = currentStartTime.split("-");
                    lastEndTime = split[1];
                }
                currentEndTime = tvAmThird.getText().toString();

            } else if (classCount == 4) {
                currentStartTime = tvAmThird.getText().toString();
                //起始时间:上一节的结束时间
                if (currentStartTime != null && !currentStartTime.equals("")) {
                    String[] split = currentStartTime.split("-");
                    lastEndTime = split[1];
                }
                currentEndTime = tvAmFour.getText().toString();
            }
        } else {
            if (classCount == 1) {
                currentEndTime = tvPmFirst.getText().toString();
            } else if (classCount == 2) {
                currentStartTime = tvPmFirst.getText().toString();
                //起始时间:上一节的结束时间
                if (currentStartTime != null && !currentStartTime.equals("")) {
                    String[] split = currentStartTime.split("-");
                    lastEndTime = split[1];
                }
                currentEndTime = tvPmSecond.getText().toString();

            } else if (classCount == 3) {
                currentStartTime = tvPmSecond.getText().toString();
                //起始时间:上一节的结束时间
                if (currentStartTime != null && !currentStartTime.equals("")) {
                    String[] split = currentStartTime.split("-");
                    lastEndTime = split[1];
                }
                currentEndTime = tvPmThird.getText().toString();

            } else if (classCount == 4) {
                currentStartTime = tvPmThird.getText().toString();
                //起始时间:上一节的结束时间
                if (currentStartTime != null && !currentStartTime.equals("")) {
                    String[] split = currentStartTime.split("-");
                    lastEndTime = split[1];
                }
                currentEndTime = tvPmFour.getText().toString();

            }
        }

        // A filled slot opens the dialog at its own start and end. An empty slot gets a start 10
        // minutes after the previous class ends, at most "23:59", e.g. "08:45" becomes index 535,
        // "08:55".
        if (currentEndTime != null && !currentEndTime.equals("")) {
            startTime = currentEndTime.split("-")[0];
            endTime = currentEndTime.split("-")[1];
        } else {
            int idx = getTimeIndex(lastEndTime);
            int endIdx = Math.min(idx + 10, hourEven.size() - 1);
            startTime = getTimeByIndex(endIdx);
        }


        (chooseDateDialog = new ChooseTimeableDialog(this, 1, new ChooseTimeableDialog.OnTimeChooseResultListener() {
            // Writes "start-end" into the slot's index (morning class n goes to n-1, afternoon
            // class n to n+3) and into its view. It then refreshes that half's after-class label
            // and marks the screen as modified.
            @Override
            public void OnResult(int year, String startTime, String endTime) {
                String timePs = startTime + "-" + endTime;
                if (amOrPm.equals(AM_VALUE)) {
                    switch (classCount) {
                        case 1:
                            times[0] = timePs;
                            tvAmFirst.setText(timePs);
                            break;
                        case 2:
                            times[1] = timePs;
                            tvAmSecond.setText(timePs);
                            break;
                        case 3:
                            times[2] = timePs;
                            tvAmThird.setText(timePs);
                            break;
                        case 4:
                            times[3] = timePs;
                            tvAmFour.setText(timePs);
                            break;
                    }
                    String afterTime = getAfterTime(amOrPm);
                    tvAmAfter.setText(afterTime);
                } else {
                    switch (classCount) {
                        case 1:
                            times[4] = timePs;
                            tvPmFirst.setText(timePs);
                            break;
                        case 2:
                            times[5] = timePs;
                            tvPmSecond.setText(timePs);
                            break;
                        case 3:
                            times[6] = timePs;
                            tvPmThird.setText(timePs);
                            break;
                        case 4:
                            times[7] = timePs;
                            tvPmFour.setText(timePs);
                            break;
                    }
                    String afterTime = getAfterTime(amOrPm);
                    tvPmAfter.setText(afterTime);
                }

                hasModify = true;
            }
        }, hourEven)).setTitle(title);

        // A filled slot opens at its own range, trimmed to drop any spaces around the dash, and
        // also gets the previous slot's end when one is known.
        if (startTime != null && endTime != null) {
            chooseDateDialog.setStartTime(startTime.trim());
            chooseDateDialog.setEndTime(endTime.trim());

            if (lastEndTime != null && !lastEndTime.equals("")) {
                chooseDateDialog.setLastEndTime(lastEndTime);
            }

        } else if (lastEndTime != null && !lastEndTime.equals("")) {
            chooseDateDialog.setTimePoint(startTime, lastEndTime);
        } else {
            // With no previous slot, getTimeIndex falls back to 0, so startTime is "00:10". This
            // branch ignores that value and uses 08:00 or 13:00 instead.
            String prefixTime = null;
            if (amOrPm.equals(AM_VALUE)) {
                //早上8
                prefixTime = "08:00";
            } else {
                //下午1
                prefixTime = "13:00";
            }

            chooseDateDialog.setTimePoint(prefixTime, null);
        }

        chooseDateDialog.show();


    }


    /**
     * If something changed, the user is asked first. The positive button returns `times` as
     * RESULT_OK; the negative button closes through finishSelf without setting a result and
     * removes the activity from AppManager. An unchanged screen closes the negative way at once.
     */
    public void isSave() {
        if (hasModify) {
            DialogUtils.showNormalDialog(this, R.string.notify_title,
                    R.string.user_msg_is_save_change, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //保存，并关闭
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_CLASS_TIME, times);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //直接关闭页面
                            finishSelf();
                            AppManager.removeActivity(SetTableTimeActivity.this);
                        }
                    });
        } else {
            finishSelf();
            AppManager.removeActivity(this);
        }

    }

    /**
     * Scans the half backwards (3 down to 0, or 7 down to 4) and returns the untrimmed end part of
     * the first non-null slot. For example, slots 0 and 1 set, with slot 1 "09:00-09:45", give
     * "09:45". An empty half gives null.
     */
    private String getAfterTime(String amOrPm) {
        String afterTime = null;
        if (amOrPm.equals(AM_VALUE)) {
            for (int i = 3; i >= 0; i--) {
                if (times[i] != null) {
                    afterTime = times[i].split("-")[1];
                    break;
                }
            }
        } else {
            for (int i = 7; i >= 4; i--) {
                if (times[i] != null) {
                    afterTime = times[i].split("-")[1];
                    break;
                }
            }
        }
        return afterTime;
    }


    /**
     * Trims the input and scans all 1440 entries. Null, empty or unmatched input yields 0, which
     * is "00:00".
     */
    private int getTimeIndex(String time) {
        int idx = 0;
        if (time != null && !time.equals("")) {
            for (int j = 0; j < hourEven.size(); j++) {
                if (hourEven.get(j).equals(time.trim())) {
                    idx = j;
                }
            }
        }

        return idx;
    }


    /**
     * The index must lie in 0..1439, which is why setClassesTime clamps with Math.min before
     * calling this.
     */
    private String getTimeByIndex(int index) {
        return hourEven.get(index);
    }
}
