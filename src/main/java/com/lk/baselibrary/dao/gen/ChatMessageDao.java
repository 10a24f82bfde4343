/*
 * Maps ChatMessage objects to rows of a SQLite table keyed by an integer _id column, through
 * greenDAO's AbstractDao. Column order follows the Properties ordinals, and every bind and read
 * step depends on that order. On insert the key may be null, in which case SQLite assigns the
 * rowid and updateKeyAfterInsert writes it back to the entity. A lazily built, cached query lists
 * the messages of one group id, and each call runs it on a per-thread copy.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatMessage;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "CHAT_MESSAGE".
*/
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ChatId maps to the "_id" column, not an upper-cased name. That column is an INTEGER
         * PRIMARY KEY and so stands for the SQLite rowid.
         */
        public final static Property ChatId = new Property(0, Long.class, "chatId", true, "_id");
        public final static Property Groupid = new Property(1, String.class, "groupid", false, "GROUPID");
        public final static Property Message_id = new Property(2, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property SenderID = new Property(3, String.class, "senderID", false, "SENDER_ID");
        public final static Property SenderType = new Property(4, String.class, "senderType", false, "SENDER_TYPE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * Duration is a float kept in a REAL column. It is widened to double when bound and
         * narrowed back by getFloat when read, so it keeps only float precision.
         */
        public final static Property Duration = new Property(7, float.class, "duration", false, "DURATION");
        public final static Property Timestamp = new Property(8, double.class, "timestamp", false, "TIMESTAMP");
        public final static Property Online = new Property(9, int.class, "online", false, "ONLINE");
        public final static Property Timestamp_d = new Property(10, double.class, "timestamp_d", false, "TIMESTAMP_D");
        public final static Property SendState = new Property(11, int.class, "sendState", false, "SEND_STATE");
        public final static Property Hcy_auth = new Property(12, int.class, "hcy_auth", false, "HCY_AUTH");
    }

    /**
     * Cached group query. It is built on first use under the DAO's lock and shared by all threads,
     * and each caller works on a per-thread copy.
     */
    private Query<ChatMessage> deviceInfo_ChatMessagesQuery;

    public ChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-larger ids for this table and not reuse the ids
        // of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: chatId
                "\"GROUPID\" TEXT," + // 1: groupid
                "\"MESSAGE_ID\" TEXT," + // 2: message_id
                "\"SENDER_ID\" TEXT," + // 3: senderID
                "\"SENDER_TYPE\" TEXT," + // 4: senderType
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"CONTENT\" TEXT," + // 6: content
                "\"DURATION\" REAL NOT NULL ," + // 7: duration
                "\"TIMESTAMP\" REAL NOT NULL ," + // 8: timestamp
                "\"ONLINE\" INTEGER NOT NULL ," + // 9: online
                "\"TIMESTAMP_D\" REAL NOT NULL ," + // 10: timestamp_d
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 11: sendState
                "\"HCY_AUTH\" INTEGER NOT NULL );"); // 12: hcy_auth
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Each bind index is the Property ordinal plus one, from 1 for _id to 13 for HCY_AUTH.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // Clearing is needed because the statement is reused; a null chatId or text field would
        // otherwise carry the previous entity's value.
        stmt.clearBindings();
 
        // A null chatId leaves _id unbound, so on insert SQLite picks the next id itself.
        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(1, chatId);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(3, message_id);
        }
 
        String senderID = entity.getSenderID();
        if (senderID != null) {
            stmt.bindString(4, senderID);
        }
 
        String senderType = entity.getSenderType();
        if (senderType != null) {
            stmt.bindString(5, senderType);
        }
        stmt.bindLong(6, entity.getType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        // REAL columns are bound with bindDouble; the float duration is widened, so 2.5f binds as
        // 2.5.
        stmt.bindDouble(8, entity.getDuration());
        stmt.bindDouble(9, entity.getTimestamp());
        stmt.bindLong(10, entity.getOnline());
        stmt.bindDouble(11, entity.getTimestamp_d());
        stmt.bindLong(12, entity.getSendState());
        stmt.bindLong(13, entity.getHcy_auth());
    }

    /**
     * Same bindings as above, for a raw Android SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
 
        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(1, chatId);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(3, message_id);
        }
 
        String senderID = entity.getSenderID();
        if (senderID != null) {
            stmt.bindString(4, senderID);
        }
 
        String senderType = entity.getSenderType();
        if (senderType != null) {
            stmt.bindString(5, senderType);
        }
        stmt.bindLong(6, entity.getType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindDouble(8, entity.getDuration());
        stmt.bindDouble(9, entity.getTimestamp());
        stmt.bindLong(10, entity.getOnline());
        stmt.bindDouble(11, entity.getTimestamp_d());
        stmt.bindLong(12, entity.getSendState());
        stmt.bindLong(13, entity.getHcy_auth());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the block; SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // Builds a new message from columns offset through offset + 12. Only the key and the text
        // columns are null-checked, because the numeric columns are NOT NULL.
        ChatMessage entity = new ChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // chatId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // senderID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // senderType
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getFloat(offset + 7), // duration
            cursor.getDouble(offset + 8), // timestamp
            cursor.getInt(offset + 9), // online
            cursor.getDouble(offset + 10), // timestamp_d
            cursor.getInt(offset + 11), // sendState
            cursor.getInt(offset + 12) // hcy_auth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as above.
        entity.setChatId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSenderID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSenderType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getFloat(offset + 7));
        entity.setTimestamp(cursor.getDouble(offset + 8));
        entity.setOnline(cursor.getInt(offset + 9));
        entity.setTimestamp_d(cursor.getDouble(offset + 10));
        entity.setSendState(cursor.getInt(offset + 11));
        entity.setHcy_auth(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // Because _id is the rowid, the insert's rowId is the key. Writing it back lets later
        // updates and deletes of this same object find its row.
        entity.setChatId(rowId);
        return rowId;
    }
     
    /** @inheritdoc */
    @Override
    public Long getKey(ChatMessage entity) {
        if(entity != null) {
            return entity.getChatId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatMessage entity) {
        // A message not yet inserted has a null chatId and counts as keyless; the entity itself
        // must be non-null.
        return entity.getChatId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query returning the chat messages of the given group id. */
    public List<ChatMessage> _queryDeviceInfo_ChatMessages(String groupid) {
        // The lock ensures the shared query is built and stored only once. The null passed to eq
        // is a placeholder for parameter 0, which each call sets below.
        synchronized (this) {
            if (deviceInfo_ChatMessagesQuery == null) {
                QueryBuilder<ChatMessage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Groupid.eq(null));
                deviceInfo_ChatMessagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting its parameter cannot disturb
        // another thread running the same query.
        Query<ChatMessage> query = deviceInfo_ChatMessagesQuery.forCurrentThread();
        query.setParameter(0, groupid);
        // Loads every message whose GROUPID equals the argument into a list. A null groupid
        // compares as = NULL, which matches no row, so the list is empty.
        return query.list();
    }

}
