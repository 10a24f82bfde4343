package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.midezo.deviceinfo.bean.AppControlListResponse;
import com.midezo.deviceinfo.bean.DeviceContactResponse;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.bean.MicPacerResponse;
import com.midezo.deviceinfo.bean.PhotoResponse;
import com.midezo.deviceinfo.bean.ScheduleResponse;
import com.midezo.deviceinfo.bean.SetpListResponse;
import com.midezo.deviceinfo.bean.StepRankResponse;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.bean.TimeShutResponse;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of the device settings, health and call screens, relative to the base URL
 * setting (BaseUrl).
 */
public interface JokeNetApi {

    // ---- account ----

    @GET("getway/accounts/{openid}")
    Flowable<UserInfoResponse> getUserInfo(@Path("openid") String openid, @Query("accesstoken") String token);

    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<BaseResponse> alterUserInfo(@Path("openid") String openid, @Part("accesstoken") RequestBody token,
                                         @Part("name") RequestBody name, @Part("phone") RequestBody phone);

    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<BaseResponse> alterUserAvator(@Path("openid") String openid, @Part("accesstoken") RequestBody token,
                                           @Part MultipartBody.Part avator);

    @DELETE("getway/accounts/{openid}")
    Flowable<BaseResponse> cancelAccount(@Path("openid") String openid, @Query("accesstoken") String token);

    @FormUrlEncoded
    @POST("getway/accounts/{openid}/bind_wx")
    Flowable<BaseResponse> bindWx(@Path("openid") String openid, @Field("accesstoken") String token,
                                  @Field("wx_openid") String wxOpenid, @Field("unionid") String unionid,
                                  @Field("wx_name") String wxName, @Field("wx_avator") String wxAvator);

    @FormUrlEncoded
    @POST("getway/accounts/{openid}/wx_public_message")
    Flowable<BaseResponse> setWxPublicMessageEnable(@Path("openid") String pathOpenid, @Field("openid") String openid,
                                                    @Field("accesstoken") String token, @Field("status") int status);

    @GET("getway/accounts/unread_messages")
    Flowable<UnreadBean> getUnreadMessage(@Query("openid") String openid, @Query("accesstoken") String token,
                                          @Query("type") String type);

    /**
     * Leaves the watch's group: the account stops following the watch.
     */
    @DELETE("getway/accounts/{openid}/related-device")
    Flowable<BaseResponse> deleteRelatedDevice(@Path("openid") String pathOpenid, @Query("openid") String openid,
                                               @Query("accesstoken") String token, @Query("imei") String imei);

    /**
     * Asks the watch's admin to let this account follow the watch.
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/apply_bind")
    Flowable<BaseResponse> getDeviceManager(@Path("openid") String openid, @Field("accesstoken") String token,
                                            @Field("imei") String imei, @Field("admin_openid") String adminOpenid,
                                            @Field("phone") String phone, @Field("name") String name,
                                            @Field("relationship_image_id") int relationId);

    @GET("getway/accounts/{openid}/devices_value")
    Flowable<DevicesData> getDevicesValue(@Path("openid") String openid, @Query("accesstoken") String token);

    /**
     * Binds a new watch to the account with the child's profile and the user's relation to it.
     */
    @Multipart
    @POST("getway/accounts/{openid}/devices_value")
    Flowable<BaseResponse> addDevicesValue(@Path("openid") String openid, @Part("accesstoken") RequestBody token,
                                           @Part("imei") RequestBody imei, @Part("name") RequestBody name,
                                           @Part("sex") RequestBody sex, @Part("birthday") RequestBody birthday,
                                           @Part("height") RequestBody height, @Part("weight") RequestBody weight,
                                           @Part("phone") RequestBody phone, @Part("my_phone") RequestBody myPhone,
                                           @Part("relationship") RequestBody relationship,
                                           @Part("relationship_image_id") RequestBody relationId,
                                           @Part MultipartBody.Part avator);

    @Multipart
    @PATCH("getway/accounts/{openid}/devices_value")
    Flowable<BaseResponse> modifyDevicesValue(@Path("openid") String openid, @Part("accesstoken") RequestBody token,
                                              @Part("imei") RequestBody imei, @Part("name") RequestBody name,
                                              @Part("sex") RequestBody sex, @Part("birthday") RequestBody birthday,
                                              @Part("height") RequestBody height, @Part("weight") RequestBody weight,
                                              @Part("phone") RequestBody phone,
                                              @Part("relationship") RequestBody relationship,
                                              @Part("relationship_image_id") RequestBody relationId,
                                              @Part MultipartBody.Part avator);

    // ---- device ----

    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<BaseResponse> altertDeviceMsg(@Path("imei") String imei, @Part("openid") RequestBody openid,
                                           @Part("accesstoken") RequestBody token, @Part("name") RequestBody name,
                                           @Part("phone") RequestBody phone);

    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<BaseResponse> altertDeviceAvator(@Path("imei") String imei, @Part("openid") RequestBody openid,
                                              @Part("accesstoken") RequestBody token, @Part MultipartBody.Part avator);

    @GET("getway/devices/{imei}/contact")
    Flowable<DeviceContactResponse> queryDeviceContact(@Path("imei") String imei, @Query("openid") String openid,
                                                       @Query("accesstoken") String token);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/contact")
    Flowable<BaseResponse> addDeviceContact(@Path("imei") String imei, @Field("openid") String openid,
                                            @Field("accesstoken") String token, @Field("name") String name,
                                            @Field("phone") String phone, @Field("relationship_image_id") int relation);

    @Multipart
    @PATCH("getway/devices/{imei}/contact")
    Flowable<BaseResponse> alterDeviceContact(@Path("imei") String imei, @Part("openid") RequestBody openid,
                                              @Part("accesstoken") RequestBody token, @Part("id") RequestBody id,
                                              @Part("phone") RequestBody phone, @Part("name") RequestBody name,
                                              @Part("type") RequestBody type,
                                              @Part("relationship_image_id") RequestBody relation);

    @DELETE("getway/devices/{imei}/contact")
    Flowable<BaseResponse> deleteDeviceContact(@Path("imei") String imei, @Query("openid") String openid,
                                               @Query("accesstoken") String token, @Query("id") String id);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/admin")
    Flowable<BaseResponse> transferAdmin(@Path("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String token, @Field("admin_openid") String adminOpenid);

    @GET("getway/devices/{imei}/app_control")
    Flowable<AppControlListResponse> queryAppControlList(@Path("imei") String imei, @Query("openid") String openid,
                                                         @Query("accesstoken") String token);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/app_control")
    Flowable<BaseResponse> modifyAppControlStatus(@Path("imei") String imei, @Field("openid") String openid,
                                                  @Field("accesstoken") String token, @Field("app_id") String appId,
                                                  @Field("status") int status);

    @GET("getway/devices/{imei}/video_family")
    Flowable<VideoFamilyResponse> getVideoFamilies(@Path("imei") String imei, @Query("openid") String openid,
                                                   @Query("accesstoken") String token);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/video_family")
    Flowable<BaseResponse> addVideoFamily(@Path("imei") String imei, @Field("openid") String openid,
                                          @Field("accesstoken") String token, @Field("uuid_list") String uuidList);

    @DELETE("getway/devices/{imei}/video_family")
    Flowable<BaseResponse> removeVideoFamily(@Path("imei") String imei, @Query("openid") String openid,
                                             @Query("accesstoken") String token, @Query("uuid_list") String uuidList);

    // ---- video and voice calls (video_type 4 Juphoon, 5 VCOM; call_type 0 video, 1 voice) ----

    @FormUrlEncoded
    @POST("getway/devices/{imei}/video_call")
    Flowable<VideoCallResponse> requestVideoCall(@Path("imei") String imei, @Field("openid") String openid,
                                                 @Field("accesstoken") String token, @Field("video_type") int videoType,
                                                 @Field("call_type") int callType);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/video_call/duration")
    Flowable<BaseResponse> submitVideoDuration(@Path("imei") String imei, @Field("openid") String openid,
                                               @Field("accesstoken") String token, @Field("video_id") String videoId,
                                               @Field("duration") int duration, @Field("wait_duration") int waitDuration,
                                               @Field("force_hand_down") int forceHandDown);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/video_call/hand_up")
    Flowable<BaseResponse> handUpVideoCall(@Path("imei") String imei, @Field("openid") String openid,
                                           @Field("accesstoken") String token, @Field("video_id") String videoId);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/video_call/net_status")
    Flowable<BaseResponse> sendVideoNetStatus(@Path("imei") String imei, @Field("openid") String openid,
                                              @Field("accesstoken") String token, @Field("video_id") String videoId,
                                              @Field("net_status") int netStatus);

    @GET("getway/devices/{imei}/video_call/renew")
    Flowable<ReNewResponse> getVideoRenew(@Path("imei") String imei, @Query("openid") String openid,
                                          @Query("accesstoken") String token);

    @GET("getway/devices/{imei}/timing_shutdown")
    Flowable<TimeShutResponse> getTimeShutDownStatus(@Path("imei") String imei, @Query("accesstoken") String token,
                                                     @Query("openid") String openid);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/timing_shutdown")
    Flowable<BaseResponse> updateTimeShutDownStatus(@Path("imei") String imei, @Field("accesstoken") String token,
                                                    @Field("openid") String openid, @Field("start_time") String startTime,
                                                    @Field("end_time") String endTime, @Field("switch") int enable);

    @GET("getway/devices/{imei}/schedules")
    Flowable<ScheduleResponse> getSchedules(@Path("imei") String imei, @Query("accesstoken") String token,
                                            @Query("openid") String openid);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/schedules")
    Flowable<BaseResponse> updateSchedules(@Path("imei") String imei, @Field("accesstoken") String token,
                                           @Field("openid") String openid, @Field("start_time") String startTime,
                                           @Field("end_time") String endTime, @Field("content") String content,
                                           @Field("switch") String switchs);

    @POST("getway/devices/{imei}/schedules")
    Flowable<BaseResponse> updateSchedules(@Path("imei") String imei, @Body RequestBody body);

    // ---- health ----

    @GET("getway/heart_temperature/{imei}")
    Flowable<TempOrHeartResponse> getLastHeartOrTemperature(@Path("imei") String imei, @Query("openid") String openid,
                                                            @Query("accesstoken") String token, @Query("cmd") String cmd,
                                                            @Query("date") String date);

    @FormUrlEncoded
    @POST("getway/heart_temperature/{imei}")
    Flowable<TempOrHeartResponse> cmdGetHeartOrTemperature(@Path("imei") String imei, @Field("openid") String openid,
                                                           @Field("accesstoken") String token, @Field("cmd") String cmd,
                                                           @Field("frequency") String frequency);

    /**
     * Sets the measuring switch (0/1) or the report frequency; a null value is left out.
     */
    @FormUrlEncoded
    @POST("getway/heart_temperature/{imei}/setting")
    Flowable<BaseResponse> setGetHeartOrTemperature(@Path("imei") String imei, @Field("openid") String openid,
                                                    @Field("accesstoken") String token, @Field("cmd") String cmd,
                                                    @Field("switch") Integer switchOption,
                                                    @Field("frequency") String frequency);

    // ---- watch settings of the "more" tab ----

    @GET("{vendor}/devices/{imei}")
    Flowable<JuHuoDeviceInfo> queryJuHuoDeviceInfo(@Path("vendor") int vendor, @Path("imei") String imei,
                                                   @Query("openid") String openid, @Query("accesstoken") String token);

    @FormUrlEncoded
    @PATCH("{vendor}/devices/{imei}")
    Flowable<BaseResponse> setRejectStrangerCall(@Path("vendor") int vendor, @Path("imei") String imei,
                                                 @Field("openid") String openid, @Field("accesstoken") String token,
                                                 @Field("reject_stranger_call") int value);

    @FormUrlEncoded
    @PATCH("{vendor}/devices/{imei}")
    Flowable<BaseResponse> setCallDial(@Path("vendor") int vendor, @Path("imei") String imei,
                                       @Field("openid") String openid, @Field("accesstoken") String token,
                                       @Field("call_dial") int value);

    @FormUrlEncoded
    @PATCH("{vendor}/devices/{imei}")
    Flowable<BaseResponse> setVolumeGrade(@Path("vendor") int vendor, @Path("imei") String imei,
                                          @Field("openid") String openid, @Field("accesstoken") String token,
                                          @Field("volume") int value);

    @FormUrlEncoded
    @PATCH("{vendor}/devices/{imei}")
    Flowable<BaseResponse> setLocationMode(@Path("vendor") int vendor, @Path("imei") String imei,
                                           @Field("openid") String openid, @Field("accesstoken") String token,
                                           @Field("location_mode") int value);

    @DELETE("getway/chatGroups/{groupid}")
    Flowable<BaseResponse> dissolveGroup(@Path("groupid") String groupid, @Query("openid") String openid,
                                         @Query("accesstoken") String token);

    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/reset")
    Flowable<BaseResponse> resetWatch(@Path("vendor") int vendor, @Path("imei") String imei,
                                      @Field("openid") String openid, @Field("accesstoken") String token,
                                      @Field("value") int value);

    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/shutdown")
    Flowable<BaseResponse> setShutDownRemoteDevice(@Path("vendor") int vendor, @Path("imei") String imei,
                                                   @Field("openid") String openid, @Field("accesstoken") String token,
                                                   @Field("value") int value);

    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/monitor")
    Flowable<BaseResponse> monitorDevice(@Path("vendor") int vendor, @Path("imei") String imei,
                                         @Field("openid") String openid, @Field("accesstoken") String token,
                                         @Field("value") int value, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/find")
    Flowable<BaseResponse> findDevice(@Path("vendor") int vendor, @Path("imei") String imei,
                                      @Field("openid") String openid, @Field("accesstoken") String token,
                                      @Field("value") int value);

    @FormUrlEncoded
    @POST("getway/hcy/{imei}/hcy-notificationDev")
    Flowable<YunpanConfigResponse> notificationDev(@Path("imei") String imei, @Field("accesstoken") String token,
                                                   @Field("openid") String openid);

    @GET("getway/hcy/{imei}/hcy-photosAuthorizationInfo")
    Flowable<YunpanConfigResponse> getPhotosAuth(@Path("imei") String imei, @Query("accesstoken") String token,
                                                 @Query("openid") String openid, @Query("willOpenHCYH") int willOpenHCYH);

    @FormUrlEncoded
    @POST("getway/hcy/{imei}/hcy-tempPageAuthSuccess")
    Flowable<YunpanConfigResponse> tempPageAuthSuccess(@Path("imei") String imei, @Field("accesstoken") String token,
                                                       @Field("openid") String openid, @Field("authUUID") String authUUID);

    @FormUrlEncoded
    @POST("getway/hcy/{imei}/hcy-photosAuth")
    Flowable<YunpanConfigResponse> postPhotosAuth(@Path("imei") String imei, @Field("accesstoken") String token,
                                                  @Field("openid") String openid);

    // ---- steps, step ranking and watch photos (health screens) ----

    @GET("getway/devices/{imei}/steps")
    Flowable<MicPacerResponse> queryStep(@Path("imei") String imei, @Query("openid") String openid,
                                         @Query("accesstoken") String token, @Query("date") String date);

    @GET("getway/devices/{imei}/steps")
    Flowable<SetpListResponse> queryStepList(@Path("imei") String imei, @Query("openid") String openid,
                                             @Query("accesstoken") String token, @Query("start_date") String startDate,
                                             @Query("end_date") String endDate);

    @FormUrlEncoded
    @POST("getway/devices/{imei}/steps/target")
    Flowable<BaseResponse> setStepTarget(@Path("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String token, @Field("target") int target);

    /**
     * Turns step counting on ("1") or off ("0"); timing is sent as given.
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/steps/switch")
    Flowable<BaseResponse> setStepSwitch(@Path("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String token, @Field("cmd") String cmd,
                                         @Field("switch") String stepSwitch, @Field("timing") int timing);

    @GET("getway/devices/{imei}/steps/ranking")
    Flowable<StepRankResponse> queryStepRanking(@Path("imei") String imei, @Query("openid") String openid,
                                                @Query("accesstoken") String token, @Query("date") String date,
                                                @Query("type") String type, @Query("page") int page,
                                                @Query("page_size") int pageSize);

    @GET("getway/devices/{imei}/photos")
    Flowable<PhotoResponse> getWatchPhotos(@Path("imei") String imei, @Query("openid") String openid,
                                           @Query("accesstoken") String token);

    /**
     * Asks the watch to take a photo; it uploads it later and a "photograph" push tells of it.
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/photos")
    Flowable<BaseResponse> takeWatchPhoto(@Path("imei") String imei, @Field("openid") String openid,
                                          @Field("accesstoken") String token);

    /**
     * ids: the photo ids, comma separated.
     */
    @DELETE("getway/devices/{imei}/photos")
    Flowable<BaseResponse> deleteWatchPhotos(@Path("imei") String imei, @Query("openid") String openid,
                                             @Query("accesstoken") String token, @Query("ids") String ids);
}
