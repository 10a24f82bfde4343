package com.soltelix.tongxin.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.ChatGroupContactInfo;

import java.util.List;

/**
 * A chat group's members and its count of unread messages.
 */
public class ChatgroupMembersResponse extends BaseResponse {
    @Expose
    private String groupid;
    @Expose
    private int msgNum;
    @Expose
    private List<ChatGroupContactInfo> members;

    public String getGroupid() {
        return groupid;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public List<ChatGroupContactInfo> getMembers() {
        return members;
    }

    @Override
    public String toString() {
        return "ChatgroupMembersResponse{groupid='" + groupid + "', msgNum=" + msgNum + ", members=" + members + '}';
    }
}
