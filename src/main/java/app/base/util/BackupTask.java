/*
 * Runs a backup in steps. It names the zip from the journals, packs it, compares its size with the
 * given free space, requests storage credentials, then uploads on UiHelper.executor. Every outcome
 * reaches the BackupListener: a failure message, a size failure with code 1, a retry notice when
 * the object already exists, or success with the file name.
 */
package app.base.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.LogUtils;
import com.wellevan.shouzhang.data.model.OssConfig;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.OssCredentialManager;

/**
 * Backs the selected journals up: packs them into sync_data/zip/<name> (the name follows from the
 * journals and their last change, so an unchanged selection gives the same backup), checks the
 * size against the free space, then uploads the zip to the user's storage space.
 */
public class BackupTask implements Runnable {
    private final List<AccountsTable> accounts;
    private final SyncUtils.BackupListener listener;
    private final long freeSpace;

    public BackupTask(List<AccountsTable> accounts, SyncUtils.BackupListener listener, long freeSpace) {
        // Copied so later changes to the caller's list do not alter what gets named and packed.
        this.accounts = new ArrayList<>(accounts);
        this.listener = listener;
        this.freeSpace = freeSpace;
    }

    @Override
    public void run() {
        final String filename = CloudSync.backupName(accounts);
        final File zip = CloudSync.zipFile(filename);
        try {
            CloudSync.pack(accounts, zip);
        } catch (IOException e) {
            LogUtils.e(CloudSync.TAG, e);
            listener.onFailureMessage("存储异常");
            return;
        }
        // Only a strictly larger zip fails: 5,000,000 bytes against 4,000,000 free reports code 1,
        // while an exactly equal size goes ahead.
        if (zip.length() > freeSpace) {
            listener.onFailure(filename, 1, "空间不足");
            return;
        }
        final OssCredentialManager manager = new OssCredentialManager();
        manager.requestOssConfig(new OssCredentialManager.OssCallback() {
            @Override
            public void onFailure() {
                listener.onFailureMessage("网络异常");
            }

            @Override
            public void success() {
                UiHelper.executor.execute(() -> upload(manager.ossConfig, filename, zip));
            }
        });
    }

    private void upload(OssConfig config, String filename, File zip) {
        OSSClient client = CloudSync.client(config);
        String key = CloudSync.objectKey(filename);
        try {
            // The name is the md5 of the journals' ids and change times, so an existing object
            // with that key holds this same selection and is not uploaded again.
            if (client.doesObjectExist(config.getBucketName(), key)) {
                listener.onRetry(filename);
                return;
            }
            client.putObject(new PutObjectRequest(config.getBucketName(), key, zip.getAbsolutePath()));
            listener.onSuccess(filename);
        } catch (ClientException e) {
            listener.onFailureMessage("网络异常");
        } catch (ServiceException e) {
            // The service's error code becomes the message text.
            listener.onFailureMessage(e.getErrorCode());
        }
    }
}
