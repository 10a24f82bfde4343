/*
 * Declares the chat server's HTTP endpoints for Retrofit. Each one returns an RxJava Flowable that
 * emits the parsed response, and Retrofit's RxJava adapter sends the request only when that
 * Flowable is subscribed. Every call carries openid and accesstoken: as query parameters for GET
 * and DELETE, as form fields for the album authorization posts, and as multipart parts for sending
 * messages. Chat group calls are keyed by a group id in the path, and album calls by an IMEI.
 */
package com.lk.chatlibrary.retrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.chatlibrary.bean.response.ChatConversationResponse;
import com.lk.chatlibrary.bean.response.ChatGroupInfoResponse;
import com.lk.chatlibrary.bean.response.GetChatResponse;
import com.lk.chatlibrary.bean.response.SendMessageResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatNetApi {

    /**
     * The same key appears twice with different values: the path openid is parentOpenId, while the
     * query openid is the caller's openId.
     */
    @GET("accounts/{openid}/related-chat-group")
    Flowable<ChatConversationResponse> getUserChatConversations(
            @Path("openid") String parentOpenId,
            @Query("openid") String openId,
            @Query("accesstoken") String accessToken);


    /**
     * sort, page, num and groupType are always sent because they are primitives, while Retrofit
     * leaves a null query string out of the URL.
     */
    @GET("chatGroups/{groupid}/message")
    Flowable<GetChatResponse> GetChatHistory(
            @Path("groupid") String groupid,
            @Query("openid") String openid,
            @Query("accesstoken") String accessToken,
            @Query("sort") int sort, @Query("page") int page,
            @Query("num") int num,
            @Query("groupType") int groupType,
            @Query("query") String query);

    /**
     * Bulk delete on the same path as history and sending, told apart only by the HTTP method.
     * deletetime is written in Float.toString form, so 1.5f is sent as 1.5 and 1e10f is sent as
     * 1.0E10.
     */
    @DELETE("chatGroups/{groupid}/message")
    Flowable<BaseResponse> deleteMsg(@Path("groupid") String groupid,
                      @Query("openid") String openId,
                      @Query("accesstoken") String accesstoken,
                      @Query("deletemsgid") String deletemsgid,
                      @Query("deletetime") float deletetime);

    /**
     * The caller must wrap each text field in a RequestBody. The file part has no name here
     * because a MultipartBody.Part carries its own form name and file name.
     */
    @Multipart
    @POST("chatGroups/{groupid}/message")
    Flowable<SendMessageResponse> SendAudioPic(@Path("groupid") String groupid,
                                         @Part("openid") RequestBody openid,
                                         @Part("accesstoken") RequestBody accesstoken,
                                         @Part("type") RequestBody type,
                                         @Part("duration") RequestBody duration,
                                         @Part("groupType") RequestBody groupType,
                                         @Part MultipartBody.Part file);

    /**
     * Uses the same endpoint as SendAudioPic but sends a content part instead of duration and
     * file, so text messages also travel as multipart rather than as form fields.
     */
    @Multipart
    @POST("chatGroups/{groupid}/message")
    Flowable<SendMessageResponse> SendText(@Path("groupid") String groupid,
                                     @Part("openid") RequestBody openid,
                                     @Part("accesstoken") RequestBody accesstoken,
                                     @Part("type") RequestBody type,
                                     @Part("content") RequestBody content,
                                     @Part("groupType") RequestBody groupType);


    @GET("chatGroups/{groupid}")
    Flowable<ChatGroupInfoResponse> getChatGroupInfo(
            @Path("groupid") String groupid,
            @Query("openid") String openid,
            @Query("accesstoken") String accessToken);


    //查询相册的授权
    @GET("hcy/{imei}/hcy-photosAuthorizationInfo")
    Flowable<YunpanConfigResponse> getPhotosAuth(@Path("imei") String imei,
                                                       @Query("accesstoken") String accesstoken,
                                                       @Query("openid") String openId,
                                                       @Query("willOpenHCYH") int willOpenHCYH);

    //授予相册的授权
    @FormUrlEncoded
    @POST("hcy/{imei}/hcy-photosAuth")
    Flowable<YunpanConfigResponse> postPhotosAuth(@Path("imei") String imei,
                                                        @Field("accesstoken") String accesstoken,
                                                        @Field("openid") String openId);

    //未读消息
    @GET("accounts/unread_messages")
    Flowable<UnreadBean> unreadMessages(
            @Query("openid") String open_id,
            @Query("accesstoken") String accesstoken,
            @Query("type") String type);

    //单条删除(聊天)
    @DELETE("chatGroups/{groupid}/message/single")
    Flowable<BaseResponse> deleteSingleMsg(@Path("groupid") String groupid,
                              @Query("openid") String openId,
                              @Query("accesstoken") String accesstoken,
                              @Query("groupType") int groupType,
                              @Query("deletemsgid") String deletemsgid);
    
    /**
     * A form post under the same IMEI path prefix as the other album calls, adding the authUUID
     * field to the token and openid.
     */
    @FormUrlEncoded
    @POST("hcy/{imei}/hcy-tempPageAuthSuccess")
    Flowable<YunpanConfigResponse> tempPageAuthSuccess(@Path("imei") String imei,
                                                       @Field("accesstoken") String accesstoken, @Field("openid") String openid,
                                                       @Field("authUUID") String authUUID);
}
