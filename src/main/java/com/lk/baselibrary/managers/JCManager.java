/*
 * Holds one shared instance that creates the Juphoon client, media device, call, push and account
 * objects, and receives their callbacks. initialize must run first, because the callbacks and
 * getters read client and mContext. uninitialize destroys the SDK objects and nulls the fields.
 * The callbacks turn login, call and user-status changes into EventBus events by branching on call
 * direction, state and removal reason. Incoming invites go through postIncomingCall, which records
 * the pending media type on MyApplication and strips the account prefix. A single
 * OnReceiveInviteListener can also be told about new invites.
 */
package com.lk.baselibrary.managers;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.juphoon.cloud.JCAccount;
import com.juphoon.cloud.JCAccountCallback;
import com.juphoon.cloud.JCAccountContact;
import com.juphoon.cloud.JCAccountItem;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.juphoon.cloud.JCGroup;
import com.juphoon.cloud.JCMediaChannel;
import com.juphoon.cloud.JCMediaDevice;
import com.juphoon.cloud.JCMediaDeviceCallback;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.juphoon.cloud.JCMessageChannel;
import com.juphoon.cloud.JCPush;
import com.juphoon.cloud.JCStorage;
import com.justalk.cloud.zmf.ZmfVideo;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.jcevent.JCCallMessageEvent;
import com.lk.baselibrary.jcevent.JCEvent;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCRemoteOffLineEvent;
import com.lk.baselibrary.jcevent.JCVideoFirstDecodeEvent;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallLocalUserStatusEvent;
import com.lk.baselibrary.jcevent.JCallNetEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.jcevent.JCallRemoteUserStatusEvent;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.jcevent.OnReceiveInviteListener;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 菊风统一管理
 */
public class JCManager implements JCClientCallback, JCCallCallback,
        JCMediaDeviceCallback, JCAccountCallback {
    private static final String TAG = "JCManagerControl";

    public static final String      ASR_ADDRESS = null;//ASR/语音的地址
    /**
     * Assigned in initialize and nulled in uninitialize. Callers read these public fields
     * directly, so they are null before initialize and after uninitialize.
     */
    public              JCClient    client;
    public              JCMediaDevice mediaDevice;
    public              JCCall      call;
    public              JCPush      push;
    public              JCStorage   storage;
    public              JCMessageChannel messageChannel;
    public              JCMediaChannel mediaChannel;
    public              JCGroup     group;
    public              JCAccount   account;

    /**
     * Kept from initialize. onCallItemRemove uses it to reach the NotificationManager, so a
     * removal callback before initialize would fail here.
     */
    private             Context     mContext;

    /**
     * Only one listener is held. A later set replaces the earlier one.
     */
    public OnReceiveInviteListener onReceiveInviteListener;

    /**
     * The holder class is initialized on its first use, so the JVM creates the instance on the
     * first call and does so only once, even across threads.
     */
    public static JCManager getInstance() {
        return JCManagerHolder.INSTANCE;
    }

    private static final class JCManagerHolder {
        private static final JCManager INSTANCE = new JCManager();
    }

    /**
     * 必须在初始化之后，设置meida的一些参数
     */
    public boolean initialize(Context context, String appKey) {
        // The order matters. The media device, call and push objects are built from client, and
        // call also needs mediaDevice. Passing this registers the manager as the callback for the
        // client, media device, call and account objects.
        mContext = context;
        client = JCClient.create(context, appKey, this, null);
        mediaDevice = JCMediaDevice.create(client, this);
        call = JCCall.create(client, mediaDevice, this);
        push = JCPush.create(client);
        account = JCAccount.create(this);
        // Video angle and rotation are fixed at 0 and the speaker is enabled here, once, at setup.
        mediaDevice.setlVideoAngle(0);
        ZmfVideo.screenOrientation(0);
        ZmfVideo.captureListenRotation(0,0);
        ZmfVideo.renderListenRotation(0, 0);
        mediaDevice.enableSpeaker(true);
        LogUtil.d(TAG,"initialize()====>菊风初始化完成。。。");
        return true;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnReceiveInviteListener(OnReceiveInviteListener onReceiveInviteListener) {
        this.onReceiveInviteListener = onReceiveInviteListener;
        LogUtil.d(TAG,"来电邀请。。。");
    }

    public void uninitialize() {
        // If initialize never ran, nothing is destroyed and only the log line runs.
        if(client != null) {
            JCPush.destroy();
            JCStorage.destroy();
            JCMessageChannel.destroy();
            JCCall.destroy();
            JCMediaChannel.destroy();
            JCMediaDevice.destroy();
            JCClient.destroy();
            JCAccount.destroy();
            push = null;
            storage = null;
            messageChannel = null;
            call = null;
            mediaChannel = null;
            mediaDevice = null;
            client = null;
            account = null;
        }
        LogUtil.d(TAG,"uninitialize()======>解除引用菊风sdk");

    }

    @Override
    public void onLogin(boolean success, int reason) {
        // A success posts JCLoginEvent. A failure is only logged, so subscribers get no event for
        // it.
        if (success) {
            LogUtil.d(TAG,(client.getUserId() + "onLogin()======>已登录") + client.getServerAddress() + ",appkey:" + client.getAppkey());
            if (DeviceUtils.isMIUI()) {
            } else if (DeviceUtils.isEMUI()) {
            }
            EventBus.getDefault().post(new JCLoginEvent(success,reason));
        } else {
            LogUtil.d(TAG,"onLogin()=====>" + client.getUserId() + ",service:" + client.getServerAddress()+"登录失败=============>"+ "原因" + reason + " appkey:" + client.getAppkey());
        }
    }

    public JCMediaDevice getMediaDevice() {
        // Recreates the media device from the current client if the field was cleared, for example
        // by setMediaDevice(null).
        if (mediaDevice == null) {
            mediaDevice = JCMediaDevice.create(client, this);
        }
        return mediaDevice;
    }

    public void setMediaDevice(JCMediaDevice mediaDevice) {
        this.mediaDevice = mediaDevice;
    }

    @Override
    public void onLogout(int reason) {
        // The null check guards only the log. The LOGOUT event is posted even when client is null.
        if (client != null){
            LogUtil.d(TAG,"onLogout()=====>" + client.getUserId() + "已登出  reason:" + reason);
        }
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.LOGOUT));
    }

    @Override
    public void onClientStateChange(int oldState, int newState) {
        // Only the event type is posted, not oldState or newState, so subscribers must query the
        // client for the state.
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CLIENT_STATE_CHANGE));
    }

    @Override
    public void onContactsChange(List<JCAccountContact> list) {

    }

    @Override
    public void onCallItemAdd(final JCCallItem jcCallItem) {
        LogUtil.d(TAG," onCallItemAdd()======> 接到通话来电 通话方向："+
                jcCallItem.getDirection() + (jcCallItem.getDirection() == 1?"呼出":"呼入") +
                "====>通话对象:"+jcCallItem.getUserId()+
                "JCCallItem  state:"+ jcCallItem.getState() +
                "JCCallItem  reason:"+ jcCallItem.getReason());
        // Direction 1 is logged as outgoing. Direction 1 with state 0 posts a call-out event, and
        // direction 0 with state 1 is treated as an invite. The listener is called even when
        // postIncomingCall returned early because a call is already in progress.
        if (jcCallItem.getDirection() == 1 && jcCallItem.getState() == 0) {
            JCallOutEvent jCallOutEvent = new JCallOutEvent();
            jCallOutEvent.setNowCallOut(true);
            EventBus.getDefault().post(jCallOutEvent);
            LogUtil.d(TAG,"onCallItemAdd()======>" + client.getUserId() + "视频已拨出");
        } else if (jcCallItem.getDirection() == 0 && jcCallItem.getState() == 1) {
            postIncomingCall(jcCallItem);
            LogUtil.d(TAG,"onCallItemAdd()======>" + client.getUserId() + "接收到视频邀请");
            if (onReceiveInviteListener != null) {
                onReceiveInviteListener.receiveInvite();
                LogUtil.d(TAG,client.getUserId() + "接收到视频邀请");
            }
        }
    }

    @Override
    public void onCallItemRemove(JCCallItem jcCallItem, int i, String s) {
        LogUtil.d(TAG,"onCallItemRemove()======>通话已移除 通话方向："+
                jcCallItem.getDirection() + (jcCallItem.getDirection() == 1?"呼出":"呼入") +
                "====>通话对象:"+jcCallItem.getUserId()+
                "JCCallItem  state:"+ jcCallItem.getState() +
                "JCCallItem  reason:"+ jcCallItem.getReason());
        // Notification id 10 is cancelled on every removal, whatever branch follows.
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(10);
        // This event is posted only by some branches. The busy branch posts a separate instance.
        JRemoteFinishEvent jRemoteFinishEvent = new JRemoteFinishEvent();
        LogUtil.d("item",jcCallItem.getState()+" "+i);
        // In this group the reason picks the event. Reason 0 posts a finish event with calling
        // false. Reason 10 or 11 posts an offline event and returns. Reason 8 or 9 on an outgoing
        // item posts a busy event. Any other reason posts nothing. For example, an outgoing item
        // removed in state 6 with reason 9 gives the busy event. An incoming item in state 5 with
        // reason 9 gives no event.
        if ((jcCallItem.getDirection() == 1 && jcCallItem.getState() == 6)
            || (jcCallItem.getDirection() == 0 && jcCallItem.getState() == 5)
                || (jcCallItem.getDirection() == 0 && jcCallItem.getState() == 7)){
            if(i == 0){
                jRemoteFinishEvent.setCalling(false);
                jRemoteFinishEvent.setJcCallItem(jcCallItem);
                LogUtil.d(TAG,"onCallItemRemove()======>" + client.getUserId() + "未接听，视频结束");
                EventBus.getDefault().post(jRemoteFinishEvent);
            }else if(i == 10 || i == 11){
                JCRemoteOffLineEvent jcRemoteOffLineEvent = new JCRemoteOffLineEvent();
                jcRemoteOffLineEvent.setOffLine(true);
                jcRemoteOffLineEvent.setJcCallItem(jcCallItem);
                EventBus.getDefault().post(jcRemoteOffLineEvent);
                LogUtil.d(TAG,"onCallItemRemove()======>" + jcCallItem.getUserId() + "不在线或者用户不存在");
                return;
            }else if(jcCallItem.getDirection() == 1 && (i == 9 || i == 8) ){
                JRemoteFinishEvent jRemoteFinishEvent1 = new JRemoteFinishEvent();
                jRemoteFinishEvent1.setBusy(true);
                jRemoteFinishEvent1.setJcCallItem(jcCallItem);
                EventBus.getDefault().post(jRemoteFinishEvent1);
            }
        }else if ((jcCallItem.getDirection() == 1 && jcCallItem.getState() == 4)
                || (jcCallItem.getDirection() == 0 && jcCallItem.getState() == 4)){
            jRemoteFinishEvent.setCalling(true);
            jRemoteFinishEvent.setJcCallItem(jcCallItem);
            LogUtil.d(TAG,"onCallItemRemove()======>" + jcCallItem.getUserId() + "视频结束");
            EventBus.getDefault().post(jRemoteFinishEvent);
        }else if (jcCallItem.getDirection() == 0 && jcCallItem.getState() == 100){
            jRemoteFinishEvent.setCalling(false);
            jRemoteFinishEvent.setJcCallItem(jcCallItem);
            EventBus.getDefault().post(jRemoteFinishEvent);
        }else if(jcCallItem.getDirection() == 1 && jcCallItem.getState() == 100){
            jRemoteFinishEvent.setCalling(false);
            jRemoteFinishEvent.setJcCallItem(jcCallItem);
            EventBus.getDefault().post(jRemoteFinishEvent);
        }
    }

    @Override
    public void onCallItemUpdate(JCCallItem jcCallItem, JCCallItem.ChangeParam changeParam) {
        LogUtil.d(TAG,"onCallItemUpdate()======>dIR:"+jcCallItem.getDirection() +"   " +client.getUserId() + "用户通话状态发生改变" + jcCallItem.getUserId() + "JuPhoonState：" + jcCallItem.getState());
        // The order of these checks matters. An outgoing update in state 1 is ignored before the
        // network status is even read. A video network status of -3 is checked before state 3, so
        // an incoming item in state 3 with status -3 posts a finish event with calling true and
        // remoteNoNet true, not an answer event.
        if (jcCallItem.getDirection() == 1 && jcCallItem.getState() == 1){
            return;
        }
        else if (jcCallItem.getVideoNetReceiveStatus() == -3) {
            JRemoteFinishEvent jRemoteFinishEvent = new JRemoteFinishEvent();
            if (jcCallItem.getState() == 3) {
                jRemoteFinishEvent.setCalling(true);
            } else {
                jRemoteFinishEvent.setCalling(false);
            }
            jRemoteFinishEvent.setRemoteNoNet(true);
            jRemoteFinishEvent.setJcCallItem(jcCallItem);
            EventBus.getDefault().post(jRemoteFinishEvent);
            LogUtil.d(TAG,client.getUserId() + "网络状态不行挂断");
            return;
        } else if (jcCallItem.getState() == 3) {
            // This is posted on every update while the state is 3, not just the first. The network
            // event follows only when changeParam flags a network status change.
            JCallAnswterEvent jcallAnswterEvent = new JCallAnswterEvent();
            jcallAnswterEvent.setJcCallItem(jcCallItem);
            EventBus.getDefault().post(jcallAnswterEvent);
            if (changeParam.netStatus) {
                JCallNetEvent jcallNetEvent = new JCallNetEvent();
                jcallNetEvent.setNetStatus(jcCallItem.getVideoNetReceiveStatus());
                EventBus.getDefault().post(jcallNetEvent);
                LogUtil.d(TAG,"onCallItemUpdate()======>网络状态改变"+changeParam.netStatus + "    "+ jcCallItem.getVideoNetReceiveStatus());
            }
            LogUtil.d(TAG,"onCallItemUpdate()======>" + client.getUserId() + "呼出对方接听" + jcCallItem.getUserId());
            return;
        } else if (jcCallItem.getDirection() == 0 && jcCallItem.getState() == 1) {
            postIncomingCall(jcCallItem);
            return;
        }
    }

    //来电：去掉账号前缀得到设备 imei 并通知界面
    private void postIncomingCall(JCCallItem jcCallItem) {
        // While MyApplication reports an active call, nothing is recorded or posted.
        if (MyApplication.getInstance().isCallIng()) {
            return;
        }
        if (jcCallItem == null || jcCallItem.getUserId() == null) {
            return;
        }
        // The media type is stored before the event is posted, so subscribers can read it when
        // they handle the event.
        MyApplication.getInstance().setPendingCallMedia(jcCallItem.getVideo() ? Constants.VIDEO_CALL : Constants.VOICE_CALL);
        JPHoonCallEvent videoImeiEvent = new JPHoonCallEvent();
        String accountId = jcCallItem.getUserId();
        // Everything up to and including the first hyphen is removed. "imei-12345" becomes
        // "12345", "a-b-c" becomes "b-c", and an id with no hyphen is passed through unchanged.
        int start = accountId.indexOf("-");
        if (start >= 0) {
            accountId = accountId.substring((start + 1));
        }
        Log.d("JCManagerControl","accountId:"+accountId+" video:"+jcCallItem.getVideo());
        videoImeiEvent.setVideoImei(accountId);
        EventBus.getDefault().post(videoImeiEvent);
    }

    @Override
    public void onMissedCallItem(JCCallItem jcCallItem) {
    }

    @Override
    public void onQueryUserIdResult(int i, boolean b, Map<String, String> map) {
    }

    @Override
    public void onRefreshContacts(int i, boolean b, List<JCAccountContact> list, long l, boolean b1) {
    }

    @Override
    public void onQueryServerUidResult(int i, boolean b, Map<String, String> map) {
    }

    @Override
    public void onQueryUserStatusResult(int operationId, boolean result, List<JCAccountItem> userStatusList) {
        LogUtil.d(TAG,"查询用户状态：operationId:"+operationId+",result:"+result);
        // Only the first list entry is examined. A failed or empty result posts nothing. An id
        // starting with "imei-" posts the remote event and one starting with "user-" posts the
        // local event. Any other prefix posts nothing. Status 3 is the only value treated as
        // online, so "user-7" with status 3 gives a local event with userOnLine true.
        if (result && userStatusList != null && userStatusList.size() != 0) {
            JCAccountItem jcAccountItem = userStatusList.get(0);
            if (jcAccountItem.userId.startsWith("imei-")){
                JCallRemoteUserStatusEvent jcallRemoteUserStatusEvent = new JCallRemoteUserStatusEvent(result,userStatusList);
                if(jcAccountItem.status == 3){
                    jcallRemoteUserStatusEvent.setUserOnLine(true);
                }else {
                    jcallRemoteUserStatusEvent.setUserOnLine(false);
                }
                LogUtil.d(TAG,"设备在线状态："+(jcAccountItem.status == 3) );
                EventBus.getDefault().post(jcallRemoteUserStatusEvent);
            }else if (jcAccountItem.userId.startsWith("user-")){
                JCallLocalUserStatusEvent jcallLocalUserStatusEvent = new JCallLocalUserStatusEvent(result,userStatusList);
                if(jcAccountItem.status == 3){
                    jcallLocalUserStatusEvent.setUserOnLine(true);
                }else {
                    jcallLocalUserStatusEvent.setUserOnLine(false);
                }
                EventBus.getDefault().post(jcallLocalUserStatusEvent);
            }
        }
    }

    @Override
    public void onDealContact(int i, boolean b, int i1) {
    }

    @Override
    public void onSetContactDnd(int i, boolean b, int i1) {
    }

    @Override
    public void onDtmfReceived(JCCallItem jcCallItem, int i) {
    }

    @Override
    public void onMessageReceive(String s, String content, JCCallItem jcCallItem) {
        // The message type, content and call item are forwarded unchanged.
        EventBus.getDefault().post(new JCCallMessageEvent(s,content,jcCallItem));
    }

    @Override
    public void onCameraUpdate() {
        Log.d("item2","onCameraUpdate");
    }

    @Override
    public void onRenderReceived(JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas) {
        LogUtil.d(TAG,"onRenderReceived()======>接收到视频画面");
    }

    @Override
    public void onRenderStart(JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas) {
        LogUtil.d(TAG,"开始渲染");
        // This is posted on each onRenderStart, with firstCode set true and the canvas attached
        // for the subscriber to use.
        JCVideoFirstDecodeEvent jcVideoFirstDecodeEvent = new JCVideoFirstDecodeEvent();
        jcVideoFirstDecodeEvent.setFirstCode(true);
        jcVideoFirstDecodeEvent.setJcMediaDeviceVideoCanvas(jcMediaDeviceVideoCanvas);
        EventBus.getDefault().post(jcVideoFirstDecodeEvent);
    }

    @Override
    public void onAudioOutputTypeChange(int audioOutputType) {
    }
}
