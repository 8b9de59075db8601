/*
 * Response for password reset; it holds only the base status fields.
 */
package com.wellevan.shouzhang.base.user.api;

public class ResetPasswordResult extends BaseResult {}
