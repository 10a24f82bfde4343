package com.dorrelix.location.function.rails;

import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.bean.Rails;

import javax.inject.Inject;

/**
 * Presenter of the add/edit fence screen. It holds the fence being edited and saves it as a new
 * fence or as a change of an existing one.
 */
public class RailsPresenter implements RailsContract.Presenter {
    private RailsContract.View mRailsView;
    private RailsModel mRailsModel;
    private AMapLocationModel mAMapLocationModel;
    private Rails mRails = new Rails();
    private String mImei;
    private boolean isModifyRails;

    @Inject
    RailsPresenter(RailsContract.View railsView, RailsModel railsModel, AMapLocationModel aMapLocationModel) {
        mRailsView = railsView;
        mRailsModel = railsModel;
        mAMapLocationModel = aMapLocationModel;
    }

    @Inject
    void setupListeners() {
        mRailsView.setPresenter(this);
    }

    @Override
    public void start() {
        if (getLat() == 0 || getLon() == 0) {
            mRailsView.checkLocationPermission();
        } else {
            mRailsView.setMapCamera(getLatLng(), 16);
        }
    }

    @Override
    public String getRailsName() {
        return mRails.getName();
    }

    @Override
    public String getRailsAddress() {
        return mRails.getAddress();
    }

    @Override
    public String getRailsRadius() {
        return mRails.getRadius() == null ? "" : String.valueOf(mRails.getRadius());
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(getLat(), getLon());
    }

    @Override
    public float getLat() {
        return mRails.getLat() == null ? 0 : mRails.getLat();
    }

    @Override
    public void setLat(float lat) {
        mRails.setLat(lat);
    }

    @Override
    public float getLon() {
        return mRails.getLon() == null ? 0 : mRails.getLon();
    }

    @Override
    public void setLon(float lon) {
        mRails.setLon(lon);
    }

    @Override
    public void startMobileLocation() {
        mAMapLocationModel.initClient();
        mAMapLocationModel.startLocation(new AMapLocationModel.AMapLocationCallback() {
            @Override
            public void onSuccess(LatLng location) {
                mRailsView.setMapCamera(location, 16);
            }

            @Override
            public void onFailure(int errorMsgId) {
                mRailsView.showToast(errorMsgId);
            }
        });
    }

    @Override
    public void destroyLocationClient() {
        mAMapLocationModel.destroyClient();
    }

    @Override
    public void setRails(Rails rails) {
        mRails = rails;
    }

    @Override
    public void setImei(String imei) {
        mImei = imei;
    }

    @Override
    public String getStartTime() {
        return mRails.getStarttime();
    }

    @Override
    public String getEndTime() {
        return mRails.getEndedtime();
    }

    /**
     * Sends the fence and closes the screen once the server has taken it.
     */
    @Override
    public void saveRails() {
        RailsModel.SaveRailsCallback callback = new RailsModel.SaveRailsCallback() {
            @Override
            public void onSuccess() {
                mRailsView.finishActivity();
            }

            @Override
            public void onFail() {
            }
        };
        if (isModifyRails) {
            mRailsModel.modifyRails(mImei, mRails, callback);
        } else {
            mRailsModel.insertRails(mImei, mRails, callback);
        }
    }

    @Override
    public void setIsModifyRails(boolean isModifyRails) {
        this.isModifyRails = isModifyRails;
    }

    @Override
    public boolean isModifyRails() {
        return isModifyRails;
    }
}
