/*
 * Drives the splash screen: it refreshes the locally stored device list and the ad settings from
 * the server, and it decodes the push notification that launched the app to tell the view where to
 * go. checkPushSchemeData takes a payload string from the intent's schemeData extra or, failing
 * that, from the push SDK's parsed JSON array. It turns that payload into an MqttEvent and routes
 * it through dispatchTypeEvent, dealEvent and, for account messages, dispatchMsgEvent. Video call
 * pushes end in a server query whose answer goes to the view. Results are shared through view
 * callbacks, the greenDAO session and the SpHelper preferences.
 */
package com.soltelix.tongxin.activities.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltelix.tongxin.base.HomeBasePresent;
import com.soltelix.tongxin.bean.DeviceResponse;
import com.soltelix.tongxin.net.HomeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.ChatPushTarget;
import com.lk.baselibrary.push.PushType;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.mob.pushsdk.MobPushUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashPresenter extends HomeBasePresent<SplashContract.View, ActivityEvent> implements SplashContract.Presenter {
    private static final String TAG = "SplashPresenter";
    private GreenDaoManager greenDaoManager;
    /**
     * The user is captured once in the constructor. getChatGroupMembers and getAdConfig use this
     * copy, while dealVideoCall reads the user from DataCache again when it runs.
     */
    private UserInfo userInfo;
    private Gson gson = new Gson();
    /**
     * Preferences store written by this presenter under the keys update_ad_config, open_ad and
     * ad_config.
     */
    private SpHelper mSpHelper;

    @Inject
    public SplashPresenter(SplashContract.View view,  LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api,  DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache);
        this.userInfo = dataCache.getUser();
        this.greenDaoManager = greenDaoManager;
        mSpHelper = SpHelper.init(MyApplication.getContext());
    }

    /**
     * Dagger calls this right after the constructor (see SplashPresenter_Factory.get), so the view
     * holds this presenter before the factory hands it out.
     */
    @Inject
    void setupListener() {
        view.setPresenter(this);
    }


    @Override
    public void getChatGroupMembers() {
        // Asks for the user's devices, passing the openid for both of the first two parameters.
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        api.getDevices(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse deviceResponse) {
                        if (deviceResponse != null && deviceResponse.getCode() == 0) {

                            // Every stored device is cleared first, so devices the server no
                            // longer returns disappear. Both lists are then written with
                            // insertOrReplace, so a device present in both ends as one row holding
                            // the chat-group copy, which is written second.
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                            if (deviceResponse.getOwnedDevices() != null) {
                                greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getOwnedDevices());
                            }

                            if (deviceResponse.getChatGroupDevices() != null) {
                                greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getChatGroupDevices());
                            }
                            // Stores true only when adRate equals 2; any other rate stores false.
                            mSpHelper.putBoolean("update_ad_config",deviceResponse.getAdRate() == 2);
                            view.getSuccess();
                            Log.d("retrofit", "查询关联设备成功：=====>" + deviceResponse.getMsg() + System.currentTimeMillis());
                        } else {
                            view.getFail();
                            Log.d("retrofit", "查询关联设备失败：=====>" + deviceResponse.getMsg() + System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onAbnormal(DeviceResponse model) {
                        super.onAbnormal(model);
                        Log.d("retrofit", "查询关联设备失败：=====>" + model.getMsg() + System.currentTimeMillis());
                        // Code 2003 wipes both the stored user and the stored devices before the
                        // view hears of the failure. Other abnormal codes leave the database as it
                        // is.
                        if(model.getCode()==2003){
                            greenDaoManager.getSession().getUserInfoDao().deleteAll();
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                        }
                        view.getFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("retrofit", "查询关联设备错误：=====>" + e.getClass().getSimpleName() + System.currentTimeMillis());
                        super.onError(e);
                        // An exception, unlike an abnormal response, leaves the stored devices
                        // untouched and still calls view.getSuccess, so the splash flow goes on
                        // with whatever the database already holds.
                        view.getSuccess();
                    }
                });
    }

    /**
     * 解析MobPush推送的scheme数据
     */
    @Override
    public void checkPushSchemeData(Intent intent) {
        LogUtil.d(TAG, "getSchemeData==============>");
        String payloadDataStr = null;
        Bundle bundle = intent.getExtras();
        // Parsed up front because the fallbacks below read it, whether or not the extras bundle
        // exists.
        JSONArray jsonArray = MobPushUtils.parseSchemePluginPushIntent(intent);
        LogUtil.d(TAG, "jsonArray:" + jsonArray);
        LogUtil.d(TAG, "bundle:" + bundle);
        if (bundle != null) {
            LogUtil.d(TAG, "bundle不为空");
            String jsonStr = bundle.getString("schemeData");
            LogUtil.d(TAG, "jsonStr：" + jsonStr);
            if (jsonStr != null && !jsonStr.equals("")) {
                LogUtil.d(TAG, "schemeDATA:" + jsonStr);
                try {
                    // schemeData is read as a string-to-string map whose "data" entry becomes the
                    // payload. If it parses but has no "data" entry, the payload stays null and
                    // the check after this block reports no push data. If it fails to parse, the
                    // JSON array is tried instead.
                    HashMap<String, String> dataHashMap = gson.fromJson(jsonStr, new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    if (dataHashMap != null && dataHashMap.containsKey("data")) {
                        payloadDataStr = dataHashMap.get("data");
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, "schemeDATA解析错误:" + e.getMessage());
                    //这里要尝试获取PayloadData
                    payloadDataStr = extractDataFromJsonArray(jsonArray);
                    if (payloadDataStr == null) {
                        view.onNoPushData();
                        return;
                    }
                }

            } else {
                //这里要尝试获取PayloadData
                payloadDataStr = extractDataFromJsonArray(jsonArray);
                if (payloadDataStr == null) {
                    view.onNoPushData();
                    return;
                }
            }
        } else {
            // Without extras, a null array leaves nothing to parse.
            if (jsonArray == null) {
                view.onNoPushData();
                return;
            } else {
                //这里要尝试获取PayloadData
                payloadDataStr = extractDataFromJsonArray(jsonArray);
                if (payloadDataStr == null) {
                    view.onNoPushData();
                    return;
                }
            }
        }
        LogUtil.d(TAG, "payloadDataStr:" + payloadDataStr);
        // An empty payload counts as absent, the same as null.
        if (payloadDataStr != null && !payloadDataStr.equals("")) {
            //这里解析
            try {
                // A null event and a Gson exception both end in onNoPushData, so no malformed
                // payload reaches the dispatch chain.
                MqttEvent mqttEvent = gson.fromJson(payloadDataStr, MqttEvent.class);
                if (mqttEvent == null) {
                    view.onNoPushData();
                    return;
                }
                dispatchTypeEvent(mqttEvent, payloadDataStr);
            } catch (Exception e) {
                LogUtil.d(TAG, "解析MqttEvent错误:" + e.getMessage());
                view.onNoPushData();
                return;
            }

        } else {
            view.onNoPushData();
            return;
        }
    }

    /**
     * 尝试从JSONArray中提取payloadData字符串
     */
    private String extractDataFromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        try {
            // Scans the array elements in order, and each element's keys in iterator order. The
            // first key that is mobpush_link_v or data with a non-null value decides the result.
            // For mobpush_link_v, a value such as data={"type":"x"} loses its five-character
            // prefix to give {"type":"x"}, while any other value is returned whole. A data key
            // returns its value as is.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Iterator<String> keyIterator = obj.keys();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = obj.optString(key, null);

                    // 检查是否是mobpush_link_v键且值以"data="开头
                    if (value != null) {
                        if (key.equals("mobpush_link_v")) {
                            if (value.startsWith("data=")) {
                                String extractedData = value.substring(5); // 去掉"data="前缀
                                LogUtil.d(TAG, "提取到的data内容:" + extractedData);

                                // 尝试解析提取到的data内容
                                try {
                                    // The parse result is discarded, and a JSONException here does
                                    // not stop the extracted text from being returned.
                                    new JSONObject(extractedData);
                                } catch (JSONException e) {
                                    // 继续使用提取到的内容，让调用者决定如何处理
                                }

                                return extractedData;
                            } else {
                                return value; // 如果不以"data="开头，返回完整值
                            }
                        } else if (key.equals("data")) {
                            return value;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // An element that is not a JSON object makes getJSONObject throw. That abandons the
            // whole scan and returns null, even if later elements would have matched.
            LogUtil.d(TAG, "解析JSONArray错误:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * PushType分发事件
     */
    private void dispatchTypeEvent(MqttEvent event, String data) {
        // PushType decides which events are handled. Anything it rejects is reported as no push
        // data rather than as a jump to the main screen.
        if (PushType.isSupportType(event, data)) {
            dealEvent(event, data);
        } else {
            view.onNoPushData();
        }
    }

    /**
     * 处理推送
     */
    private void dealEvent(MqttEvent event, String data) {
        if (data == null || event == null) {
            view.onJumpMain();
        }
        // Group enter and remove events go straight to the main screen, while disband, location
        // and fence events hand the event to the view unchanged.
        switch (event.getType()) {
            case "chatGroupEnter":
            case "chatGroupRemove":
                view.onJumpMain();
                break;
            case "chatGroupDisband":
                view.onHasPushData(event.getType(), event);
                break;
            case "chatGroupMessage":
                // ChatPushTarget processes the event with the raw payload before the view receives
                // it.
                ChatPushTarget.applyMessageGroupType(event, data);
                view.onHasPushData(event.getType(), event);
                break;
            case "deviceNowLocation":
            case "deviceEnterRail":
            case "deviceLeaveRail":
                view.onHasPushData(event.getType(), event);
                break;
            case "accountMessage":
                // An account message carries a nested message, so the raw payload is parsed a
                // second time as MsgBaseEvent. Routing then continues on that inner message's own
                // type.
                MsgBaseEvent msgBaseEvent = gson.fromJson(data, MsgBaseEvent.class);
                dispatchMsgEvent(msgBaseEvent.getMessage(), event, event.getType());
                break;
            default:
                view.onJumpMain();
                break;
        }
    }

    /**
     * 处理MsgEvent
     */
    private void dispatchMsgEvent(MsgEvent msgEvent, MqttEvent mqttEvent, String pushQuery) {
        LogUtil.d("JSON", "MsgEvent:" + msgEvent.getType());
        switch (msgEvent.getType()) {
            case "unfriend":
            case "rail":
            case "lowBattery":
            case "powerModel":
            case "sms":
            case "photograph":
            case "healthDataAlarm":
            case "sos":
            case "unbind":
            case "CostFlow":
            case "excessDataFlow":
            case "updateDataFlow":
            case "restoreDataFlow":
            case "setDataFlow":
            case "reject":
            case "systemUpdate":
                // These message types reach the view with both the outer event and the inner
                // message.
                view.onHasPushData(msgEvent.getType(), mqttEvent, msgEvent);
                break;
            case "video":
                LogUtil.d(TAG, "跳转video");
                // While a call is in progress, a video push produces no view callback at all.
                if(!MyApplication.getInstance().isCallIng()) {
                    dealVideoCall(msgEvent);
                }
                break;
            default:
                view.onJumpMain();
                break;
        }
    }


    //视频电话的处理
    private void dealVideoCall(MsgEvent event) {
        // Only video_type 4 or 5 triggers the status query. Other types, like an ongoing call,
        // leave the view without a callback. A missing user sends the view to the main screen
        // instead.
        if (MyApplication.getAppComponent().getDataCache().getUser() != null) {
            int video_type = event.getVideo_type();
            if (video_type == 4 || video_type == 5) {
                getVideoCallStatus(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken());
            }
        } else {
            LogUtil.d("retrofit", "User is Null");
            view.onJumpMain();
        }
    }

    @Override
    public void getAdConfig() {
        // Unlike getChatGroupMembers, this call is not composed with the activity lifecycle
        // binding.
        api.getAdConfig(userInfo.getOpenid(), userInfo.getAccesstoken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse adConfigResponse) {
                        Log.i("checkDeviceCount","onSuccess:"+adConfigResponse.toString());
                        if(adConfigResponse != null){
                            // An isOpen of 1 stores the string "true" and every other value stores
                            // "false". The whole response is also kept as JSON under ad_config.
                            if(adConfigResponse.getIsOpen()==1){
                                mSpHelper.putString("open_ad","true");
                            }else{
                                mSpHelper.putString("open_ad","false");
                            }
                            mSpHelper.putString("ad_config",new Gson().toJson(adConfigResponse));
                        }

                    }

                    @Override
                    public void onFailure(AdConfigResponse adConfigResponse) {
                        Log.i("checkDeviceCount","onFailure:"+adConfigResponse.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("checkDeviceCount","onError:"+e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void getVideoCallStatus(String openid, String accesstoken) {
        // getVideoConfig takes the access token before the openid.
        api.getVideoConfig(accesstoken, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                    @Override
                    public void onSuccess(VideoConfigResponse videoConfigResponse) {
                        // A success passes the response to onVideoInCalling, while a failed
                        // response and a network error both call onVideoIdle. Each callback checks
                        // view first because it arrives later, on the main thread.
                        if (view != null) {
                            view.onVideoInCalling(videoConfigResponse);
                        }
                    }

                    @Override
                    public void onFailure(VideoConfigResponse videoConfigResponse) {
                        if (view != null) {
                            view.onVideoIdle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onVideoIdle();
                        }
                    }
                });
    }

}
