/*
 * Shows a device's step figures for one selected day (current steps, target, calorie, distance and
 * a progress ring) and lets the user move a day back or forward, pick a day from a calendar popup,
 * set today's target and flip the step switch. The injected presenter does the requests: each user
 * action ends in queryExecuteMicCount, setTragetMicCount or setStepSwitch with the cached user's
 * openid, access token and device IMEI, and results come back through the MocPacerContract.IView
 * callbacks. selectDate is the shared state that the day buttons, the calendar and every refresh
 * after a change read or replace. "Today" here means selectDate lies within 24 hours of the
 * current time.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.MicPacerResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.customview.CalendarPopView;
import com.lk.baselibrary.customview.CalendarView;
import com.lk.baselibrary.customview.CircleProgreseView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ScreenUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

/**
 * Serves as the contract's view, the title bar's button listener and the calendar popup's item
 * listener, so presenter results, title-bar taps and calendar picks all arrive at this one
 * instance.
 */
public class MioPacerActivity extends BasePresenterActivity<MicPacerPersenter>
        implements MocPacerContract.IView, TitlebarView.BtnClickListener, CalendarView.OnItemClickListener {

    @BindView(R2.id.cl_chooseday)
    RelativeLayout clChooseDay;
    @BindView(R2.id.ll_lastday)
    LinearLayout llLastDay;
    @BindView(R2.id.ll_nextday)
    LinearLayout llNextDay;
    @BindView(R2.id.tv_moc_current_count)
    TextView tvMicCurrentCount;
    @BindView(R2.id.ll_set_traget_step)
    LinearLayout llSetTragetSetp;
    @BindView(R2.id.tv_sale_kaluli)
    TextView tvCalorie;
    @BindView(R2.id.tv_longwalk)
    TextView tvDistance;
    @BindView(R2.id.tv_traget_moc_count)
    TextView tvTragetMicCount;
    @BindView(R2.id.tv_today)
    TextView tvToady;
    @BindView(R2.id.ll_choosedate)
    LinearLayout lLChooseDate;
    @BindView(R2.id.circle_progress_view)
    CircleProgreseView circleProgressView;
    @BindView(R2.id.rl_micfoot)
    RelativeLayout rlMicFoot;
    @Inject
    DataCache cache;
    /**
     * Day on screen; starts as the creation instant, the day buttons replace it with a parsed
     * yyyy-MM-dd string (midnight), and the calendar replaces it with its Date as given.
     */
    private Date selectDate = new Date();
    /**
     * Turns returnDate's strings back into Dates; it is only set in onCreate, so the day buttons
     * rely on onCreate having run.
     */
    private SimpleDateFormat sdf;
    @Inject
    GreenDaoManager greenDaoManager;

    private CalendarPopView calendarPopView;
    private TxDialog txDialog;

    @BindView(R2.id.iv_edit_traget)
    ImageView ivEditTraget;
    @BindView(R2.id.iv_step_option)
    ImageView ivStepOption;

    /**
     * Value requested by the last toggle click, always the opposite of currStepSwitch; it becomes
     * the confirmed state only in viewSetStepSwitchSuccess.
     */
    private int options = 0;//0关闭1 开启
    /**
     * Switch state last reported in viewGetSetpSuccess or confirmed in viewSetStepSwitchSuccess;
     * the toggle click inverts this value, not the icon.
     */
    private int  currStepSwitch;

    private long currentTimeInMillis;

    private long selectTimeInMillis = System.currentTimeMillis();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mio_pacer);
        // Binding needs the inflated layout, so it follows setContentView; it also routes the five
        // clickable views to setUpTraget.
        ButterKnife.bind(this);
        // Fills mPresenter, cache and greenDaoManager; the query below dereferences mPresenter and
        // cache, so injection must happen before it.
        DaggerMocPacerComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);

        // The first query is for today's date, formatted yyyy-MM-dd from the initial selectDate.
        CharSequence curTime = DateFormat.format("yyyy-MM-dd", selectDate);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The screen opens on today, so there is no later day to move to yet.
        llNextDay.setEnabled(false);
        titlebarView.setTitleBarClickListener(this);
        titlebarView.setRightBtnText(true, R.string.deviceinfo_title_step_board);
        //创建日历控件
        calendarPopView = new CalendarPopView(this, this);
        //查询运动步数
        mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), curTime.toString(), cache.getDevice().getImei());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMicFoot.getLayoutParams();
        // Pushes the footer block down by a fifth of the screen height, e.g. a 400 px top margin
        // on a 2000 px tall screen.
        int margin = ScreenUtil.getPhoneHeight(this) / 5;
        layoutParams.topMargin = margin;
        rlMicFoot.setLayoutParams(layoutParams);

    }

    @Override
    public int getTitleText() {
        return R.string.mio_pacer_titile;
    }

    Random random;


    /**
     * Built on first use and then reused, so its input callback and buttons are configured once.
     */
    private MaterialDialog mInputDialog;

    /**
     * First call builds and shows an input dialog limited to 15 characters whose text goes to
     * executeSet; later calls only reshow it when it is not already visible.
     */
    @Override
    public void showTragetMocCountDialog() {
        if (this.mInputDialog == null) {
            this.mInputDialog = new MaterialDialog.Builder(this)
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

            this.mInputDialog.setCanceledOnTouchOutside(true);

            this.mInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            this.mInputDialog.show();
        } else {
            if (!this.mInputDialog.isShowing()) {
                this.mInputDialog.show();
            }
        }
    }

    /**
     * Empty text gets a toast and sends nothing; otherwise the text is parsed as an int and sent
     * as the target with the cached openid, token and IMEI. The TxDialog path checks that it
     * parses to a non-negative int before calling here.
     */
    private void executeSet(String input) {
        if (TextUtils.isEmpty(input)) {
            showShortToast("请先输入目标步数");
        } else {
            mPresenter.setTragetMicCount(Integer.parseInt(input), cache.getUser().getOpenid(),
                    cache.getUser().getAccesstoken(), cache.getDevice().getImei());
        }
    }

    @Override
    public void viewSetSuccessTragetCount(final String traget) {
        // The UI work is posted with runOnUiThread so this callback can be invoked from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTragetMicCount.setText(traget);
                showShortToast("今日目标步数设置成功");
                // Re-queries selectDate so the ring and the other figures are recomputed against
                // the new target from the server's data.
                mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(),
                        DateFormat.format("yyyy-MM-dd", selectDate).toString(), cache.getDevice().getImei());
            }
        });
    }

    @Override
    public void viewGetSetpSuccess(MicPacerResponse data) {
        // A null data block shows "0" for steps and target; otherwise the number is printed as is.
        tvMicCurrentCount.setText(data.getData() != null ? data.getData().getNum() == 0 ? "0" : data.getData().getNum() + "" : "0");
        tvTragetMicCount.setText(data.getData() != null ? data.getData().getTarget() == 0 ? "0" : data.getData().getTarget() + "" : "0");
        tvCalorie.setText((data.getData() != null ? data.getData().getCalorie() == 0.0 ? 0.0 : data.getData().getCalorie() : 0.0) + "");
        tvDistance.setText((data.getData() != null ? data.getData().getDistance() == 0.0 ? 0 : data.getData().getDistance() : 0) + "");

        // The switch is read from the response itself rather than its data block, so the toggle
        // icon updates even when data is null.
        currStepSwitch=data.getStepSwitch();
        ivStepOption.setImageResource(data.getStepSwitch()==0 ?R.mipmap.ic_toggle_off:R.mipmap.ic_toggle_on);

        // Ring value: zero with no data, a rounded percentage when the target is positive, and
        // zero when the target is zero or negative, which also keeps the division out of that
        // case.
        if (data.getData() == null) {
            circleProgressView.setProgress(0);
        } else if (data.getData().getTarget() > 0) {
            int currentProgress = data.getData().getNum();
            int maxProgress = data.getData().getTarget();
            // The float cast avoids integer division. The ratio is rounded to two decimals, then
            // scaled and rounded; for example, 2480/10000 = 0.248 → "0.25" → 25. Passing the
            // target gives more than 100, e.g. 12000/10000 → 120.
            int progress = (int) Math.round(Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format((float) currentProgress / maxProgress)) * 100.0);
            LogUtil.d("CircleProgress", progress + "");
            circleProgressView.setProgress(progress);
        } else {
            int currentProgress = data.getData().getNum();
            int maxProgress = data.getData().getTarget();
            DecimalFormat df = new DecimalFormat("0.00");
            if (maxProgress > 0) {
                LogUtil.d("CircleProgress", (int) (Double.parseDouble(df.format((float) currentProgress / maxProgress)) * 100.0) + "");

            }
            circleProgressView.setProgress(0);
        }


    }

    @Override
    public void viewGetSetpFailed(MicPacerResponse data) {
        tvMicCurrentCount.setText("0");
        tvTragetMicCount.setText("0");
        tvCalorie.setText("0.0");
        tvDistance.setText("0.0");
        circleProgressView.setProgress(0);
    }

    @Override
    public void viewSetStepSwitchSuccess() {
        // Adopts the value requested in setUpTraget as confirmed, then re-queries the day, whose
        // response sets the switch again from the server's value.
        currStepSwitch=options;
        ivStepOption.setImageResource(currStepSwitch==0?R.mipmap.ic_toggle_off:R.mipmap.ic_toggle_on);
        mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(),
                cache.getUser().getAccesstoken(),
                DateFormat.format("yyyy-MM-dd", selectDate).toString(),
                cache.getDevice().getImei());

    }


    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLongToast(String toast) {

    }

    @Override
    public void showShortToast(String toast) {
        ToastUtil.showShortToast(toast);
    }

    @Override
    public void jump2activity(Class activityClass) {

    }

    /**
     * This Intent form is the only jump2activity overload that starts an activity; rightClick
     * relies on it.
     */
    @Override
    public void jump2activity(Intent i) {
        startActivity(i);
    }

    @Override
    public void jump2activityWithData(String msg, Parcelable parcelable, Class activityClass) {

    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        jump2activity(new Intent(this, MocBoradActivity.class));
    }

    @Override
    public void finishSelf() {
        super.finishSelf();
    }


    @OnClick({R2.id.ll_set_traget_step, R2.id.ll_lastday, R2.id.ll_nextday, R2.id.ll_choosedate, R2.id.iv_step_option})
    public void setUpTraget(View view) {
        if (view.getId() == R.id.ll_set_traget_step) {
            long currentDate = new Date().getTime();
            long selectDatimeMills = selectDate.getTime();
            // With selectDate at the midnight of yesterday and the clock at 10:00 today, the gap
            // is 34 hours, so this is false and only a toast is shown.
            boolean isToday = Math.abs(selectDatimeMills - currentDate) < 24 * 60 * 60 * 1000 ? true : false;
            if (isToday) {
                showDialog("目标步数", tvTragetMicCount.getText().toString(), "请输入目标步数", 101, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String content, TxDialog dialog) {

                        boolean valid;
                        try {
                            // Any text that fails to parse counts as invalid like empty or
                            // negative text, and the dialog then stays open with a toast.
                            valid = !TextUtils.isEmpty(content) && Integer.parseInt(content) >= 0;
                        } catch (NumberFormatException e) {
                            valid = false;
                        }
                        if (valid) {
                            executeSet(content);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(MioPacerActivity.this.context, "请输入正确的目标步数", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
            } else {
                ToastUtil.showLongToast("仅可设置今日目标步数");
            }

        } else if (view.getId() == R.id.ll_lastday) {


            // Clears the ring at once so the previous day's value is not shown while the new query
            // runs.
            circleProgressView.setProgress(0f);
            // Moving back always leaves a later day to return to.
            llNextDay.setEnabled(true);
            try {
                // returnDate shifts selectDate by 24 hours and formats it; parsing that string
                // puts the new selectDate at midnight.
                selectDate = sdf.parse(returnDate("last"));
                boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000 ? true : false;
                // The empty branch keeps next-day enabled for a past day that is not "today"; a
                // day counting as "today" or lying ahead disables it.
                if (selectDate.getTime() < new Date().getTime() && !isToday) {
                } else {
                    llNextDay.setEnabled(false);
                }
                setTragetEnable(isToday);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Runs after a parse failure too, and then queries the unchanged selectDate.
            mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(),
                    cache.getUser().getAccesstoken(),
                    DateFormat.format("yyyy-MM-dd", selectDate).toString(),
                    cache.getDevice().getImei());

            // This path writes the date string even when the day counts as "today".
            tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());

        } else if (view.getId() == R.id.ll_nextday) {
            try {


                selectDate = sdf.parse(returnDate("next"));
                // From yesterday's midnight at 10:00, next gives today's midnight, a 10-hour gap,
                // so next-day is disabled and the "today" label is shown.
                boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000 ? true : false;
                if (selectDate.getTime() > new Date().getTime() || isToday) {
                    llNextDay.setEnabled(false);
                } else {
                    llNextDay.setEnabled(true);
                }
                if (isToday) {
                    tvToady.setText("今天");
                } else {
                    tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
                }
                setTragetEnable(isToday);

                // The query sits inside the try here, so a parse failure skips it.
                mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(),
                        cache.getUser().getAccesstoken(),
                        DateFormat.format("yyyy-MM-dd", selectDate).toString(),
                        cache.getDevice().getImei());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ll_choosedate) {
            //显示时间选中控件
            if (calendarPopView.isShowing()) {
                calendarPopView.dismiss();
            } else {
                calendarPopView.showAsDropDown(clChooseDay);
            }

        } else if (view.getId() == R.id.iv_step_option) {

            // Requests the inverse of the confirmed state; currStepSwitch and the icon change only
            // once viewSetStepSwitchSuccess reports success.
            options=currStepSwitch==0?1:0;
            //请求服务器
            mPresenter.setStepSwitch(cache.getUser().getOpenid(),cache.getUser().getAccesstoken(),
                    CMDS.CMD_SET_STEP_SWITCH,
                    options+"",0,
                    cache.getDevice().getImei());



        }

    }

    private void setTragetEnable(boolean isToday) {
        // Outside "today" the edit icon is removed with GONE and the row is disabled, so Android
        // delivers no clicks from it to setUpTraget.
        if (isToday) {
            ivEditTraget.setVisibility(View.VISIBLE);
            llSetTragetSetp.setEnabled(true);
        } else {
            ivEditTraget.setVisibility(View.GONE);
            llSetTragetSetp.setEnabled(false);
        }
    }


    /**
     * 前一天或者后一天 的时间
     *
     * @param isLastDay "last" 获取前一天日期
     *                  "next" 获取后一天日期
     */
    public String returnDate(String isLastDay) {
        CharSequence startDate;

        // Starts from selectDate's exact milliseconds and adds or subtracts 86,400,000; an
        // argument other than "last" or "next" leaves lastTime at 0, which formats as the epoch's
        // local date.
        long selectTime = selectDate.getTime();
        long lastTime = 0L;
        if (isLastDay.equals("last")) { // 前一天

            lastTime = selectTime - 24 * 60 * 60 * 1000;
        }
        if (isLastDay.equals("next")) { //后一天
            lastTime = selectTime + 24 * 60 * 60 * 1000;
        }
        startDate = DateFormat.format("yyyy-MM-dd", lastTime);
        return startDate.toString();
    }

    public void showDialog(String title, String content, String hintStr, int type, TxDialog.OnDialogPostiveClick onDialogPostiveClick,
                           TxDialog.OnDialogCancelClick onDialogCancelClick) {
        // Creates a new TxDialog on each call and keeps only the latest in txDialog, prefilled
        // with the current text and hint and wired to the given callbacks.
        txDialog = new TxDialog(MioPacerActivity.this);
        txDialog.setType(101).setTitle(title).setEdContent(content).setKeyBoradType(2)
                .setHint(hintStr).setPostiveClick(onDialogPostiveClick).setCancelClick(onDialogCancelClick);;
        txDialog.show();

    }




    @Override
    public void OnItemClick(Date data) {
        // The Date is stored with its time of day, unlike the day buttons, which always land on
        // midnight.
        selectDate = data;
        boolean isToday = Math.abs(data.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000 ? true : false;
        // A day ahead of now also disables next-day, just like "today".
        if (isToday || selectDate.getTime() > new Date().getTime()) {
            llNextDay.setEnabled(false);
        } else {
            llNextDay.setEnabled(true);
        }
        if (isToday) {
            tvToady.setText("今天");
        } else {
            tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
        }
         setTragetEnable(isToday);
        // After the same label and target-row rules as the next-day button, queries the picked day
        // and closes the popup.
        mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(),
                cache.getUser().getAccesstoken(),
                DateFormat.format("yyyy-MM-dd", data).toString(),
                cache.getDevice().getImei());
        calendarPopView.dismiss();
    }


}
