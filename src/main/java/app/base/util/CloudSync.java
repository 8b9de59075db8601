/*
 * Packs, downloads, unpacks and restores journal backups against the storage space reached with
 * OssCredentialManager credentials. backupName and pack produce the local zip that BackupTask
 * uploads; fetch downloads and unpacks one, and readAccounts and recover put its contents back.
 * restore and load wrap these steps with a credential request and report through a
 * CloudSyncCallback from a task on UiHelper.executor. All paths hang off the app's external files
 * directory, and one name serves as both the local file name and the object key suffix.
 */
package app.base.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.reflect.TypeToken;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.data.model.OssConfig;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.database.greenDao.db.AccountsTableDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.base.OssCredentialManager;
import app.support.util.AppUtil;

/**
 * Cloud backups of journals. A backup is a zip of accounts_db.json (the journals' rows) and the
 * journals' files, each under its path in the app's external files: the data file
 * accounts_data/<UUID>, the preview image and every app file the data file names. It lives in the
 * storage space as sync_data/<name>, locally as sync_data/zip/<name>, unpacked in
 * sync_data/unzip/<name>/.
 */
public class CloudSync {
    public static final String TAG = "CloudSync";

    public interface Callback {
        void onSuccess(String filename);

        void onFailure(String filename, int code, String msg);

        void onError(String msg);

        void onProgress(String msg);
    }

    /**
     * The root of every path stored in a backup; zip entry names are relative to it.
     */
    static File root() {
        return InitApp.context.getExternalFilesDir(null);
    }

    public static File zipFile(String filename) {
        File dir = new File(InitApp.context.getExternalFilesDir("sync_data"), "zip");
        // Created on demand so the zip can be written at once. unzipDir does not create its
        // folder; fetch does.
        dir.mkdirs();
        return new File(dir, filename);
    }

    public static File unzipDir(String filename) {
        return new File(new File(InitApp.context.getExternalFilesDir("sync_data"), "unzip"), filename);
    }

    static String objectKey(String filename) {
        return "sync_data/" + filename;
    }

    static OSSClient client(OssConfig config) {
        // Uses the temporary STS token from OssConfig, and each call builds a new client with the
        // credentials it is given.
        return new OSSClient(InitApp.context, config.getEndpoint(), new OSSStsTokenCredentialProvider(
                config.getAccessKeyId(), config.getAccessKeySecret(), config.getSecurityToken()));
    }

    /** The backup's name: the md5 of its journals' ids and last changes. */
    static String backupName(List<AccountsTable> accounts) {
        List<AccountsTable> sorted = new ArrayList<>(accounts);
        // Sorted by UUID so the same journals in any order give the same name. For example,
        // journals B (changed at 7) and A (changed at 5) build the key "A:5;B:7;".
        sorted.sort(Comparator.comparing(AccountsTable::getUUID));
        StringBuilder key = new StringBuilder();
        for (AccountsTable table : sorted) {
            key.append(table.getUUID()).append(':').append(table.getUpdateTs()).append(';');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 16-byte digest gives a 32-character
                // name before .zip.
                hex.append(String.format("%02x", b));
            }
            return hex + ".zip";
        } catch (NoSuchAlgorithmException e) {
            // MD5 is available on every Java platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** Writes the journals' rows and files into zip. */
    static void pack(List<AccountsTable> accounts, File zip) throws IOException {
        File root = root();
        // Insertion-ordered and free of duplicates, so a file named by several journals is stored
        // once.
        Set<File> files = new LinkedHashSet<>();
        File dataDir = InitApp.context.getExternalFilesDir("accounts_data");
        // Matches an absolute path under the root up to the next quote or whitespace. For example,
        // the text "photo":"<root>/images/p1.png" yields <root>/images/p1.png.
        Pattern appFile = Pattern.compile(Pattern.quote(root.getAbsolutePath() + "/") + "[^\"\\s]+");
        for (AccountsTable table : accounts) {
            // Takes every entry in accounts_data whose name begins with the journal's UUID;
            // folders are walked recursively below.
            File[] data = dataDir.listFiles((dir, name) -> name.startsWith(table.getUUID()));
            if (data != null) {
                for (File file : data) {
                    for (File one : file.isDirectory() ? FileUtils.listFilesInDir(file, true) : List.of(file)) {
                        if (one.isFile()) {
                            files.add(one);
                            // Each data file is read whole as UTF-8 text to find the app files it
                            // names.
                            Matcher named = appFile.matcher(new String(Files.readAllBytes(one.toPath()), StandardCharsets.UTF_8));
                            while (named.find()) {
                                files.add(new File(named.group()));
                            }
                        }
                    }
                }
            }
            // The preview path is added as stored; the zip loop below drops it unless it is an
            // existing file under the root.
            if (table.getPreview() != null) {
                files.add(new File(table.getPreview()));
            }
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The rows go in first, as accounts_db.json, in the order of the list passed in.
            out.putNextEntry(new ZipEntry("accounts_db.json"));
            out.write(AppUtil.getGson().toJson(accounts).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            String prefix = root.getAbsolutePath() + "/";
            for (File file : files) {
                // Skips paths that are missing, are folders or lie outside the root, so a path
                // named in a data file but absent on disk is left out.
                if (file.isFile() && file.getAbsolutePath().startsWith(prefix)) {
                    // Entry names are root-relative: <root>/accounts_data/X becomes
                    // accounts_data/X, which recover maps back under the root.
                    out.putNextEntry(new ZipEntry(file.getAbsolutePath().substring(prefix.length())));
                    out.write(Files.readAllBytes(file.toPath()));
                    out.closeEntry();
                }
            }
        }
        LogUtils.log(Log.DEBUG, TAG, "打包备份", zip.getAbsolutePath(), files.size());
    }

    /** Downloads the backup into zip/<filename> and unpacks it into unzip/<filename>/. */
    static File fetch(OssConfig config, String filename) throws ClientException, ServiceException, IOException {
        InputStream in = client(config).getObject(new GetObjectRequest(config.getBucketName(), objectKey(filename))).getObjectContent();
        File zip = zipFile(filename);
        // REPLACE_EXISTING overwrites an earlier local copy with the same name.
        Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File dir = unzipDir(filename);
        // The old unpack folder is removed first so files from an earlier unpack cannot linger
        // among the new ones.
        FileUtils.delete(dir);
        dir.mkdirs();
        ZipUtils.unzipFile(zip, dir);
        return dir;
    }

    /** The journals' rows of an unpacked backup. */
    public static List<AccountsTable> readAccounts(File dir) throws IOException {
        String json = new String(Files.readAllBytes(new File(dir, "accounts_db.json").toPath()), StandardCharsets.UTF_8);
        return AppUtil.getGson().fromJson(json, new TypeToken<List<AccountsTable>>() {
        }.getType());
    }

    /** Puts an unpacked backup's files back in place and its journals over the local ones. */
    static void recover(File dir) throws IOException {
        // Only subfolders of the unpack folder are copied, so top-level files such as
        // accounts_db.json are not placed back.
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isDirectory()) {
                    for (File file : FileUtils.listFilesInDir(entry, true)) {
                        if (file.isFile()) {
                            // The path relative to the unpack folder is reapplied under the root:
                            // dir/accounts_data/X lands at <root>/accounts_data/X, overwriting
                            // what is there.
                            File target = new File(root(), file.getAbsolutePath().substring(dir.getAbsolutePath().length() + 1));
                            target.getParentFile().mkdirs();
                            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        AccountsTableDao dao = InitApp.getDaoSession().getAccountsTableDao();
        for (AccountsTable table : readAccounts(dir)) {
            List<AccountsTable> local = dao.queryBuilder().where(AccountsTableDao.Properties.UUID.eq(table.getUUID())).list();
            // Rows are matched by UUID: a restored row takes the id of the local row with the same
            // UUID, or null when none exists, before saveAccounts runs.
            table.setId(local.isEmpty() ? null : local.get(0).getId());
            table.saveAccounts();
        }
    }

    /** Downloads the backup filename, puts its journals back and reports on callback. */
    public static void restore(final String filename, final CloudSyncCallback callback) {
        final OssCredentialManager manager = new OssCredentialManager();
        manager.requestOssConfig(new OssCredentialManager.OssCallback() {
            @Override
            public void onFailure() {
                callback.onError("网络异常");
            }

            @Override
            public void success() {
                UiHelper.executor.execute(() -> {
                    try {
                        // Files and rows are written only after the whole download and unpack have
                        // succeeded.
                        recover(fetch(manager.ossConfig, filename));
                        callback.onSuccess(filename);
                    } catch (ServiceException e) {
                        // A 404 from the service means there is no such backup and gets its own
                        // message; other service errors pass on their error code.
                        callback.onFailure(filename, e.getStatusCode(), e.getStatusCode() == 404 ? "备份文件不存在" : e.getErrorCode());
                    } catch (ClientException e) {
                        callback.onError("网络异常");
                    } catch (IOException | RuntimeException e) {
                        // Storage and parsing failures are logged and reported with code 0.
                        LogUtils.e(TAG, e);
                        callback.onFailure(filename, 0, "存储异常");
                    }
                });
            }
        });
    }

    /** Unpacks the backup filename, downloading it unless it is already here; reports its folder. */
    public static void load(final String filename, final CloudSyncCallback callback) {
        final File dir = unzipDir(filename);
        // An unpack folder that holds accounts_db.json counts as already loaded, so success is
        // reported at once on the calling thread with no network request.
        if (new File(dir, "accounts_db.json").exists()) {
            callback.onSuccess(dir.getAbsolutePath());
            return;
        }
        final OssCredentialManager manager = new OssCredentialManager();
        manager.requestOssConfig(new OssCredentialManager.OssCallback() {
            @Override
            public void onFailure() {
                callback.onError("网络异常");
            }

            @Override
            public void success() {
                UiHelper.executor.execute(() -> {
                    try {
                        // Here onSuccess carries the unpack folder's path, while restore passes
                        // the backup name.
                        callback.onSuccess(fetch(manager.ossConfig, filename).getAbsolutePath());
                    } catch (ServiceException e) {
                        callback.onFailure(filename, e.getStatusCode(), e.getStatusCode() == 404 ? "备份文件不存在" : e.getErrorCode());
                    } catch (ClientException e) {
                        callback.onError("网络异常");
                    } catch (IOException e) {
                        callback.onFailure(filename, 0, "存储异常");
                    }
                });
            }
        });
    }
}
