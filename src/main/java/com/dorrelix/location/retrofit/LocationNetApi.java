package com.dorrelix.location.retrofit;

import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.retrofit.response.AmountListResponse;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.retrofit.response.LocusResponse;
import com.dorrelix.location.retrofit.response.ParseLocationResponse;
import com.dorrelix.location.retrofit.response.RailsListResponse;
import com.dorrelix.location.retrofit.response.RailsResponse;
import com.dorrelix.location.retrofit.response.UnparsedLocationCountResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;

import io.reactivex.Flowable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocationNetApi {
    /**
     * 日志标签
     */
    String TAG = "LocationNetApi";

    /**
     * 个人中心查询日历
     *
     * @param vendor      厂商
     * @param imei        IMEI
     * @param openId
     * @param accessToken
     * @param month       月份
     * @return
     */
    @GET("{vendor}/devices/{imei}/location/daily")
    Flowable<AmountListResponse> queryAmounts(@Path("vendor") int vendor,
                                              @Path("imei") String imei, @Query("openid") String openId,
                                              @Query("accesstoken") String accessToken,
                                              @Query("query") String month);

    /**
     * 查询当前定位轨迹
     *
     * @param vendor      厂商
     * @param imei        IMEI
     * @param openId
     * @param accessToken
     * @return
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/location/last")
    Flowable<BaseResponse> queryCurrentLocus(@Path("vendor") int vendor,
                                             @Path("imei") String imei, @Field("openid") String openId,
                                             @Field("accesstoken") String accessToken);

    /**
     * 查询手机上一次定位轨迹
     *
     * @param vendor      厂商
     * @param imei        IMEI
     * @param openId
     * @param accessToken
     * @return
     */
    @GET("{vendor}/devices/{imei}/location/last")
    Flowable<LastLocationResponse> queryLastLocus(@Path("vendor") int vendor,
                                                  @Path("imei") String imei, @Query("openid") String openId,
                                                  @Query("accesstoken") String accessToken);

    /**
     * 查询手机上一次定位轨迹(新接口)
     */
    @GET("20000/devices/{imei}")
    Flowable<DeviceMsgResponse> queryLastLocus2(@Path("imei") String imei, @Query("accesstoken") String accessToken,
                                                @Query("openid") String openId);

    /**
     * 定位轨迹，查询时间段，查询个数
     *
     * @param vendor      厂商
     * @param imei        IMEI
     * @param openId
     * @param accessToken
     * @param num         查询个数
     * @param date        查询时间段
     * @return
     */
    @GET("{vendor}/devices/{imei}/location")
    Flowable<LocusResponse> queryLocus(@Path("vendor") int vendor,
                                       @Path("imei") String imei, @Query("openid") String openId,
                                       @Query("num") int num, @Query("accesstoken") String accessToken,
                                       @Query("query") String date);

    /**
     * 上传定位轨迹,查询定位轨迹
     *
     * @param imei        IMEI
     * @param accessToken
     * @param openid
     * @param locations
     * @return
     */
    @FormUrlEncoded
    @POST("20000/devices/{imei}/location")
    Flowable<BaseResponse> reportLocusLocations(@Path("imei") String imei,
                                                @Field("accesstoken") String accessToken,
                                                @Field("openid") String openid,
                                                @Field("locations") String locations);

    /**
     * 删除轨迹数据
     *
     * @param vendor      厂商
     * @param imei        IMEI
     * @param openId
     * @param accessToken
     * @param daily       daily id s
     * @return
     */
    @DELETE("{vendor}/devices/{imei}/location/daily")
    Flowable<BaseResponse> deleteHistorical(@Path("vendor") int vendor,
                                            @Path("imei") String imei, @Query("openid") String openId,
                                            @Query("accesstoken") String accessToken,
                                            @Query("dailyIds") String daily);

    /**
     * 查询电子栅栏列表
     *
     * @param imei        IMEI
     * @param token       帐号
     * @param accesstoken token令牌
     * @return
     */
    @GET("getway/devices/{imei}/rail")
    Flowable<RailsListResponse> queryRails(@Path("imei") String imei,
                                           @Query("openid") String token, @Query("accesstoken") String accesstoken);

    /**
     * 添加电子栅栏
     *
     * @param imei          IMEI
     * @param openid
     * @param accesstoken   token令牌
     * @param name          描述栅栏名称
     * @param longitude     经度
     * @param latitude      纬度
     * @param radius        圆圈半径
     * @param address       地址
     * @param status        是否启用 0:关闭，1:开启
     * @param startedtime   时间段开始
     * @param endedtime     时间段结束
     * @param week     生效周期
     * @return
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/rail")
    Flowable<RailsResponse> insertRails(@Path("imei") String imei,
                                        @Field("openid") String openid,
                                        @Field("accesstoken") String accesstoken,
                                        @Field("name") String name,
                                        @Field("lon") float longitude,
                                        @Field("lat") float latitude,
                                        @Field("radius") int radius,
                                        @Field("address") String address,
                                        @Field("status") int status,
                                        @Field("starttime") String startedtime,
                                        @Field("endedtime") String endedtime,
                                        @Field("week") String week);

    /**
     * 修改电子栅栏
     *
     * @param imei          IMEI
     * @param openid
     * @param accesstoken   token令牌
     * @param id            rails id
     * @param name          描述栅栏名称
     * @param longitude     经度
     * @param latitude      纬度
     * @param radius        圆圈半径
     * @param address       地址
     * @param status        是否启用 0:关闭，1:开启
     * @param startedtime   时间段开始
     * @param endedtime     时间段结束
     * @param week     生效周期
     * @return
     */
    @FormUrlEncoded
    @PATCH("getway/devices/{imei}/rail")
    Flowable<BaseResponse> modifyRails(@Path("imei") String imei,
                                       @Field("openid") String openid,
                                       @Field("accesstoken") String accesstoken, @Field("id") String id,
                                       @Field("name") String name, @Field("lon") float longitude,
                                       @Field("lat") float latitude, @Field("radius") int radius,
                                       @Field("address") String address, @Field("status") int status,
                                       @Field("starttime") String startedtime,
                                       @Field("endedtime") String endedtime,
                                       @Field("week") String week);

    /**
     * 删除电子栅栏
     *
     * @param imei        IMEI
     * @param openId
     * @param accesstoken token令牌
     * @param id          RailID
     * @return
     */
    @DELETE("getway/devices/{imei}/rail")
    Flowable<BaseResponse> removeRails(@Path("imei") String imei,
                                       @Query("openid") String openId, @Query("accesstoken") String accesstoken,
                                       @Query("id") String id);

    /**
     * 查询未解析的定位个数
     *
     * @param imei        IMEI
     * @param account     帐号
     * @param accesstoken 令牌
     * @param query       查询参数
     * @return
     */
    @GET("getway/devices/{imei}/unparsed-location/count")
    Flowable<UnparsedLocationCountResponse> queryUnparsedLocationCount(
            @Path("imei") String imei, @Query("openid") String account,
            @Query("accesstoken") String accesstoken,
            @Query("query") String query);

    /**
     * 解析定位
     *
     * @param imei        IMEI
     * @param account     帐号
     * @param accesstoken 令牌
     * @param query       查询参数
     * @return
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/parse-location")
    Flowable<ParseLocationResponse> parseLocation(@Path("imei") String imei,
                                                  @Field("openid") String account, @Field("accesstoken") String accesstoken,
                                                  @Field("query") String query);

    /**
     * 查询设备电量
     *
     * @param vendor      厂商
     * @param imei        IMEI
     * @param account     帐号
     * @param accesstoken 令牌
     * @param fields      查询字段
     * @return
     */
    @GET("{vendor}/devices/{imei}")
    Flowable<BatteryResponse> queryBattery(@Path("vendor") int vendor,
                                           @Path("imei") String imei, @Query("openid") String account,
                                           @Query("accesstoken") String accesstoken,
                                           @Query("fields") String fields);
}
