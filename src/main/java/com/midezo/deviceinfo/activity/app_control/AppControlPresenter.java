/*
 * Loads the app-control list for the current device and changes one app's status on the server
 * when the user flips its switch. onStart runs queryAppControlList, which stores the device IMEI
 * in mImei and hands the list to the view. switchAppControl reuses that mImei together with the
 * user's openid and access token from DataCache. Every outcome of a switch request ends with the
 * view redrawing that row from the item's status. That status changes only after the server
 * accepts the request.
 */
package com.midezo.deviceinfo.activity.app_control;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.AppControlListResponse;
import com.midezo.deviceinfo.bean.AppControlResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class AppControlPresenter extends RxBasePresenter<AppControlContract.IView, ActivityEvent> implements AppControlContract.IPresenter {
    private JokeNetApi mNetApi;
    private DataCache mDataCache;
    private List<AppControlResponse> appControlResponseList;
    /**
     * Set by queryAppControlList and reused by switchAppControl, so the query must run before any
     * switch request.
     */
    private String mImei;
    private GreenDaoManager greenDaoManager;

    @Inject
    public AppControlPresenter(IBaseView view, LifecycleProvider<ActivityEvent> activityLifecycleProvider,
        RxHelper<ActivityEvent> activityEventRxHelper, JokeNetApi netApi,
        DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, activityLifecycleProvider, activityEventRxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
        this.greenDaoManager = greenDaoManager;
    }


    /**
     * Each call fetches the whole list again.
     */
    @Override
    public void onStart() {
        queryAppControlList();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 查询应用管控列表
     */
    private void queryAppControlList() {
        // mImei is kept so later switch requests can use it.
        mImei = mDataCache.getDevice().getImei();
        mRxHelper.getFlowable(mNetApi.queryAppControlList(mImei
                , mDataCache.getUser().getOpenid()
                , mDataCache.getUser().getAccesstoken())
            , mLifecycleProvider)
            .subscribeWith(new ResponseSubscriber<AppControlListResponse>() {
                @Override
                public void onSuccess(AppControlListResponse response) {
                    appControlResponseList = response.getAppControlResponseList();
                    // The view may be null when the response arrives, so it is checked first.
                    if (null != mView) {
                        mView.setAppControlList(appControlResponseList);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Only unknown-host and HTTP errors show the status page. Any other error goes
                    // to ResponseSubscriber's default handling.
                    if (e instanceof UnknownHostException
                        || e instanceof HttpException) {
                        // 网络错误时显示状态页
                        if (null != mView) {
                            mView.getStatusView().show(8, false);
                        }
                    } else {
                        super.onError(e);
                    }
                }
            });
    }

    @Override
    public void switchAppControl(final int adapterPosition, final AppControlResponse appControlItem, final boolean status) {
        LogUtil.i("aaa", "status:" + (status?1:0));
        if(appControlItem.getStatus() == (status?1:0)){
            mView.updateAppControl(adapterPosition, appControlItem.getStatus());
            return;
        }

        String openid = mDataCache.getUser().getOpenid();
        String token = mDataCache.getUser().getAccesstoken();
        String appId = appControlItem.getAppId();

        // The request sends appId and the new value, 0 or 1, for device mImei.
        mRxHelper.getFlowable(mNetApi.modifyAppControlStatus(mImei, openid, token, appId, status?1:0), mLifecycleProvider)
            .subscribe(new ResponseSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The item's status is updated only after the server accepts, so the redraw
                    // shows the new state.
                    appControlItem.setStatus(status?1:0);
                    if (null != mView) {
                        mView.dismissLoadingDialog();
                        mView.updateAppControl(adapterPosition, appControlItem.getStatus());
                    }
                }

                @Override
                public void onFailure(BaseResponse response) {
                    // On failure the item keeps its old status; its row is redrawn from it, so the
                    // switch the user flipped goes back.
                    super.onFailure(response);
                    LogUtil.d("TimeShutDownResponse", response.getMsg() + "   " + response.getCode());
                    if (null != mView) {
                        mView.dismissLoadingDialog();
                        mView.updateAppControl(adapterPosition, appControlItem.getStatus());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.d("TimeShutDownResponse", e.getMessage());
                    if (null != mView) {
                        mView.dismissLoadingDialog();
                        mView.updateAppControl(adapterPosition, appControlItem.getStatus());
                    }
                }
            });

    }

}
