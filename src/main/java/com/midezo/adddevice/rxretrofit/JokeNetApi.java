/*
 * Declares the Retrofit endpoints the app calls for account login and registration, third-party
 * login, linking devices to an account, a device's contact and SOS lists, device details and the
 * country list. Each method returns an RxJava Flowable, so with Retrofit's RxJava2 adapter the
 * HTTP call is made only when a caller subscribes, and the parsed body arrives as a single item.
 * Relative paths resolve against the base URL configured where Retrofit builds this interface. The
 * two methods with full URLs go to another host instead. Where an accesstoken is sent, it goes as
 * a form field on the POST methods and as a query parameter on GET, PATCH and DELETE.
 */
package com.midezo.adddevice.rxretrofit;

import com.midezo.adddevice.activity.import_address.CountryBean;
import com.midezo.adddevice.rxretrofit.response.AddSosResponse;
import com.midezo.adddevice.rxretrofit.response.ContactResponse;
import com.midezo.adddevice.rxretrofit.response.DeviceResponse;
import com.midezo.adddevice.rxretrofit.response.GroupIdResponse;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.adddevice.rxretrofit.response.SosListResponse;
import com.midezo.adddevice.rxretrofit.response.WXLoginResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
 * Retrofit generates the implementation and binds parameters by annotation, not by position. The
 * Java parameter order therefore does not change the request: addSosNumber takes imei before
 * vendor, while alterSosNumber takes vendor before imei. Callers must still pass arguments in each
 * method's own order.
 */
public interface JokeNetApi {

    @FormUrlEncoded
    @POST("getway/accounts/loginLast")
    Flowable<RegistResponse> accountsLogin(@Field("phone")
                                                   String userId,
                                           @Field("password") String password,
                                           @Field("mobile_type") String mobileType,
                                           @Field("registrationID") String registrationID, @Field("country_code") String countryCode);

    //    /getway/accounts/registerLast
    @FormUrlEncoded
    @POST("getway/accounts/registerLast")
    Flowable<RegistResponse> registAccounts(@Field("phone") String userId, @Field("password") String password, @Field("country_code") String countryCode);


    //    /getway/accounts/otherLogin
    @FormUrlEncoded
    @POST("getway/accounts/otherLogin")
    Flowable<RegistResponse> registImeiAccounts(@Field("imei") String userId,
                                                @Field("password") String password,
                                                @Field("type") int type,
                                                @Field("registrationID") String push_code, @Field("mobile_type") String phoneType
                                                );


    /**
     * The full URL in the annotation overrides the base URL, so this request leaves the app's own
     * server and the two values are appended as query parameters. getWechatToken below works the
     * same way: grant_type is fixed in its URL and Retrofit appends secret, appid and code after
     * it.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Flowable<WxUserinfoResponse> getWeChatUserInfo(@Query("access_token") String access_token,
                                                   @Query("openId") String openId);


    //    /getway/accounts/otherLogin
    @FormUrlEncoded
    @POST("getway/accounts/otherLogin")
    Flowable<RegistResponse> registWxAccounts(@Field("id") String openid,
                                              @Field("token") String token,
                                              @Field("type") int isPrimary,
                                              @Field("name") String nickname,
                                              @Field("sex") String sex,
                                              @Field("avator") String headimgurl,
                                              @Field("mobile_type") String phonetype, @Field("registrationID") String push_code,
                                              @Field("unionid") String unionid
                                              );


    //    /getway/accounts/otherLogin
    @FormUrlEncoded
    @POST("getway/accounts/otherLogin")
    Flowable<RegistResponse> registAccounts(
                                            @Field("id") String imei,
                                            @Field("token") String token,
                                            @Field("type") int isPrimary,
                                            @Field("mobile_type") String phonetype
                                            );


    //    https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    Flowable<WXLoginResponse> getWechatToken(

            @Query("secret") String secret,  //secret appid
            @Query("appid") String appid, @Query("code") String code

    );

    /**
     * The phone argument fills the {openid} path segment, while babayPhone is sent as the phone
     * form field. The int vendor is written as its decimal text.
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/related-device")//添加关联
    Flowable<DeviceResponse> addRelatedDevice(
            @Field("vendor") int vendor,
            @Path("openid") String phone, @Field("accesstoken") String token,
            @Field("authcode") String authcode,
            @Field("imei") String imei, @Field("name") String name,
            @Field("phone") String babayPhone
                                             );

    /**
     * Removes a link on the same path that addRelatedDevice posts to. Retrofit rejects a form body
     * on DELETE, so accesstoken and imei travel as query parameters.
     */
    @DELETE("getway/accounts/{openid}/related-device")//删除关联
    Flowable<BaseResponse> deleteRelatedDevice(
            @Path("openid") String phone,
            @Query("accesstoken") String token,
            @Query("imei") String imei
                                              );

    @POST("getway/accounts/{openid}/related-chat-group")
    @FormUrlEncoded
    Flowable<GroupIdResponse> joinGroup(@Path("openid") String openid,
                                        @Field("accesstoken") String token,
                                        @Field("groupid") String groupId,
                                        @Field("inviteToken") String inviteToken
                                       );


    //    /getway/devices/{imei}/contact
    @FormUrlEncoded
    @POST("getway/devices/{imei}/contact")
    Flowable<BaseResponse> addDeviceContact(@Path("imei") String imei,
                                            @Field("openid") String openid,
                                            @Field("accesstoken") String token,
                                            @Field("name") String name,
                                            @Field("phone") String phone
                                           );

    /**
     * The mobile argument fills the {openid} path segment and openid is sent separately in the
     * body, so the two values can differ. admin_openid travels alongside them to apply_bind.
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/apply_bind")
    Flowable<BaseResponse> getDeviceManager(@Path("openid") String mobile,
                                            @Field("openid") String openid,
                                            @Field("accesstoken") String token,
                                            @Field("imei") String imei,
                                            @Field("admin_openid") String admin_openid
                                           );

    @FormUrlEncoded
    @POST("getway/accounts/{openid}/after")

    Flowable<DeviceResponse> queryDeviceManager(@Path("openid") String mobile,
            @Field("imei") String imei
                                               );

    /**
     * The int vendor becomes the first path segment, so vendor 3 and imei 123 give
     * 3/devices/123/authcode relative to the base URL.
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/authcode")
    Flowable<BaseResponse> getInvitedCode(@Path("vendor") int vendor,
                                          @Field("openid") String mobile,
                                          @Field("accesstoken") String accesstoken,
                                          @Path("imei") String imei
                                         );

    /**
     * Shares its path with querySosNumber (GET), deleteSosNumber (DELETE) and alterSosNumber
     * (PATCH), and the HTTP method picks the operation. querySosNumber sends no token. In
     * alterSosNumber each List element becomes its own repeated query parameter, so ids [a, b] and
     * phones [x, y] give ids=a&ids=b&phone=x&phone=y.
     */
    @POST("{vendor}/devices/{imei}/sos")
    @FormUrlEncoded
    Flowable<AddSosResponse> addSosNumber(
            @Path("imei") String imei,
            @Path("vendor") int vendor,
            @Field("openid") String openid, @Field("accesstoken") String
            token, @Field("phone") String phone
                                         );

    ///{vendor}/devices/{imei}/sos
    @GET("{vendor}/devices/{imei}/sos")
    Flowable<SosListResponse> querySosNumber(
            @Path("imei") String imei,
            @Path("vendor") int vendor
                                            );

    ///{vendor}/devices/{imei}/sos
    @DELETE("{vendor}/devices/{imei}/sos")
    Flowable<BaseResponse> deleteSosNumber(
            @Path("imei") String imei,
            @Path("vendor") int vendor,
            @Query("openid") String openid, @Query("accesstoken") String
            token, @Query("id") String id
                                          );


    ///{vendor}/devices/{imei}/sos
    @PATCH("{vendor}/devices/{imei}/sos")
    Flowable<BaseResponse> alterSosNumber(
            @Path("vendor") int vendor,
            @Path("imei") String imei,
            @Query("accesstoken") String token,
            @Query("ids") List<String> ids,
            @Query("phone") List<String> phones
                                         );

    //getway/devices/{imei}/contact
    @PATCH("getway/devices/{imei}/contact")
    Flowable<BaseResponse> alterDeviceContact(
            @Path("imei") String imei,
            @Query("openid") String openid, @Query("accesstoken") String
            token, @Query("id") String id, @Query("phone") String phone,
            @Query("name") String name
                                             );


    //getway/devices/{imei}/contact
    @DELETE("getway/devices/{imei}/contact")
    Flowable<BaseResponse> deleteDeviceContact(
            @Path("imei") String imei,
            @Query("openid") String openid, @Query("accesstoken") String
            token, @Query("phone") String id
                                              );


    /**
     * Reads the contact list on the same path that addDeviceContact posts to and that
     * alterDeviceContact and deleteDeviceContact patch and delete. deleteDeviceContact selects the
     * entry through its phone query, filled from the parameter named id.
     */
    @GET("getway/devices/{imei}/contact")
    Flowable<ContactResponse> queryDeviceContact(
            @Path("imei") String imei,
            @Query("openid") String openid, @Query("accesstoken") String
            token
                                                );

    /**
     * The imei argument fills the {openid} segment. This lists devices on the same related-device
     * path that addRelatedDevice posts to.
     */
    @GET("getway/accounts/{openid}/related-device")
    Flowable<RelatedDeviceResponse> queryRelatedDevice(
            @Path("openid") String imei,
            @Query("accesstoken") String token
                                                 );


    @GET("getway/devices/{imei}")
    Flowable<DeviceResponse> queryDeviceMsg(@Path("imei") String imei, @Query("openid") String mobile);

    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<BaseResponse> altertDeviceAvator(
            @Path("imei") String openid, @Part MultipartBody.Part body
                                             );

    /**
     * Each RequestBody goes out as a form-data part named name or phone, and the caller sets each
     * body's media type.
     */
    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<BaseResponse> altertDeviceMsg(@Path("imei") String openid, @Part("name") RequestBody name, @Part("phone") RequestBody body);


    //getway/accounts/country
    @GET("getway/accounts/country")
    Flowable<CountryBean> getCountry();

    //getway/accounts/{openid}/updateInfo
    @GET("getway/accounts/{openid}/updateInfo")
    Flowable<UserInfoResponse> getUserInfo(@Path("openid") String
                                                   openid, @Query("accesstoken") String token);

    /**
     * Same GET path as the two-argument queryDeviceMsg but with no query string. Retrofit handles
     * the two overloads as separate methods.
     */
    @GET("getway/devices/{imei}")
    Flowable<DeviceResponse> queryDeviceMsg(@Path("imei") String imei);

}
