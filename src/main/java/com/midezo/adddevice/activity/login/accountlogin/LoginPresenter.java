/*
 * Drives the login screen through four sign-in paths: QQ, WeChat, IMEI with password, and phone
 * with password. Each path ends with an openid and access token, and every path then runs
 * checkUserInfo to fetch the profile and checkDeviceCount to fetch the linked devices.
 * checkDeviceCount stores the user and devices through the DAO session, sets the has_bind
 * preference, starts MQTT setup from the cache and opens the main activity. The type field is
 * written when a login starts and read later inside the async handlers, so the handlers use
 * whatever value it holds when the response arrives. Every request runs through mRxHelper, bound
 * to the activity lifecycle provider.
 */
package com.midezo.adddevice.activity.login.accountlogin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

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
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.OwnedDevicesInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.mtj.MtaUtils;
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
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

import io.reactivex.Flowable;

final class LoginPresenter extends RxBasePresenter<LoginContract.IView, ActivityEvent> implements LoginContract.IPresenter {

    /**
     * Login path code: 1 QQ, 2 WeChat, 3 IMEI account, 4 phone account. Success handlers read it
     * for LoginUtils, the stored UserInfo, the analytics event and jump2MainActivityWithClearTask.
     */
    private int type;
    private DaoSession mDaoSession;
    private JokeNetApi mNetApi;
    /**
     * Created only in wxLogin, so onNewIntent ignores every intent that arrives before a WeChat
     * login has been started.
     */
    private IWXAPI mWXAPI;
    /**
     * Created in qqLogin and passed to Tencent.onActivityResultData, so QQ results reach it only
     * after qqLogin has run on this presenter.
     */
    private BaseUiListener mBaseUiListener;
    private DataCache cache;
    private SpHelper mSpHelper;
    private SharedPreferences sharedPreferences;

    /**
     * Only stores the injected collaborators; the SDK handles and listener stay null until a login
     * method creates them.
     */
    @Inject
    LoginPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DaoSession daoSession, SpHelper spHelper, DataCache cache) {
        super(view, lifecycleProvider, rxHelper);
        this.cache = cache;
        this.mNetApi = netApi;
        this.mDaoSession = daoSession;
        this.mSpHelper = spHelper;
    }

    @Override
    public void qqLogin(Activity activity) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.getContext());  //qq
        mBaseUiListener = new LoginPresenter.BaseUiListener();
        type = 1;
        // If the SDK already reports a valid session, no login is started, and the flow does not
        // move on from this method.
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "get_user_info", mBaseUiListener);
        }
    }

    /**
     * Sends a WeChat authorization request. The reply comes back to the activity as an intent,
     * which must be passed to onNewIntent so the SDK can route it to the given handler.
     */
    @Override
    public void wxLogin() {
        final String appID = "YOUR_WECHAT_APP_ID";
        mWXAPI = WXAPIFactory.createWXAPI(MyApplication.getContext(), appID);
        mWXAPI.registerApp(appID);
        type = 2;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_ypb";
        mWXAPI.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
    }

    @Override
    public void onNewIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        if (mWXAPI == null) {
            return;
        }

        mWXAPI.handleIntent(intent, eventHandler);
    }


    /**
     * Exchanges the string it receives, together with the app secret and id, for a WeChat openid
     * and access token. It then registers them with the backend through getUserInfo with login
     * type 2.
     */
    @Override
    public void getWxInfo(final String str) {
        Flowable<WXLoginResponse> flowable = mNetApi.getWechatToken("YOUR_WECHAT_APP_SECRET"
                , "YOUR_WECHAT_APP_ID", str);
        mRxHelper.getFlowable(flowable, mLifecycleProvider)
                .subscribe(new ResponseSubscriber<WXLoginResponse>() {
                    @Override
                    public void onSuccess(WXLoginResponse response) {
                        // Stores the third-party credentials before registration; getUserInfo
                        // overwrites both keys with the values the server returns.
                        LoginUtils.get().setLoginType(2);
                        String openId = response.getOpenid();
                        String accessToken = response.getAccess_token();
                        mSpHelper.putString("openid", openId);
                        mSpHelper.putString("accesstoken", accessToken);
                        getUserInfo(openId, accessToken, 2);
                    }
                });
    }

    /**
     * Checks the inputs in this order: account, password, push registration id. The first empty
     * one shows a toast and stops. type is set to 3 before validation, so it changes even when the
     * login stops early.
     */
    @Override
    public void imeiLogin(String telePhone, String password) {
        type = 3;
        if (TextUtils.isEmpty(telePhone)) {
            ToastUtil.showShortToast(R.string.account_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(R.string.password_hint);
            return;
        }
        // The server call sends the push registration id, so without one the method asks
        // MyApplication to fetch it again and returns. The user has to submit again.
        if (SpHelper.init(MyApplication.getContext()).getString("registrationid","").equals("")){
            ToastUtil.showShortToast("正在初始化推送信息，请重试");
            MyApplication.getRegistrationId();
            return;
        }

        // Only the password is DES-encoded here; 3 is the login type the server receives and
        // "android" the platform.
        Flowable<RegistResponse> flowable = mNetApi.registImeiAccounts(telePhone, DesUtil.encode(password), 3, SpHelper.init(MyApplication.getContext()).getString("registrationid",""), "android");
        mRxHelper.getFlowable(flowable, mLifecycleProvider)
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        // Reads type when the response arrives, not when the request was sent.
                        LoginUtils.get().setLoginType(type);
                        mSpHelper.putString("openid", response.getOpenid());
                        mSpHelper.putString("accesstoken", response.getAccesstoken());
                        checkUserInfo(response.getOpenid(), response.getAccesstoken());
                    }

                    @Override
                    public void onFailure(RegistResponse response) {
                        // A 403 shows the server's own message; any other failure, including a
                        // null response, goes to the default ResponseSubscriber handling.
                        if (response != null && response.getCode() == 403) {
                            ToastUtil.showShortToast(response.getMsg());
                        } else {
                            super.onFailure(response);
                        }
                    }

                });
    }

    /**
     * Works like imeiLogin, but both phone and password are DES-encoded, and extra is passed
     * through unchanged. On success it also tells the view and logs an analytics event before the
     * profile and device checks.
     */
    public void loginAccounts(String phone, String pwd, final String extra) {
        type = 4;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast(R.string.password_hint);
            return;
        }
        if (SpHelper.init(MyApplication.getContext()).getString("registrationid","").equals("")){
            ToastUtil.showShortToast("正在初始化推送信息，请重试");
            MyApplication.getRegistrationId();
            return;
        }
        Flowable<RegistResponse> flowable = mNetApi.accountsLogin(DesUtil.encode(phone), DesUtil.encode(pwd), "android",SpHelper.init(MyApplication.getContext()).getString("registrationid",""),extra);

        mRxHelper.getFlowable(flowable, mLifecycleProvider)
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        LoginUtils.get().setLoginType(type);
                        mSpHelper.putString("openid", response.getOpenid());
                        mSpHelper.putString("accesstoken", response.getAccesstoken());
                        // The view is told about the success before checkUserInfo runs, so this
                        // fires even if the later profile or device requests fail.
                        mView.accountsLoginSuccess();
                        // Records the login type and the plain phone number with the server
                        // openid.
                        MtaUtils.putLoginSuccessEvent(mView.getContext(), type, phone, response.getOpenid());
                        checkUserInfo(response.getOpenid(), response.getAccesstoken());
                    }

                    @Override
                    public void onFailure(RegistResponse response) {
                        if (response != null && response.getCode() == 403) {
                            ToastUtil.showShortToast(response.getMsg());
                        } else {
                            super.onFailure(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

        // Runs right after subscribing, before any response arrives. The validation returns above
        // skip it.
        mView.disFbEnable();
    }

    /**
     * Fetches the profile for the server credentials. Failures use the default ResponseSubscriber
     * handling, and the chain stops there.
     */
    private void checkUserInfo(final String openId, final String accessToken) {
        Flowable<UserInfoResponse> flowable = mNetApi.getUserInfo(openId, accessToken);
        mRxHelper.getFlowable(flowable, mLifecycleProvider)
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(final UserInfoResponse userInfoResponse) {
                        checkDeviceCount(userInfoResponse, openId, accessToken);
                    }
                });
    }

    /**
     * Combines the profile with the device lists to decide the user's role. Example: owned [A in
     * g1] gives admin with groupid g1; no owned devices and empty chat list gives unbound; no
     * owned devices and chat [B in g2, C in g3] gives member with groupid g2.
     */
    private void checkDeviceCount(final UserInfoResponse userInfoResponse, final String openId, final String accessToken) {
        Flowable<RelatedDeviceResponse> flowable = mNetApi.queryRelatedDevice(openId, accessToken);
        mRxHelper.getFlowable(flowable, mLifecycleProvider)
                .subscribe(new ResponseSubscriber<RelatedDeviceResponse>() {
                    @Override
                    public void onSuccess(RelatedDeviceResponse response) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setOpenid(openId);
                        userInfo.setAccesstoken(accessToken);
                        userInfo.setFeedbackEmail(userInfoResponse.getFeedbackEmail());
                        userInfo.setLoginType(type);
                        userInfo.setName(userInfoResponse.getName());
                        userInfo.setPhone(userInfoResponse.getPhone());
                        userInfo.setAvator(userInfoResponse.getAvator());
                        userInfo.setWxName(userInfoResponse.getWx_name() == null ? "" : userInfoResponse.getWx_name());
                        userInfo.setWxStatus(userInfoResponse.getWx_status());
                        userInfo.setStatus(userInfoResponse.getStatus());

                        userInfo.setAccountStatus(userInfoResponse.getAccountStatus());

                        // The row is written before the role is known; the admin and member
                        // branches then set groupid and isAdmin and call update() on the same
                        // object.
                        mDaoSession.getUserInfoDao().insertOrReplace(userInfo);

                        // A null or empty owned list falls through to the chat-group checks, so
                        // owning any device takes precedence over membership.
                        if (response.getOwnedDevicesInfos() != null && response.getOwnedDevicesInfos().size() != 0) {
                            LogUtil.d("gowhere", "管理员");
                            userInfo.setGroupid(response.getOwnedDevicesInfos().get(0).getGroupid());
                            mSpHelper.putBoolean("has_bind", true);

                            LogUtil.i("aaa", "myGroudId:" + response.getOwnedDevicesInfos().get(0).getGroupid());

                            userInfo.setIsAdmin(true);
                            mDaoSession.getUserInfoDao().update(userInfo);

                            LogUtil.d("spHelper", "loginSpHelper:" +
                                    mSpHelper.getBoolean("has_bind", false));
                        } else if (response.getChatGroupDevicesInfos().size() == 0) {
                            LogUtil.d("gowhere", "未绑定");
                            // Unbound users keep the inserted row without groupid or isAdmin. This
                            // branch runs its own tail and returns, so the shared steps below do
                            // not run twice.
                            cache.setUser(userInfo);
                            insertDeviceInfoToDAO(openId, response);
                            mSpHelper.putBoolean("has_bind", false);
                            MqttConfig.getInstance().init(cache);
                            jump2MainActivityWithClearTask();
                            mView.finishAndRemove();
                            LogUtil.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));
                            return;
                        } else {
                            LogUtil.d("gowhere", "成员");
                            userInfo.setGroupid(response.getChatGroupDevicesInfos().get(0).getGroupid());
                            mSpHelper.putBoolean("has_bind", true);
                            userInfo.setIsAdmin(false);
                            mDaoSession.getUserInfoDao().update(userInfo);
                            insertDeviceInfoToDAO(openId, response);
                            LogUtil.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));
                        }
                        // Shared tail for admin and member: cache the user, save the devices,
                        // start MQTT, open the main screen, close this one.
                        cache.setUser(userInfo);
                        insertDeviceInfoToDAO(openId, response);
                        // Runs after cache.setUser, so the cache it receives already holds this
                        // user.
                        MqttConfig.getInstance().init(cache);
                        jump2MainActivityWithClearTask();
                        mView.finishAndRemove();
                    }
                });
    }

    /**
     * Copies both device lists into DeviceInfo rows keyed to this openid. Chat-group entries also
     * carry sex and identity, owned entries do not. insertOrReplace overwrites a row with the same
     * key instead of adding a second one. Only the owned list is null-checked.
     */
    private void insertDeviceInfoToDAO(String openId, RelatedDeviceResponse response) {
        for (ChatGroupDevicesInfo chatGroupDevicesInfo : response.getChatGroupDevicesInfos()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setOpenid(openId);
            deviceInfo.setImei(chatGroupDevicesInfo.getImei());
            deviceInfo.setVendor(chatGroupDevicesInfo.getVendor());
            deviceInfo.setName(chatGroupDevicesInfo.getName());
            deviceInfo.setPhone(chatGroupDevicesInfo.getPhone());
            deviceInfo.setAvator(chatGroupDevicesInfo.getAvator());
            deviceInfo.setGroupid(chatGroupDevicesInfo.getGroupid());
            deviceInfo.setSex(chatGroupDevicesInfo.getSex());
            deviceInfo.setIdentity(chatGroupDevicesInfo.getIdentity());
            mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
        }
        if (response.getOwnedDevicesInfos() != null) {
            for (OwnedDevicesInfo owndeviceInfos : response.getOwnedDevicesInfos()) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setOpenid(openId);
                deviceInfo.setImei(owndeviceInfos.getImei());
                deviceInfo.setVendor(owndeviceInfos.getVendor());
                deviceInfo.setName(owndeviceInfos.getName());
                deviceInfo.setPhone(owndeviceInfos.getPhone());
                deviceInfo.setAvator(owndeviceInfos.getAvator());
                deviceInfo.setGroupid(owndeviceInfos.getGroupid());
                mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
            }
        }
    }

    private void jump2MainActivityWithClearTask() {
        // Only the two password logins (3 and 4) get imeiLoginSuccess; QQ and WeChat skip it.
        if (type == 3 || type == 4) {
            mView.imeiLoginSuccess();
        }
        Intent intent = new Intent();
        // Targets the main activity by name: the app's package name plus
        // ".activities.main.MainActivity".
        intent.setClassName(ApkUtils.getAppInfo(mView.getContext()).getPkName(), ApkUtils.getAppInfo(mView.getContext()).getPkName() + ".activities.main.MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        MtaUtils.jumpEventStart(mView.getContext(), "jumpHomeEvent", "进入首页");
        startActivityWithClearTask(intent);
    }

    /**
     * Passes the intent to the view as is, without adding any flags.
     */
    private void startActivityWithClearTask(Intent intent) {
        mView.jump2activity(intent);
    }

    /**
     * Builds an explicit intent for the class and sets NEW_TASK and CLEAR_TASK, so the activity
     * starts in a fresh task with earlier activities removed.
     */
    private void startActivityWithClearTask(Class<?> pClazz) {
        Intent intent = new Intent(mView.getContext(), pClazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mView.jump2activity(intent);
    }

    /**
     * Registers third-party credentials with the backend. The openid and token the server returns
     * replace the stored ones and drive the rest of the chain. loginType is sent as given; type is
     * not read here.
     */
    private void getUserInfo(String openId, String accessToken, int loginType) {
        Flowable<RegistResponse> flowable = mNetApi.registAccounts(openId, accessToken, loginType, "android");
        mRxHelper.getFlowable(flowable, mLifecycleProvider)
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        mSpHelper.putString("openid", response.getOpenid());
                        mSpHelper.putString("accesstoken", response.getAccesstoken());
                        checkUserInfo(response.getOpenid(), response.getAccesstoken());
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Receives the QQ SDK login result. Only onComplete continues the flow, by parsing the result
     * as JSON into a QQLoginResponse and registering its credentials with login type 1.
     */
    private class BaseUiListener implements IUiListener {

        private static final String TAG = "UiListener";

        @Override
        public void onComplete(Object obj) {
            LoginUtils.get().setLoginType(1);
            Gson gson = new GsonBuilder().create();
            // Parses obj.toString() with Gson, so the result object's string form must be JSON
            // with openid and access_token fields.
            QQLoginResponse response = gson.fromJson(obj.toString(), QQLoginResponse.class);
            String openId = response.getOpenid();
            String accessToken = response.getAccess_token();
            mSpHelper.putString("openid", openId);
            mSpHelper.putString("accesstoken", accessToken);
            getUserInfo(openId, accessToken, 1);
        }

        @Override
        public void onError(UiError e) {
            // Errors and cancellations are only logged, so the view gets no notice and the login
            // stops.
            LogUtil.e(TAG, "onError: code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            LogUtil.w(TAG, "onCancel");
        }
    }
}
