package com.soltelix.tongxin.activities.main;

import android.text.TextUtils;
import android.util.Log;

import com.dorrelix.mine.function.web.WebBean;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.soltelix.tongxin.base.HomeBasePresent;
import com.soltelix.tongxin.bean.ChatgroupMembersResponse;
import com.soltelix.tongxin.net.HomeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.bean.VersionResponse;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.OwnedDevicesInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.push.MqttConfig;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends HomeBasePresent<MainContract.View, ActivityEvent> implements MainContract.Presenter {
    private String TAG = "MainPresenter";

    private UserInfo userInfo;
    private static long lastTime;
    private static final int time = 1500;

    private SpHelper spHelper;

    private GreenDaoManager greenDaoManager ;

    private DaoSession mDaoSession;

    @Inject
    public MainPresenter(MainContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api, DataCache dataCache, GreenDaoManager greenDaoManager, SpHelper spHelper) {
        super(view, lifecycleProvider, api, dataCache);
        this.userInfo = dataCache.getUser();
        mDaoSession=greenDaoManager.getSession();
        this.greenDaoManager = greenDaoManager;
        this.spHelper = spHelper;


    }

    @Override
    public void getAdConfig() {
        api.getAdConfig(userInfo.getOpenid(),userInfo.getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse response) {
                        Log.i("checkDeviceCount", "onSuccess:" + response.toString());
                        if (response != null){
                            if (response.getIsOpen() == 1){
                                spHelper.putString("open_ad","true");
                            }else {// 0 不开启
                                spHelper.putString("open_ad","false");
                            }
                            spHelper.putString("ad_config", new Gson().toJson(response));
                        }
                    }

                    @Override
                    public void onFailure(AdConfigResponse response) {
                        Log.i("checkDeviceCount", "onFailure:" + response.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("checkDeviceCount", "onError:" + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void getAccountMessage() {
        api.getUserInfo(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.<UserInfoResponse>io_main())
                .subscribe(new RxSubscriber<UserInfoResponse>() {

                    @Override
                    public void onNormal(UserInfoResponse userInfoResponse) {
                        LogUtil.i("userInfoResponse", "onSuccess：" + userInfoResponse.toString());
                        Log.d("RxSubscriber", "onNormal: " + new Gson().toJson(userInfoResponse));
                        view.getJuPhonKeySuccess(userInfoResponse.getJuphoonKey());
                    }

                    @Override
                    public void onAbnormal(UserInfoResponse data) {
                        super.onAbnormal(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                });
    }

    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    /**
     * 获取各设备群聊成员并保存到数据库
     */
    @Override
    public void getChatGroupMembers() {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        List<DeviceInfo> list = session.getDeviceInfoDao().loadAll();
        for (int i=0; i<list.size(); i++){
            LogUtil.d(TAG, "设备信息："  + list.get(i).toString());
            if (!TextUtils.isEmpty(list.get(i).getGroupid())) {
                api.getChatMembers(list.get(i).getGroupid(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<ChatgroupMembersResponse>() {
                            @Override
                            public void onNormal(ChatgroupMembersResponse data) {
                                if(null != dataCache.getDevice()) {
                                    if (!dataCache.getDevice().hasSingleChat()) {
                                        if (data.getGroupid().equals(dataCache.getDevice().getGroupid())) {
                                            view.setChatNumber(data.getMsgNum());
                                            LogUtil.i("getChatGroupMembers", "getMsgNum:" + data.getMsgNum());
                                        }
                                    }
                                }
                                List<ChatGroupContactInfo> infos = data.getMembers();
                                if(null != infos && !infos.isEmpty()) {
                                    for(int i = 0; i < infos.size(); i++) {
                                        ChatGroupContactInfo info = infos.get(i);
                                        if (null != info) {
                                            if(TextUtils.isEmpty(info.getGroupid())) {
                                                info.setGroupid(data.getGroupid());
                                            }
                                        }
                                    }
                                    greenDaoManager.getSession().getChatGroupContactInfoDao().insertOrReplaceInTx(infos);
                                }
                            }

                            @Override
                            public void onAbnormal(ChatgroupMembersResponse data) {
                                super.onAbnormal(data);
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                            }

                        });
            }
        }
        unreadMessages();
    }
    @Override
    public void unreadMessages() {
        if(dataCache.getUser() == null)
            return;
        api.unreadMessages(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), "all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UnreadBean>() {
                    @Override
                    public void onNormal(UnreadBean unreadBean) {
                        if (null != unreadBean && null != unreadBean.allDevUnreadList && null != dataCache.getDevice()){
                            if (!dataCache.getDevice().hasSingleChat()){
                                return;
                            }
                            for (UnreadBean.UnreadDevMsg devMsg:unreadBean.allDevUnreadList) {
                                if (null != devMsg) {
                                    if (dataCache.getDevice().getImei().equals(devMsg.imei)) {
                                        view.setChatNumber(devMsg.imeiUnreadChatMsg + devMsg.imeiUnreadSingleChatMsg);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    public void postVersion(String openid, String version, String imei,String systemVersion) {
        LogUtil.d("postVersion", "openid："+ openid +  "\tversion：" + version + "\tuuid：" +imei);
        api.postVersion(openid,version,imei,systemVersion).compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.<VersionResponse>io_main())
                .subscribe(new RxSubscriber<VersionResponse>() {
                    @Override
                    public void onNormal(VersionResponse data) {
                        LogUtil.d("postVersion", "onSuccess：" + data.toString());
                        LogUtil.d("RxSubscriber", "onNormal: "+new Gson().toJson(data));
                        if(data.getVersion_code() > 67)
                            view.showUpdateDialog(data.getAndroid_content(), data.getAndroid_url(),data.getForceUpdate(),data.getAndroid_version());
                    }
                    @Override
                    public void onAbnormal(VersionResponse data) {
                        super.onAbnormal(data);
                        LogUtil.i("postVersion", "onFailure：" + data.toString());
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
        });
    }

    @Override
    public void checkDeviceCount(final String openid,final String accessToken,final String defaultDeviceIMEI) {
        api.queryRelatedDevice(openid, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RelatedDeviceResponse>() {
                    @Override
                    public void onSuccess(RelatedDeviceResponse relatedDeviceResponse) {
                        LogUtil.i("checkDeviceCount", "onSuccess:" + relatedDeviceResponse.toString());

                        //更新UserInfo groupid isAdmin
                        UserInfo userInfo = dataCache.getUser();
                        if (null != userInfo) {
                            if (null != relatedDeviceResponse.getOwnedDevicesInfos() && !relatedDeviceResponse.getOwnedDevicesInfos().isEmpty()) {
                                userInfo.setGroupid("" + relatedDeviceResponse.getOwnedDevicesInfos().get(0).getGroupid());
                                userInfo.setIsAdmin(true);
                                mDaoSession.getUserInfoDao().update(userInfo);
                                LogUtil.i("checkDeviceCount", "admin变更" + userInfo.getPhone());
                            } else if (relatedDeviceResponse.getChatGroupDevicesInfos().size() != 0) {
                                userInfo.setGroupid(relatedDeviceResponse.getChatGroupDevicesInfos().get(0).getGroupid());
                                userInfo.setIsAdmin(false);
                                mDaoSession.getUserInfoDao().update(userInfo);
                            } else if (relatedDeviceResponse.getChatGroupDevicesInfos().size() == 0) {
                                LogUtil.i("checkDeviceCount", "未绑定过设备：" + userInfo.getPhone());
                            }
                            userInfo.setIsAdmin(false);
                            mDaoSession.getUserInfoDao().insertOrReplaceInTx(userInfo);
                            dataCache.setUser(userInfo);
                            insertDeviceInfoToDAO(openid,relatedDeviceResponse,defaultDeviceIMEI);
                            MqttConfig.getInstance().init(dataCache);
                            if(view != null) {
                                view.checkDeviceSupportJuPhoonVideo();
                            }
                        } else {
                            if(JCManager.getInstance().client != null) {
                                JCManager.getInstance().client.logout();
                            }
                        }
                    }

                    @Override
                    public void onFailure(RelatedDeviceResponse relatedDeviceResponse) {
                        LogUtil.i("checkDeviceCount", "onFailure:" + relatedDeviceResponse.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("checkDeviceCount", "onError:" + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 插入相关设备信息到数据库
     * @param openid
     * @param relatedDeviceResponse
     */
    private void insertDeviceInfoToDAO(String openid , RelatedDeviceResponse relatedDeviceResponse,String defaultDeviceIMEI){
        LogUtil.i("checkDeviceCount","执行数据库插入");
        LogUtil.d("checkDeviceCount","getChatGroupDevicesInfos:  "+(relatedDeviceResponse.getChatGroupDevicesInfos()==null?0:relatedDeviceResponse.getChatGroupDevicesInfos().size())+"    ,"+
                "getOwnedDevicesInfos:   "+(relatedDeviceResponse.getOwnedDevicesInfos()==null?0:relatedDeviceResponse.getOwnedDevicesInfos().size()));
        //通过遍历将关注设备信息插入到数据库
        for(ChatGroupDevicesInfo info : relatedDeviceResponse.getChatGroupDevicesInfos()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setOpenid(openid);
            deviceInfo.setSex(info.getSex());
            deviceInfo.setImei(info.getImei());
            deviceInfo.setVendor(info.getVendor());
            deviceInfo.setName(info.getName());
            deviceInfo.setPhone(info.getPhone());
            deviceInfo.setAvator(info.getAvator());
            deviceInfo.setGroupid(info.getGroupid());
            deviceInfo.setIdentity(info.getIdentity());
            //以下为功能定制
            deviceInfo.setSupportPhoto(info.getSupportPhoto());
            deviceInfo.setSupportVideoCall(info.getSupportVideoCall());
            deviceInfo.setSupportStep(info.getSupportStep());
            deviceInfo.setSupportFindDevice(info.getSupportFindDevice());
            deviceInfo.setSupportFlow(info.getSupportFlow());
            deviceInfo.setSupportReward(info.getSupportReward());
            deviceInfo.setSupportRecharge(info.getSupportRecharge());
            deviceInfo.setSupportHeartRate(info.getSupportHeartRate());
            deviceInfo.setSupportTemperature(info.getSupportTemperature());
            deviceInfo.setSupportWiFi(info.getSupportWiFi());
            deviceInfo.setSupportTiming(info.getSupportTiming());
            deviceInfo.setSupportTimeTable(info.getSupportTimeTable());
            deviceInfo.setSupportCallDial(info.getSupportCallDial());
            deviceInfo.setWatchCustomFunction(info.getWatchCustomFunction());

            keepLocalDeviceFields(deviceInfo);
            mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
            List<DeviceInfo> deviceInfoList = mDaoSession.getDeviceInfoDao().loadAll();
            LogUtil.i("checkDeviceCount", "目前用户已绑定设备数:" + (deviceInfoList == null ? 0 : deviceInfoList.size()));
            for(DeviceInfo dvInfo : deviceInfoList){
                LogUtil.i("checkDeviceCount","绑定设备:" + dvInfo.toString());
            }
        }
        deleteNoUseOldDevice(relatedDeviceResponse);

        if(!(null == relatedDeviceResponse.getOwnedDevicesInfos() || relatedDeviceResponse.getOwnedDevicesInfos().isEmpty())) {
            for(OwnedDevicesInfo info : relatedDeviceResponse.getOwnedDevicesInfos()) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setOpenid(openid);
                deviceInfo.setImei(info.getImei());
                deviceInfo.setVendor(info.getVendor());
                deviceInfo.setName(info.getName());
                deviceInfo.setPhone(info.getPhone());
                deviceInfo.setAvator(info.getAvator());
                deviceInfo.setGroupid(info.getGroupid());
                //以下为功能定制
                deviceInfo.setSupportPhoto(info.getSupportPhoto());
                deviceInfo.setSupportVideoCall(info.getSupportVideoCall());
                deviceInfo.setSupportStep(info.getSupportStep());
                deviceInfo.setSupportFindDevice(info.getSupportFindDevice());
                deviceInfo.setSupportFlow(info.getSupportFlow());
                deviceInfo.setSupportReward(info.getSupportReward());
                deviceInfo.setSupportRecharge(info.getSupportRecharge());
                deviceInfo.setSupportHeartRate(info.getSupportHeartRate());
                deviceInfo.setSupportTemperature(info.getSupportTemperature());
                deviceInfo.setSupportWiFi(info.getSupportWiFi());
                deviceInfo.setSupportTiming(info.getSupportTiming());
                deviceInfo.setSupportTimeTable(info.getSupportTimeTable());
                deviceInfo.setSupportCallDial(info.getSupportCallDial());
                deviceInfo.setWatchCustomFunction(info.getWatchCustomFunction());

                keepLocalDeviceFields(deviceInfo);
                long rslt = mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
                LogUtil.i("checkDeviceCount", "OwnedDevicesInfo:" + rslt);
            }
        }
        LogUtil.d("checkDeviceCount","判断出是否有管理员设备");
        List<DeviceInfo> devInfoList=mDaoSession.getDeviceInfoDao().loadAll();
        LogUtil.d("selectDeviceCount","已更新完设备列表，当前列表设备总数："+(devInfoList!=null?devInfoList.size():0));
        for (DeviceInfo devInfo:devInfoList){
            LogUtil.d("selectDeviceCount","已更新完设备列表，当前列表设备："+devInfo.toString());
        }

        if(null != defaultDeviceIMEI && !defaultDeviceIMEI.isEmpty()) {
            DeviceInfo info = mDaoSession.getDeviceInfoDao().load(defaultDeviceIMEI);
            if(null != info) {
                dataCache.setDevice(info);
            }
        }
        view.updataeLocalDevices();
    }

    /**
     * 当网络返回的设备信息中部分字段缺失，使用本地数据补齐
     * @param deviceInfo
     */
    private void keepLocalDeviceFields(DeviceInfo deviceInfo) {
        if(null != deviceInfo && !TextUtils.isEmpty(deviceInfo.getImei())) {
            DeviceInfo localDevice = mDaoSession.getDeviceInfoDao().load(deviceInfo.getImei());
            if(null == localDevice) {
                return;
            }

            if(TextUtils.isEmpty(deviceInfo.getGroupid())) {
                deviceInfo.setGroupid(localDevice.getGroupid());
            }
            if(TextUtils.isEmpty(deviceInfo.getSex())) {
                deviceInfo.setSex(localDevice.getSex());
            }
            if(TextUtils.isEmpty(deviceInfo.getWatchCustomFunction())) {
                deviceInfo.setWatchCustomFunction(localDevice.getWatchCustomFunction());
            }
            if(TextUtils.isEmpty(deviceInfo.getAvator())) {
                deviceInfo.setAvator(localDevice.getAvator());
            }
            if(TextUtils.isEmpty(deviceInfo.getIdentity())) {
                deviceInfo.setIdentity(localDevice.getIdentity());
            }
            if(TextUtils.isEmpty(deviceInfo.getName())) {
                deviceInfo.setName(localDevice.getName());
            }
        }
    }

    private void deleteNoUseOldDevice(RelatedDeviceResponse relatedDeviceResponse) {
        LogUtil.i("checkDeviceCount","删除残留设备");
        List<ChatGroupDevicesInfo> serviceChatGroupDevicesInfos = relatedDeviceResponse.getChatGroupDevicesInfos();
        LogUtil.i("checkDeviceCount","从回传数据获取设备列表");
        //查询出数据库里所有设备
        List<DeviceInfo> listDeviceInfo = mDaoSession.getDeviceInfoDao().queryBuilder().list();
        LogUtil.i("checkDeviceCount","从本地获取设备列表");
        //比对
        for(int i = 0 ; i < serviceChatGroupDevicesInfos.size() ;i++) {
            String serviceImei = serviceChatGroupDevicesInfos.get(i).getImei();
            for(int j = 0 ; j < listDeviceInfo.size() ;j++) {
                if(serviceImei.equals(listDeviceInfo.get(j).getImei())) {
                    listDeviceInfo.remove(j);
                    break;
                }
            }
        }
        LogUtil.i("checkDeviceCount","判断出需要被删除的列表");
        if(listDeviceInfo.size() == 0) {
            LogUtil.i("checkDeviceCount","没有需要删除的列表");
            return;
        }
        for(int i = 0; i < listDeviceInfo.size() ;i++) {
            DeviceInfo glDevice = listDeviceInfo.get(i);
            mDaoSession.getDeviceInfoDao().delete(glDevice);
            LogUtil.i("checkDeviceCount","依次删除设备:" + glDevice.getImei() + "    " +glDevice.getName());
        }
    }

    public void notificationDev(String accessToken,String openid ,String imei) {
        api.notificationDev(accessToken,openid,imei)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.<YunpanConfigResponse>io_main())
                .subscribe(new RxSubscriber<YunpanConfigResponse>() {
                    @Override
                    public void onNormal(YunpanConfigResponse data) {
                        if(null != view) {
                            ToastUtil.toastShort("已发送通知，请在设备上查看");
                        }
                    }
                    @Override
                    public void onAbnormal(YunpanConfigResponse data) {
                        super.onAbnormal(data);
                        LogUtil.i("postVersion", "onFailure：" + data.toString());
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    @Override
    public void photosAuthorizationlnfo(int modId) {
        if(System.currentTimeMillis() - lastTime < time){
            return;
        }
        lastTime = System.currentTimeMillis();
        api.getPhotosAuth(dataCache.getDevice().getImei(),dataCache.getUser().getAccesstoken(),dataCache.getUser().getOpenid(),modId)
                .observeOn(Schedulers.io())
                .compose(RxHelper.<YunpanConfigResponse>io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new com.midezo.deviceinfo.rxretrofit.ResponseSubscriber<YunpanConfigResponse>() {
                    @Override
                    public void onSuccess(YunpanConfigResponse data) {
                        view.showPhotosAuth(data);
                    }

                    @Override
                    public void onFailure(YunpanConfigResponse data) {
                        super.onFailure(data);
                        LogUtil.i("postVersion", "onFailure：" + data.toString());
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });


    }

    @Override
    public void postPhotosAuth(String imei, String accesstoken, String openid) {
        api.postPhotosAuth(imei,accesstoken,openid)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.<YunpanConfigResponse>io_main())
                .subscribe(new RxSubscriber<YunpanConfigResponse>() {
                    @Override
                    public void onNormal(YunpanConfigResponse data) {
                        EventBus.getDefault().post(new WebBean(data.getHcyAlbumURL()));
                    }
                    @Override
                    public void onAbnormal(YunpanConfigResponse data) {
                        super.onAbnormal(data);
                        LogUtil.i("postVersion", "onFailure：" + data.toString());
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });



    }

    /**
     * 临时授权回调
     * @param openid
     * @param accessToken
     * @param imei
     * @param state
     */
    public void tempPageAuthSuccess(String openid ,String accessToken,String imei,String state){
        api.tempPageAuthSuccess(openid,accessToken,imei,state)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.<YunpanConfigResponse>io_main())
                .subscribe(new RxSubscriber<YunpanConfigResponse>() {
                    @Override
                    public void onNormal(YunpanConfigResponse data) {
                        EventBus.getDefault().post(new WebBean(data.getHcyAlbumURL()));
                    }
                    @Override
                    public void onAbnormal(YunpanConfigResponse data) {
                        super.onAbnormal(data);
                        LogUtil.i("postVersion", "onFailure：" + data.toString());
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

}
