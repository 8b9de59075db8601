package com.wellevan.shouzhang.ui.activity;

import app.base.SimpleActivity;

/**
 * The cloud backup/sync screen, opened by MediaUtils.openSyncData once storage access is granted.
 */
public class SyncDataActivity extends SimpleActivity {
    public static final String TAG = SyncDataActivity.class.getSimpleName();
}
