package com.midezo.deviceinfo.activity.take_photo;

import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.PhotoResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the photos a watch took, asks it to take one and deletes chosen ones, as the signed-in
 * user.
 */
public class PhotoPresenter extends RxBasePresenter<PhotoContract.IView, ActivityEvent>
        implements PhotoContract.IPresenter {

    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;

    @Inject
    public PhotoPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                          RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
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
    public void getPhotos(String imei) {
        mRxHelper.getFlowable(mNetApi.getWatchPhotos(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<PhotoResponse>() {
                    @Override
                    public void onSuccess(PhotoResponse response) {
                        if (mView != null) mView.showPhotos(response.getData());
                    }

                    @Override
                    public void onFailure(PhotoResponse response) {
                        super.onFailure(response);
                        if (mView != null) mView.showLoadFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) mView.showLoadFailed();
                    }
                });
    }

    @Override
    public void takePhoto(String imei) {
        mRxHelper.getFlowable(mNetApi.takeWatchPhoto(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.takePhotoSuccess();
                    }
                });
    }

    @Override
    public void deletePhotos(String imei, List<String> ids) {
        mRxHelper.getFlowable(mNetApi.deleteWatchPhotos(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), TextUtils.join(",", ids)), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.deleteSuccess();
                    }
                });
    }
}
