/*
 * Response for logout; it holds only the base status fields.
 */
package com.wellevan.shouzhang.base.user.api;

public class LogoutResult extends BaseResult {}
