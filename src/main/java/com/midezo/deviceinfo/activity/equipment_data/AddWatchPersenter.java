package com.midezo.deviceinfo.activity.equipment_data;

import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Loads the watch profile, binds a new watch with the child's profile and saves profile edits.
 */
public class AddWatchPersenter extends RxBasePresenter<AddWatchContract.IView, ActivityEvent>
        implements AddWatchContract.IPresenter {

    private final Picasso mPicasso;
    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;
    private final DaoSession mDaoSession;

    @Inject
    public AddWatchPersenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                             RxHelper<ActivityEvent> rxHelper, Picasso picasso, JokeNetApi netApi,
                             DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        mPicasso = picasso;
        mNetApi = netApi;
        mDataCache = dataCache;
        mDaoSession = daoSession;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getDevicesValue() {
        mRxHelper.getFlowable(mNetApi.getDevicesValue(mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<DevicesData>() {
                    @Override
                    public void onSuccess(DevicesData response) {
                        if (mView != null) {
                            mView.getDevicesValue(response.getWatches(), response.getFamilies());
                        }
                    }
                });
    }

    private static RequestBody text(String value) {
        return RequestBody.create(null, value == null ? "" : value);
    }

    private MultipartBody.Part avatorPart() {
        String path = mView.getHeadImagePath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        File file = new File(path);
        return MultipartBody.Part.createFormData("avator", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
    }

    @Override
    public void addDevicesValue() {
        mView.showWaitDialog();
        mRxHelper.getFlowable(mNetApi.addDevicesValue(mDataCache.getUser().getOpenid(),
                text(mDataCache.getUser().getAccesstoken()), text(mView.getImeiValue()), text(mView.getNameValue()),
                text(mView.getSexValue()), text(mView.getBirthdayValue()), text(mView.getHeightValue()),
                text(mView.getWeightValue()), text(mView.getDevicePhoneValue()), text(mView.getLocalPhoneValue()),
                text(mView.getRelationshipValue()), text(String.valueOf(mView.getRelationshipId())), avatorPart()),
                mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.addDevicesSuccess();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            mView.addDevicesFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.addDevicesErorr();
                        }
                    }
                });
    }

    @Override
    public void modifyDevicesValue() {
        mView.showWaitDialog();
        final String imei = mView.getImeiValue();
        final String name = mView.getNameValue();
        final String phone = mView.getDevicePhoneValue();
        final String sex = mView.getSexValue();
        mRxHelper.getFlowable(mNetApi.modifyDevicesValue(mDataCache.getUser().getOpenid(),
                text(mDataCache.getUser().getAccesstoken()), text(imei), text(name), text(sex),
                text(mView.getBirthdayValue()), text(mView.getHeightValue()), text(mView.getWeightValue()),
                text(phone), text(mView.getRelationshipValue()), text(String.valueOf(mView.getRelationshipId())),
                avatorPart()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        DeviceInfo device = imei == null ? null : mDaoSession.getDeviceInfoDao().load(imei);
                        if (device != null) {
                            device.setName(name);
                            device.setPhone(phone);
                            device.setSex(sex);
                            mDaoSession.getDeviceInfoDao().update(device);
                        }
                        if (mView != null) {
                            mView.modifyDevicesSuccess();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            mView.modifyFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.modifyFailure();
                        }
                    }
                });
    }
}
