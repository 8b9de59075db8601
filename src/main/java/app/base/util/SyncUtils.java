/*
 * The runner field is one static slot shared by every caller, so it holds at most one TaskRunner
 * at a time. BackupListener separates a finished backup, a duplicate already stored, a failure
 * with a reason code, and a bare error message.
 */
package app.base.util;

import app.TaskRunner;

/**
 * Cloud backup helpers: the running backup, its listener and the local size of a backup.
 */
public class SyncUtils {
    /** Runs the current backup. */
    public static TaskRunner runner;

    /** How a backup ends; account is the backup's file name. */
    public interface BackupListener {
        void onSuccess(String account);

        /** The same backup is already in the storage space. */
        void onRetry(String account);

        /** reason 1: not enough storage space. */
        void onFailure(String account, int reason, String msg);

        void onFailureMessage(String msg);
    }

    /** Size in bytes of the local zip of the backup named filename. */
    public static long getFileSize(String filename) {
        // The size is read from whatever CloudSync.zipFile returns for this name, so it reflects
        // the zip as it exists on disk at the moment of the call.
        return CloudSync.zipFile(filename).length();
    }

    /** A journal data file's text as stored in a template or backup; handed on unchanged. */
    public static String convertData(String data) {
        return data;
    }
}
