/*
 * Gson response model for one chat group's details, giving its id and member entries deserialized
 * straight into ChatGroupContactInfo, the type BaseViewholder.setSender looks up by openid.
 */
package com.lk.chatlibrary.bean.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.ChatGroupContactInfo;

import java.util.List;

public class ChatGroupInfoResponse extends BaseResponse {
    /**
     * groupid : 1111111111111
     * members : [{"openid":"openid",
     * "relationship":"亲属",
     * "name":"",
     * "ifAdmin":'2',
     * "isValid":'2'
     * "updatetime":"2018-03-21 14:57:02",
     * "relationshipImageId":111,
     * "contactTwo":"111111111",
     * "contactOne":"111111111"}]
     */
    @Expose
    private String groupid;
    /**
     * Stays null if the response has no members key.
     */
    @Expose
    private List<ChatGroupContactInfo> members;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public List<ChatGroupContactInfo> getMembers() {
        return members;
    }

    public void setMembers(List<ChatGroupContactInfo> members) {
        this.members = members;
    }

}
