/*
 * Intent and Bundle keys, with their matching int codes, that screens use to pass start type, push
 * data, health readings and video-call settings to each other.
 */
package com.lk.baselibrary.constants;

/**
 * Keys here are plain strings, so the sender and receiver must use the same constant; two
 * constants that share a value point to the same Bundle entry.
 */
public class IntentConstants {
    //默认密码
    public static final String CONSTANTS_DEFAULT_PASSWORD = "password_to_easy";

    //视频服务厂商
    public final static int VENDOR_AGORA = 1;
    /**
     * Vendor codes are 1, 4 and 5, with no 2 or 3, so a received vendor value has to be compared
     * against these constants and not used as a position.
     */
    public final static int VENDOR_JUPHOON = 4;
    public final static int VENDOR_VCOM = 5;//VCOM

    //启动启动入口类型
    public static final String START_TYPE = "start_type";
    //启动启动入口类型（正常冷启动）
    public static final int START_NORAML = 0;
    //启动启动入口类型（通知栏点击）
    public static final int START_BY_PUSH = 1;
    //启动启动入口类型（新机用户第一次启动）
    public static final int START_NEW_DEVICE = 2;

    //点击通知栏后 手表id  PUSH_IMEI
    public static final String PUSH_IMEI = "currentImei";

    //点击通知栏后跳转的提醒类型
    public static final String PUSH_TYPE = "push_type";

    /**
     * 健康测量数据
     */
    public static final String HEALTH_CMD_TYPE = "cmd_type";
    /**
     * Measurement keys are sent alongside HEALTH_CMD_TYPE in the same Intent.
     */
    public static final String HEALTH_MEASURE_LEVLES = "measure_levels";
    public static final String HEALTH_MEASURE_MODE = "measure_mode";

    public static final String WEARER_TYPE = "wearer_type";
    /**
     * TARGET_IMEI and Video.AGORA_DEVICE_IMEI are both "imei", so putting both into one Bundle
     * leaves only the value written last.
     */
    public static final String TARGET_IMEI = "imei";
    public static final String HAS_NEW_SYS_NOTIFY = "has_new_sys_notify";//  有新的系统通知
    /**
     * Screens that open from a notification read these keys together with PUSH_IMEI and PUSH_TYPE.
     */
    public static final String PAGE_INDEX = "page";//   打开页面
    public static final String NOTIFY_ID = "notifyId";//   结合sn查询消息详情
    public static final String GROUP_ID = "groupId";//   打开会话群聊

    /**
     * Several keys in this class share a string: "channel_id", "user_account", "device_account",
     * "video_imei" and "platform" each appear twice, so one Bundle entry serves both constants and
     * writing one overwrites the other. The keys "wait_time", "limit_time", "video_id" and
     * "call_type" are spelled the same as the matching JSON keys in VideoConfigResponse, which
     * lets a response value be copied into an Intent under a key of the same name.
     */
    public static class Video {
        //视频查询 声明通道用 imei
        public static final String AGORA_DEVICE_IMEI = "imei";
        //agora视频通道ID
        public static final String AGORA_VIDEO_CHANNEL_ID = "channel_id";
        //登录agora使用的appId
        public static final String AGORA_APP_ID = "agora_app_id";
        //登录agora使用的tokenId
        public static final String AGORA_TOKEN = "agora_token";
        //视频通话中的uId
        public static final String AGORA_VIDEO_USER_ID = "user_uid";
        //视频通话设备IMEI
        public static final String VIDEO_DEVICE_IMEI = "video_imei";
        //视频通话渠道ID
        public static final String VIDEO_CHANNEL_ID = "channel_id";
        //vcom通话设备服务地址
        public static final String VCOM_VIDEO_SERVER_ADDRESS = "server_address";

        //视频呼叫手机端账号
        public static final String VIDEO_PHONE_ACCOUNT = "user_account";
        //juphoon视频呼叫手机端账号
        public static final String JUPHOON_VIDEO_PHONE_ACCOUNT = "user_account";
        //视频呼叫手表端账号
        public static final String VIDEO_WATCH_ACCOUNT = "device_account";
        //VCOM普通视频通话设备高度
        public static final String VIDEO_PHONE_DISHEIGHT = "dis_height";
        //VCOM普通视频通话设备宽度
        public static final String VIDEO_PHONE_DISWIDTH = "dis_width";
        //视频vcom产品类型 直播or普通
        public static final String VIDEO_PLATFORM = "platform";
        //普通智能机视频呼叫设备IMEI
        public static final String JUPHOON_VIDEO_DEVICE_IMEI = "video_imei";
        //juphoon视频呼叫手表端账号
        public static final String JUPHOON_VIDEO_WATCH_ACCOUNT = "device_account";
        //普通智能机默认密码
        public static final String JUPHOON_DEFAULT_PWD = "YOUR_JUPHOON_DEFAULT_PWD";
        //手表端接受视频的设备高度
        public static final String JUPHOON_VIDEO_WATCH_DISHEIGHT = "watch_height";
        //手表端接受视频的设备宽度
        public static final String JUPHOON_VIDEO_WATCH_DISWIDTH = "watch_width";
        //手表端接受平台
        public static final String JUPHOON_VIDEO_WATCH_PLATFORM = "platform";
        //VCOM视频通话等待时长
        public static final String VIDEO_WAIT_DURATION = "wait_time";
        //VCOM视频通话时长
        public static final String VIDEO_MAX_TALK_DURATION = "limit_time";
        //虚拟界面媒体类型
        public static final String CALL_MEDIA = "call_media";
        //视频通话记录ID
        public static final String VIDEO_RECORD_ID = "video_id";
        //VCOM appkey
        public static final String VIDEO_VCOM_APPKEY = "video_vcom_appkey";
        //VCOM帧率
        public static final String VIDEO_VCOM_FPS = "video_vcom_fps";
        //VCOM bitRate
        public static final String VIDEO_VCOM_BITRATE = "video_vcom_birate";
        //通话厂商ID
        public static final String VIDEO_VENDOR = "video_vendor";
        //呼叫方向
        public static final String VIDEO_DIRECTION = "call_type";
    }
}
