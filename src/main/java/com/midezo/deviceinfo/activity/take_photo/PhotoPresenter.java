package com.midezo.deviceinfo.activity.take_photo;

import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.PhotoListResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the photos the watch has taken, asks it to take one, and deletes chosen photos.
 */
public class PhotoPresenter extends RxBasePresenter<PhotoContract.IView, ActivityEvent> implements PhotoContract.IPresenter {

    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;

    @Inject
    public PhotoPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                          RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache,
                          DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void queryPhotos(String imei) {
        mRxHelper.getFlowable(mNetApi.queryPhotos(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<PhotoListResponse>() {
                    @Override
                    public void onSuccess(PhotoListResponse response) {
                        if (mView != null) {
                            mView.showPhotos(response.getData());
                            mView.queryFinished();
                        }
                    }

                    @Override
                    public void onFailure(PhotoListResponse response) {
                        super.onFailure(response);
                        if (mView != null) mView.queryFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) mView.queryFinished();
                    }
                });
    }

    @Override
    public void takePhoto(String imei) {
        mRxHelper.getFlowable(mNetApi.takePhoto(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.takePhotoSent();
                    }
                });
    }

    @Override
    public void deletePhotos(String imei, List<String> ids) {
        mRxHelper.getFlowable(mNetApi.deletePhotos(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), TextUtils.join(",", ids)), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.photosDeleted();
                    }
                });
    }
}
