package com.midezo.deviceinfo.activity.video_call.vcom.st.listener;

/**
 * Wording of the VCOM SDK's network reports and result codes.
 *
 * The SDK reports a network as 1 very good, 2 fair, 3 very poor, 4 poor. The app ranks it from
 * good to bad: 1 very good, 2 fair, 3 poor, 4 very poor, so 3 and above is a poor network (the
 * same scale the watch's own reports use).
 */
public class CallStatesManager {

    public static int parseNetStatus(int sdkNetStatus) {
        switch (sdkNetStatus) {
            case 3:
                return 4;
            case 4:
                return 3;
            default:
                return sdkNetStatus;
        }
    }

    public static String getNetDescription(int netStatus) {
        switch (netStatus) {
            case 1:
                return "很好";
            case 2:
                return "一般";
            case 3:
                return "不佳";
            case 4:
                return "极差";
            default:
                return "";
        }
    }

    public static String genNetStatus(int netStatus) {
        return getNetDescription(netStatus);
    }

    public static String getReason(int errorCode) {
        switch (errorCode) {
            case 0:
                return "成功";
            case 406:
                return "已登录";
            case 501:
                return "已在会议中";
            default:
                return "错误码" + errorCode;
        }
    }
}
