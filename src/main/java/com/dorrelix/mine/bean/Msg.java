/*
 * Holds one message entry: an id, its text and a Double timestamp, plus optional account, device,
 * location and selection fields that the longer constructors or the setters fill in. compareTo
 * orders entries by timestamp with the larger first, so sorting a list puts the newest stamps at
 * the front.
 */
package com.dorrelix.mine.bean;

public class Msg implements Comparable<Msg> {
    private String mId;
    private String mMsg;
    /**
     * Boxed Double; compareTo unboxes it on both sides, so a null stamp on either entry throws
     * NullPointerException during sorting.
     */
    private Double mStamp;
    private String openid;
    private String apple_openid;
    private String imei;
    private String mMsg2;
    private String type;
    private int attention;
    private String name;
    private String title;
    /**
     * lon and lat are plain doubles that stay 0.0 when never set, which here cannot be told apart
     * from a real 0,0 position.
     */
    private double lon;
    private double lat;
    private String address;
    /**
     * Starts false and changes only through setSelect; no constructor sets it.
     */
    private boolean isSelect;
    private String LocType;//定位通道

    /**
     * Fields not passed keep their defaults: null strings, zero attention and zero coordinates.
     */
    public Msg(String mId, String mMsg, Double mStamp) {
        this.mId = mId;
        this.mMsg = mMsg;
        this.mStamp = mStamp;
    }


    public Msg(String mId, String mMsg, Double mStamp, String type) {
        this.mId = mId;
        this.mMsg = mMsg;
        this.mStamp = mStamp;
        this.type = type;
    }

    public Msg(String mId, String mMsg, Double mStamp, String title, String type) {
        this.mId = mId;
        this.mMsg = mMsg;
        this.mStamp = mStamp;
        this.title = title;
        this.type = type;
    }

    public Msg(String mId, String mMsg, Double mStamp, String openid, String apple_openid, String imei, String mMsg2, String type, int attention) {
        this.mId = mId;
        this.mMsg = mMsg;
        this.mStamp = mStamp;
        this.openid = openid;
        this.apple_openid = apple_openid;
        this.imei = imei;
        this.mMsg2 = mMsg2;
        this.type = type;
        this.attention = attention;
    }

    /**
     * Like the nine-argument form but also sets name, which is passed between type and attention.
     */
    public Msg(String mId, String mMsg, Double mStamp, String openid, String apple_openid, String imei, String mMsg2, String type, String name, int attention) {
        this.mId = mId;
        this.mMsg = mMsg;
        this.mStamp = mStamp;
        this.openid = openid;
        this.apple_openid = apple_openid;
        this.imei = imei;
        this.mMsg2 = mMsg2;
        this.type = type;
        this.attention = attention;
        this.name = name;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public Double getStamp() {
        return mStamp;
    }

    public void setStamp(Double mStamp) {
        this.mStamp = mStamp;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getApple_openid() {
        return apple_openid;
    }

    public void setApple_openid(String apple_openid) {
        this.apple_openid = apple_openid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getmMsg2() {
        return mMsg2;
    }

    public void setmMsg2(String mMsg2) {
        this.mMsg2 = mMsg2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocType() {
        return LocType;
    }

    public void setLocType(String locType) {
        LocType = locType;
    }

    @Override
    public int compareTo(Msg msg) {
        // Gives descending order. Comparing stamps 5.0 and 3.0 returns -1 for the 5.0 entry, so it
        // sorts ahead. If either stamp is NaN, both tests fail and 0 is returned.
        if (this.mStamp > msg.getStamp()) {
            return -1;
        } else if (this.mStamp < msg.getStamp()) {
            return 1;
        } else {
            return 0;
        }
    }
}
