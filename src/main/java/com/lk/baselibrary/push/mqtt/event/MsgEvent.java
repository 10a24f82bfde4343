package com.lk.baselibrary.push.mqtt.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The nested "message" of an "accountMessage" push. Its "type" names the notice (unbind, sos,
 * video, ...). showDialog is not part of the push: MqttEventbus sets it to tell in-app
 * subscribers whether to show a dialog.
 */
public class MsgEvent implements Parcelable {
    private String id;
    private String type;
    private String imei;
    private String name;
    private String openid;
    private String phone;
    private String action;
    private String content;
    private String msgContent;
    private String data;
    private String battery;
    private String railName;
    private int viewNetStatus;
    private int video_type;
    private String video_id;
    private long limit_time;
    private long wait_time;
    private int distinguishability_width;
    private int distinguishability_heiger;
    private int watch_distinguishability_width;
    private int watch_distinguishability_heiger;
    private String username;
    private String device_username;
    private String password;
    private String juphoonAppKey;
    private String platform;
    @SerializedName("connection_address")
    private String connectionAddress;
    @SerializedName("FPS")
    private int fps;
    private int bitRate;
    private boolean showDialog;

    public MsgEvent() {
    }

    protected MsgEvent(Parcel in) {
        id = in.readString();
        type = in.readString();
        imei = in.readString();
        name = in.readString();
        openid = in.readString();
        phone = in.readString();
        action = in.readString();
        content = in.readString();
        msgContent = in.readString();
        data = in.readString();
        battery = in.readString();
        railName = in.readString();
        viewNetStatus = in.readInt();
        video_type = in.readInt();
        video_id = in.readString();
        limit_time = in.readLong();
        wait_time = in.readLong();
        distinguishability_width = in.readInt();
        distinguishability_heiger = in.readInt();
        watch_distinguishability_width = in.readInt();
        watch_distinguishability_heiger = in.readInt();
        username = in.readString();
        device_username = in.readString();
        password = in.readString();
        juphoonAppKey = in.readString();
        platform = in.readString();
        connectionAddress = in.readString();
        fps = in.readInt();
        bitRate = in.readInt();
        showDialog = in.readByte() != 0;
    }

    public static final Creator<MsgEvent> CREATOR = new Creator<MsgEvent>() {
        @Override
        public MsgEvent createFromParcel(Parcel in) {
            return new MsgEvent(in);
        }

        @Override
        public MsgEvent[] newArray(int size) {
            return new MsgEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(imei);
        dest.writeString(name);
        dest.writeString(openid);
        dest.writeString(phone);
        dest.writeString(action);
        dest.writeString(content);
        dest.writeString(msgContent);
        dest.writeString(data);
        dest.writeString(battery);
        dest.writeString(railName);
        dest.writeInt(viewNetStatus);
        dest.writeInt(video_type);
        dest.writeString(video_id);
        dest.writeLong(limit_time);
        dest.writeLong(wait_time);
        dest.writeInt(distinguishability_width);
        dest.writeInt(distinguishability_heiger);
        dest.writeInt(watch_distinguishability_width);
        dest.writeInt(watch_distinguishability_heiger);
        dest.writeString(username);
        dest.writeString(device_username);
        dest.writeString(password);
        dest.writeString(juphoonAppKey);
        dest.writeString(platform);
        dest.writeString(connectionAddress);
        dest.writeInt(fps);
        dest.writeInt(bitRate);
        dest.writeByte((byte) (showDialog ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getData() {
        return data;
    }

    public String getBattery() {
        return battery;
    }

    public String getRailName() {
        return railName;
    }

    public int getViewNetStatus() {
        return viewNetStatus;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public long getWait_time() {
        return wait_time;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public int getWatch_distinguishability_width() {
        return watch_distinguishability_width;
    }

    public int getWatch_distinguishability_heiger() {
        return watch_distinguishability_heiger;
    }

    public String getUsername() {
        return username;
    }

    public String getDevice_username() {
        return device_username;
    }

    public String getPassword() {
        return password;
    }

    public String getJuphoonAppKey() {
        return juphoonAppKey;
    }

    public String getPlatform() {
        return platform;
    }

    public String getConnectionAddress() {
        return connectionAddress;
    }

    public int getFps() {
        return fps;
    }

    public int getBitRate() {
        return bitRate;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public String toString() {
        return "MsgEvent{" +
                "type='" + type + '\'' +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", action='" + action + '\'' +
                ", showDialog=" + showDialog +
                '}';
    }
}
