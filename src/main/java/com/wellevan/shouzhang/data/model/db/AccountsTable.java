package com.wellevan.shouzhang.data.model.db;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.database.greenDao.db.AccountsTableDao;
import com.wellevan.shouzhang.database.greenDao.db.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

import java.util.List;

/**
 * One journal entry ("accounts") of table ACCOUNTS_TABLE. type is 0 for the public notebook and 1
 * for the private one (schema version 2 added the TYPE column).
 */
@Entity(active = true)
public class AccountsTable {

    @Id(autoincrement = true)
    private Long id;

    private String UUID;

    private String title;

    private String preview;

    private Long updateTs;

    @Index
    private int type;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1937815433)
    private transient AccountsTableDao myDao;

    @Generated(hash = 1577470240)
    public AccountsTable(Long id, String UUID, String title, String preview, Long updateTs,
            int type) {
        this.id = id;
        this.UUID = UUID;
        this.title = title;
        this.preview = preview;
        this.updateTs = updateTs;
        this.type = type;
    }

    @Generated(hash = 1578553880)
    public AccountsTable() {
    }

    public boolean isPrivate() {
        return this.type == 1;
    }

    public void setPrivateType(boolean isPrivate) {
        this.type = isPrivate ? 1 : 0;
    }

    /** Inserts the entry, or replaces the row with the same id. */
    public void saveAccounts() {
        InitApp.getDaoSession().getAccountsTableDao().insertOrReplace(this);
    }

    public static long queryAccountsCount() {
        return InitApp.getDaoSession().getAccountsTableDao().count();
    }

    public static long queryAccountsCount(int type) {
        return InitApp.getDaoSession().getAccountsTableDao().queryBuilder()
                .where(AccountsTableDao.Properties.Type.eq(type)).count();
    }

    /** Newest first. */
    public static List<AccountsTable> queryAccountsList() {
        return InitApp.getDaoSession().getAccountsTableDao().queryBuilder()
                .orderDesc(AccountsTableDao.Properties.UpdateTs).list();
    }

    /** Entries of one notebook, newest first. */
    public static List<AccountsTable> queryAccountsList(int type) {
        return InitApp.getDaoSession().getAccountsTableDao().queryBuilder()
                .where(AccountsTableDao.Properties.Type.eq(type))
                .orderDesc(AccountsTableDao.Properties.UpdateTs).list();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUUID() {
        return this.UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview() {
        return this.preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public Long getUpdateTs() {
        return this.updateTs;
    }

    public void setUpdateTs(Long updateTs) {
        this.updateTs = updateTs;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1631485781)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAccountsTableDao() : null;
    }

}
