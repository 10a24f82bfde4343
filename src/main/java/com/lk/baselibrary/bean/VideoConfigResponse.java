/*
 * Carries a video-call configuration returned by the server and hands it between Android
 * components. Gson fills the @Expose fields from JSON, using the @SerializedName key where one is
 * given and the field name otherwise. The object is then written to a Parcel by writeToParcel and
 * rebuilt by the Parcel constructor through CREATOR. Those two methods must list the same fields
 * in the same order. Only some fields take part: callType, platform, the two watch sizes,
 * videoServerAddress, bitRate and fps are not written, so after a parcel round trip they come back
 * as 0 or null.
 */
package com.lk.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Getters and setters only read and write the fields; none of them checks or converts values, so a
 * value missing from the JSON stays 0 for numbers and null for strings.
 */
public class VideoConfigResponse extends BaseResponse implements Parcelable  {


    @Expose
    private int app_uid;
    @Expose
    private String channelID;
    @Expose
    private String Customer_Certificate;
    @Expose
    private String appid;
    @Expose
    private String Customer_ID;
    @Expose
    private int distinguishability_heiger;
    @Expose
    private int distinguishability_width;
    @Expose
    private int device_uid;
    @Expose
    private int video_type;

    /**
     * Gson accepts either "callType" or "call_type" as the JSON key for this field; when both
     * appear, the one read last wins.
     */
    @Expose
    @SerializedName(value = "callType", alternate = "call_type")
    private int callType;

    @Expose
    private int limit_time;
    @Expose
    private int wait_time;
    @Expose
    private String video_id;
    @Expose
    private String token;
    @Expose
    private String username;
    


    /**
     * Kept as a double rather than a long, so a JSON number with a fractional part or in exponent
     * form still parses.
     */
    @Expose
    private double timestamp;
    @Expose
    private String imei;
    @Expose
    private String password;
    @Expose
    private String appkey;
    /**
     * These four fields take capitalised JSON keys such as "DevelopId" and "AppKey", which are
     * separate from the lower-case appid and appkey fields above.
     */
    @SerializedName("DevelopId")
    @Expose
    private String anyDevelopId;
    @SerializedName("AppKey")
    @Expose
    private String anyAppKey;
    @SerializedName("AppToken")
    @Expose
    private String anyAppToken;
    @SerializedName("AppID")
    @Expose
    private String anyAppID;
    @SerializedName("device_username")
    @Expose
    private String deviceUserName;
    @Expose
    @SerializedName("platform")
    private String platform;//用于区分直播专用设备还是其他产品
    //手表端用于接收请求视频的设备返回的高度
    @Expose
    private int watch_distinguishability_heiger;
    //手表端用于接收请求视频的设备返回的宽度
    @Expose
    private int watch_distinguishability_width;

    /**
     * The JSON key is "connection_address", not the field name; renaming the field is harmless,
     * but changing this annotation changes which key is read.
     */
    @Expose
    @SerializedName("connection_address")//地址
    private String videoServerAddress;

    @Expose
    @SerializedName("bitRate")
    private int bitRate;
    @Expose
    @SerializedName("FPS")
    private int fps;

    public int getApp_uid() {
        return app_uid;
    }

    public void setApp_uid(int app_uid) {
        this.app_uid = app_uid;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getCustomer_Certificate() {
        return Customer_Certificate;
    }

    public void setCustomer_Certificate(String customer_Certificate) {
        Customer_Certificate = customer_Certificate;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public void setDistinguishability_heiger(int distinguishability_heiger) {
        this.distinguishability_heiger = distinguishability_heiger;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public void setDistinguishability_width(int distinguishability_width) {
        this.distinguishability_width = distinguishability_width;
    }

    public int getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(int device_uid) {
        this.device_uid = device_uid;
    }


    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(int limit_time) {
        this.limit_time = limit_time;
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }

    /**
     * Sets only the thirteen fields it takes; every other field keeps its default of 0 or null,
     * and callType stays 0.
     */
    public VideoConfigResponse(int app_uid, String channelID,
                               String customer_Certificate, String appid,
                               String customer_ID,
                               int distinguishability_heiger,
                               int distinguishability_width, int device_uid,
                               int video_type,
                               int limit_time, int wait_time,
                               String video_id, String token) {
        this.app_uid = app_uid;
        this.channelID = channelID;
        this.Customer_Certificate = customer_Certificate;
        this.appid = appid;
        this.Customer_ID = customer_ID;
        this.distinguishability_heiger = distinguishability_heiger;
        this.distinguishability_width = distinguishability_width;
        this.device_uid = device_uid;
        this.video_type = video_type;
        this.limit_time = limit_time;
        this.wait_time = wait_time;
        this.video_id = video_id;
        this.token = token;
    }

    /**
     * The no-argument constructor leaves every field at its default; the setters or Gson fill it
     * in afterwards.
     */
    public VideoConfigResponse() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAnyDevelopId() {
        return anyDevelopId;
    }

    public void setAnyDevelopId(String anyDevelopId) {
        this.anyDevelopId = anyDevelopId;
    }

    public String getAnyAppKey() {
        return anyAppKey;
    }

    public void setAnyAppKey(String anyAppKey) {
        this.anyAppKey = anyAppKey;
    }

    public String getAnyAppToken() {
        return anyAppToken;
    }

    public void setAnyAppToken(String anyAppToken) {
        this.anyAppToken = anyAppToken;
    }

    public String getAnyAppID() {
        return anyAppID;
    }

    public void setAnyAppID(String anyAppID) {
        this.anyAppID = anyAppID;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getWatch_distinguishability_heiger() {
        return watch_distinguishability_heiger;
    }

    public void setWatch_distinguishability_heiger(int watch_distinguishability_heiger) {
        this.watch_distinguishability_heiger = watch_distinguishability_heiger;
    }

    public int getWatch_distinguishability_width() {
        return watch_distinguishability_width;
    }

    public void setWatch_distinguishability_width(int watch_distinguishability_width) {
        this.watch_distinguishability_width = watch_distinguishability_width;
    }

    public String getVideoServerAddress() {
        return videoServerAddress;
    }

    public void setVideoServerAddress(String videoServerAddress) {
        this.videoServerAddress = videoServerAddress;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    @Override
    public String toString() {
        // Joins the fields the Parcel code handles into one string; callType, platform, the watch
        // sizes, server address, bitRate and fps are not printed. A null string field prints as
        // the word null inside the quotes.
        return "AgoraPressionResponse{" +
                "app_uid=" + app_uid +
                ", channelID='" + channelID + '\'' +
                ", Customer_Certificate='" + Customer_Certificate + '\'' +
                ", appid='" + appid + '\'' +
                ", Customer_ID='" + Customer_ID + '\'' +
                ", distinguishability_heiger=" + distinguishability_heiger +
                ", distinguishability_width=" + distinguishability_width +
                ", device_uid=" + device_uid +
                ", video_type=" + video_type +
                ", limit_time=" + limit_time +
                ", wait_time=" + wait_time +
                ", video_id='" + video_id + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", timestamp=" + timestamp +
                ", imei='" + imei + '\'' +
                ", password='" + password + '\'' +
                ", appkey='" + appkey + '\'' +
                ", anyDevelopId='" + anyDevelopId + '\'' +
                ", anyAppKey='" + anyAppKey + '\'' +
                ", anyAppToken='" + anyAppToken + '\'' +
                ", anyAppID='" + anyAppID + '\'' +
                ", deviceUserName='" + deviceUserName + '\'' +
                '}';
    }

    /**
     * Must read in exactly the order writeToParcel writes: eleven values, then token, username,
     * the double timestamp and the rest. If a read is inserted or moved without the matching
     * write, every later field gets the wrong bytes, for example a string read where an int was
     * written.
     */
    protected VideoConfigResponse(Parcel in) {
        app_uid = in.readInt();
        channelID = in.readString();
        Customer_Certificate = in.readString();
        appid = in.readString();
        Customer_ID = in.readString();
        distinguishability_heiger = in.readInt();
        distinguishability_width = in.readInt();
        device_uid = in.readInt();
        video_type = in.readInt();
        limit_time = in.readInt();
        wait_time = in.readInt();
        video_id = in.readString();
        token = in.readString();
        username = in.readString();
        timestamp = in.readDouble();
        imei = in.readString();
        password = in.readString();
        appkey = in.readString();
        anyDevelopId = in.readString();
        anyAppKey = in.readString();
        anyAppToken = in.readString();
        anyAppID = in.readString();
        deviceUserName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to size arrays when a list
     * of these is unparcelled; both delegate to the constructor or plain array creation.
     */
    public static final Creator<VideoConfigResponse> CREATOR = new Creator<VideoConfigResponse>() {
        @Override
        public VideoConfigResponse createFromParcel(Parcel in) {
            return new VideoConfigResponse(in);
        }

        @Override
        public VideoConfigResponse[] newArray(int size) {
            return new VideoConfigResponse[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; flags is not used. To add
     * a field to the parcel, append it here and at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(app_uid);
        dest.writeString(channelID);
        dest.writeString(Customer_Certificate);
        dest.writeString(appid);
        dest.writeString(Customer_ID);
        dest.writeInt(distinguishability_heiger);
        dest.writeInt(distinguishability_width);
        dest.writeInt(device_uid);
        dest.writeInt(video_type);
        dest.writeInt(limit_time);
        dest.writeInt(wait_time);
        dest.writeString(video_id);
        dest.writeString(token);
        dest.writeString(username);
        dest.writeDouble(timestamp);
        dest.writeString(imei);
        dest.writeString(password);
        dest.writeString(appkey);
        dest.writeString(anyDevelopId);
        dest.writeString(anyAppKey);
        dest.writeString(anyAppToken);
        dest.writeString(anyAppID);
        dest.writeString(deviceUserName);
    }
}
