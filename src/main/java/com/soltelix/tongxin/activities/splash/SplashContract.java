package com.soltelix.tongxin.activities.splash;

import android.content.Context;
import android.content.Intent;

import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.chatlibrary.base.BaseView;

/**
 * The splash screen's routing: the device sync's outcome, the push a notification tap carried and
 * the call state decide where it goes.
 */
public class SplashContract {
    public interface View extends BaseView<SplashPresenter> {
        void getSuccess();

        void getFail();

        void onNoPushData();

        void onHasPushData(String type, MqttEvent mqttEvent, MsgEvent... msgEvent);

        void onVideoInCalling(VideoConfigResponse response);

        void onVideoIdle();

        void onJumpMain();

        Context getContext();
    }

    public interface Presenter {
        void getChatGroupMembers();

        void checkPushSchemeData(Intent intent);

        void getAdConfig();

        void getVideoCallStatus(String openid, String accesstoken);
    }
}
