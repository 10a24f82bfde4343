package com.dorrelix.location.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorrelix.location.bean.Locus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCUS".
 */
public class LocusDao extends AbstractDao<Locus, String> {

    public static final String TABLENAME = "LOCUS";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Lat = new Property(1, double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(2, double.class, "lon", false, "LON");
        public final static Property Stamp = new Property(3, Long.class, "stamp", false, "STAMP");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property LocationType = new Property(5, String.class, "locationType", false, "LOCATION_TYPE");
        public final static Property Device_id = new Property(6, String.class, "device_id", false, "DEVICE_ID");
    }

    public LocusDao(DaoConfig config) {
        super(config);
    }

    public LocusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCUS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"LAT\" REAL NOT NULL ," + // 1: lat
                "\"LON\" REAL NOT NULL ," + // 2: lon
                "\"STAMP\" INTEGER," + // 3: stamp
                "\"ADDRESS\" TEXT," + // 4: address
                "\"LOCATION_TYPE\" TEXT," + // 5: locationType
                "\"DEVICE_ID\" TEXT);"); // 6: device_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Locus entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLon());
        Long stamp = entity.getStamp();
        if (stamp != null) {
            stmt.bindLong(4, stamp);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(6, locationType);
        }
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Locus entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLon());
        Long stamp = entity.getStamp();
        if (stamp != null) {
            stmt.bindLong(4, stamp);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(6, locationType);
        }
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Locus readEntity(Cursor cursor, int offset) {
        return new Locus( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getDouble(offset + 1), // lat
                cursor.getDouble(offset + 2), // lon
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // stamp
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // locationType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // device_id
        );
    }

    @Override
    public void readEntity(Cursor cursor, Locus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLat(cursor.getDouble(offset + 1));
        entity.setLon(cursor.getDouble(offset + 2));
        entity.setStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocationType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevice_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(Locus entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Locus entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Locus entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
