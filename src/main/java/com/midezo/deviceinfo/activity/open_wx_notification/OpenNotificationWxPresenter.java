/*
 * Presenter for the WeChat notification screen. It loads the signed-in user's profile from the
 * server and copies it into the local GreenDao user table, and it sends the user's on or off
 * choice for public-account messages. Both requests read openid and access token from DataCache,
 * go through RxHelper with the activity lifecycle provider, run on the io scheduler and deliver on
 * the main thread. A successful toggle starts a new profile load, and each successful profile load
 * calls the view's refresh.
 */
package com.midezo.deviceinfo.activity.open_wx_notification;

import android.net.Uri;
import android.os.Parcelable;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OpenNotificationWxPresenter extends RxBasePresenter<OpenNotificationWxContract.IView, ActivityEvent>
        implements OpenNotificationWxContract.IPresenter {

    public static final int SELF = 0;
    public static final int OTHERS = 1;
    public static final int WHITECONTACT = 2;

    private JokeNetApi mNetApi;
    private Picasso mPicasso;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    private static final int NO_CHANGE = 0;
    private static final int TEXT_CHANGE = 1;
    private static final int AVATOR_CHANGE = 2;

    public int type_change = NO_CHANGE;

    private String name = null;
    private String phone = null;
    private Uri mUri;
    private Parcelable mContact;

    @Inject
    public OpenNotificationWxPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                       RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, Picasso picasso,
                                       DataCache dataCache,
                                       DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        mNetApi = netApi;
        mPicasso = picasso;
        mDataCache = dataCache;
        mDaoSession = daoSession;
    }

    @Override
    public void onStart() {
        // Each onStart sends a new profile request; onStop does nothing.
        getUserInfo();//获取用户信息
    }

    @Override
    public void onStop() {

    }

    @Override
    public void getUserInfo() {
        // DataCache.getUser() must be non-null when this runs, because openid and access token are
        // read from it while the request is built. Only onSuccess is overridden, so errors go to
        // ResponseSubscriber's own handling.
        mRxHelper.getFlowable(mNetApi.getUserInfo(mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse data) {
                        // The local record is written before the view is told to refresh.
                        checkDeviceCount(data, mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken());
                        if (mView != null)
                            mView.refresh();//只管刷新
                    }
                });
    }

    @Override
    public void setWxOption(int status) {
        // status is passed to setWxPublicMessageEnable unchanged. On success the profile is
        // reloaded so the stored wxStatus follows the server. changeStatus is called right away,
        // before that asynchronous reload finishes.
        mRxHelper.getFlowable(mNetApi.setWxPublicMessageEnable(mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), status), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        getUserInfo();
                        if (mView != null)
                            mView.changeStatus();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    /**
     * Only updates a row that already exists under openid; if load returns null, nothing is
     * inserted. Server fields overwrite the local ones, a null wx_name is stored as "", and
     * accountStatus keeps its local value. insertOrReplace then writes the whole row back.
     */
    private void checkDeviceCount(UserInfoResponse userinfo, String openId, String accessToken) {
        UserInfo info = mDaoSession.getUserInfoDao().load(openId);
        if (info != null) {
            info.setOpenid(openId);
            info.setAccesstoken(accessToken);
            info.setFeedbackEmail(userinfo.getFeedbackEmail());
            info.setName(userinfo.getName());
            info.setPhone(userinfo.getPhone());
            info.setAvator(userinfo.getAvator());
            info.setWxName(userinfo.getWx_name() == null ? "" : userinfo.getWx_name());
            info.setWxStatus(userinfo.getWx_status());
            info.setStatus(userinfo.getStatus());
            info.setAccountStatus(info.getAccountStatus());
            mDaoSession.getUserInfoDao().insertOrReplace(info);
        }
    }
}
