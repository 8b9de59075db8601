package com.wellevan.shouzhang.data.events;

/**
 * 更新账户分组事件
 */
public class UpdateAccountsGroupEvent {
}
