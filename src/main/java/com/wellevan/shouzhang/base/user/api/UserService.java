/*
 * Retrofit interface for the account and payment endpoints. Each method posts a form-encoded body
 * to a path relative to the Retrofit base URL and returns an unexecuted Call that the caller must
 * run. Every method sends package_name as its first field. The result classes declare their JSON
 * keys with Gson SerializedName.
 */
package com.wellevan.shouzhang.base.user.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    /**
     * Checks a phone number before login. PreCheckResult reports pass and registration as ints,
     * where only 1 means true.
     */
    @FormUrlEncoded
    @POST("api/user/pre_check/")
    Call<PreCheckResult> pre_check(@Field("package_name") String packageName,
                                   @Field("phone_num") String phone_num);

    /**
     * Requests an SMS code for the phone. The response also returns the code and the server time.
     */
    @FormUrlEncoded
    @POST("api/user/send_sms_verify_code/")
    Call<GetVerifyCodeResult> send_sms_verify_code(@Field("package_name") String packageName,
                                                   @Field("phone_num") String phone_num);

    /**
     * All seven fields are sent on every call. A 422 status in the result signals that verify_code
     * is needed, which is how LoginResult.needVerifyCode() reads it.
     */
    @FormUrlEncoded
    @POST("api/user/login/")
    Call<LoginResult> login(@Field("package_name") String packageName,
                            @Field("phone_num") String phone_num,
                            @Field("password") String password,
                            @Field("device_uuid") String device_uuid,
                            @Field("device_platform") String device_platform,
                            @Field("device_model") String device_model,
                            @Field("verify_code") String verify_code);

    /**
     * Sets a new password for the phone number and takes the SMS verify code alongside it.
     */
    @FormUrlEncoded
    @POST("api/user/reset_password/")
    Call<ResetPasswordResult> reset_password(@Field("package_name") String packageName,
                                             @Field("phone_num") String phone_num,
                                             @Field("password") String password,
                                             @Field("verify_code") String verify_code);

    /**
     * need_vip and need_coins are ints that Retrofit sends as their decimal text.
     */
    @FormUrlEncoded
    @POST("api/user/query_user_bl_pay_info/")
    Call<QueryUserInfoResult> query_user_bl_pay_info(@Field("package_name") String packageName,
                                                     @Field("need_vip") int need_vip,
                                                     @Field("need_coins") int need_coins);

    @FormUrlEncoded
    @POST("api/user/delete/")
    Call<DeleteUserResult> delete(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("api/user/logout/")
    Call<LogoutResult> logout(@Field("package_name") String packageName);

    /**
     * Recharge type, name, days, coins and price are all sent as strings. The Alipay variant
     * answers with a pay URL.
     */
    @FormUrlEncoded
    @POST("api/pay/app_bl_choose_recharge_type/")
    Call<GetAliPayDataResult> app_bl_choose_recharge_type(@Field("package_name") String packageName,
                                                          @Field("recharge_type") String recharge_type,
                                                          @Field("recharge_name") String recharge_name,
                                                          @Field("recharge_days") String recharge_days,
                                                          @Field("recharge_coins") String recharge_coins,
                                                          @Field("recharge_price") String recharge_price,
                                                          @Field("remark_info") String remark_info);

    /**
     * Passes the Alipay result text through as a single form field.
     */
    @FormUrlEncoded
    @POST("api/pay/alipay_sync_notify/")
    Call<AlipaySyncNotifyResult> alipay_sync_notify(@Field("package_name") String packageName,
                                                    @Field("alipay_result") String alipay_result);

    /**
     * goods_list is a single string, so the caller must serialize the list before calling. The
     * reply has the same shape as the user pay info query.
     */
    @FormUrlEncoded
    @POST("api/user/use_coins_buy/")
    Call<QueryUserInfoResult> useCoinsBuy(@Field("package_name") String package_name,
                                          @Field("goods_list") String goods_list);

    /**
     * Returns the WeChat app id held on the server.
     */
    @FormUrlEncoded
    @POST("api/user/query_wechat_config/")
    Call<QueryWechatConfigResult> query_wechat_config(@Field("package_name") String packageName);

    /**
     * Sends the code field plus device details. Unlike login, no phone, password or verify code is
     * sent.
     */
    @FormUrlEncoded
    @POST("api/user/wechat_login/")
    Call<WechatLoginResult> wechat_login(@Field("package_name") String packageName,
                                         @Field("code") String code,
                                         @Field("device_uuid") String device_uuid,
                                         @Field("device_platform") String device_platform,
                                         @Field("device_model") String device_model);

    /**
     * Takes the same seven fields as the Alipay recharge call, but the response carries WeChat
     * payment request parameters instead of a URL.
     */
    @FormUrlEncoded
    @POST("api/pay/app_bl_wechat_choose_recharge_type/")
    Call<GetWeChatPayDataResult> app_bl_wechat_choose_recharge_type(@Field("package_name") String packageName,
                                                                    @Field("recharge_type") String recharge_type,
                                                                    @Field("recharge_name") String recharge_name,
                                                                    @Field("recharge_days") String recharge_days,
                                                                    @Field("recharge_coins") String recharge_coins,
                                                                    @Field("recharge_price") String recharge_price,
                                                                    @Field("remark_info") String remark_info);
}
