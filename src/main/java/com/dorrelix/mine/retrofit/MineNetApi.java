package com.dorrelix.mine.retrofit;

import com.dorrelix.mine.bean.ExceptionResponseBean;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.bean.MsgBean;
import com.dorrelix.mine.bean.NoticeBean;
import com.dorrelix.mine.bean.UpdateBean;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.VersionResponse;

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

/**
 * REST calls of the profile tab; paths are relative to the Retrofit base URL.
 */
public interface MineNetApi {

    /**
     * 查询安装包的最新版本
     */
    @GET("getway/app/update")
    Flowable<UpdateBean> update(@Query("package") String packageName, @Query("version") String versionName);

    /**
     * 上报当前版本，返回最新版本信息
     */
    @FormUrlEncoded
    @POST("getway/version")
    Flowable<VersionResponse> postVersion(@Field("openid") String openId, @Field("version") String version,
                                          @Field("uuid") String uuid, @Field("channel") String channel);

    /**
     * 上传异常日志压缩包
     */
    @Multipart
    @POST("getway/accounts/log")
    Flowable<ExceptionResponseBean> reportLog(@Part("openid") RequestBody openid, @Part MultipartBody.Part logzipFile);

    /**
     * 退出登录，删除token
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/logout")
    Flowable<BaseResponse> logOut(@Path("openid") String openid, @Field("accesstoken") String accesstoken,
                                  @Field("openid") String openid1);

    /**
     * 报警消息，每页num条，query为翻页游标
     */
    @GET("getway/accounts/{openid}/messages")
    Flowable<MsgBean> getMsg(@Path("openid") String openid, @Query("openid") String openid1,
                             @Query("accesstoken") String accesstoken, @Query("num") int num,
                             @Query("query") String query);

    /**
     * 删除全部报警消息
     */
    @DELETE("getway/accounts/{openid}/messages")
    Flowable<BaseResponse> deleteMessage(@Path("openid") String openid, @Query("openid") String openid1,
                                         @Query("accesstoken") String accesstoken);

    /**
     * 删除一条报警消息
     */
    @DELETE("getway/accounts/{openid}/messages")
    Flowable<BaseResponse> deleteMessage(@Path("openid") String openid, @Query("openid") String openid1,
                                         @Query("accesstoken") String accesstoken, @Query("id") String id);

    /**
     * 系统通知，每页num条，query为翻页游标
     */
    @GET("getway/accounts/{openid}/notifications")
    Flowable<NoticeBean> getNotifMsg(@Path("openid") String openid, @Query("openid") String openid1,
                                     @Query("accesstoken") String accesstoken, @Query("num") int num,
                                     @Query("query") String query);

    /**
     * 删除全部系统通知
     */
    @DELETE("getway/accounts/{openid}/notifications")
    Flowable<BaseResponse> deleteNotifMsg(@Path("openid") String openid, @Query("openid") String openid1,
                                          @Query("accesstoken") String accesstoken);

    /**
     * 删除一条系统通知
     */
    @DELETE("getway/accounts/{openid}/notifications")
    Flowable<BaseResponse> deleteNotifMsg(@Path("openid") String openid, @Query("openid") String openid1,
                                          @Query("accesstoken") String accesstoken, @Query("id") String id);

    /**
     * 常见问题：热点问题和问题分类
     */
    @GET("getway/questions")
    Flowable<HoTQuestionResponse> queryAllQuestions(@Query("openid") String openid,
                                                    @Query("accesstoken") String accesstoken);

    /**
     * 某一分类下的问题
     */
    @GET("getway/questions/{categoryid}")
    Flowable<HoTQuestionResponse> queryQuestionsByClassify(@Path("categoryid") String categoryid,
                                                           @Query("openid") String openid,
                                                           @Query("accesstoken") String accesstoken);
}
