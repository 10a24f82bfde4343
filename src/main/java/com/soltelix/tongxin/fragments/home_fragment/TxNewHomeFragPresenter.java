/*
 * Drives the home screen. Most public methods read the current user's openid and access token, and
 * often the current device, from DataCache, then send one HomeNetApi request off the main thread
 * and pass the outcome to the view through the contract's callbacks. Location and phone-binding
 * results are written back to the cache and the greenDAO database before the view hears of them.
 * After a user info request, setUserData refreshes the stored user row. No request waits for
 * another, but the cache must already hold a user, and a device for device requests.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.base.HomeBasePresent;
import com.soltelix.tongxin.bean.MiniProgramResponse;
import com.soltelix.tongxin.bean.SlideShowResponse;
import com.soltelix.tongxin.net.HomeNetApi;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.UserInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.DesUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

/**
 * Hands the view, fragment lifecycle, API and cache to the shared home presenter base; the fields
 * below keep their own references to the same objects.
 */
public class TxNewHomeFragPresenter extends HomeBasePresent<TxNewHomeFragContract.TxNewFragView, FragmentEvent> implements TxNewHomeFragContract.TxNewFragPresenter {
    /**
     * The constructor does not set this field; requestLastLocation fills it from the
     * GreenDaoManager singleton the first time it needs it.
     */
    private GreenDaoManager greenDaoManager;
    private TxNewHomeFragContract.TxNewFragView view;
    private HomeNetApi homeNetApi;
    /**
     * Source of credentials for every request; a null user, or a null device for device requests,
     * throws while the arguments are built, before anything is sent.
     */
    private DataCache dataCache;
    /**
     * This session and userInfoDao come from getSession(), while location updates and
     * getDeviceList open sessions with getNewSession().
     */
    private DaoSession mDaoSession;
    private UserInfoDao userInfoDao;

    @Inject
    public TxNewHomeFragPresenter(TxNewHomeFragContract.TxNewFragView baseView,
                                  LifecycleProvider<FragmentEvent> lifecycle,
                                  HomeNetApi api, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(baseView, lifecycle, api, dataCache);
        this.view = baseView;
        this.homeNetApi = api;
        this.dataCache = dataCache;
        // The injected manager is used only here, to reach the session and the user DAO.
        this.mDaoSession = greenDaoManager.getSession();
        this.userInfoDao = greenDaoManager.getSession().getUserInfoDao();
    }

    @Override
    public void requestLastLocation(Context mContext) {
        // Without a connection the view is told at once and no request is made.
        if(NetWorkUtil.isNetConnected(mContext)) {
            // The device identifier and credentials are read at call time, so the request targets
            // whichever device is current when it is sent.
            homeNetApi.queryDeviceMsg(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                    .subscribeOn(Schedulers.io())
                    .compose(RxHelper.io_main())
                    .subscribe(new ResponseSubscriber<DeviceMsgResponse>() {

                        @Override
                        public void onSuccess(DeviceMsgResponse response) {
                            DeviceInfo deviceInfo = dataCache.getDevice();
                            // If the cache has no current device, the response is dropped and the
                            // view gets no callback.
                            if (deviceInfo == null) return;
                            // A response without sex is treated as carrying no device data:
                            // nothing is saved and neither location callback fires.
                            if (response.getSex() != null) {
                                deviceInfo.setSex(response.getSex());
                                deviceInfo.setPhone(response.getPhone());
                                deviceInfo.setName(response.getName());
                                deviceInfo.setAvator(response.getAvator());
                                if (greenDaoManager == null) {
                                    greenDaoManager = GreenDaoManager.getInstance();
                                }
                                // If the device table is empty, the updated copy is neither stored
                                // nor cached and the view gets no callback, so a location is shown
                                // only for a device already saved locally.
                                if (greenDaoManager.getNewSession().getDeviceInfoDao().loadAll() == null ||
                                        (greenDaoManager.getNewSession().getDeviceInfoDao().loadAll().size() <= 0)) {
                                    return;//数据库无数据
                                }else{

                                    // The row is updated first and the same DeviceInfo object then
                                    // becomes the cached device, so database and cache agree.
                                    greenDaoManager.getNewSession().getDeviceInfoDao().update(deviceInfo);

                                    dataCache.setDevice(deviceInfo);

                                }
                                // A null lastLocation still completes the request; the view
                                // receives the whole response on either branch.
                                if (response.getLastLocation() != null) {
                                    view.setLastLocationSuccess(response);
                                } else {
                                    view.setLastLocationFailed(response);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A timeout is shown like a missing connection and skips the base
                            // error handling; any other error shows the error state and then runs
                            // the base handler.
                            if (e instanceof SocketTimeoutException) {
                                view.doNoNetWork();
                            } else {
                                view.setError();
                                super.onError(e);
                            }

                        }

                        @Override
                        public void onFailure(DeviceMsgResponse error) {
                            super.onFailure(error);
                        }
                    });
        }else{
            view.doNoNetWork();
        }
    }

    @Override
    public void call(Activity activity,String phone) {
        // RxPermissions asks for CALL_PHONE on the given activity and emits whether it was
        // granted; dialing happens only inside that callback.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The number is checked only after permission is granted, so a denied
                            // user sees the permission toast even when no number is set.
                            if(TextUtils.isEmpty(phone)){
                                ToastUtil.toastShort(R.string.please_set_watchphone);
                            }else{
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                // For phone "123" the intent data becomes "tel:123"; ACTION_CALL
                                // places the call directly instead of opening the dialer.
                                intent.setData(Uri.parse("tel:"+phone));
                               activity.startActivity(intent);
                            }

                        } else {
                            Activity activity1 = activity;
                            // The toast text is the permission prompt string formatted with the
                            // localized name of the call permission.
                            ToastUtil.toastShort(activity1.getString(R.string.please_open_permission,
                                    activity1.getString(R.string.call_permission)));
                        }
                    }
                });
    }

    @Override
    public void bindPhone(final String phone) {
        // The phone goes out encoded by DesUtil, while the plain number is what gets saved locally
        // on success.
        homeNetApi.bindThreeLoginPhone(dataCache.getUser().getOpenid()
                , dataCache.getUser().getOpenid()
                , dataCache.getUser().getAccesstoken(),
                DesUtil.encode(phone))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The cached user is changed in place and then persisted, so cache and
                        // database agree before the view is told.
                        dataCache.getUser().setPhone(phone);
                        dataCache.getUser().setWxStatus(1);
                        long rawId= userInfoDao.insertOrReplace(dataCache.getUser());
                        // insertOrReplace returns the row id; 0 is taken as a failed write and
                        // reported as a bind error, even though the server accepted the bind.
                        if (rawId != 0) {
                            view.bindPhoneSuccess();
                        }else{
                            view.bindPhoneError();
                        }

                    }

                    @Override
                    public void onFailure(BaseResponse error) {
                        super.onFailure(error);
                        view.bindPhoneError();
                    }
                });
    }

    @Override
    public void requestBannerAds() {
        homeNetApi.requestBannerAds(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<SlideShowResponse>() {
                    @Override
                    public void onSuccess(SlideShowResponse slideShowResponse) {
                        // A null or empty slideshow list ends in getBannerFailed, the same
                        // callback as a server failure, so the view never receives an empty banner
                        // set.
                        if(slideShowResponse.getSlideshow()==null ||
                                slideShowResponse.getSlideshow().size()==0) {
                            view.getBannerFailed();
                        }else{
                            view.showBannerAds(slideShowResponse);
                        }
                    }

                    @Override
                    public void onFailure(SlideShowResponse error) {
                        super.onFailure(error);
                        view.getBannerFailed();
                    }
                });
    }

    /**
     * 获取我的信息
     */
    @Override
    public void requestUserInfo() {
        homeNetApi.getUserInfo(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        if(dataCache==null){
                            dataCache=new DataCache(new GreenDaoManager());
                        }
                        // Openid and token come from the cache, not the response, so the saved row
                        // keeps the current credentials; refreshNotifyStatus runs even when
                        // setUserData finds no stored row.
                        setUserData(response,dataCache.getUser()
                                .getOpenid(),dataCache.getUser().getAccesstoken());
                        view.refreshNotifyStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(UserInfoResponse error) {
                        super.onFailure(error);
                    }
                });
    }

    @Override
    public List<DeviceInfo> getDeviceList() {
        // Reads every device row through a new session from the singleton manager, not through the
        // injected one.
        return GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll();
    }

    /**
     * banner 点击统计
     *
     * @param id
     */
    @Override
    public void calcBannerClick(String id) {
        // Only logs the outcome, whether success, failure or error; the view is never called.
        homeNetApi.submitBannerCount(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtil.d("bannerCount", "banner点击提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("bannerCount", "banner点击提交错误" + e.getMessage());
                    }

                    @Override
                    public void onFailure(BaseResponse error) {
                        super.onFailure(error);
                        LogUtil.d("bannerCount", "banner点击提交失败" + error.getMsg());
                    }
                });
    }

    /**
     * 获取最新体温
     *
     * @param type
     */
    @Override
    public void queryLastTemperature(String type) {
        // Temperature and heart share this endpoint; the caller's type argument picks the reading,
        // and the only difference from queryLastHeart is the view callback.
        homeNetApi.getLastHeartOrTemperature(dataCache.getDevice().getImei(),
                dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (view != null) {
                            view.showLastTemperature(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse error) {
                        super.onFailure(error);
                    }
                });
    }

    /**
     * 获取最新心跳
     *
     * @param type
     */
    @Override
    public void queryLastHeart(String type) {
        homeNetApi.getLastHeartOrTemperature(dataCache.getDevice().getImei()
                , dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (view != null) {
                            view.showLastHeart(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse error) {
                        super.onFailure(error);
                    }
                });
    }

    /**
     * 通知设备获取体温
     *
     * @param type
     */
    @Override
    public void cmdGetTemperature(String type) {
        // Sends the command request instead of getLastHeartOrTemperature, with a fixed "-1" as the
        // last argument; the response body is not passed on, so the view learns only that the
        // command succeeded.
        homeNetApi.cmdGetHeartOrTemperature(
                dataCache.getDevice().getImei()
                , dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (view != null) {
                            view.cmdGetTemperatureSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse error) {
                        super.onFailure(error);
                    }
                });
    }

    /**
     * 通知设备获取心跳
     *
     * @param type
     */
    @Override
    public void cmdGetHeart(String type) {
        // Same command call as cmdGetTemperature; only the caller's type and the success callback
        // differ.
        homeNetApi.cmdGetHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid()
                , dataCache.getUser().getAccesstoken(), type, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (view != null) {
                            view.cmdGetHeartSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse error) {
                        super.onFailure(error);
                    }
                });
    }


    private void setUserData(UserInfoResponse response, String openid, String accessToken) {
        // Loads the stored user by openid; when no row exists nothing is written, so this only
        // refreshes a user saved earlier.
        UserInfo user = mDaoSession.getUserInfoDao().load(openid);
        if (user != null) {
            user.setOpenid(openid);
            user.setFeedbackEmail(response.getFeedbackEmail());
            user.setAccesstoken(accessToken);
            user.setName(response.getName());
            user.setPhone(response.getPhone());

            user.setAvator(response.getAvator());
            user.setWxName(response.getWx_name() == null ? "" : response.getWx_name());
            user.setWxStatus(response.getWx_status());
            user.setStatus(response.getStatus());
            // Account status is written back unchanged, so it keeps its stored value.
            user.setAccountStatus(user.getAccountStatus());
            mDaoSession.getUserInfoDao().insertOrReplace(user);

        }
    }

    /**
     * 微信小程序获取
     */
    @Override
    public void getMiniProgramStatus(){
        // Uses the api reference inherited from the base presenter and a ResponseSubscriber from
        // the adddevice package; its onError here only logs and does not call super.
        api.getMiniProgram(dataCache.getUser().getOpenid(),
         dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.midezo.adddevice.rxretrofit.ResponseSubscriber<MiniProgramResponse>() {
                    @Override
                    public void onSuccess(MiniProgramResponse response) {
                        Log.i("checkDeviceCount","onSuccess:"+response.toString());
                        if(response!=null) {
                            view.openMiniProgram(response);
                        }
                    }

                    @Override
                    public void onFailure(MiniProgramResponse error) {
                        super.onFailure(error);
                        Log.i("checkDeviceCount","onFailure:"+error.toString());
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i("checkDeviceCount","onError:"+t.getMessage());
                       t.printStackTrace();
                    }
                });
    }
    /**
     * 获取福利公告
     */
    @Override
    public void getAdConfiguration(){
        // The view is called only for a non-null response; failures and errors are logged after
        // the base handling runs.
        api.getAdConfiguration(dataCache.getUser().getOpenid(),
                dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AdConfigurationResponse>() {
                    @Override
                    public void onSuccess(AdConfigurationResponse response) {
                        if(response!=null) {
                            view.showWelfareAdvertisement(response);
                        }
                    }

                    @Override
                    public void onFailure(AdConfigurationResponse error) {
                        super.onFailure(error);
                        Log.i("getAdConfiguration","onFailure:"+error.toString());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("getAdConfiguration","onError:"+t.getMessage());
                    }
                });
    }

}
