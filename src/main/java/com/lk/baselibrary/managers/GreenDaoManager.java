package com.lk.baselibrary.managers;

import android.content.Context;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DaoSession;

/**
 * Opens the app database once per application (through DbHelper, which handles schema upgrades)
 * and hands out sessions on it. Every instance works on the same database.
 */
public class GreenDaoManager {

    public static final String DB_NAME = "tongxin.db";

    private static volatile GreenDaoManager mInstance;
    private static DaoMaster sDaoMaster;
    private static Context sDbContext;

    private DaoSession mDaoSession;

    public GreenDaoManager() {
        synchronized (GreenDaoManager.class) {
            if (sDaoMaster == null || sDbContext != MyApplication.getContext()) {
                sDbContext = MyApplication.getContext();
                sDaoMaster = new DaoMaster(new DbHelper(sDbContext, DB_NAME).getWritableDb());
            }
        }
        mDaoSession = sDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (mInstance == null || sDbContext != MyApplication.getContext()) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null || sDbContext != MyApplication.getContext()) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoMaster getMaster() {
        return sDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * A session with an empty identity scope, so every load reads the table again; it also
     * becomes the session getSession returns.
     */
    public DaoSession getNewSession() {
        mDaoSession = sDaoMaster.newSession();
        return mDaoSession;
    }
}
