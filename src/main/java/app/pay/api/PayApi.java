/*
 * Declares the Retrofit service for user accounts and payments. Every method is a form-encoded
 * POST to a path relative to the base URL the Retrofit instance is built with. Each method returns
 * a Call that is not yet executed, and the reply body maps onto a BaseResponse subclass. Every
 * request carries package_name. The Callback classes in this package are typed to these response
 * classes; for example, PreCheckCallback takes pre_check's reply.
 */
package app.pay.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {

    /**
     * Checks a phone number ahead of login; the reply reports pass and register as ints.
     */
    @POST("api/user/pre_check/")
    @FormUrlEncoded
    Call<PreCheckResponse> pre_check(
        @Field("package_name") String packageName,
        @Field("phone_num") String phoneNum);

    /**
     * Requests an SMS verification code for the number; the reply has a verify_code field.
     */
    @POST("api/user/send_sms_verify_code/")
    @FormUrlEncoded
    Call<SendSmsCodeResponse> send_sms_verify_code(@Field("package_name") String packageName,
                                                   @Field("phone_num") String phoneNum);

    /**
     * Sends password, verify_code and the device details in one form; a 422 status in the
     * LoginResponse has its own check.
     */
    @POST("api/user/login/")
    @FormUrlEncoded
    Call<LoginResponse> login(
        @Field("package_name") String package_name,
        @Field("phone_num") String phone_num,
        @Field("password") String password,
        @Field("device_uuid") String device_uuid,
        @Field("device_platform") String device_platform,
        @Field("device_model") String device_model,
        @Field("verify_code") String verify_code);

    /**
     * Password reset needs the phone number, the new password and a verification code in the same
     * request.
     */
    @POST("api/user/reset_password/")
    @FormUrlEncoded
    Call<ResetPasswordResponse> reset_password(
        @Field("package_name") String package_name,
        @Field("phone_num") String phone_num,
        @Field("password") String password,
        @Field("verify_code") String verify_code);

    @FormUrlEncoded
    @POST("api/user/query_wechat_config/")
    Call<WechatConfigResponse> query_wechat_config(
        @Field("package_name") String packageName);

    /**
     * Both recharge endpoints take the same six string fields, days and price included; this one
     * returns a pay_url, while the WeChat variant returns the signing fields of WechatPayResponse.
     */
    @FormUrlEncoded
    @POST("api/pay/app_bl_choose_recharge_type/")
    Call<PayUrlResponse> chooseRechargeType(
        @Field("package_name") String packageName,
        @Field("recharge_type") String rechargeType,
        @Field("recharge_name") String rechargeName,
        @Field("recharge_days") String rechargeDays,
        @Field("recharge_price") String rechargePrice,
        @Field("remark_info") String remarkInfo
    );

    @FormUrlEncoded
    @POST("api/pay/app_bl_wechat_choose_recharge_type/")
    Call<WechatPayResponse> chooseWechatRechargeType(
        @Field("package_name") String packageName,
        @Field("recharge_type") String rechargeType,
        @Field("recharge_name") String rechargeName,
        @Field("recharge_days") String rechargeDays,
        @Field("recharge_price") String rechargePrice,
        @Field("remark_info") String remarkInfo
    );

    /**
     * Forwards a client-side payment result string to the server; SyncNotifyCallback is typed to
     * its reply.
     */
    @FormUrlEncoded
    @POST("api/pay/alipay_sync_notify/")
    Call<SyncNotifyResponse> alipay_sync_notify(
        @Field("package_name") String packageName,
        @Field("alipay_result") String alipayResult);

    /**
     * Logout and delete send only package_name; the form holds no user field.
     */
    @FormUrlEncoded
    @POST("api/user/logout/")
    Call<LogoutResponse> logout(
        @Field("package_name") String packageName
    );

    @FormUrlEncoded
    @POST("api/user/delete/")
    Call<DeleteUserResponse> delete(
        @Field("package_name") String packageName
    );

    /**
     * Exchanges a WeChat code plus device details for a login; WechatLoginCallback stores the
     * result.
     */
    @FormUrlEncoded
    @POST("api/user/wechat_login/")
    Call<WechatLoginResponse> wechat_login(
        @Field("package_name") String packageName,
        @Field("code") String code,
        @Field("device_uuid") String device_uuid,
        @Field("device_platform") String device_platform,
        @Field("device_model") String device_model);

    /**
     * The reply carries the pay history list and a server timestamp in QueryUserResponse.
     */
    @POST("api/user/query_user_bl_pay_info/")
    @FormUrlEncoded
    Call<QueryUserResponse> queryUserPayInfo(
        @Field("package_name") String package_name
    );
}
