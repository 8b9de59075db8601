/*
 * Carries the database and both schema versions to the migration and gets the result back through
 * upgraded. needsUpgrade is fixed when the object is built: versions 3 and 5 give true, and
 * versions 5 and 5 give false.
 */
package app.base.util;

import org.greenrobot.greendao.database.Database;

/**
 * State of one database schema upgrade, handed to the migration in InitApp.initGreenDao.
 */
public class UpgradeHelper {
    public final Database db;
    public final Integer oldVersion;
    public final Integer newVersion;
    /** True when the stored schema is older than the code's. */
    public final boolean needsUpgrade;
    /** Set by the migration once it has run. */
    public boolean upgraded;

    public UpgradeHelper(Database db, int oldVersion, int newVersion) {
        this.db = db;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
        this.needsUpgrade = oldVersion < newVersion;
    }
}
