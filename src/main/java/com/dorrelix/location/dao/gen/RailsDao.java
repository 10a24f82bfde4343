package com.dorrelix.location.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorrelix.location.bean.Rails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RAILS".
 */
public class RailsDao extends AbstractDao<Rails, String> {

    public static final String TABLENAME = "RAILS";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Lat = new Property(3, Float.class, "lat", false, "LAT");
        public final static Property Lon = new Property(4, Float.class, "lon", false, "LON");
        public final static Property Radius = new Property(5, Integer.class, "radius", false, "RADIUS");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Starttime = new Property(7, String.class, "starttime", false, "STARTTIME");
        public final static Property Endedtime = new Property(8, String.class, "endedtime", false, "ENDEDTIME");
        public final static Property Week = new Property(9, String.class, "week", false, "WEEK");
        public final static Property Device_id = new Property(10, String.class, "device_id", false, "DEVICE_ID");
    }

    public RailsDao(DaoConfig config) {
        super(config);
    }

    public RailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RAILS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"LAT\" REAL," + // 3: lat
                "\"LON\" REAL," + // 4: lon
                "\"RADIUS\" INTEGER," + // 5: radius
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"STARTTIME\" TEXT," + // 7: starttime
                "\"ENDEDTIME\" TEXT," + // 8: endedtime
                "\"WEEK\" TEXT," + // 9: week
                "\"DEVICE_ID\" TEXT);"); // 10: device_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rails entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getAddress());
        if (entity.getLat() != null) {
            stmt.bindDouble(4, entity.getLat());
        }
        if (entity.getLon() != null) {
            stmt.bindDouble(5, entity.getLon());
        }
        if (entity.getRadius() != null) {
            stmt.bindLong(6, entity.getRadius());
        }
        stmt.bindLong(7, entity.getStatus());
        bindString(stmt, 8, entity.getStarttime());
        bindString(stmt, 9, entity.getEndedtime());
        bindString(stmt, 10, entity.getWeek());
        bindString(stmt, 11, entity.getDevice_id());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rails entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getAddress());
        if (entity.getLat() != null) {
            stmt.bindDouble(4, entity.getLat());
        }
        if (entity.getLon() != null) {
            stmt.bindDouble(5, entity.getLon());
        }
        if (entity.getRadius() != null) {
            stmt.bindLong(6, entity.getRadius());
        }
        stmt.bindLong(7, entity.getStatus());
        bindString(stmt, 8, entity.getStarttime());
        bindString(stmt, 9, entity.getEndedtime());
        bindString(stmt, 10, entity.getWeek());
        bindString(stmt, 11, entity.getDevice_id());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Rails readEntity(Cursor cursor, int offset) {
        return new Rails( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
                cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // lat
                cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // lon
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // radius
                cursor.getInt(offset + 6), // status
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // starttime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endedtime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // week
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // device_id
        );
    }

    @Override
    public void readEntity(Cursor cursor, Rails entity, int offset) {
        Rails read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setName(read.getName());
        entity.setAddress(read.getAddress());
        entity.setLat(read.getLat());
        entity.setLon(read.getLon());
        entity.setRadius(read.getRadius());
        entity.setStatus(read.getStatus());
        entity.setStarttime(read.getStarttime());
        entity.setEndedtime(read.getEndedtime());
        entity.setWeek(read.getWeek());
        entity.setDevice_id(read.getDevice_id());
    }

    @Override
    protected final String updateKeyAfterInsert(Rails entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Rails entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Rails entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
