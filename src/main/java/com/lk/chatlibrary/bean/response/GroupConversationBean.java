/*
 * Gson model for one group-chat entry in the conversation response, holding the group id, device
 * IMEI, unread count, last message and member relationships. The last message is kept as a raw
 * JsonElement so the server may send text or an object, and getFinalInformation turns it into
 * preview text through FinalInformationText.
 */
package com.lk.chatlibrary.bean.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupConversationBean {

    /**
     * finalInformation :hello
     * members : [{"relationship":"父子","relationshipImageId":1}]
     */

    @Expose
    @SerializedName("groupid")
    private String groupid;

    @Expose
    @SerializedName("imei")
    private String imei;

    /**
     * Declared as a JsonElement rather than a String, so Gson can deserialize it when the server
     * sends an object instead of text.
     */
    @Expose
    @SerializedName("finalInformation")
    private JsonElement finalInformation;

    @Expose
    @SerializedName("msgNum")
    private int msgNum;

    /**
     * Gson fills this list from either the "memberList" or the "members" key.
     */
    @Expose
    @SerializedName(value = "memberList", alternate = "members")
    private List<RelationshipBean> memberList;

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public List<RelationshipBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<RelationshipBean> memberList) {
        this.memberList = memberList;
    }

    public String getFinalInformation() {
        return FinalInformationText.display(finalInformation);
    }

    /**
     * Wraps the text as a JSON string, so text holding an object such as {"type":2} reads back as
     * "[图片]".
     */
    public void setFinalInformation(String finalInformation) {
        this.finalInformation = finalInformation == null ? null : new JsonPrimitive(finalInformation);
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public static class RelationshipBean {
        /**
         * relationship : 父子
         * relationshipImageId : 1
         */

        @Expose
        @SerializedName("relationship")
        private String relationship;

        /**
         * Accepts both the snake_case and the camelCase key, and when neither is present the id
         * stays 0.
         */
        @Expose
        @SerializedName(value = "relationship_image_id", alternate = "relationshipImageId")
        private int relationShipId;

        public int getRelationShipId() {
            return relationShipId;
        }

        public void setRelationShipId(int relationShipId) {
            this.relationShipId = relationShipId;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }
    }
}
