package com.dorrelix.location.dao;

import com.dorrelix.location.dao.gen.AmountDao;
import com.dorrelix.location.dao.gen.DaoSession;
import com.dorrelix.location.dao.gen.LocusDao;
import com.dorrelix.location.dao.gen.RailsDao;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the module's DAOs from the session it is given.
 */
@Module
public class DaoModule {
    private final DaoSession daoSession;

    public DaoModule(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Provides
    RailsDao providesRailsDao() {
        return daoSession.getRailsDao();
    }

    @Provides
    LocusDao providesLocusDao() {
        return daoSession.getLocusDao();
    }

    @Provides
    AmountDao providesAmountDao() {
        return daoSession.getAmountDao();
    }
}
