package com.wellevan.shouzhang.data.events;

/**
 * 更新换装数据事件
 */
public class UpdateSyviNexEvent {
}
