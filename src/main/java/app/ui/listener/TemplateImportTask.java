/*
 * Imports a downloaded template and opens it for editing. The file at uri is copied into
 * accounts_template/zip and unzipped once into unzip/<md5>, and a success marker records that the
 * unzip completed. The unzipped entries are then copied into external files directories, and
 * accounts_db.json supplies the UUID. With a UUID it starts EditAccountsActivity in mode 3 with a
 * new AccountsTable, and without one it shows a storage-error toast.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.TempInfo;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;
import com.wellevan.shouzhang.ui.activity.TemplateActivity;

import app.base.util.template.AccountsListType;
import app.support.util.AppUtil;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import app.kit.core.data.TextCodec;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final
class TemplateImportTask implements Runnable
{
    public final TemplateDownloadListener owner;
    public final Uri uri;
    public final TempInfo tempInfo;

    public TemplateImportTask(TemplateDownloadListener owner, Uri uri, TempInfo tempInfo)
    {
        this.owner = owner;
        this.uri = uri;
        this.tempInfo = tempInfo;
    }

    @Override
    public final void run()
    {

        // Nothing is done for a closing activity. The same check is made again before navigating,
        // because the work in between can take a long time.
        if (owner.activity.isFinishing())
        {
            return;
        }

        LogUtils.log(Log.DEBUG, TemplateActivity.TAG, uri);

        Context context = owner.activity.context;
        File zipDir = new File(context.getExternalFilesDir("accounts_template"), "zip");
        zipDir.mkdirs();
        File src = com.blankj.utilcode.util.UriUtils.uri2File(uri);
        File dest = new File(zipDir, src.getName());
        // A file already present under that name is reused as it is.
        if (!dest.exists())
        {
            FileUtils.copy(src, dest);
        }

        LogUtils.log(Log.DEBUG, TemplateActivity.TAG, dest.getAbsolutePath());

        // success becomes true only when the unzip, or the earlier completed one, passes without
        // an exception.
        boolean success = false;
        final String md5 = tempInfo.getMd5();
        try
        {
            long startTime = System.currentTimeMillis();
            File templateDir = InitApp.context.getExternalFilesDir("accounts_template");
            File templateZipDir = new File(templateDir, "zip");
            templateZipDir.mkdirs();
            File unzipDir = new File(templateDir, "unzip");
            unzipDir.mkdirs();
            // Unzips the copy made above, zip/<source name> (the download's file name); the
            // unzipped folder is named by the template md5.
            File zipFile = new File(templateZipDir, src.getName());
            File targetDir = new File(unzipDir, md5);
            // marker file written once the template has been fully unzipped
            File successFlag = new File(targetDir, "success");
            // An existing marker skips the unzip. A run that fails midway leaves no marker, so the
            // next run unzips again.
            if (successFlag.exists())
            {
                LogUtils.log(Log.DEBUG, TemplateActivity.TAG, "本地已解压过此文件", md5);
            }
            else
            {
                for (File file : com.blankj.utilcode.util.ZipUtils.unzipFile(zipFile, targetDir))
                {
                    File parentFile = file.getParentFile();
                    if (parentFile != null)
                    {
                        // Files whose parent folder is accounts_data are rewritten in place with
                        // TextCodec.decode (the data decoder hands text on unchanged).
                        if (Objects.equals(parentFile.getName(), "accounts_data"))
                        {
                            FileIOUtils.writeFileFromString(file, TextCodec.decode(FileIOUtils.readFile2String(file)), false);
                        }
                        LogUtils.log(Log.DEBUG, TemplateActivity.TAG, "解压文件", file.getAbsolutePath());
                    }
                }
                // The marker is created only after every entry has been processed.
                if (!successFlag.exists())
                {
                    successFlag.createNewFile();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                // Elapsed milliseconds are shown in seconds. For example, 1250 ms prints "1.250s".
                LogUtils.log(Log.DEBUG, TemplateActivity.TAG, String.format("解压成功，耗时：%.3fs", elapsed / 1000.0));
            }
            success = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // tempId stays null unless accounts_db.json is found with at least one table.
        String tempId = null;
        if (success)
        {
            try
            {
                long startTime = System.currentTimeMillis();
                File unzipDir = new File(InitApp.context.getExternalFilesDir("accounts_template"), "unzip");
                unzipDir.mkdirs();
                // Only the direct children of unzip/<md5> are listed.
                List<File> files = FileUtils.listFilesInDir(new File(unzipDir, md5), null);
                for (File file : files)
                {
                    String name = file.getName();
                    // the accounts database file carries the UUID of the restored accounts
                    if (Objects.equals(name, "accounts_db.json"))
                    {
                        String json = FileIOUtils.readFile2String(file);
                        List<AccountsTable> tables = (List<AccountsTable>) AppUtil.getGson().fromJson(json, new AccountsListType().getType());
                        if (tables != null && !tables.isEmpty())
                        {
                            tempId = tables.get(0).getUUID();
                        }
                        else
                        {
                            tempId = null;
                        }
                        continue;
                    }
                    // Every other entry is copied into the external files directory of the same
                    // name. For example, an entry named images goes to
                    // getExternalFilesDir("images").
                    FileUtils.copy(file, InitApp.context.getExternalFilesDir(name));
                    LogUtils.log(Log.DEBUG, TemplateActivity.TAG, "恢复数据", file.getName());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                LogUtils.log(Log.DEBUG, TemplateActivity.TAG, String.format("恢复成功，耗时：%.3fs", elapsed / 1000.0));
            }
            catch (Exception e)
            {
                // Any failure here discards the UUID, so the toast is shown.
                e.printStackTrace();
                tempId = null;
            }
        }

        if (tempId == null)
        {
            ToastUtils.showShort("存储异常，请稍后再试");
        }
        else
        {
            LogUtils.log(Log.DEBUG, TemplateActivity.TAG, tempId);
            // The new record carries the UUID, the template title and the current time. It is
            // passed as JSON along with extra_mode 3.
            AccountsTable info = new AccountsTable();
            info.setUUID(tempId);
            info.setTitle(tempInfo.getTitle());
            info.setUpdateTs(System.currentTimeMillis());
            Intent intent = new Intent(owner.activity.context, EditAccountsActivity.class);
            intent.putExtra("extra_accounts_data", AppUtil.getGson().toJson(info));
            intent.putExtra("extra_mode", 3);
            if (!owner.activity.isFinishing())
            {
                owner.activity.startActivity(intent);
                owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }
}
