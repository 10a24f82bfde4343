package com.soltelix.tongxin.devicefunctions;

import android.content.Context;

import com.lk.baselibrary.dao.DeviceInfo;
import com.soltelix.tongxin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the "more" screen's function tiles and setting rows from what the current watch supports:
 * a support flag of 1 shows its tiles (the video call flag is the call vendor, 4 or 5, and 0 for
 * none), the custom function codes of the watch add theirs.
 */
public class DeviceFunctionAdapter {

    public static List<FunctionBean> getDeviceConfigList(int supportPhoto, int supportVideoCall, int supportFindDevice,
                                                         int supportStep, int supportFlow, int supportReward,
                                                         int supportRecharge, int supportTimeTable, int supportWiFi,
                                                         int supportTiming, int supportTemperature, int supportHeartRate,
                                                         DeviceInfo deviceInfo) {
        List<FunctionBean> list = new ArrayList<>();
        list.add(new FunctionBean(R.drawable.ic_fun_contact, "通讯录", "AB"));
        list.add(new FunctionBean(R.drawable.ic_fun_sos, "SOS号码", "SOS"));
        list.add(new FunctionBean(R.drawable.ic_fun_monitor, "远程监听", "ML"));
        list.add(new FunctionBean(R.drawable.ic_fun_watch_data, "手表资料", "WATACH_DATA"));
        list.add(new FunctionBean(R.drawable.ic_fun_alarm, "闹钟提醒", "CK"));
        list.add(new FunctionBean(R.drawable.ic_fun_no_disturb, "上课禁用", "DND"));
        if (supportVideoCall != 0) {
            list.add(new FunctionBean(R.drawable.ic_fun_video_call, "视频通话", "VIDEO_CALL"));
            list.add(new FunctionBean(R.drawable.ic_fun_voice_call, "语音通话", "VOICE_CALL"));
        }
        if (supportPhoto == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_photo, "远程拍照", "P0"));
        }
        if (supportFindDevice == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_find_device, "查找手表", "FD"));
        }
        if (supportStep == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_pacer, "计步", "S0"));
            list.add(new FunctionBean(R.drawable.ic_fun_step, "运动步数", "FUN_NEW_STEP"));
        }
        if (supportFlow == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_traffic, "流量查询", "CF"));
        }
        if (supportReward == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_reward, "爱心奖励", "EC"));
        }
        if (supportRecharge == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_recharge, "充值中心", "VC"));
        }
        if (supportTimeTable == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_time_table, "课程表", "CCList"));
        }
        if (supportWiFi == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_wifi, "手表WiFi", "FUN_WATCH_WIFI"));
        }
        if (supportTiming == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_time_shutdown, "定时开关机", "TS"));
        }
        if (supportTemperature == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_temperature, "体温", "TEMP"));
        }
        if (supportHeartRate == 1) {
            list.add(new FunctionBean(R.drawable.ic_fun_heart_rate, "心率", "HR"));
        }
        if (deviceInfo.getWatchCustomFunction("AC") != 0) {
            list.add(new FunctionBean(R.drawable.ic_fun_app_control, "应用管理", "AC"));
        }
        if (deviceInfo.getWatchCustomFunction("YDYP") != 0) {
            list.add(new FunctionBean(deviceInfo.getHcyPhotosUnread() == 1 ? R.mipmap.img_yun_num : R.mipmap.img_yun, "云相册", "YDYP"));
        }
        return list;
    }

    public static List<SettingFunBean> getSettingFunctions(Context context, int supportCallDial, DeviceInfo deviceInfo) {
        List<SettingFunBean> list = new ArrayList<>();
        list.add(new SettingFunBean("拒接陌生人来电", "SNTS", SettingFunBean.TYPE_SWITCH));
        list.add(new SettingFunBean(context.getString(R.string.device_msg_voice_setting), "VS", SettingFunBean.TYPE_OPTION));
        if (supportCallDial == 1) {
            list.add(new SettingFunBean(context.getString(R.string.dialog_title_switch_dial), "DW", SettingFunBean.TYPE_SWITCH));
        }
        list.add(new SettingFunBean("定位模式", "FIND_LOCATION_MODE", SettingFunBean.TYPE_OPTION));
        return list;
    }
}
