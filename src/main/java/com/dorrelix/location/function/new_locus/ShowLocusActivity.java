/*
 * Hosts the history-track screen, which switches between a list view and a map view of a device's
 * locations. onCreate reuses or adds a ShowLocusAllFragment, builds the Dagger component around
 * that fragment to inject the presenter and cache, then passes the intent's IMEI to the presenter.
 * It also loads the matching DeviceInfo from the database for the fragment. currentStatus records
 * which view is shown. The title bar's right button toggles between the two views and keeps its
 * label in step with currentStatus.
 */
package com.dorrelix.location.function.new_locus;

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

/**
 * 历史轨迹底层Activity
 **/
public class ShowLocusActivity extends BaseActivity
        implements View.OnClickListener, TitlebarView.BtnClickListener {

    public  static final String INTENT_IMEI = "INTENT_IMEI";

    /**
     * The two values of currentStatus: list view or map view.
     */
    public  static final int STATUS_LIST_LOCUS    = 1;
    public  static final int STATUS_MAP_LOCUS     = 2;


    private ShowLocusAllFragment fragment;
    private int currentStatus = STATUS_LIST_LOCUS; //当前显示状态
    @Inject ShowLocusPresenter mLocusPresenter;
    @Inject DataCache cache;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_showlocus);
        initTitleBar();

        // 复用已存在的fragment，没有时再新建并添加
        fragment = (ShowLocusAllFragment) getSupportFragmentManager().findFragmentById(R.id.fr_container);
        if(fragment == null){
            fragment = ShowLocusAllFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.fr_container);
        }

        // Must run after the fragment is found or created, because the presenter and Rx modules
        // are built from that fragment instance.
        DaggerShowLocusComponent.builder().appComponent(MyApplication.getAppComponent())
                .showLocusPresenterModule(new ShowLocusPresenterModule(fragment))
                .rxFragProviderModule(new RxFragProviderModule(fragment))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build().inject(this);

        // checkNotNull throws if the intent carries no INTENT_IMEI extra, so onCreate cannot go on
        // without one.
        String imei = Preconditions.checkNotNull(getIntent().getStringExtra(INTENT_IMEI)); //传入imei时判空
        mLocusPresenter.setImei(imei); //设置Imei

        titlebarView.setTitle("历史轨迹");

        // 根据imei 从数据库中拿到该设备 传递给fragment
        if(imei != null) {
            // The device is loaded by using the IMEI as its key, and may be null if no row
            // matches.
            DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
            // The device is given to the fragment only when isAdded() reports it attached at this
            // point.
            if(fragment.isAdded()){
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
        // Finishing alone does not drop the activity from AppManager's list, so it is removed
        // there as well.
        finish();

        AppManager.removeActivity(this);
        fragment = null ; //去空引用， 释放当前fragment
    }

    /**
     * 设置显示列表View
     */
    protected void showLocusDataStatus() {
        titlebarView.setRightBtnText(true, "地图查看");
        fragment.showLocusStatus();
        currentStatus = STATUS_LIST_LOCUS;

    }

    /**
     * 设置Map地图显示
     */
    protected void showMapStatus() {
        titlebarView.setRightBtnText(true, "轨迹查看");
        fragment.showMapFragment();
        currentStatus = STATUS_MAP_LOCUS;
    }

    /**
     * titleview 右上角点击事件
     */
    @Override
    public void rightClick() {
        if (currentStatus == STATUS_LIST_LOCUS){
            showMapStatus();
        }else {//目前是地图显示轨迹，点击后，显示LIST列表
            showLocusDataStatus();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
        }
    }


    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public TitlebarView getTitleView() {
        return titlebarView;
    }
    /**
     * Hides the right button entirely; showTitleViewBtn restores it.
     */
    public void hideTitleView() {
        titlebarView.setRightBtn(false);
        titlebarView.setBtnRightVisible(false);
    }
    public void showTitleViewBtn() {
        // The label offers the mode not currently shown, matching what showLocusDataStatus and
        // showMapStatus set.
        if (currentStatus==STATUS_LIST_LOCUS){
            titlebarView.setRightBtnText(true, "地图查看");
        }
        else {
            titlebarView.setRightBtnText(true, "轨迹查看");
        }
        titlebarView.setBtnRightVisible(true);
    }
}
