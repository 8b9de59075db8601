/*
 * Response for account deletion; it holds only the base status fields.
 */
package com.wellevan.shouzhang.base.user.api;

public class DeleteUserResult extends BaseResult {}
