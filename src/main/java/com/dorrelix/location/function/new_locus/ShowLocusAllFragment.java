/*
 * Shows one tracked device's location records for a chosen day, either as a sliding list panel or
 * played back on a child map fragment. The user can step a day back or forward, pick a day from a
 * calendar popup, or delete that day's record. Each day change updates selectDate and the next-day
 * button, then slides the list in through showLocusStatus. It then asks the presenter to load that
 * day or to clear, depending on whether the presenter's date list contains it. The presenter
 * answers through the contract methods (refreshData, showNoLocus, showNoNet, loading), which swap
 * between the list and the status view; setPresenter must run before any click, lifecycle reload
 * or delete, and the host activity must be a ShowLocusActivity, since it is cast to one
 * throughout.
 */
package com.dorrelix.location.function.new_locus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ShowLocusAllFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnItemClickListener, ShowLocusContract.View {

    private LinearLayout preBtn;
    private LinearLayout nextBtn;
    private LinearLayout chooseDateBtn;
    private LinearLayout llDelete;
    private LinearLayout rlLocusParent;
    private RelativeLayout clChooseDay;
    private RelativeLayout rlLocus;
    private RelativeLayout rlShowLocus;
    private TextView tvLocusAcount;
    private FrameLayout rlLocusMap;
    private RecyclerView rvLocus;
    private LocusMapFragment locusMapFragment;
    private CircleImageView civBabyHeader;
    private ShowLocusAdapter mShowLocusAdapter;
    private LoadingDialog loadingLocusDialog;
    private SimpleDateFormat sdFormat;
    private CalendarPopView calendarPopView;
    private TextView tvDayText;

    private ShowLocusContract.Presenter mPresenter;

    /**
     * Single shared instance handed out by newInstance; once created it is returned on every later
     * call, so fields such as selectDate and currentDevice carry over between uses.
     */
    static ShowLocusAllFragment fragment;

    /**
     * Day whose records are shown; it starts at the current moment, so the next-day button begins
     * disabled. onDestroyView nulls it and onViewCreated recreates it.
     */
    private Date selectDate = new Date();

    private Date lastDate = null;

    private StatusView svLocus;

    /**
     * Device whose avatar and IMEI are used; when it was not set beforehand, onViewCreated takes
     * it from the activity's cache.
     */
    private DeviceInfo currentDevice;

    /**
     * locusList is the list the adapter is built over in initRecy; locusDatas holds the
     * presenter's records for the selected day and is what later refreshes pass to the adapter.
     */
    private List<Locus> locusList = new ArrayList<>();
    private List<Locus> locusDatas = new ArrayList<>();

    private RelativeLayout rlLocusFoot;

    public static ShowLocusAllFragment newInstance() {
        if (fragment == null) {
            fragment = new ShowLocusAllFragment();
        }
        return fragment;
    }

    public void setCurrentDevice(DeviceInfo deviceInfo) {
        currentDevice = deviceInfo;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("LocusListFragment", "createView");
        return inflater.inflate(R.layout.activity_newlocus, container, false);
    }

    @Override
    public void setPresenter(ShowLocusContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onDestroyView nulls selectDate, so a recreated view starts again from the current
        // moment.
        if (selectDate == null)
            selectDate = new Date();

        // Reuses a map fragment already in the container, as after a recreation, so a second one
        // is not stacked on top.
        locusMapFragment = (LocusMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);

        if (locusMapFragment == null) {
            locusMapFragment = LocusMapFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), locusMapFragment, R.id.fragment_container);
        }

        initView(view);

        initRecy();

        sdFormat = new SimpleDateFormat("yyyy-MM-dd");

        // selectDate is the current moment here, and a later day is never offered from today.
        nextBtn.setEnabled(false);

        calendarPopView = new CalendarPopView(activity, this);


        // The girl icon is used when the sex is exactly "girl" and the boy icon otherwise, both as
        // placeholder and on load error.
        if (currentDevice != null) {
            Picasso.with(activity).load(currentDevice.getAvator()).error(currentDevice.getSex().equals("girl") ? R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait)
                    .placeholder(currentDevice.getSex().equals("girl") ? R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).into(civBabyHeader);
        } else {
            // With no device set beforehand, the activity's cache supplies it; getSex() must be
            // non-null on either path because equals is called on it.
            currentDevice = ((ShowLocusActivity) activity).cache.getDevice();
            Picasso.with(activity).load(currentDevice.getAvator()).error(currentDevice.getSex().equals("girl") ? R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait)
                    .placeholder(currentDevice.getSex().equals("girl") ? R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).into(civBabyHeader);
        }

    }

    /**
     * Fills locusList with eleven hand-made points, A to K, with stamps in seconds since the epoch
     * spaced ten seconds apart from about ten seconds after now; only the first six carry an
     * address.
     */
    private void initData() {
        locusList = new ArrayList<>();
        Locus locus = new Locus();
        locus.setId("A");
        locus.setStamp(new Long(System.currentTimeMillis() / 1000 + 10).doubleValue());
        locus.setLat(23.1209200);
        locus.setLon(113.3939100);
        locus.setLocationType("LBS");
        locus.setAddress("ABCD");
        locusList.add(locus);

        Locus locus2 = new Locus();
        locus2.setId("B");
        locus2.setStamp(new Long(System.currentTimeMillis() / 1000 + 20).doubleValue());
        locus2.setLat(23.12477136040000);
        locus2.setLon(113.4067153931);
        locus2.setLocationType("GPS");
        locus2.setAddress("ABCD");
        locusList.add(locus2);

        Locus locus3 = new Locus();
        locus3.setId("C");
        locus3.setStamp(new Long(System.currentTimeMillis() / 1000 + 30).doubleValue());
        locus3.setLat(23.1291916110);
        locus3.setLon(113.3904075623);
        locus3.setLocationType("GPS");
        locus3.setAddress("ABCD");
        locusList.add(locus3);

        Locus locus4 = new Locus();
        locus4.setId("D");
        locus4.setStamp(new Long(System.currentTimeMillis() / 1000 + 40).doubleValue());
        locus4.setLat(23.1384263072);
        locus4.setLon(113.3983469009);
        locus4.setLocationType("WIFI");
        locus4.setAddress("ABCD");
        locusList.add(locus4);

        Locus locus5 = new Locus();
        locus5.setId("E");
        locus5.setStamp(new Long(System.currentTimeMillis() / 1000 + 50).doubleValue());
        locus5.setLat(23.1465554707);
        locus5.setLon(113.3842277527);
        locus5.setLocationType("LBS");
        locus5.setAddress("ABCD");
        locusList.add(locus5);

        Locus locus6 = new Locus();
        locus6.setId("F");
        locus6.setStamp(new Long(System.currentTimeMillis() / 1000 + 60).doubleValue());
        locus6.setLat(23.1463976276);
        locus6.setLon(113.3966732025);
        locus6.setLocationType("GPS");
        locus6.setAddress("ABCD");
        locusList.add(locus6);

        Locus locus7 = new Locus();
        locus7.setId("G");
        locus7.setStamp(new Long(System.currentTimeMillis() / 1000 + 70).doubleValue());
        locus7.setLat(23.1488047153);
        locus7.setLon(113.3906221390);
        locus7.setLocationType("LBS");
        locusList.add(locus7);

        Locus locus8 = new Locus();
        locus8.setId("H");
        locus8.setStamp(new Long(System.currentTimeMillis() / 1000 + 80).doubleValue());
        locus8.setLat(23.1514485159);
        locus8.setLon(113.3871889114);
        locus8.setLocationType("WIFI");
        locusList.add(locus8);

        Locus locus9 = new Locus();
        locus9.setId("I");
        locus9.setStamp(new Long(System.currentTimeMillis() / 1000 + 90).doubleValue());
        locus9.setLat(23.1538160543);
        locus9.setLon(113.3905792236);
        locus9.setLocationType("GPS");
        locusList.add(locus9);

        Locus locus10 = new Locus();
        locus10.setId("J");
        locus10.setStamp(new Long(System.currentTimeMillis() / 1000 + 100).doubleValue());
        locus10.setLat(23.1546446828);
        locus10.setLon(113.3957290649);
        locus10.setLocationType("GPS");
        locusList.add(locus10);

        Locus locus11 = new Locus();
        locus11.setId("K");
        locus11.setStamp(new Long(System.currentTimeMillis() / 1000 + 110).doubleValue());
        locus11.setLat(23.1569727070);
        locus11.setLon(113.3913087845);
        locus11.setLocationType("LBS");
        locusList.add(locus11);

    }

    private void initView(View view) {
        preBtn = view.findViewById(R.id.ll_lastday);
        nextBtn = view.findViewById(R.id.ll_nextday);
        chooseDateBtn = view.findViewById(R.id.ll_choosedate);
        civBabyHeader = view.findViewById(R.id.iv_locus_child_header);
        llDelete = view.findViewById(R.id.ll_delte_locus);
        tvLocusAcount = view.findViewById(R.id.tv_locus_acount);
        rlLocus = view.findViewById(R.id.rl_locus_list);
        rlLocusMap = view.findViewById(R.id.fragment_container);
        rlShowLocus = view.findViewById(R.id.rl_show_locus);
        svLocus = view.findViewById(R.id.sv_locus);
        rvLocus = view.findViewById(R.id.recy_locus_roller);
        rlLocusFoot = view.findViewById(R.id.rl_newlocus_foot);
        tvDayText = view.findViewById(R.id.tv_today);
        clChooseDay = view.findViewById(R.id.cl_chooseday);

        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        chooseDateBtn.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        loadingLocusDialog = new LoadingDialog(activity);
        loadingLocusDialog.setText("正在加载轨迹中...");
    }

    private void initRecy() {
        // The adapter is built over locusList, which stays empty unless filled beforehand; the
        // status view starts on the no-record page (3) until data arrives.
        mShowLocusAdapter = new ShowLocusAdapter(activity, locusList);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(activity);
        layoutManager.setOrientation(MyLinearLayoutManager.VERTICAL);

        rvLocus.setAdapter(mShowLocusAdapter);
        rvLocus.setLayoutManager(layoutManager);

        rlShowLocus.setVisibility(View.GONE);
        svLocus.setVisibility(View.VISIBLE);
        // status 3: no locus record
        svLocus.show(3, false);
    }

    /**
     * Slides the list panel from its current offset back to zero over 500 ms and marks the
     * activity as in list state 1. The adapter is refreshed only when the animation ends, after
     * the status view is stretched to the full screen height and recycled rows are dropped so
     * stale item views are not reused. Title buttons show only when locusDatas has records.
     */
    public void showLocusStatus() {

        sortData(locusDatas);

        float y = rlLocus.getTranslationY();

        rlLocus.setVisibility(View.VISIBLE);

        ((ShowLocusActivity) activity).hideTitleView();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator locus_map = ObjectAnimator.ofFloat(rlLocus, "translationY", y, 0);
        animatorSet.playTogether(locus_map);
        animatorSet.setDuration(500);
        animatorSet.start();

        // Attaching the listener after start() still gets the end callback, since the 500 ms run
        // finishes on a later frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                rlLocus.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams statusMapParam = (RelativeLayout.LayoutParams) svLocus.getLayoutParams();
                statusMapParam.height = ScreenUtil.getPhoneHeight(activity);
                svLocus.setLayoutParams(statusMapParam);
                rvLocus.getRecycledViewPool().clear();
                mShowLocusAdapter.refresh(locusDatas);

            }
        });

        if (locusMapFragment != null) {
            locusMapFragment.clearMapBuildings();
        }

        // status 1: locus list shown
        ((ShowLocusActivity) activity).setCurrentStatus(1);

        if (locusDatas == null || locusDatas.size() == 0) {
            ((ShowLocusActivity) activity).hideTitleView();
        } else {
            ((ShowLocusActivity) activity).showTitleViewBtn();
        }
    }

    /**
     * Sorts in place, newest first. The comparator subtracts the stamps and truncates to int, so
     * stamps less than one apart compare as equal and keep their order, since Collections.sort is
     * stable. Example: for o1 = 100.0 and o2 = 120.0 it returns 20, placing 120.0 first. The loop
     * only logs each record with its time.
     */
    private void sortData(List<Locus> listData) {
        if (listData == null || listData.size() == 0) return;
        Collections.sort(listData, new Comparator<Locus>() {
            public int compare(Locus o1, Locus o2) {
                return (int) (o2.getStamp() - o1.getStamp());
            }
        });
        for (int i = 0; i < listData.size(); i++) {
            LogUtil.d("CpartData", listData.get(i).toString() + "  " + DateUtils.stamp2Time(listData.get(i).getStamp()));
        }
    }

    /**
     * Stores the current day in lastDate, slides the list panel up by one screen height over 500
     * ms and hides it when done, while locusDatas is handed to the map fragment for playback.
     */
    public void showMapFragment() {

        lastDate = selectDate;

        AnimatorSet animatorSet = new AnimatorSet();
        float y = rlLocus.getTranslationY();
        ObjectAnimator locus_map = ObjectAnimator.ofFloat(rlLocus, "translationY", y, -ScreenUtil.getPhoneHeight(activity));
        animatorSet.playTogether(locus_map);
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
            locusMapFragment.playMapLocus(locusDatas);
        }
    }


    @Override
    public void showNoNet() {
        // In the list state the status page shows the no-network page (8); otherwise a toast. Both
        // are posted to the UI thread.
        if (((ShowLocusActivity) activity).getCurrentStatus() == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rlShowLocus != null) {
                        rlShowLocus.setVisibility(View.GONE);
                    }

                    if (svLocus != null) {
                        svLocus.setVisibility(View.VISIBLE);
                    }
                    // status 8: no network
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
        // Uses the same yyyy-MM-dd form that checkContainsLocus and getDeleteId match against the
        // presenter's dates and Amount dates.
        return DateFormat.format("yyyy-MM-dd", selectDate).toString();
    }


    /**
     * Switches to the no-record status page (3), empties the adapter and hides the title bar;
     * refreshData also lands here when the presenter's list is null or empty.
     */
    @Override
    public void showNoLocus() {
        if (rlShowLocus != null) {
            rlShowLocus.setVisibility(View.GONE);
        }

        if (svLocus != null) {
            svLocus.setVisibility(View.VISIBLE);
            svLocus.show(3, false);
        }

        if (mShowLocusAdapter != null) {
            mShowLocusAdapter.clear();
        }

        ((ShowLocusActivity) activity).hideTitleView();
    }

    @Override
    public void showLoading() {
        if (loadingLocusDialog != null) {
            loadingLocusDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingLocusDialog != null) {
            loadingLocusDialog.dismiss();
        }
    }

    /**
     * Steps selectDate back one day. The next-day button is re-enabled first and turned off again
     * only if the new day still counts as today, and the label always shows the full date, never
     * the today text. On a parse failure selectDate stays as it was, but lastDate is already
     * overwritten and the list still reloads.
     */
    private void selectLastDayLocus() {
        boolean isToday = false;
        nextBtn.setEnabled(true);
        try {
            lastDate = selectDate;
            // returnDate("last") gives the calendar day 24 hours earlier; parsing that string
            // lands on local midnight of that day.
            selectDate = sdFormat.parse(returnDate("last"));
            // "Today" means within 24 hours of now in either direction, not the same calendar day.
            // Example: at 10:00, today's midnight is 10 hours away and counts, while yesterday's
            // midnight is 34 hours away and does not.
            isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;

            if (selectDate.getTime() >= new Date().getTime() || isToday) {
                nextBtn.setEnabled(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());

        showLocusStatus();

        // Only days found in the presenter's date list are fetched; any other day is cleared
        // without a request.
        if (checkContainsLocus()) {
            mPresenter.loadLocus();
        } else {
            mPresenter.clearDataAndRefresh();
        }
    }

    @Override
    public void OnItemClick(Date date) {


        boolean isToday = false;

        lastDate = selectDate;

        selectDate = date;

        isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;

        // Disables the next-day arrow for today or any future date, so stepping cannot pass the
        // present.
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

        if (checkContainsLocus()) {
            mPresenter.loadLocus();
        } else {
            mPresenter.clearDataAndRefresh();
        }

        calendarPopView.dismiss();
    }

    /**
     * Steps selectDate forward one day. Unlike the back step, a parse failure skips the label
     * update and the reload, because both sit inside the try block.
     */
    private void selectNextDayLocus() {
        try {
            lastDate = selectDate;
            selectDate = sdFormat.parse(returnDate("next"));
            boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;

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

            if (checkContainsLocus()) {
                mPresenter.loadLocus();
            } else {
                mPresenter.clearDataAndRefresh();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the calendar popup, anchored under the date chooser row.
     */
    private void choosePointDayLocus() {
        if (calendarPopView.isShowing()) {
            calendarPopView.dismiss();
        } else {
            calendarPopView.showAsDropDown(clChooseDay);
        }
    }

    /**
     * Deletes the record for the selected day after confirmation. Nothing is deleted when no Amount
     * entry matches that day.
     */
    private void deleteLocus() {
        final String deleteId = getDeleteId();
        // When no Amount matches the selected day, no dialog is shown.
        if (deleteId == null) {
            return;
        }
        final List<String> ids = new ArrayList<>();
        ids.add(deleteId);
        // Confirming sends the single id with the device's IMEI to the presenter; cancelling only
        // closes the dialog.
        DialogUtils.showNormalDialog(activity, "删除足迹", "确定删除宝贝足迹？", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                doDeleteLocus(ids);
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns the id of the first Amount whose date equals the selected day in yyyy-MM-dd form, or
     * null when none matches or the list is empty.
     */
    private String getDeleteId() {
        String deleteId = null;
        List<Amount> amountList = mPresenter.getAmountList();
        for (int a = 0; a < amountList.size(); a++) {
            if (amountList.get(a).getDate().equals(DateFormat.format("yyyy-MM-dd", selectDate))) {
                deleteId = amountList.get(a).getId();
                break;
            }
        }
        return deleteId;
    }


    /**
     * Shifts selectDate by 86,400,000 ms and formats it as yyyy-MM-dd: backwards for "last",
     * forwards for "next", with only one offset ever non-zero. Any other argument leaves both at
     * 0, so the result is the day of epoch millisecond 0.
     */
    public String returnDate(String last_next) {
        long selectTime = selectDate.getTime();
        long lastLong = 0;
        long nextLong = 0;
        if (last_next.equals("last")) {
            lastLong = selectTime - 24 * 3600 * 1000;
        }
        if (last_next.equals("next")) {
            nextLong = selectTime + 24 * 3600 * 1000;
        }
        return DateFormat.format("yyyy-MM-dd", lastLong + nextLong).toString();
    }


    private void doDeleteLocus(final List<String> historicalIds) {
        mPresenter.deleteHistorical(currentDevice.getImei(), historicalIds);
    }

    /**
     * Empties the list held until now, takes the presenter's current list as locusDatas, and shows
     * it with its count, sorted rows and title buttons, or the no-record page when it is null or
     * empty.
     */
    @Override
    public void refreshData() {
        locusDatas.clear();
        List<Locus> list = mPresenter.getLocusList();
        locusDatas = list;

        if (locusDatas != null && locusDatas.size() != 0) {
            if (rlShowLocus != null) {
                rlShowLocus.setVisibility(View.VISIBLE);
            }
            rvLocus.setVisibility(View.VISIBLE);
            if (svLocus != null) {
                svLocus.setVisibility(View.GONE);
            }
            tvLocusAcount.setText("" + locusDatas.size());

            // Sorts the presenter's list in place before the adapter refresh so the newest record
            // sits at the top.
            sortData(locusDatas);

            mShowLocusAdapter.refresh(locusDatas);
            ((ShowLocusActivity) activity).showTitleViewBtn();
        } else {
            showNoLocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the four buttons registered in initView.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the page becomes visible, but only once attached and with a device known.
        if (isVisibleToUser && isAdded() && currentDevice != null) {
            mPresenter.loadLocusList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the avatar on every start and reloads the list only while the activity is in
        // list state 1.
        if (isAdded() && currentDevice != null) {
            Picasso.with(activity).load(currentDevice.getAvator()).error(currentDevice.getSex().equals("girl") ? R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait)
                    .placeholder(currentDevice.getSex().equals("girl") ? R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait).into(civBabyHeader);
            if (((ShowLocusActivity) activity).getCurrentStatus() == 1) {
                mPresenter.loadLocusList();
            }
        }
    }

    /**
     * True when the selected day, as yyyy-MM-dd, is in the presenter's locus dates; the local
     * selectDate string shadows the field.
     */
    public boolean checkContainsLocus() {
        String selectDate = DateFormat.format("yyyy-MM-dd", this.selectDate).toString();
        List<String> list = mPresenter.getLoucsDates();
        if (list.contains(selectDate)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Resets per-view state of the shared instance: the next onViewCreated recreates
        // selectDate and takes currentDevice again from the activity cache.
        super.onDestroyView();
        selectDate = null;
        currentDevice = null;
        // A fresh list; the old one may belong to the presenter.
        locusDatas = new ArrayList<>();
        // The dialog reference is dropped only when it was showing; otherwise the old dialog is
        // kept.
        if (loadingLocusDialog != null && loadingLocusDialog.isShowing()) {
            loadingLocusDialog.dismiss();
            loadingLocusDialog = null;
        }
    }
}
