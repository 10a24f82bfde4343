/*
 * Represents one chat message that Gson reads from JSON and that Android components can pass to
 * each other as a Parcelable. Fields the server supplies carry @Expose. chatId, groupid,
 * timestamp_d and sendState have no @Expose, so a Gson instance set to honour only exposed fields
 * leaves them out. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order, because a Parcel stores values without names.
 */
package com.lk.baselibrary.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage implements Parcelable{
    /**
     * chatId is a boxed Long, so it can be null; the no-argument constructor leaves it null.
     */
    private Long   chatId    ;
    private String groupid        ;
    /**
     * The JSON key id is mapped onto message_id, so a payload field literally named message_id
     * would not fill it.
     */
    @Expose
    @SerializedName("id")
    private String message_id     ;
    @Expose
    private String senderID       ;
    @Expose
    private String senderType     ;
    @Expose
    private int    type           ;
    @Expose
    private String content        ;
    @Expose
    private float duration          ;
    @Expose
    private double timestamp      ;
    @Expose
    private int    online         ;
    @Expose
    @SerializedName("groupType")
    private int  groupType;
    private double timestamp_d    ;
    private int    sendState      ;
    /**
     * hcy_auth stays 0 unless the JSON, a constructor or the setter supplies another value.
     */
    @Expose
    private int hcy_auth =0;

    public int getHcy_auth() {
        return hcy_auth;
    }

    public void setHcy_auth(int hcy_auth) {
        this.hcy_auth = hcy_auth;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public double getTimestamp_d() {
        return timestamp_d;
    }

    public void setTimestamp_d(double timestamp_d) {
        this.timestamp_d = timestamp_d;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public Long getChatId() {
        return chatId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    /**
     * Takes every field in declaration order, including the non-exposed chatId, groupid,
     * timestamp_d and sendState. groupType is not a parameter, so it stays 0 on objects built this
     * way.
     */
    public ChatMessage(Long chatId, String groupid, String message_id, String senderID, String senderType, int type, String
            content, float duration, double timestamp, int online, double timestamp_d, int sendState, int hcy_auth) {
        super();
        this.chatId = chatId;
        this.groupid = groupid;
        this.message_id = message_id;
        this.senderID = senderID;
        this.senderType = senderType;
        this.type = type;
        this.content = content;
        this.duration = duration;
        this.timestamp = timestamp;
        this.online = online;
        this.timestamp_d = timestamp_d;
        this.sendState = sendState;
        this.hcy_auth = hcy_auth;
    }

    public ChatMessage() {
        super();
    }

    /**
     * Reads values back in the exact order writeToParcel wrote them. Adding or removing a read
     * here without the matching write shifts every later value into the wrong field. chatId and
     * groupType are not read, so they keep their defaults of null and 0.
     */
    protected ChatMessage(Parcel in) {
        groupid = in.readString();
        message_id = in.readString();
        senderID = in.readString();
        senderType = in.readString();
        type = in.readInt();
        content = in.readString();
        duration = in.readFloat();
        timestamp = in.readDouble();
        online = in.readInt();
        timestamp_d = in.readDouble();
        sendState = in.readInt();
        hcy_auth = in.readInt();
    }

    /**
     * Android looks up CREATOR by name to rebuild ChatMessage objects and arrays from a Parcel.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor depends on this write order. Strings may be null here, because
        // writeString accepts null.
        dest.writeString(groupid);
        dest.writeString(message_id);
        dest.writeString(senderID);
        dest.writeString(senderType);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeFloat(duration);
        dest.writeDouble(timestamp);
        dest.writeInt(online);
        dest.writeDouble(timestamp_d);
        dest.writeInt(sendState);
        dest.writeInt(hcy_auth);
    }

    @Override
    public String toString() {
        // The debug text covers chatId through sendState; hcy_auth and groupType do not appear in
        // it.
        return "ChatMessage{" +
                "chatId=" + chatId +
                ", groupid='" + groupid + '\'' +
                ", message_id='" + message_id + '\'' +
                ", senderID='" + senderID + '\'' +
                ", senderType='" + senderType + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", duration=" + duration +
                ", timestamp=" + timestamp +
                ", online=" + online +
                ", timestamp_d=" + timestamp_d +
                ", sendState=" + sendState +
                '}';
    }
}
