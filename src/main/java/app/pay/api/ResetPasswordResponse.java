/*
 * Reply to password reset; only the base status and description are read.
 */
package app.pay.api;

public class ResetPasswordResponse extends BaseResponse {
}
