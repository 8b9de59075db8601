/*
 * Adapts the user info query listener to the startup chain. The query's result object is dropped
 * and only its success flag reaches the wrapped listener, which UserInfoFetchTask sets to an
 * AdsTaskCallback.
 */
package app.ui.about;

import com.wellevan.shouzhang.base.StartLoadingFragment;
import com.wellevan.shouzhang.base.user.api.QueryUserInfoResult;
import com.wellevan.shouzhang.base.user.api.UserHelper;

/**
 * Fragment: StartLoadingFragment
 * Forwards the user info query result to the next task.
 */
public final class UserInfoCallback implements UserHelper.QueryUserInfoListener {
    public final StartLoadingFragment.TaskDoneListener callback;

    public UserInfoCallback(StartLoadingFragment.TaskDoneListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onTaskDone(boolean success, QueryUserInfoResult result) {

        callback.onTaskDone(success);
    }
}
