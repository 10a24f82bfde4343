package com.lk.chatlibrary.bean.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One single (parent and watch) conversation entry from the server.
 */
public class SingleConversationBean {

    @Expose
    @SerializedName("groupid")
    private String groupid;

    @Expose
    @SerializedName("imei")
    private String imei;

    /**
     * Plain text or an object, like GroupConversationBean's.
     */
    @Expose
    @SerializedName("finalInformation")
    private JsonElement finalInformation;

    @Expose
    @SerializedName("msgNum")
    private int msgNum;

    public String getGroupid() {
        return groupid;
    }

    public String getImei() {
        return imei;
    }

    public String getFinalInformation() {
        return FinalInformationText.display(finalInformation);
    }

    public int getMsgNum() {
        return msgNum;
    }
}
