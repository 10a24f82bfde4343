/*
 * Runs the login screen's phone/password, WeChat and QQ sign-in, then stores the user and their
 * devices locally and opens the main screen. Password login flows loginAccounts → checkUserInfo →
 * checkDeviceCount. WeChat login starts in wxLogin, onNewIntent hands the returned intent to the
 * SDK, and getWxInfo takes the authorization code through getWxUserData and getWxUserInfo into the
 * same checkUserInfo → checkDeviceCount chain. Each network step subscribes through mRxHelper tied
 * to the activity lifecycle and starts the next step only from onSuccess. The fields type and
 * status carry state between these asynchronous steps, so type must be set before checkDeviceCount
 * runs, because it is saved as the login type and decides whether this activity is finished.
 */
package com.midezo.adddevice.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.midezo.adddevice.R;
import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.base.mvp.RxBasePresenter;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.QQLoginResponse;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.adddevice.rxretrofit.response.WXLoginResponse;
import com.midezo.adddevice.utils.ToastUtil;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.OwnedDevicesInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.mtj.MtjConstans;
import com.lk.baselibrary.push.MqttConfig;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DesUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.LoginUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

final class ChooseLoginPresenter extends RxBasePresenter<ChooseLoginContract.IView, ActivityEvent> implements ChooseLoginContract.IPresenter  {

    private JokeNetApi mNetApi;
    private DataCache dataCache;
    private SpHelper mSpHelper;
    private DaoSession mDaoSession;
    private IWXAPI mWXAPI;
    /**
     * Login kind read by checkDeviceCount and jump2MainActivityWithClearTask: wxLogin sets 2 and
     * loginAccounts sets 4, and the values 3 and 4 make the jump finish ChooseLoginActivity first.
     */
    private int type;
    /**
     * Starts at 1 and is replaced by the status from the WeChat registration response; it travels
     * to the main screen as the wxStatus extra.
     */
    private int status =1;
    private UserInfo userInfo;
    private int bindWx =0;
    /**
     * Push registration id read from SpHelper under "registrationid"; both login requests refuse
     * to send while it is empty and ask MyApplication to fetch it instead.
     */
    private String registrationid= "";
    /**
     * Receives all collaborators by injection; mWXAPI is not created here but in wxLogin.
     */
    @Inject
    ChooseLoginPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider, RxHelper<ActivityEvent> rxHelper, JokeNetApi api, DaoSession daoSession, SpHelper spHelper, DataCache dataCache) {
        super(view, provider, rxHelper);
        this.dataCache = dataCache;
        mNetApi = api;
        mDaoSession = daoSession;
        mSpHelper = spHelper;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void wxLogin(int bindnwx, UserInfo userInfo) {
        this.userInfo = userInfo;
        this.bindWx = bindnwx;

        // The SDK client is created and registered before sendReq, and onNewIntent relies on it
        // existing, so incoming intents are ignored until this method has run.
        mWXAPI = WXAPIFactory.createWXAPI(MyApplication.getContext(), "YOUR_WX_APP_ID");
        mWXAPI.registerApp("YOUR_WX_APP_ID");
        type = 2;
        final SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope is what lets getWxUserData later fetch the profile with the token
        // obtained from the returned code.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_ypb";
        mWXAPI.sendReq(req);
    }

    @Override
    public void onNewIntent(Intent intent, IWXAPIEventHandler callback) {
        // Returns quietly if wxLogin has not run yet, since the SDK client only exists after it.
        if (mWXAPI == null) return;
        mWXAPI.handleIntent(intent, callback);
    }

    @Override
    public void getWxInfo(String code) {

        // Exchanges the authorization code for an openid/access-token pair, saves both under
        // "openid" and "accesstoken", then requests the profile.
        mRxHelper.getFlowable(mNetApi.getWechatToken("YOUR_WX_APP_SECRET", "YOUR_WX_APP_ID", code), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<WXLoginResponse>() {
                    @Override
                    public void onSuccess(WXLoginResponse wxLoginResponse) {

                        LoginUtils.get().setLoginType(2);
                        String open_id = wxLoginResponse.getOpenid();
                        String access_token = wxLoginResponse.getAccess_token();
                        mSpHelper.putString("openid", open_id);
                        mSpHelper.putString("accesstoken", access_token);
                        getWxUserData(wxLoginResponse);

                    }
                });
    }


    /**
     * Fetches the profile with the token, posts it on the default EventBus, and passes it to
     * getWxUserInfo with the openid and token read back from SpHelper, which getWxInfo stored just
     * before calling here.
     */
    public void getWxUserData(WXLoginResponse wxLoginResponse) {
        mRxHelper.getFlowable(mNetApi.getWeChatUserInfo(wxLoginResponse.getAccess_token(), wxLoginResponse.getOpenid()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<WxUserinfoResponse>() {
                    @Override
                    public void onSuccess(WxUserinfoResponse wxUserinfoResponse) {
                        EventBus.getDefault().post(wxUserinfoResponse);
                        getWxUserInfo(mSpHelper.getString("openid", ""), mSpHelper.getString("accesstoken", ""), 2, wxUserinfoResponse);

                    }
                });
    }



    /**
     * 账号登录
     */
    public void loginAccounts(String phong, String password,String pushType) {
        SpHelper spHelper = SpHelper.init(MyApplication.getContext());
        registrationid = spHelper.getString("registrationid", "");
        // Set before the request so that checkDeviceCount saves login type 4 and the jump finishes
        // this activity.
        type = 4;
        // Checks run in order: empty phone, then empty password, then missing push id. Each
        // failing check only shows a toast, and the request is sent only when all three pass.
        if (TextUtils.isEmpty(phong)) {
            ToastUtil.showShortToast("请输入手机号码");
        }else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(R.string.password_hint);
        }else if(registrationid.equals("")){
            ToastUtil.showShortToast("正在初始化推送信息，请重试"+registrationid);
            MyApplication.getRegistrationId();
        }else{
            // Phone and password go through DesUtil.encode before sending; on success the returned
            // openid and token replace the stored ones and start checkUserInfo.
            mRxHelper.getFlowable(mNetApi.accountsLogin(DesUtil.encode(phong),DesUtil.encode(password), "android", registrationid,pushType), mLifecycleProvider)
                    .subscribe(new ResponseSubscriber<RegistResponse>() {
                        @Override
                        public void onSuccess(RegistResponse response) {
                            mSpHelper.putString("openid", response.getOpenid());
                            mSpHelper.putString("accesstoken", response.getAccesstoken());
                            checkUserInfo(response.getOpenid(),response.getAccesstoken());
                        }

                        @Override
                        public void onFailure(RegistResponse response) {
                            // Only code 403 is shown as the password tip; every other failure,
                            // including a null response, goes to the default handler.
                            if(response!=null&&response.getCode() == 403){
                                ToastUtil.showShortToast(R.string.password_tip);
                            }else {
                                super.onFailure(response);
                            }
                        }
                    });
        }
    }
   
    /**
     * 获取用户信息后检查绑定的设备
     */
    private void checkUserInfo(String oPENID, String aCCESSTOKEN) {
        // Fetches the profile and passes it on with the same credentials; a failure falls to
        // ResponseSubscriber's default handling and ends the chain there.
        mRxHelper.getFlowable(mNetApi.getUserInfo(oPENID, aCCESSTOKEN), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse userInfoResponse) {
                        LogUtil.d("UserInfoResponse", userInfoResponse.toString());
                        checkDeviceCount( userInfoResponse,oPENID, aCCESSTOKEN);
                    }
                });
    }

    /**
     * 检查是否绑定了设备
     */
    private void checkDeviceCount(UserInfoResponse response, String oPENID, String aCCESSTOKEN) {
        // Merges the profile from checkUserInfo with the device lists from this request into one
        // UserInfo, which is inserted or replaced first and updated again once the group id and
        // admin flag are known.
        mRxHelper.getFlowable(mNetApi.queryRelatedDevice(oPENID, aCCESSTOKEN), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<RelatedDeviceResponse>() {
                    @Override
                    public void onSuccess(RelatedDeviceResponse relatedDeviceResponse) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setOpenid(oPENID);
                        userInfo.setAccesstoken(aCCESSTOKEN);
                        userInfo.setFeedbackEmail(response.getFeedbackEmail());
                        userInfo.setLoginType(type);
                        userInfo.setName(response.getName());
                        userInfo.setPhone(response.getPhone());
                        userInfo.setAvator(response.getAvator());
                        userInfo.setWxName(response.getWx_name()==null?"":response.getWx_name());
                        userInfo.setWxStatus(response.getWx_status());
                        userInfo.setStatus(response.getStatus());
                        userInfo.setAccountStatus(response.getAccountStatus());
                        mDaoSession.getUserInfoDao().insertOrReplace(userInfo);
                        // There are three outcomes. With no owned and no group devices the user is
                        // unbound, has_bind is false and the method returns early. With only group
                        // devices the user is a member, takes the first group device's groupid and
                        // has isAdmin false. With owned devices the user is an admin, takes the
                        // first owned device's groupid and has isAdmin true. For example, 0 owned
                        // and 2 group devices take the member branch.
                        if (relatedDeviceResponse.getOwnedDevicesInfos() == null || relatedDeviceResponse.getOwnedDevicesInfos().size() == 0) {
                            if(relatedDeviceResponse.getChatGroupDevicesInfos().size() == 0){
                                LogUtil.d("gowhere", "未绑定");
                                // The unbound branch does the caching, device saving, MQTT init
                                // and jump itself and then returns, so the shared tail below runs
                                // only for the two bound cases.
                                dataCache.setUser(userInfo);
                                insertDeviceInfoToDAO(oPENID,relatedDeviceResponse);
                                mSpHelper.putBoolean("has_bind", false);
                                MqttConfig.getInstance().init(dataCache);
                                jump2MainActivityWithClearTask();
                                Log.d("spHelper","loginSpHelper:"+mSpHelper.getBoolean("has_bind", false));
                                return ;
                            }else{
                                LogUtil.d("gowhere", "成员");
                                userInfo.setGroupid(relatedDeviceResponse.getChatGroupDevicesInfos().get(0).getGroupid());
                                mSpHelper.putBoolean("has_bind", true);
                                userInfo.setIsAdmin(false);
                                // Rewrites the row inserted above so the group id and admin flag
                                // are stored.
                                mDaoSession.getUserInfoDao().update(userInfo);
                                insertDeviceInfoToDAO(oPENID,relatedDeviceResponse);
                                LogUtil.d("spHelper","loginSpHelper:"+mSpHelper.getBoolean("has_bind", false));

                            }
                        }else{
                            LogUtil.d("gowhere", "管理员");
                            userInfo.setGroupid(relatedDeviceResponse.getOwnedDevicesInfos().get(0).getGroupid());
                            mSpHelper.putBoolean("has_bind", true);
                            LogUtil.i("aaa","myGroudId:"+relatedDeviceResponse.getOwnedDevicesInfos().get(0).getGroupid());
                            userInfo.setIsAdmin(true);
                            mDaoSession.getUserInfoDao().update(userInfo);
                            LogUtil.d("spHelper","loginSpHelper:"+mSpHelper.getBoolean("has_bind", false));
                        }
                        // The user goes into DataCache before MqttConfig.init receives that cache,
                        // and the devices are saved before the main screen opens.
                        dataCache.setUser(userInfo);
                        insertDeviceInfoToDAO(oPENID,relatedDeviceResponse);

                        MqttConfig.getInstance().init(dataCache);
                        jump2MainActivityWithClearTask();
                    }
                });
    }

    /**
     * 将设备信息存到数据库里
     */
    private void insertDeviceInfoToDAO(String oPENID, RelatedDeviceResponse relatedDeviceResponse) {
        // Writes one DeviceInfo per group device and then one per owned device, all tagged with
        // the login openid. Group devices also record sex and identity, while owned devices do
        // not. A null owned list is skipped.
        for(ChatGroupDevicesInfo info : relatedDeviceResponse.getChatGroupDevicesInfos()){
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setOpenid(oPENID);
            deviceInfo.setImei(info.getImei());
            deviceInfo.setVendor(info.getVendor());
            deviceInfo.setName(info.getName());
            deviceInfo.setPhone(info.getPhone());
            deviceInfo.setAvator(info.getAvator());
            deviceInfo.setGroupid(info.getGroupid());
            deviceInfo.setSex(info.getSex());
            deviceInfo.setIdentity(info.getIdentity());
            mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
        }
        if(relatedDeviceResponse.getOwnedDevicesInfos() != null){
            for(OwnedDevicesInfo info : relatedDeviceResponse.getOwnedDevicesInfos()){
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setOpenid(oPENID);
                deviceInfo.setImei(info.getImei());
                deviceInfo.setVendor(info.getVendor());
                deviceInfo.setName(info.getName());
                deviceInfo.setPhone(info.getPhone());
                deviceInfo.setAvator(info.getAvator());
                deviceInfo.setGroupid(info.getGroupid());
                mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
            }
        }
    }

    /**
     * IUiListener for the QQ SDK. On completion it parses the response text with Gson into
     * QQLoginResponse, sets login type 1, saves the openid and token, and registers them through
     * getUserInfo. Errors and cancellation are only logged.
     */
    private class BaseUiListener implements IUiListener {
        private static final String TAG = "UiListener";

        @Override
        public void onComplete(Object response) {
            LoginUtils.get().setLoginType(1);
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            QQLoginResponse qqLoginResponse = gson.fromJson(response.toString(), QQLoginResponse.class);
            String open_id = qqLoginResponse.getOpenid();
            String access_token = qqLoginResponse.getAccess_token();
            mSpHelper.putString("openid", open_id);
            mSpHelper.putString("accesstoken", access_token);
            getUserInfo(open_id, access_token, 1);
        }

        @Override
        public void onError(UiError e) {
            LogUtil.e(TAG, "onError: code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            LogUtil.w(TAG, "onCancel");
        }
    }

    /**
     * Does nothing once the view is gone. For types 3 and 4 the view's context is cast to
     * ChooseLoginActivity and finished first. The target class name is the app's package name plus
     * .activities.main.MainActivity, and status travels as the wxStatus extra.
     */
    private void jump2MainActivityWithClearTask() {
        if (mView == null) {
            return;
        }
        if(type == 3 || type == 4){
            ChooseLoginActivity activity = (ChooseLoginActivity) mView.getContext();
            activity.finish();
        }
        Intent intent = new Intent();
        intent.putExtra("wxStatus",status );
        intent.setClassName(ApkUtils.getAppInfo(mView.getContext()).getPkName(), ApkUtils.getAppInfo(mView.getContext()).getPkName() +".activities.main.MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        mView.getContext().startActivity(intent);
        startActivityWithClearTask(intent);
        MtaUtils.jumpEventStart(mView.getContext(), MtjConstans.MAIN_EVENT, "进入首页");
    }

    /**
     * Hands the intent to the view unchanged; unlike the Class overload, it adds no task flags.
     */
    private void startActivityWithClearTask(Intent intent) {
        mView.jump2activity(intent);
    }

    /**
     * NEW_TASK combined with CLEAR_TASK makes the started activity replace the existing back
     * stack.
     */
    private void startActivityWithClearTask(Class<?> clazz) {
        Intent intent = new Intent(mView.getContext(), clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mView.jump2activity(intent);
    }

    /**
     * Registers the third-party account and stores the returned openid and token; nothing further
     * is chained from here. The type parameter shadows the field, so the field keeps its value.
     */
    private void getUserInfo(String openid, String accessToken, int type) {
        mRxHelper.getFlowable(mNetApi.registAccounts(openid,accessToken , type, "android"), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        mSpHelper.putString("openid", response.getOpenid());
                        mSpHelper.putString("accesstoken", response.getAccesstoken());
                    }

                });
    }

    /**
     * 微信登录
     */
    public void getWxUserInfo(String OPEN_ID, String ACCESS_TOKEN, int type, WxUserinfoResponse wxUserinfoResponse) {
        // Uses the same push-id guard as loginAccounts: with no registration id it only toasts and
        // triggers MyApplication.getRegistrationId, so the user has to retry.
        SpHelper spHelper = SpHelper.init(MyApplication.getContext());
        registrationid = spHelper.getString("registrationid", "");
        if(registrationid.equals("")){
            ToastUtil.showShortToast("正在初始化推送信息，请重试"+registrationid);
            MyApplication.getRegistrationId();
        }else{
            // Sends the WeChat profile to the server; sex 1 is sent as "boy" and any other value
            // as "girl".
            mRxHelper.getFlowable(mNetApi.registWxAccounts(wxUserinfoResponse.getOpenid(),wxUserinfoResponse.getLocalAccesstoken(),
                    type, wxUserinfoResponse.getNickname(), wxUserinfoResponse.getSex() == 1 ? "boy" : "girl",
                    wxUserinfoResponse.getHeadimgurl(), "android", registrationid,wxUserinfoResponse.getUnionid()), mLifecycleProvider)
            .subscribe(new ResponseSubscriber<RegistResponse>() {
                @Override
                public void onSuccess(RegistResponse response) {
                    // status is kept for the main-screen intent, and checkUserInfo then continues
                    // the shared post-login chain.
                    status = response.getStatus();
                    mSpHelper.putString("openid", response.getOpenid());
                    mSpHelper.putString("accesstoken", response.getAccesstoken());
                    LogUtil.d("OPEN_ID_ACCESSTOKEN", "OPEN_ID："+mSpHelper.getString("openid", ""));
                    LoginUtils.get().setLoginType(2);
                    MtaUtils.putLoginSuccessEvent(mView.getContext(), 2, "", response.getOpenid());
                    checkUserInfo(response.getOpenid(),response.getAccesstoken());
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
                @Override
                public void onFailure(RegistResponse response) {
                    // A null response goes straight to the default handler. Otherwise the server
                    // message is always toasted; code 400 stops there, while every other code also
                    // reaches the default handler.
                    if (response == null) {
                        super.onFailure(null);
                        return;
                    }
                    ToastUtil.showShortToast(response.getMsg());
                    if(response.getCode() != 400){
                        super.onFailure(response);
                    }
                }
            });
        }

    }

}
