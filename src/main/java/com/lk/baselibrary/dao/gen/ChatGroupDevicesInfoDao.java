/*
 * Maps ChatGroupDevicesInfo objects to rows of a SQLite table whose key is a text IMEI column, for
 * use through greenDAO's AbstractDao. The static createTable and dropTable methods manage the
 * schema. The Properties ordinals fix the column order that every bind and read step depends on.
 * On write, the base class calls one of the bindValues overloads to fill a prepared statement's 25
 * parameters from the entity's getters. On read, readKey and the two readEntity methods take the
 * same columns back out of a cursor, starting at a given offset. SQLite does not assign the key:
 * an entity whose IMEI is null leaves parameter 1 as NULL, and the NOT NULL key column rejects it.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatGroupDevicesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_GROUP_DEVICES_INFO".
*/
public class ChatGroupDevicesInfoDao extends AbstractDao<ChatGroupDevicesInfo, String> {

    /**
     * Table name that matches the quoted name in the CREATE and DROP statements below; change them
     * together.
     */
    public static final String TABLENAME = "CHAT_GROUP_DEVICES_INFO";

    /**
     * Properties of entity ChatGroupDevicesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and column name. The ordinal is the cursor column relative to the offset and is one less
         * than the bind index, so Groupid (ordinal 5) binds at 6 and reads at offset + 5. Imei is
         * the only key.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Avator = new Property(1, String.class, "avator", false, "AVATOR");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Properties of primitive int type map to INTEGER NOT NULL columns and are always bound,
         * while String properties map to nullable TEXT columns.
         */
        public final static Property Vendor = new Property(3, int.class, "vendor", false, "VENDOR");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Groupid = new Property(5, String.class, "groupid", false, "GROUPID");
        public final static Property Identity = new Property(6, String.class, "identity", false, "IDENTITY");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property SupportVideoCall = new Property(8, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(9, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(10, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(11, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(12, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(13, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property SupportRecharge = new Property(14, int.class, "supportRecharge", false, "SUPPORT_RECHARGE");
        public final static Property SupportTemperature = new Property(15, int.class, "supportTemperature", false, "SUPPORT_TEMPERATURE");
        public final static Property SupportHeartRate = new Property(16, int.class, "supportHeartRate", false, "SUPPORT_HEART_RATE");
        public final static Property SupportWiFi = new Property(17, int.class, "supportWiFi", false, "SUPPORT_WI_FI");
        public final static Property SupportTiming = new Property(18, int.class, "supportTiming", false, "SUPPORT_TIMING");
        public final static Property SupportTimeTable = new Property(19, int.class, "supportTimeTable", false, "SUPPORT_TIME_TABLE");
        public final static Property SupportCallDial = new Property(20, int.class, "supportCallDial", false, "SUPPORT_CALL_DIAL");
        public final static Property VideoTime = new Property(21, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(22, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(23, String.class, "videoId", false, "VIDEO_ID");
        public final static Property WatchCustomFunction = new Property(24, String.class, "watchCustomFunction", false, "WATCH_CUSTOM_FUNCTION");
    }


    public ChatGroupDevicesInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatGroupDevicesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again is a no-op rather than an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indexes; the trailing
        // comment on each row gives that ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_DEVICES_INFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"AVATOR\" TEXT," + // 1: avator
                "\"NAME\" TEXT," + // 2: name
                "\"VENDOR\" INTEGER NOT NULL ," + // 3: vendor
                "\"PHONE\" TEXT," + // 4: phone
                "\"GROUPID\" TEXT," + // 5: groupid
                "\"IDENTITY\" TEXT," + // 6: identity
                "\"SEX\" TEXT," + // 7: sex
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 8: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 9: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 10: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 11: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 12: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 13: supportReward
                "\"SUPPORT_RECHARGE\" INTEGER NOT NULL ," + // 14: supportRecharge
                "\"SUPPORT_TEMPERATURE\" INTEGER NOT NULL ," + // 15: supportTemperature
                "\"SUPPORT_HEART_RATE\" INTEGER NOT NULL ," + // 16: supportHeartRate
                "\"SUPPORT_WI_FI\" INTEGER NOT NULL ," + // 17: supportWiFi
                "\"SUPPORT_TIMING\" INTEGER NOT NULL ," + // 18: supportTiming
                "\"SUPPORT_TIME_TABLE\" INTEGER NOT NULL ," + // 19: supportTimeTable
                "\"SUPPORT_CALL_DIAL\" INTEGER NOT NULL ," + // 20: supportCallDial
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 21: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 22: waitDuration
                "\"VIDEO_ID\" TEXT," + // 23: videoId
                "\"WATCH_CUSTOM_FUNCTION\" TEXT);"); // 24: watchCustomFunction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_DEVICES_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity through greenDAO's Database
     * abstraction; each parameter index is the Property ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupDevicesInfo entity) {
        // Statements are reused across entities, so old bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null IMEI stays unbound and so NULL, which the NOT NULL primary key column rejects on
        // insert.
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(2, avator);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Primitive ints are bound unconditionally, so an unset field is stored as 0, not NULL.
        stmt.bindLong(4, entity.getVendor());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(7, identity);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
        // Indexes 9 through 23 are consecutive int columns. Inserting a column in this range
        // shifts every later index here, in the other overload and in both readers.
        stmt.bindLong(9, entity.getSupportVideoCall());
        stmt.bindLong(10, entity.getSupportStep());
        stmt.bindLong(11, entity.getSupportPhoto());
        stmt.bindLong(12, entity.getSupportFindDevice());
        stmt.bindLong(13, entity.getSupportFlow());
        stmt.bindLong(14, entity.getSupportReward());
        stmt.bindLong(15, entity.getSupportRecharge());
        stmt.bindLong(16, entity.getSupportTemperature());
        stmt.bindLong(17, entity.getSupportHeartRate());
        stmt.bindLong(18, entity.getSupportWiFi());
        stmt.bindLong(19, entity.getSupportTiming());
        stmt.bindLong(20, entity.getSupportTimeTable());
        stmt.bindLong(21, entity.getSupportCallDial());
        stmt.bindLong(22, entity.getVideoTime());
        stmt.bindLong(23, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(24, videoId);
        }
 
        // The last parameter, 25, matches the table's final column (ordinal 24).
        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(25, watchCustomFunction);
        }
    }

    /**
     * Same bindings as the overload above, for a raw Android SQLiteStatement; both bodies must
     * keep the same order and indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupDevicesInfo entity) {
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(2, avator);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getVendor());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(7, identity);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
        stmt.bindLong(9, entity.getSupportVideoCall());
        stmt.bindLong(10, entity.getSupportStep());
        stmt.bindLong(11, entity.getSupportPhoto());
        stmt.bindLong(12, entity.getSupportFindDevice());
        stmt.bindLong(13, entity.getSupportFlow());
        stmt.bindLong(14, entity.getSupportReward());
        stmt.bindLong(15, entity.getSupportRecharge());
        stmt.bindLong(16, entity.getSupportTemperature());
        stmt.bindLong(17, entity.getSupportHeartRate());
        stmt.bindLong(18, entity.getSupportWiFi());
        stmt.bindLong(19, entity.getSupportTiming());
        stmt.bindLong(20, entity.getSupportTimeTable());
        stmt.bindLong(21, entity.getSupportCallDial());
        stmt.bindLong(22, entity.getVideoTime());
        stmt.bindLong(23, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(24, videoId);
        }
 
        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(25, watchCustomFunction);
        }
    }

    /**
     * Reads only the key column at the start of the entity's column block, giving null when it is
     * SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatGroupDevicesInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, reading columns offset through offset + 24 in
        // Property order. The offset lets this entity's columns follow other columns in a joined
        // result. Text columns are null-checked, while the NOT NULL integer columns are read
        // directly.
        ChatGroupDevicesInfo entity = new ChatGroupDevicesInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // vendor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // identity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.getInt(offset + 8), // supportVideoCall
            cursor.getInt(offset + 9), // supportStep
            cursor.getInt(offset + 10), // supportPhoto
            cursor.getInt(offset + 11), // supportFindDevice
            cursor.getInt(offset + 12), // supportFlow
            cursor.getInt(offset + 13), // supportReward
            cursor.getInt(offset + 14), // supportRecharge
            cursor.getInt(offset + 15), // supportTemperature
            cursor.getInt(offset + 16), // supportHeartRate
            cursor.getInt(offset + 17), // supportWiFi
            cursor.getInt(offset + 18), // supportTiming
            cursor.getInt(offset + 19), // supportTimeTable
            cursor.getInt(offset + 20), // supportCallDial
            cursor.getInt(offset + 21), // videoTime
            cursor.getInt(offset + 22), // waitDuration
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // videoId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // watchCustomFunction
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatGroupDevicesInfo entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same column
        // positions as the constructor-based reader above.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvator(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVendor(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSupportVideoCall(cursor.getInt(offset + 8));
        entity.setSupportStep(cursor.getInt(offset + 9));
        entity.setSupportPhoto(cursor.getInt(offset + 10));
        entity.setSupportFindDevice(cursor.getInt(offset + 11));
        entity.setSupportFlow(cursor.getInt(offset + 12));
        entity.setSupportReward(cursor.getInt(offset + 13));
        entity.setSupportRecharge(cursor.getInt(offset + 14));
        entity.setSupportTemperature(cursor.getInt(offset + 15));
        entity.setSupportHeartRate(cursor.getInt(offset + 16));
        entity.setSupportWiFi(cursor.getInt(offset + 17));
        entity.setSupportTiming(cursor.getInt(offset + 18));
        entity.setSupportTimeTable(cursor.getInt(offset + 19));
        entity.setSupportCallDial(cursor.getInt(offset + 20));
        entity.setVideoTime(cursor.getInt(offset + 21));
        entity.setWaitDuration(cursor.getInt(offset + 22));
        entity.setVideoId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setWatchCustomFunction(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChatGroupDevicesInfo entity, long rowId) {
        // The key is the caller-supplied IMEI text, not the SQLite rowid, so rowId is ignored and
        // the entity is left as it was.
        return entity.getImei();
    }
     
    /** @inheritdoc */
    @Override
    public String getKey(ChatGroupDevicesInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatGroupDevicesInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null entity; an
        // entity whose IMEI is null counts as having no key.
        return entity.getImei() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing entity instances may be refreshed in
        // place, as readEntity(cursor, entity, offset) does.
        return true;
    }
    
}
