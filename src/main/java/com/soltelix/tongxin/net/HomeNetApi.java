/*
 * Declares the Retrofit endpoints for the home screen, each returning an RxJava Flowable of a
 * response bean. Most calls carry the account openid and accesstoken, as query parameters on GET
 * requests or as form fields on form-encoded POSTs, and several also put an openid or a device
 * imei in the path. Paths have no leading slash, so they resolve against whatever base URL the
 * builder was given; HomeBaseModule and NetWorkStatusReceiver both use BaseUrl.getUrl().
 * getDevices and queryRelatedDevice hit the same path but parse the reply into different beans,
 * and bindThreeLoginPhone is a POST whose values all travel as query parameters.
 */
package com.soltelix.tongxin.net;

import com.soltelix.tongxin.bean.ChatgroupMembersResponse;
import com.soltelix.tongxin.bean.DeviceResponse;
import com.soltelix.tongxin.bean.GetGroupIdResponse;
import com.soltelix.tongxin.bean.MiniProgramResponse;
import com.soltelix.tongxin.bean.SlideShowResponse;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.bean.VersionResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.bean.YunpanConfigResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 首页接口
 */
public interface HomeNetApi {

    /**
     * 查询设备信息
     */
    @GET("getway/accounts/{openid}/related-device")
    Flowable<DeviceResponse> getDevices(@Path("openid") String uid, @Query("openid") String openid,
                                        @Query("accesstoken") String accessToken);

    /**
     * 获取广告配置
     */
    @GET("getway/accounts/ads/{openid}")
    Flowable<AdConfigResponse> getAdConfig(@Path("openid") String openid, @Query("accesstoken") String accessToken);

    /**
     * 获取自有广告配置
     */
    @GET("getway/self_ad_config")
    Flowable<AdConfigurationResponse> getAdConfiguration(@Query("openid") String openId, @Query("accesstoken") String accessToken);


    /**
     * 获取群成员列表
     */
    @GET("getway/chatGroups/{groupid}")
    Flowable<ChatgroupMembersResponse> getChatMembers(@Path("groupid") String groupid,
                                                               @Query("openid") String openid1, @Query("accesstoken") String accesstoken);

    /**
     * 获取当前openid的群id
     */
    @GET("getway/accounts/{openid}/related-chat-group")
    Flowable<GetGroupIdResponse> getGroupid(@Path("openid") String openid,
                                            @Query("accesstoken") String accesstoken);

    /**
     * 获取广告详情
     */
    @GET("getway/slideshow")
    Flowable<SlideShowResponse> requestBannerAds(@Query("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 广告统计
     */
    @FormUrlEncoded
    @POST("getway/slideshow")
    Flowable<BaseResponse> submitBannerCount(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("id") String id);


    /**
     * 查询用户信息
     */
    @GET("getway/accounts/{openid}")
    Flowable<UserInfoResponse> getUserInfo(@Path("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 查询未读消息数量
     */
    @GET("getway/accounts/unread_messages")
    Flowable<UnreadBean> unreadMessages(@Query("openid") String openid, @Query("accesstoken") String accessToken,
                                        @Query("type") String type);


    /**
     * 查询心率或者体温
     */
    @GET("getway/heart_temperature/{imei}")
    Flowable<TempOrHeartResponse> getLastHeartOrTemperature(@Path("imei") String imei, @Query("openid") String openid, @Query("accesstoken") String accesstoken, @Query("cmd") String cmd);

    /**
     * 命令设备开启或关闭心率体温
     */
    @FormUrlEncoded
    @POST("getway/heart_temperature/{imei}")
    Flowable<TempOrHeartResponse> cmdGetHeartOrTemperature(@Path("imei") String imei, @Field("openid") String openid, @Field("accesstoken") String accesstoken
            , @Field("cmd") String cmd, @Field("frequency") String frequency);

    /**
     * 获取小程序配置
     */
    @GET("getway/small_program_config")
    Flowable<MiniProgramResponse> getMiniProgram(@Query("openid") String openId, @Query("accesstoken") String accessToken);

    /**
     * 第三方授权接口（三方登录）
     */
    @POST("getway/accounts/{openid}/apply_bind_phone")
    Flowable<BaseResponse> bindThreeLoginPhone(@Path("openid") String allOpenId, @Query("openid") String openid, @Query("accesstoken") String accesstoken, @Query("phone") String phone);


    /**
     * Form-encoded POST reporting the app version along with openid, uuid and channel; unlike most
     * calls here it sends no accesstoken.
     */
    @FormUrlEncoded
    @POST("getway/version")
    Flowable<VersionResponse> postVersion(@Field("openid") String openId, @Field("version") String version, @Field("uuid")String uuid, @Field("channel") String channel);

    /**
     * Query parameters are taken token first and openid second, the reverse of most methods in
     * this interface.
     */
    @GET("getway/accounts/get_video_with_openid")
    Flowable<VideoConfigResponse> getVideoConfig(@Query("accesstoken") String accesstoken, @Query("openid") String openid);

    /**
     * Form-encoded POST for one device imei under the hcy route group, returning the same
     * YunpanConfigResponse bean as the other three hcy calls.
     */
    @FormUrlEncoded
    @POST("getway/hcy/{imei}/hcy-photosAuth")
    Flowable<YunpanConfigResponse> postPhotosAuth(@Path("imei") String imei, @Field("accesstoken") String accesstoken, @Field("openid") String openid);

    /**
     * GET counterpart of postPhotosAuth; willOpenHCYH is an int that Retrofit writes as its string
     * form, so 1 becomes willOpenHCYH=1 in the query.
     */
    @GET("getway/hcy/{imei}/hcy-photosAuthorizationInfo")
    Flowable<YunpanConfigResponse> getPhotosAuth(@Path("imei") String imei, @Query("accesstoken") String accesstoken, @Query("openid") String openid, @Query("willOpenHCYH") int willOpenHCYH);

    /**
     * Form-encoded POST to hcy-notificationDev for the imei, with the token-then-openid field
     * order shared by the other hcy calls.
     */
    @FormUrlEncoded
    @POST("getway/hcy/{imei}/hcy-notificationDev")
    Flowable<YunpanConfigResponse> notificationDev(@Path("imei") String imei, @Field("accesstoken") String accesstoken, @Field("openid") String openid);

    /**
     * Besides token and openid this sends an authUUID field; Retrofit leaves a field out of the
     * body when its value is null.
     */
    @FormUrlEncoded
    @POST("getway/hcy/{imei}/hcy-tempPageAuthSuccess")
    Flowable<YunpanConfigResponse> tempPageAuthSuccess(@Path("imei") String imei, @Field("accesstoken") String accesstoken, @Field("openid") String openid, @Field("authUUID") String authUUID);

    /**
     * 查询设备配置
     */
    @GET("20000/devices/{imei}")
    Flowable<DeviceMsgResponse> queryDeviceMsg(@Path("imei") String sn, @Query("openid") String openid, @Query("accesstoken") String accesstoken);


    /**
     * 查询关联设备
     */
    @GET("getway/accounts/{openid}/related-device")
    Flowable<RelatedDeviceResponse> queryRelatedDevice(@Path("openid") String openid, @Query("accesstoken") String accesstoken);


}
