/*
 * Holds the settings for one video call as a Gson-mapped bean that extends BaseResponse. It
 * carries the channel and app identifiers, the media server address, encoding settings, two
 * separate width and height pairs, timing values and account fields. Every field is marked
 * @Expose. A field with @SerializedName is read from that JSON key, and any other field is matched
 * by its own name under Gson's default naming. An instance comes either from Gson through the
 * empty constructor or from the 13-argument constructor. After that, the plain getters and setters
 * read and write the fields without any checks.
 */
package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * 声网视频推送bean
 */

public class VideoCallResponse extends BaseResponse {
    @Expose
    private String channelID;
    @Expose
    private String appid;
    /**
     * The JSON key "device_username" fills this field. The long constructor never sets it, so it
     * is only filled by parsing or by its setter.
     */
    @Expose
    @SerializedName("device_username")
    private String deviceUserName;
    /**
     * The JSON key "connection_address" fills this field, as the existing comment notes.
     */
    @Expose
    @SerializedName("connection_address")
    private String videoServerAddress;//视频服务器地址
    @Expose
    @SerializedName("bitRate")
    private int bitRate;
    /**
     * The key is the upper-case "FPS". Gson matches names case-sensitively, so a JSON key "fps"
     * would leave this at 0.
     */
    @Expose
    @SerializedName("FPS")
    private int fps;
    @Expose
    @SerializedName("platform")
    private String platform;

    /**
     * This width and height pair is separate from the distinguishability_ pair below. The long
     * constructor sets neither of these two, so they stay 0 unless parsed or set.
     */
    @Expose
    private int watch_distinguishability_heiger;
    @Expose
    private int watch_distinguishability_width;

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

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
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

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }

    /**
     * These fields are declared after the accessors, but that has no effect on Gson's mapping,
     * which works on fields by name.
     */
    @Expose
    private int app_uid;
    @Expose
    private int distinguishability_heiger;
    @Expose
    private int distinguishability_width;
    @Expose
    private int device_uid;
    @Expose
    private int video_type;
    @Expose
    private int limit_time;
    @Expose
    private int wait_time;
    @Expose
    private String video_id;

    /**
     * The argument order differs from the field order: appkey comes third and appid fourth. Both
     * are Strings, so swapping them still compiles. bitRate, fps, platform, videoServerAddress,
     * deviceUserName, timestamp, imei and the watch_ pair keep their Java defaults (null, 0 or
     * 0.0).
     */
    public VideoCallResponse(int app_uid, String channelID, String appkey, String appid, String password, int distinguishability_heiger, int distinguishability_width, int device_uid, int video_type, int limit_time, int wait_time, String video_id,String username) {
        this.app_uid = app_uid;
        this.channelID = channelID;
        this.appid = appid;
        this.distinguishability_heiger = distinguishability_heiger;
        this.distinguishability_width = distinguishability_width;
        this.device_uid = device_uid;
        this.video_type = video_type;
        this.limit_time = limit_time;
        this.wait_time = wait_time;
        this.video_id= video_id;
        this.appkey = appkey;
        this.password = password;
        this.username = username;
    }

    /**
     * Gson uses this no-argument constructor when deserializing. Every field therefore starts at
     * its default and is overwritten only where the JSON has a matching key.
     */
    public VideoCallResponse() {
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

    @Expose
    private String username;
    /**
     * timestamp is a double, so a JSON number with a fraction or a large integer still parses into
     * it.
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
     * The output covers the fields the long constructor sets, plus timestamp, imei and
     * deviceUserName. bitRate, fps, platform, videoServerAddress and the watch_ pair are not
     * printed.
     */
    @Override
    public String toString() {
        return "AgoraPressionResponse{" +
                "app_uid=" + app_uid +
                ", channelID='" + channelID + '\'' +
                ", appid='" + appid + '\'' +
                ", distinguishability_heiger=" + distinguishability_heiger +
                ", distinguishability_width=" + distinguishability_width +
                ", device_uid=" + device_uid +
                ", video_type=" + video_type +
                ", limit_time=" + limit_time +
                ", wait_time=" + wait_time +
                ", video_id='" + video_id + '\'' +
                ", username='" + username + '\'' +
                ", timestamp=" + timestamp +
                ", imei='" + imei + '\'' +
                ", password='" + password + '\'' +
                ", appkey='" + appkey + '\'' +
                ", deviceUserName='" + deviceUserName + '\'' +
                '}';
    }

}
