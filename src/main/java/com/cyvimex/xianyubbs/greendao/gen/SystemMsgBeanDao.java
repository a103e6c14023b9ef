/*
 * Maps SystemMsgBean objects to the SYSTEM_MSG_BEAN table for greenDAO. Properties lists the six
 * columns with their ordinals, and createTable and dropTable run the DDL. The two bindValues
 * methods copy an entity into an insert or update statement, and readKey and readEntity copy a
 * cursor row back. The ordinal of each Property, the column order in createTable, the bind indexes
 * (ordinal plus one) and the cursor positions (offset plus ordinal) must stay in step, because
 * changing one alone puts values in the wrong column. After an insert, the new row id is written
 * back into the entity.
 */
package com.cyvimex.xianyubbs.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cyvimex.xianyubbs.greendao.Entity.SystemMsgBean;

/**
 * DAO for table "SYSTEM_MSG_BEAN": the broadcast messages received by push.
 */
public class SystemMsgBeanDao extends AbstractDao<SystemMsgBean, Long> {

    public static final String TABLENAME = "SYSTEM_MSG_BEAN";

    /**
     * Properties of entity SystemMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to _id, the column SQLite uses as the row id; true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property CustomContentString = new Property(2, String.class, "customContentString", false, "CUSTOM_CONTENT_STRING");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Click = new Property(4, String.class, "click", false, "CLICK");
        public final static Property Test3 = new Property(5, String.class, "test3", false, "TEST3");
    }

    public SystemMsgBeanDao(DaoConfig config) {
        super(config);
    }

    public SystemMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the call does nothing on a table that already exists; with false, it throws
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT gives a row inserted with a NULL id the next row id,
        // and a row id freed by a delete is not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MSG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"DESCRIPTION\" TEXT," + //
                "\"CUSTOM_CONTENT_STRING\" TEXT," + //
                "\"TIME\" TEXT," + //
                "\"CLICK\" TEXT," + //
                "\"TEST3\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an error,
        // which the upgrade path relies on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMsgBean entity) {
        // The statement is reused, so clearing first makes a null field bind as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which means NULL, so SQLite picks the row id on insert; for
        // example, the first row of an empty table gets 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        String customContentString = entity.getCustomContentString();
        if (customContentString != null) {
            stmt.bindString(3, customContentString);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(5, click);
        }
        String test3 = entity.getTest3();
        if (test3 != null) {
            stmt.bindString(6, test3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMsgBean entity) {
        // Same binding as above, for the raw SQLiteStatement path; the two methods must change
        // together or the two paths will store different columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        String customContentString = entity.getCustomContentString();
        if (customContentString != null) {
            stmt.bindString(3, customContentString);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(5, click);
        }
        String test3 = entity.getTest3();
        if (test3 != null) {
            stmt.bindString(6, test3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, or, for
        // example, 3 when three other columns come first, and then _id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMsgBean readEntity(Cursor cursor, int offset) {
        SystemMsgBean entity = new SystemMsgBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemMsgBean entity, int offset) {
        // Each column is null-checked on the way back, so a NULL stays null rather than becoming 0
        // or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomContentString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClick(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTest3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemMsgBean entity, long rowId) {
        // Puts the row id SQLite chose into the entity, so a later update or delete of the same
        // object hits this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMsgBean entity) {
        // Returns null for a null entity; hasKey below instead expects a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemMsgBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update a loaded row in place, for example when click goes from "0" to
        // "1" once the list has been opened.
        return true;
    }

}
