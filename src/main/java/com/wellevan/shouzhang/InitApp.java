package com.wellevan.shouzhang;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.database.greenDao.db.DaoMaster;
import com.wellevan.shouzhang.database.greenDao.db.DaoSession;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import app.support.util.AppUtil;
import app.base.AppLifecycleObserver;
import app.base.util.AppBootstrap;
import app.base.util.BootstrapConfig;
import app.base.util.UpgradeHelper;
import d.k.a.l.a.BaseApplication;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.File;

public class InitApp extends BaseApplication {
    public static final String tag = InitApp.class.getSimpleName();
    public boolean initialized;

    public static Context context;
    public static UpgradeHelper upgradeHelper;

    public static Handler mainHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initGreenDao, which opens the database through this context.
        InitApp.context = this;
        Utils.init(this);

        LogUtils.Config config = LogUtils.getConfig();
        config.setConsoleSwitch(false);
        config.setLog2FileSwitch(true);
        File externalCacheDir = getExternalCacheDir();
        // Stays null when external storage is unavailable.
        config.setDir(externalCacheDir == null ? null : externalCacheDir.getAbsolutePath() + "/log/");
        config.setSaveDays(7);

        ToastUtils toastUtils = ToastUtils.getDefaultMaker();
        toastUtils.setTextColor(getResources().getColor(R.color.white));
        toastUtils.setBgColor(getResources().getColor(R.color.color_581E1D));

        AppUtil.initAccountsGroup(true);
        AppUtil.initAccountsGroup(false);

        long start = System.currentTimeMillis();
        initGreenDao();
        long cost = System.currentTimeMillis() - start;
        LogUtils.log(Log.DEBUG, tag, "initGreenDao()", cost / 1000f);

        displayWidth = AppUtil.queryMaxTextureSize();
        // Integer division. For example, a max texture size of 4096 gives (4096 - 2664) / 1044 = 1
        // column.
        displayColumns = (AppUtil.queryMaxTextureSize() - 288 - 1044 - 1044 - 288) / 1044;
        LogUtils.log(Log.DEBUG, tag, displayWidth, displayColumns);

        AppBootstrap.start(BootstrapConfig.DEFAULT);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }

    public static void initGreenDao() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "accounts.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                UpgradeHelper helper = new UpgradeHelper(db, oldVersion, newVersion);
                upgradeHelper = helper;
                // The upgraded flag and class lock keep the migration from running twice.
                synchronized (UpgradeHelper.class) {
                    if (helper.needsUpgrade && !helper.upgraded) {
                        // Schema version 1 has no TYPE column on the accounts table
                        if (helper.oldVersion == 1) {
                            // The DEFAULT is required so existing rows can take a NOT NULL column.
                            // The index below depends on this column existing first.
                            helper.db.execSQL(String.format("ALTER TABLE ACCOUNTS_TABLE ADD TYPE INTEGER DEFAULT %s NOT NULL",
                                    0));
                            helper.db.execSQL("CREATE INDEX IDX_ACCOUNTS_TABLE_TYPE ON \"ACCOUNTS_TABLE\" (\"TYPE\" ASC);");
                        }
                        helper.upgraded = true;
                    }
                }
            }
        }.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        // No identity scope, so every query returns fresh entity objects.
        daoSession = master.newSession(IdentityScopeType.None);
    }

    public volatile static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            initGreenDao();
        }
        return daoSession;
    }

    public static void runOnMainThread(Runnable run) {
        if (run == null) {
            return;
        }
        // Runs inline on the main thread and posts from other threads. A null runnable is ignored.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    public static int displayWidth;
    public static int displayColumns;
}
