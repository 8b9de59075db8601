/*
 * Reply to account deletion; only the base status and description are read.
 */
package app.pay.api;

public class DeleteUserResponse extends BaseResponse {
}
