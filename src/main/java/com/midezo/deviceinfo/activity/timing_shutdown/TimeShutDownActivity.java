/*
 * Lets the user switch a timed power-on and power-off setting on or off, pick its start and end
 * times, and send them to TimeShutDownPresenter for saving. onCreate sets the layout, injects the
 * presenter through DaggerTimeShutDownComponent and shows the default values. The presenter can
 * later push stored values through showStatus. Edits live in optionStatus, startTime and endTime,
 * and hasUpdate records unsaved changes so that leaving asks whether to save. A save starts from
 * the title bar's right button or from that leave prompt.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.AddVoiceRemindUtils;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.LogUtil;

import java.lang.reflect.Field;

public class TimeShutDownActivity extends BasePresenterActivity<TimeShutDownPresenter> implements TimeShutDownContract.IView, TitlebarView.BtnClickListener {
    @BindView(R.id.iv_time_shutdown_option)
    ImageView ivTimeShutStatus;
    @BindView(R.id.btn_start_time)
    TextView tvBtnStartTime;
    @BindView(R.id.btn_end_time)
    TextView tvBtnEndTime;
    AddVoiceRemindUtils utils;
    private TimePicker mTimePicker;
    /**
     * The value 1 means enabled; any other value shows the off toggle, and a tap on the toggle
     * then sets it to 1.
     */
    int optionStatus = 0;
    /**
     * Defaults used until showStatus supplies stored times; the hour and minute are separated by a
     * colon, which the picker code splits on.
     */
    String startTime = "08:00";
    String endTime = "12:00";
    private boolean isAddorEdit;
    /**
     * Set by a toggle tap or a confirmed time pick and cleared only by showFailed; back() uses it
     * to decide whether to prompt.
     */
    boolean hasUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_shutdown);

        // The activity fills both ActivityModule arguments; activityModule and appComponent are
        // required by the builder, while baseModule would default anyway.
        DaggerTimeShutDownComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // initView reads the bound views and titlebarView, so it runs after setContentView and
        // injection.
        initView();

    }

    @Override
    public int getTitleText() {
        return R.string.title_time_shutdown;
    }

    private void initView() {
        titlebarView.setRightBtnText(true, R.string.add_voice_remind_save);
        titlebarView.setTitleBarClickListener(this);
        // Any optionStatus other than 1 shows the off icon.
        ivTimeShutStatus.setImageResource(optionStatus == 1 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
        tvBtnStartTime.setText(startTime);
        tvBtnEndTime.setText(endTime);
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Three views share this handler. The toggle branch returns early so a toggle tap never opens
     * a picker, and "AM"/"PM" only pick the start or end time, not a half of the day.
     */
    @OnClick({R.id.btn_start_time, R.id.btn_end_time, R.id.iv_time_shutdown_option})
    void onTimeClick(View v) {
        if (v.getId() == R.id.iv_time_shutdown_option) {
            if (optionStatus == 1) {
                optionStatus = 0;
                ivTimeShutStatus.setImageResource(R.mipmap.ic_toggle_off);
            } else {
                optionStatus = 1;
                ivTimeShutStatus.setImageResource(R.mipmap.ic_toggle_on);
            }
            hasUpdate = true;
            return;
        }
        if (v.getId() == R.id.btn_start_time) {
            showTimePickerDialog("AM");
            return;
        }
        if (v.getId() == R.id.btn_end_time) {
            showTimePickerDialog("PM");
        }

    }

    /**
     * The picker is inflated once and reused by every dialog, so its 24-hour mode and divider
     * colour are set only on first use. Each showing first loads the current text, for example
     * "08:00" split on ':' gives hour 8 and minute 0.
     */
    private void showTimePickerDialog(String amOrPm) {
        if (mTimePicker == null) {
            mTimePicker = (TimePicker) View.inflate(this, R.layout.layout_date_picker, null);
            mTimePicker.setIs24HourView(true);
            setTimePickerDivider(mTimePicker);
        }

        String title, str[] = null;
        switch (amOrPm) {
            default:
                title = "";
                break;
            case "AM":
                str = getStartTime().split(":"); //把时：分切割成时、分存放在String数组中，进而转换成int
                title = "开机时间";
                break;
            case "PM":
                str = getEndedTime().split(":");
                title = "关机时间";
                break;
        }

        // The text must contain a colon with digits on both sides, or the index access or
        // Integer.valueOf throws.
        String hour = str[0];
        String minute = str[1];
        mTimePicker.setCurrentHour(Integer.valueOf(hour));
        mTimePicker.setCurrentMinute(Integer.valueOf(minute));
        new MaterialDialog.Builder(this)
                .title(title)
                .customView(mTimePicker, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String h = DateUtils.time2Str(mTimePicker.getCurrentHour());
                        String min = DateUtils.time2Str(mTimePicker.getCurrentMinute());
                        int endTimeInt, startTimeInt;
                        switch (amOrPm) {
                            default:
                                break;
                            case "AM":
                                startTimeInt = Integer.valueOf(h + min);
                                endTimeInt = Integer.valueOf(getEndedTime().replace(":", ""));
                                startTime = h + ":" + min;
                                tvBtnStartTime.setText(startTime);
                                hasUpdate = true;
                                break;
                            case "PM":
                                endTimeInt = Integer.valueOf(h + min);
                                int sTime = Integer.valueOf(getStartTime().replace(":", ""));
                                endTime = h + ":" + min;
                                tvBtnEndTime.setText(endTime);
                                hasUpdate = true;
                                break;
                        }
                        setTime(h + ":" + min);
                    }

                })
                .positiveText(R.string.sure)
                .positiveColorRes(R.color.ThemeOrange)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.ThemeOrange)
                .widgetColorRes(R.color.ThemeOrange)
                .show();
    }

    private void setTime(String time) {

    }

    /**
     * Looks up the platform's hour and minute NumberPicker ids by name through
     * Resources.getSystem, then recolours their dividers.
     */
    private void setTimePickerDivider(TimePicker timePicker) {
        Resources systemResources = Resources.getSystem();
        int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
        NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);

        setNumberPickerDivider(hourNumberPicker);
        setNumberPickerDivider(minuteNumberPicker);
    }

    /**
     * Swaps the private mSelectionDivider drawable for a ThemeOrange one by reflection. If the
     * field is missing or inaccessible, the exception is logged and the picker keeps its divider.
     * With no children the loop body never runs, and the divider is left as is.
     */
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.ThemeOrange));
                dividerField.set(numberPicker, colorDrawable);
                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                LogUtil.w("setNumberPickerTxtClr", e.getMessage());
            }
        }
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        LogUtil.d("TimeShutActivity", "更新状态:" + optionStatus + "开机时间：" + startTime + "关机时间：" + endTime);
        showLoading(R.string.setting);
        mPresenter.save(startTime, endTime, optionStatus);
    }

    @Override
    public String getTime() {

        return null;
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showStatus(String startTime, String endTime, int optionStatus) {
        this.optionStatus = optionStatus;
        LogUtil.d("TimeShutActivity", "获取状态:" + this.optionStatus + "开机时间：" + startTime + "关机时间：" + endTime);
        if (startTime == null || startTime.equals("")) {
            startTime = "08:00";
        }

        if (endTime == null || endTime.equals("")) {
            endTime = "12:00";
        }
        // The shown defaults are what a save sends.
        this.startTime = startTime;
        this.endTime = endTime;

        ivTimeShutStatus.setImageResource(optionStatus == 1 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
        tvBtnStartTime.setText(startTime);
        tvBtnEndTime.setText(endTime);
    }

    @Override
    public void addTimeShutSuccess() {
        dismissLoadingDialog();
        ToastUtil.toastShort(TimeShutDownActivity.this, "定时开关机设置成功");
        finishSelf();
    }

    @Override
    public void showFailed() {
        hasUpdate = false;
    }


    @Override
    public String getFlag() {
        return null;
    }

    /**
     * With unsaved changes, shows a prompt. Its first callback saves, and the screen then closes
     * through addTimeShutSuccess; its second finishes the activity and removes it from AppManager.
     * Without changes it just finishes.
     */
    public void back() {
        if (hasUpdate) {
            DialogUtils.showNormalDialog(this, R.string.notify_title, R.string.user_msg_is_save_change, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    mPresenter.save(startTime, endTime, optionStatus);
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    finishSelf();
                    AppManager.removeActivity(TimeShutDownActivity.this);
                }
            });
        } else {
            finishSelf();
        }
    }


    /**
     * These read the text views, not the fields, as the picker's starting value; initView,
     * showStatus and the confirm callback keep the two equal.
     */
    public String getStartTime() {
        return tvBtnStartTime.getText().toString();
    }

    public String getEndedTime() {
        return tvBtnEndTime.getText().toString();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
