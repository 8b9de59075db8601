/*
 * Response for the Alipay sync notify call; it carries only the base status fields.
 */
package com.wellevan.shouzhang.base.user.api;

public class AlipaySyncNotifyResult extends BaseResult {}
