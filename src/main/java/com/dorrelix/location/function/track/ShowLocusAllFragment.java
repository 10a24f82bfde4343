/*
 * Shows one tracking device's location points for a selected day as a list panel that slides over
 * a child map fragment. Date changes from the previous/next buttons or the calendar popup update
 * selectDate, slide the list panel in, and ask the presenter to check parsing and proceed; the
 * presenter then calls back through the contract methods, and refreshData pulls the day's points
 * into locusDatas and the adapter. A "locationParseComplete" MqttEvent from EventBus dismisses the
 * parsing dialog and reloads the list. selectDate, locusDatas and currentDevice are shared by all
 * of these paths, and setPresenter must run before any click, event or visibility change reaches
 * mPresenter.
 */
package com.dorrelix.location.function.track;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.utils.ActivityUtils;
import com.dorrelix.location.utils.DateUtils;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.customview.CalendarPopView;
import com.lk.baselibrary.customview.CalendarView;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks reach onClick, calendar picks reach OnItemClick, and the presenter drives the screen
 * through the ShowLocusContract.View methods.
 */
public class ShowLocusAllFragment extends BaseFragment implements View.OnClickListener , CalendarView.OnItemClickListener, ShowLocusContract.View {

    /**
     * Held statically, so newInstance hands back the same object, and its fields (selected date,
     * device, data lists) carry over between uses.
     */
    static ShowLocusAllFragment fragment;
    /*地图fragment*/
    private LocusMapFragment locusMapFragment;
    private ShowLocusContract.Presenter mPresenter;
    /*切换上一天的日期*/
    private LinearLayout preBtn;
    /*切换下一天的日期*/
    private LinearLayout nextBtn;
    /*跳转到选择天*/
    private LinearLayout chooseDateBtn;
    private CircleImageView civBabyHeader;
    /*一天内轨列表数据区*/
    private RelativeLayout rlLocus;
    private FrameLayout rlLocusMap;
    /*删除按钮*/
    private LinearLayout llDelete;
    /*当日轨迹数量*/
    private TextView tvLocusAcount;
    /*轨迹列表轨迹的部分*/
    private RelativeLayout rlShowLocus;
    private RelativeLayout rlLocusFoot;
    /*轨迹列表轨迹的部分无轨迹时显示的提示*/
    private StatusView svLocus;
    private TextView tvDayText;
    private RelativeLayout clChooseDay;
    /*轨迹列表*/
    private RecyclerView rvLocus;
    private ShowLocusAdapter mShowLocusAdapter;
    /**
     * The list the adapter is built with in initRecy; later data reaches the adapter through
     * refresh(locusDatas), not through this field.
     */
    private List<Locus> locusList = new ArrayList<>();
    private CalendarPopView calendarPopView;
    /**
     * Starts as the current moment; date navigation replaces it with a local midnight parsed from
     * "yyyy-MM-dd", and onDestroyView sets it to null, which onViewCreated and getSelectDate turn
     * back into now.
     */
    private Date selectDate = new Date();
    /**
     * Receives the old selectDate before each date change and when the map is shown.
     */
    private Date lastDate = null;
    private SimpleDateFormat sdFormat;
    private LoadingDialog loadingLocusDialog;
    public static ShowLocusAllFragment newInstance() {

        // Created once and then reused, so a second call does not reset any state left by the
        // first.
        if (fragment == null) {
            fragment = new ShowLocusAllFragment();
        }

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("LocusListFragment", "createView");

        return inflater.inflate(R.layout.activity_newlocus, container, false);
    }

    @Override
    public void setPresenter(ShowLocusContract.Presenter presenter) {
        // Rejects a null presenter here, so the unguarded mPresenter calls later in the class fail
        // at this point rather than later.
        mPresenter = Preconditions.checkNotNull(presenter);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cached instance can arrive here with a null date after an earlier onDestroyView.
        if (selectDate == null) {
            selectDate = new Date();
        }

        // The child manager may already hold the map fragment in the container (for example after
        // re-creation), so it is looked up first and only added when absent, which keeps a second
        // map from stacking on top.
        locusMapFragment = (LocusMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (locusMapFragment == null) {
            locusMapFragment = LocusMapFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), locusMapFragment, R.id.fragment_container);
        }

        initView(view);
        initRecy();

        sdFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The initial date is today, so stepping forward is blocked until an earlier day is
        // chosen.
        nextBtn.setEnabled(false);
        calendarPopView  =  new CalendarPopView(activity,this);
        // Guarded because the reused instance can pass through here more than once; onDestroyView
        // does the matching unregister.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Any sex value other than "girl" gets the boy drawable as both placeholder and error
        // image.
        if (currentDevice != null) {
            Picasso.with(activity).load(currentDevice.getAvator()).error(currentDevice.getSex().equals("girl") ?
                    R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).
                    placeholder(currentDevice.getSex().equals("girl") ?
                            R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).into(civBabyHeader);
        } else {
            // Without a device from setCurrentDevice, the device is taken from the host activity's
            // cache; the cast requires the host to be ShowLocusActivity.
            currentDevice = ((ShowLocusActivity)activity).cache.getDevice();
            Picasso.with(activity).load(currentDevice.getAvator()).error(currentDevice.getSex().equals("girl") ?
                    R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).
                    placeholder(currentDevice.getSex().equals("girl") ?
                            R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).into(civBabyHeader);
        }
    }

    /**
     * Replaces locusList with eleven fixed points, ids "A" to "K", of the location types LBS, GPS
     * and WIFI.
     */
    private void initData() {
        locusList = new ArrayList<>();
        Locus locus1 = new Locus();
        locus1.setId("A");
        // Stamps are in seconds: the current epoch second plus 10, 20 and so on up to 110, so A is
        // oldest and K newest, 10 seconds apart.
        locus1.setStamp(new Long(System.currentTimeMillis()/1000+10).doubleValue());
        locus1.setLat(23.12092);
        locus1.setLon(113.39391);
        locus1.setLocationType("LBS");
        locus1.setAddress("ABCD");
        locusList.add(locus1);

        Locus locus2 = new Locus();
        locus2.setId("B");
        locus2.setStamp(new Long(System.currentTimeMillis()/1000+20).doubleValue());
        locus2.setLat(23.1247713604);
        locus2.setLon(113.4067153931);
        locus2.setLocationType("GPS");
        locus2.setAddress("ABCD");
        locusList.add(locus2);

        Locus locus3 = new Locus();
        locus3.setId("C");
        locus3.setStamp(new Long(System.currentTimeMillis()/1000+30).doubleValue());
        locus3.setLat(23.129191611);
        locus3.setLon(113.3904075623);
        locus3.setLocationType("GPS");
        locus3.setAddress("ABCD");
        locusList.add(locus3);

        Locus locus4 = new Locus();
        locus4.setId("D");
        locus4.setStamp(new Long(System.currentTimeMillis()/1000+40).doubleValue());
        locus4.setLat(23.1384263072);
        locus4.setLon(113.3983469009);
        locus4.setLocationType("WIFI");
        locus4.setAddress("ABCD");
        locusList.add(locus4);

        Locus locus5 = new Locus();
        locus5.setId("E");
        locus5.setStamp(new Long(System.currentTimeMillis()/1000+50).doubleValue());
        locus5.setLat(23.1465554707);
        locus5.setLon(113.3842277527);
        locus5.setLocationType("LBS");
        locus5.setAddress("ABCD");
        locusList.add(locus5);

        Locus locus6 = new Locus();
        locus6.setId("F");
        locus6.setStamp(new Long(System.currentTimeMillis()/1000+60).doubleValue());
        locus6.setLat(23.1463976276);
        locus6.setLon(113.3966732025);
        locus6.setLocationType("GPS");
        locus6.setAddress("ABCD");
        locusList.add(locus6);

        // From G onward no address is set on the point.
        Locus locus7 = new Locus();
        locus7.setId("G");
        locus7.setStamp(new Long(System.currentTimeMillis()/1000+70).doubleValue());
        locus7.setLat(23.1488047153);
        locus7.setLon(113.390622139);
        locus7.setLocationType("LBS");
        locusList.add(locus7);

        Locus locus8 = new Locus();
        locus8.setId("H");
        locus8.setStamp(new Long(System.currentTimeMillis()/1000+80).doubleValue());
        locus8.setLat(23.1514485159);
        locus8.setLon(113.3871889114);
        locus8.setLocationType("WIFI");
        locusList.add(locus8);

        Locus locus9 = new Locus();
        locus9.setId("I");
        locus9.setStamp(new Long(System.currentTimeMillis()/1000+90).doubleValue());
        locus9.setLat(23.1538160543);
        locus9.setLon(113.3905792236);
        locus9.setLocationType("GPS");
        locusList.add(locus9);

        Locus locus10 = new Locus();
        locus10.setId("J");
        locus10.setStamp(new Long(System.currentTimeMillis()/1000+100).doubleValue());
        locus10.setLat(23.1546446828);
        locus10.setLon(113.3957290649);
        locus10.setLocationType("GPS");
        locusList.add(locus10);

        Locus locus11 = new Locus();
        locus11.setId("K");
        locus11.setStamp(new Long(System.currentTimeMillis()/1000+110).doubleValue());
        locus11.setLat(23.156972707);
        locus11.setLon(113.3913087845);
        locus11.setLocationType("LBS");
        locusList.add(locus11);
    }


    private void initView(View v) {

        preBtn = v.findViewById(R.id.ll_lastday);
        nextBtn = v.findViewById(R.id.ll_nextday);
        chooseDateBtn = v.findViewById(R.id.ll_choosedate);
        civBabyHeader = v.findViewById(R.id.iv_locus_child_header);
        llDelete = v.findViewById(R.id.ll_delte_locus);
        tvLocusAcount = v.findViewById(R.id.tv_locus_acount);
        rlLocus = v.findViewById(R.id.rl_locus_list);
        rlLocusMap = v.findViewById(R.id.fragment_container);
        rlShowLocus = v.findViewById(R.id.rl_show_locus);
        svLocus = v.findViewById(R.id.sv_locus);
        rvLocus = v.findViewById(R.id.recy_locus_roller);
        rlLocusFoot = v.findViewById(R.id.rl_newlocus_foot);
        tvDayText = v.findViewById(R.id.tv_today);
        clChooseDay = v.findViewById(R.id.cl_chooseday);
        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        chooseDateBtn.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        // This dialog is separate from the base class loadingDialog that showParsingLoading and
        // hideParsingLoading use.
        loadingLocusDialog = new LoadingDialog(activity);
        loadingLocusDialog.setText("正在加载轨迹中...");

    }

    private void initRecy() {
        mShowLocusAdapter =  new ShowLocusAdapter(activity,locusList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLocus.setAdapter(mShowLocusAdapter);
        rvLocus.setLayoutManager(layoutManager);
        // The screen starts in the empty state: list hidden and status view shown with code 3, the
        // same code showNoLocus uses.
        rlShowLocus.setVisibility(View.GONE);
        svLocus.setVisibility(View.VISIBLE);
        svLocus.show(3, false);
    }


    /**
     * Brings the list panel back into view for the current day and switches the activity into list
     * mode; the actual rows are filled when the slide ends.
     */
    public void showLocusStatus() {

        // Sorts locusDatas in place so both the adapter refresh below and a later showMapFragment
        // see the points newest first.
        sortData(locusDatas);

        // The slide starts wherever the panel sits now, for example minus the screen height after
        // showMapFragment, and ends at 0.
        float currentTransY = rlLocus.getTranslationY();
        rlLocus.setVisibility(View.VISIBLE);
        ((ShowLocusActivity)activity).hideTitleView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rlLocus, "translationY", currentTransY, 0f)
        );
        animatorSet.setDuration(500);
        animatorSet.start();

        // The listener is added after start(); its end callback runs once the 500 ms slide has
        // finished.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlLocus.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svLocus.getLayoutParams();
                // Stretches the status view to the full screen height before the list is
                // refreshed.
                layoutParams.height = ScreenUtil.getPhoneHeight(activity);
                svLocus.setLayoutParams(layoutParams);
                // Drops cached row views before the adapter receives the new data.
                rvLocus.getRecycledViewPool().clear();
                mShowLocusAdapter.refresh(locusDatas);
            }
        });
        if (locusMapFragment != null) {
            locusMapFragment.clearMapBuildings();
        }
        ((ShowLocusActivity)activity).setCurrentStatus(1);
        // The title view was hidden before the slide began; its buttons come back only when there
        // is at least one point.
        if (locusDatas == null || locusDatas.size() == 0) {

            ((ShowLocusActivity)activity).hideTitleView();
        } else {
            ((ShowLocusActivity)activity).showTitleViewBtn();
        }

    }

    /**
     * Sorts the given list in place, newest stamp first; a null or empty list is left as is.
     */
    private void sortData (final List<Locus> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // newest first
        Collections.sort(datas, new Comparator<Locus>() {
            @Override
            public int compare(Locus o1, Locus o2) {
                // Example: stamps 1010.0 and 1000.0 give (int)(1010 - 1000) = 10 > 0, so the 1010
                // point goes first. The cast truncates, so stamps less than a second apart
                // (difference 0.5 gives 0) count as equal and keep their order.
                return (int) (o2.getStamp() - o1.getStamp());
            }
        });
        for (int i = 0; i < datas.size(); i++) {
            // Logs each point with its stamp rendered as a time.
            LogUtil.d("CpartData", datas.get(i).toString()  +"" + "  " + DateUtils.stamp2Time(datas.get(i).getStamp()));
        }
    }


    /**
     * Slides the list panel off screen and plays the current day's points on the map.
     */
    public void showMapFragment() {
        lastDate = selectDate;


        AnimatorSet animatorSet = new AnimatorSet();
        float currentTransY = rlLocus.getTranslationY();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rlLocus, "translationY", currentTransY, -ScreenUtil.getPhoneHeight(activity))
        );
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlLocus.setVisibility(View.GONE);
            }
        });


        if (locusMapFragment != null) {
            // The map gets the same list object the panel shows, already sorted by any earlier
            // showLocusStatus.
            locusMapFragment.playMapLocus(locusDatas);
        }


    }

    @Override
    public void showNoNet() {
        // In list mode the error goes into the status view. Otherwise it is a toast. Both are
        // posted to the UI thread so the call may come from any thread.
        if (((ShowLocusActivity)activity).getCurrentStatus() == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rlShowLocus != null)
                        rlShowLocus.setVisibility(View.GONE);
                    if (svLocus != null)
                        svLocus.setVisibility(View.VISIBLE);
                    svLocus.show(8, false);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastShort("请检查网络状况");
                }
            });
        }


    }


    @Override
    public String getSelectDate() {
        // After onDestroyView the date is null; falling back to now keeps the presenter's query on
        // today.
        if (selectDate == null) {
            selectDate = new Date();
        }
        // Returns the day as "yyyy-MM-dd", the same form returnDate, getDeleteId and
        // checkContainsLocus use.
        return DateFormat.format("yyyy-MM-dd", selectDate).toString();
    }

    @Override
    public void showNoLocus() {
        // Each view is null-checked because the presenter may call this before initView has run.
        if (rlShowLocus != null)
            rlShowLocus.setVisibility(View.GONE);
        if (svLocus != null) {
            svLocus.setVisibility(View.VISIBLE);
            svLocus.show(3, false);
        }
        // Clears the adapter so no rows from a previous day stay visible under the empty state.
        if (mShowLocusAdapter != null)
            mShowLocusAdapter.clear();
        ((ShowLocusActivity)activity).hideTitleView();
    }

    @Override
    public void showLoading() {
        if (loadingLocusDialog != null){
            loadingLocusDialog.show();
        }

    }

    @Override
    public void hideLoading() {
        if (loadingLocusDialog != null){
            loadingLocusDialog.dismiss();
        }
    }

    @Override
    public void showParsingLoading() {
        // Uses the base class dialog, not loadingLocusDialog, so hideParsingLoading and
        // hideLoading close different dialogs.
        showLoading(getString(R.string.module_location_parsing_loading));
        if (loadingDialog != null) {
            // Touches outside cannot close it; the back key is handled by the listener below.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setKeyBackEnable(true);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back on key release finishes the whole host activity and consumes the event;
                    // the key-down half returns false and passes on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void hideParsingLoading() {
        dismissLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParseCompleteEvent(MqttEvent mqttEvent) {
        if (mqttEvent == null) {
            return;
        }
        // Other MQTT event types are ignored.
        if (!"locationParseComplete".equals(mqttEvent.getType())) {
            return;
        }
        hideParsingLoading();
        // Parsing is done, so the day's list is fetched again.
        mPresenter.loadLocusList();
    }

    /**
     * Moves selectDate back one day and refreshes the screen for that day.
     */
    private void selectLastDayLocus() {
        nextBtn.setEnabled(true);
        try {
            lastDate = selectDate;
            // returnDate gives the previous day as "yyyy-MM-dd", and parsing it yields that day's
            // local midnight.
            selectDate = sdFormat.parse(returnDate("last"));
            // Example: with selectDate at midnight of day D-1 and now at 15:00 of day D, the gap
            // is 39 hours, so isToday is false; with selectDate at midnight of D it is 15 hours,
            // so true.
            boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24*60*60*1000 ? true : false;
            // Forward navigation stays blocked when the new day is today or later; otherwise the
            // unconditional enable above stands.
            if (selectDate.getTime() >= new Date().getTime() || isToday) {
                nextBtn.setEnabled(false);
            }
        } catch (ParseException e) {
            // On a parse failure selectDate keeps its value (lastDate already equals it), and the
            // refresh below still runs for that unchanged day.
            e.printStackTrace();
        }
        // This path always writes the full date, never "今天", even when isToday is true.
        tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
        // Order: the list panel is shown first, the parsing dialog is closed, then the presenter
        // decides whether to parse or to load.
        showLocusStatus();
        hideParsingLoading();
        mPresenter.checkParseAndProceed();
    }

    @Override
    public void OnItemClick(Date date) {
        lastDate = selectDate;
        selectDate = date;
        // The date comes from the calendar as given, not normalized to midnight, so the 24-hour
        // window is measured from that exact time.
        boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24*60*60*1000 ? true : false;
        if (isToday || selectDate.getTime() > new Date().getTime()) {
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setEnabled(true);
        }
        // Within 24 hours of now the label reads "今天"; otherwise it shows the full date.
        if (isToday) {
            tvDayText.setText("今天");
        } else {
            tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
        }
        showLocusStatus();
        hideParsingLoading();
        mPresenter.checkParseAndProceed();
        // The popup closes only after the presenter has been asked to proceed.
        calendarPopView.dismiss();
    }

    private void selectNextDayLocus() {
        // The whole refresh sits inside the try, so a parse failure leaves the button, label and
        // list as they were.
        try {
            lastDate = selectDate;
            selectDate = sdFormat.parse(returnDate("next"));
            // Example: at 15:00 on day D, moving from D-1 to D gives a 15-hour gap, so the label
            // becomes "今天" and forward navigation is blocked again.
            boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24*60*60*1000 ? true : false;
            if (isToday || selectDate.getTime() > new Date().getTime()) {
                nextBtn.setEnabled(false);
            } else {
                nextBtn.setEnabled(true);
            }
            if (isToday) {
                tvDayText.setText("今天");
            } else {
                tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
            }
            showLocusStatus();
            hideParsingLoading();
            mPresenter.checkParseAndProceed();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void choosePointDayLocus() {
        // Toggles the calendar popup, anchored below the date bar.
        if (calendarPopView.isShowing()) {
            calendarPopView.dismiss();
        } else {
            calendarPopView.showAsDropDown(clChooseDay);
        }
    }


    /**
     * Deletes the record for the selected day after a confirmation dialog; a day with no matching
     * record returns without any message.
     */
    private void deleteLocus () {
        String deleteId = getDeleteId();
        if (deleteId == null) {
            return;
        }
        final List<String> ids = new ArrayList<>();
        // The delete call takes a list, but this path only ever sends the one id.
        ids.add(deleteId);
        DialogUtils.showNormalDialog(activity,"删除足迹","确定删除宝贝足迹？","确定","取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The confirm callback only starts the delete; the result comes back through the
                // presenter.
                doDeleteLocus(ids);
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    private String getDeleteId() {

        // Walks the presenter's amount records and returns the id of the first one whose date
        // matches selectDate formatted "yyyy-MM-dd", or null when none match.
        List<Amount> amounts = mPresenter.getAmountList();
        for (int i = 0; i < amounts.size(); i++) {
            if (amounts.get(i).getDate().equals(DateFormat.format("yyyy-MM-dd", selectDate))) {

                return amounts.get(i).getId();
            }
        }

        return null;
    }

    /**
     * 返回日期
     * @param date_type  前一天（last）或后一天（next），其他值返回时间戳 0 的日期
     * @return  日期
     */
    public String returnDate(String date_type){
        Date date = null;
        // Shifts selectDate by exactly 86,400,000 ms; for example, midnight of day D minus that
        // gives midnight of D-1, formatted as "yyyy-MM-dd".
        long getCurrTimeLong = selectDate.getTime();
        long resultTimeLong = 0L;
        if(date_type.equals("last")){
            resultTimeLong = getCurrTimeLong -  24 * 60 * 60 * 1000;
        }
        if(date_type.equals("next")){
            resultTimeLong = getCurrTimeLong + 24 * 60 * 60 * 1000;
        }
        date = new Date(resultTimeLong);
        String result = DateFormat.format("yyyy-MM-dd",date).toString();
        return result;
    }

    private void doDeleteLocus(List<String> ids) {
        // Uses the device's IMEI, so currentDevice must be set; onViewCreated fills it from the
        // activity cache when needed.
        mPresenter.deleteHistorical(currentDevice.getImei(), ids);
    }

    @Override
    public void refreshData() {
        // Pulls the current list from the presenter into locusDatas, the list that showLocusStatus
        // sorts and showMapFragment plays.
        locusDatas = mPresenter.getLocusList();
        if (locusDatas == null || locusDatas.size() == 0) {
            showNoLocus();
            return;
        }

        // Switches from the status view to the list.
        if (rlShowLocus != null)
            rlShowLocus.setVisibility(View.VISIBLE);
        rvLocus.setVisibility(View.VISIBLE);
        if (svLocus != null)
            svLocus.setVisibility(View.GONE);

        // The count label shows the number of points, for example "11" for eleven entries.
        tvLocusAcount.setText(locusDatas.size()+"");

        mShowLocusAdapter.refresh(locusDatas);
        ((ShowLocusActivity)activity).showTitleViewBtn();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; clicks from other views do nothing.
        int id = v.getId();
        if (id == R.id.ll_lastday) {
            selectLastDayLocus();
        } else if (id == R.id.ll_nextday) {
            selectNextDayLocus();
        } else if (id == R.id.ll_choosedate) {
            choosePointDayLocus();
        } else if (id == R.id.ll_delte_locus) {
            deleteLocus();
        }
    }

    /**
     * Set by the host through setCurrentDevice, filled from the activity cache in onViewCreated
     * when missing, and cleared in onDestroyView.
     */
    private DeviceInfo currentDevice;
    public void setCurrentDevice(DeviceInfo currentDevice) {
        this.currentDevice = currentDevice;
    }

    /**
     * The day's points as last fetched in refreshData; reset to a new empty list in onDestroyView.
     */
    private List<Locus> locusDatas = new ArrayList<>();
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only when the page becomes visible, is attached, and has a device; a hidden or
        // detached fragment does not query.
        if (isVisibleToUser && isAdded()) {
            if (currentDevice != null) {
                mPresenter.loadLocusList();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the avatar each time the fragment starts, because the device may have changed
        // since the view was built.
        if (isAdded()) {
            if (currentDevice != null) {
                Picasso.with(activity).load(currentDevice.getAvator()).error(currentDevice.getSex().equals("girl") ?
                        R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).
                        placeholder(currentDevice.getSex().equals("girl") ?
                                R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).into(civBabyHeader);

                // Only list mode (status 1) reloads the points; in map mode the current data is
                // kept.
                if (((ShowLocusActivity)activity).getCurrentStatus() == 1) {
                    mPresenter.loadLocusList();
                }
            }
        }

    }

    /**
     * @return whether contains locus json data
     */
    public boolean checkContainsLocus() {
        // True when the presenter's list of days with data contains the selected day in
        // "yyyy-MM-dd" form.
        String date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        if (mPresenter.getLoucsDates().contains(date)) {
            return true;
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters so parse-complete events stop reaching a fragment with no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideParsingLoading();
        // The reused instance starts with no date and no device; onViewCreated and getSelectDate
        // supply new ones.
        selectDate = null;
        currentDevice = null;
        // The cached instance keeps this field, so it gets a fresh empty list. The old list may
        // belong to the presenter and is left untouched.
        locusDatas = new ArrayList<>();
        // The dialog is cleared only when it is showing; initView creates a new one with the next
        // view anyway.
        if (loadingLocusDialog != null && loadingLocusDialog.isShowing()){
            loadingLocusDialog.dismiss();
            loadingLocusDialog = null;
        }
    }
}
