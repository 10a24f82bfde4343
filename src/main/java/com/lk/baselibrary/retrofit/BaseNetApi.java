/*
 * Declares Retrofit GET endpoints that return RxJava Flowables. Two overloads fetch the video
 * configuration: one takes the imei as a path segment plus access token, openid, uuid and type as
 * query parameters, and the other takes only token and openid. A third endpoint fetches the last
 * missed video call record.
 */
package com.lk.baselibrary.retrofit;

import com.lk.baselibrary.bean.LastVideoRecordResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BaseNetApi {
    @GET("getway/accounts/{imei}/video")
    Flowable<VideoConfigResponse> getVideoConfig(@Path("imei") String imei, @Query("accesstoken") String accessToken,
                                                 @Query("openid") String openId, @Query("uuid") String uuid, @Query("type") String type);

    /**
     * Same response type as the imei overload, but the device is not named in the path; only the
     * token and openid are sent.
     */
    @GET("getway/accounts/get_video_with_openid")
    Flowable<VideoConfigResponse> getVideoConfig(@Query("accesstoken") String accessToken, @Query("openid") String openId);

    /**
     * 获取最近一次未接来电呼叫记录
     */
    @GET("getway/accounts/get_last_missed_video_call")
    Flowable<LastVideoRecordResponse> getLastVideoCallRecord(@Query("accesstoken") String accessToken, @Query("openid") String openId);

}
