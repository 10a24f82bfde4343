/*
 * Hosts the track-history screen. It places a ShowLocusAllFragment in the container and builds a
 * Dagger component that injects the presenter, with the fragment passed to the presenter and Rx
 * modules. It then hands the IMEI from the intent to the presenter. The title bar's right button
 * switches the fragment between list and map display. currentStatus records the mode, and that
 * mode decides both the button label and what the next click switches to.
 */
package com.dorrelix.location.function.track;

import android.os.Bundle;
import android.view.View;

import com.dorrelix.location.R;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.ActivityUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Preconditions;

import javax.inject.Inject;

public class ShowLocusActivity extends BaseActivity implements View.OnClickListener, TitlebarView.BtnClickListener{
    /**
     * Intent extra key for the device IMEI; onCreate fails if the caller omits it.
     */
    public static final String INTENT_IMEI = "INTENT_IMEI";
    private ShowLocusAllFragment fragment;
    @Inject
    ShowLocusPresenter mLocusPresenter;
    public static final int STATUS_LIST_LOCUS = 1;
    public static final int STATUS_MAP_LOCUS = 2;
    /**
     * Starts in list mode, which matches the label set by showLocusDataStatus; rightClick and
     * showTitleViewBtn read this value.
     */
    private int currentStatus = STATUS_LIST_LOCUS;


    @Inject
    DataCache cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_showlocus);
        initTitleBar();
        // After recreation the FragmentManager may already hold the fragment, so it is reused
        // rather than added a second time.
        fragment = (ShowLocusAllFragment) getSupportFragmentManager().findFragmentById(R.id.fr_container);
        if (fragment == null) {
            fragment = ShowLocusAllFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.fr_container);
        }
        // The fragment must exist before this point because both modules take it. inject fills
        // mLocusPresenter and cache, which are used right after.
        DaggerShowLocusComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .showLocusPresenterModule(new ShowLocusPresenterModule(fragment))
                .rxFragProviderModule(new RxFragProviderModule(fragment))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build().inject(this);
        // checkNotNull throws a NullPointerException when the extra is absent, so setImei always
        // receives a non-null value.
        String imei = Preconditions.checkNotNull(getIntent().getStringExtra(INTENT_IMEI));
        mLocusPresenter.setImei(imei);

        titlebarView.setTitle("历史轨迹");
        if(imei != null){
            // The IMEI is the key for the device record. The record is passed on only if the
            // fragment is attached, so a freshly added, not yet attached fragment does not get it
            // here.
            DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
            if (fragment.isAdded()) {
                fragment.setCurrentDevice(deviceInfo);
            }
        }

        titlebarView.setTitleBarClickListener(this);
    }

    private void initTitleBar() {
        titlebarSetLeftFinish();
    }

    @Override
    public void leftClick() {
        // Finishes the activity, removes it from AppManager's tracking, and drops the fragment
        // reference.
        finish();
        AppManager.removeActivity(this);
        fragment = null;
    }

    protected void showLocusDataStatus() {
        titlebarView.setRightBtnText(true, "地图查看");
        fragment.showLocusStatus();
        currentStatus = STATUS_LIST_LOCUS;
    }

    protected void showMapStatus() {
        titlebarView.setRightBtnText(true, "轨迹查看");
        fragment.showMapFragment();
        currentStatus = STATUS_MAP_LOCUS;
    }

    @Override
    public void rightClick() {
        // A toggle between the two modes. In list mode a click calls showMapStatus, which switches
        // the fragment to the map and sets the status to STATUS_MAP_LOCUS. The next click goes
        // back through showLocusDataStatus.
        if(currentStatus == STATUS_LIST_LOCUS){
            showMapStatus();
        }else{
            showLocusDataStatus();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Only the field changes here; the label and the fragment stay as they are until
     * showTitleViewBtn or rightClick runs.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public TitlebarView getTitleView() {
        return titlebarView;
    }

    /**
     * Hides the right button. showTitleViewBtn restores it with the label that matches
     * currentStatus, so the two calls can be paired.
     */
    public void hideTitleView(){
        titlebarView.setRightBtn(false);
        titlebarView.setBtnRightVisible(false);
    }

    public void showTitleViewBtn(){
        if (currentStatus == STATUS_LIST_LOCUS) {
            titlebarView.setRightBtnText(true, "地图查看");
        } else {
            titlebarView.setRightBtnText(true, "轨迹查看");
        }
        titlebarView.setBtnRightVisible(true);
    }
}
