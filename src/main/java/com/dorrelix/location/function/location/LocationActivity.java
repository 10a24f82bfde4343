package com.dorrelix.location.function.location;

import android.os.Bundle;

import com.dorrelix.location.R;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.ActivityUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

import javax.inject.Inject;

/**
 * 主页定位Activity
 */
public class LocationActivity extends BaseActivity {

    //获取最新位置
    private static final String locAction = "LOCATION";
    //查看sos位置
    private static final String sosAction = "SEE_SOS";

    /**
     * Replaced by the intent extra in onCreate and restored below when that extra is missing.
     */
    private String currentAction = locAction;
    private DeviceInfo nowDevice;
    private String imei;
    private double lat;
    private double lon;
    private String address;
    private double timestamp;
    private String sosLocType;


    @Inject DataCache dataCache;
    @Inject
    LocationPresenter mLocationPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_location_act_location);


        // Missing numeric extras default to 0.0, and missing strings stay null.
        currentAction = getIntent().getStringExtra("deal_action");
        imei = getIntent().getStringExtra("imei");
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lon = getIntent().getDoubleExtra("lon", 0.0);
        address = getIntent().getStringExtra("address");

        timestamp = getIntent().getDoubleExtra("timestamp", 0.0);
        sosLocType = getIntent().getStringExtra("locType");

        // No action given means latest-location mode.
        if (currentAction == null)
            currentAction = locAction;

        LocationFragment locationFragment = null;

        // A fragment already in the container is reused so that no duplicate is added.
        if (currentAction.equals(locAction)) {
            locationFragment = (LocationFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            if (locationFragment == null) {
                if (currentAction.equals(locAction)) {
                    locationFragment = LocationFragment.newInstance();
                    locationFragment.refresh();
                }

                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), locationFragment, R.id.fragment_container);
            }
        } else if (currentAction.equals(sosAction)) {
            locationFragment = (LocationFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            if (locationFragment == null) {
                // In SOS mode the fragment gets the SOS coordinates both when it is created and
                // through showSosLocation.
                locationFragment = LocationFragment.newInstance(currentAction, imei, lat, lon, address, timestamp, sosLocType);
                locationFragment.showSosLocation(currentAction, imei, lat, lon, address);

                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), locationFragment, R.id.fragment_container);
            }
        }

        // Built after the fragment is chosen, because the presenter and lifecycle modules are
        // given that fragment. This also sets dataCache, which is used just below.
        DaggerLocationComponent
                .builder()
                .appComponent(MyApplication.getAppComponent())
                .locationPresenterModule(new LocationPresenterModule(locationFragment))
                .rxFragProviderModule(new RxFragProviderModule(locationFragment))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession())).build()
                .inject(this);

        // With an imei the device is loaded from the local database; with a null or empty imei the
        // cached current device is used.
        if (imei != null && !imei.equals(""))
            nowDevice = GreenDaoManager.getInstance().getSession().getDeviceInfoDao()
                    .load(imei);
        else
            nowDevice = dataCache.getDevice();

        // The title uses nowDevice's name, so nowDevice must be set before this call.
        initTitleBar();
    }

    private void initTitleBar() {
        titlebarSetLeftFinish();
        titlebarView.setTitle(nowDevice.getName());
        titlebarView.setTitleColor(R.color.white);
    }
}
