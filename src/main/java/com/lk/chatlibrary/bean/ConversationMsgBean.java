/*
 * Plain holder for one row of a conversation list, either a single chat with one avatar or a group
 * chat with member relationships, tagged by conversationType. Nothing here computes anything, and
 * each getter and setter reads or writes one field.
 */
package com.lk.chatlibrary.bean;

import androidx.annotation.IntDef;

import com.lk.chatlibrary.bean.response.GroupConversationBean;

import java.util.List;

public class ConversationMsgBean {

    /**
     * conversationType : 1
     * lastContent : 内容
     * groupId : 2
     * msgNum : 98
     * imei : 2342533
     * avator : 11111
     * members : [{"relationship":"父子","relationshipImageId":1},{"relationship":"母女","relationshipImageId":2}]
     */

    private int conversationType;
    private String lastContent;
    private String groupId;
    private int msgNum;
    private String imei;
    private String avator;
    /**
     * Only the group constructor fills this, so it stays null after the single-chat constructor,
     * just as avator stays null after the group one.
     */
    private List<GroupConversationBean.RelationshipBean> members;
    private String  name;

    public ConversationMsgBean() {
    }

    /**
     * Single-chat form, which stores an avatar URL and leaves members null.
     */
    public ConversationMsgBean(@ConversationType int conversationType,String lastContent, String groupId, int msgNum, String imei, String avator,String name) {
        this.conversationType = conversationType;
        this.lastContent = lastContent;
        this.groupId = groupId;
        this.msgNum = msgNum;
        this.imei = imei;
        this.avator = avator;
        this.name=name;
    }

    /**
     * Group form, which stores the member relationships and leaves avator null. Both forms take
     * groupId and imei.
     */
    public ConversationMsgBean(@ConversationType int conversationType, String lastContent, String groupId, int msgNum, String imei, List<GroupConversationBean.RelationshipBean> members,String name) {
        this.conversationType = conversationType;
        this.lastContent = lastContent;
        this.groupId = groupId;
        this.msgNum = msgNum;
        this.imei = imei;
        this.members = members;
        this.name=name;
    }

    /**
     * Lint-checked constants for conversationType, where a group is 1 and a single chat is 2. The
     * plain int field accepts any value, and only annotated parameters are checked at compile
     * time.
     */
    @IntDef({ConversationType.SingleType,ConversationType.GroupType})
    public @interface ConversationType {
        int GroupType = 1;
        int SingleType=2;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(@ConversationType int conversationType) {
        this.conversationType = conversationType;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public List<GroupConversationBean.RelationshipBean> getMembers() {
        return members;
    }

    public void setMembers(List<GroupConversationBean.RelationshipBean> members) {
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
