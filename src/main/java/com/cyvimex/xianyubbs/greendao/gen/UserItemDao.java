/*
 * Maps UserItem objects to rows of the SQLite table USER_ITEM through greenDAO's AbstractDao,
 * keyed by the Long _id column. Three numberings must stay in step, all following the column order
 * of createTable: the Property ordinal n, the statement parameter n+1 used by both bindValues
 * overloads, and the cursor column offset+n read by readEntity. On insert, bindValues fills the
 * statement and updateKeyAfterInsert writes the new row id back into the entity. On load,
 * readEntity fills a fresh or existing entity column by column. createTable has to run before any
 * read or write of the table.
 */
package com.cyvimex.xianyubbs.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cyvimex.xianyubbs.greendao.Entity.UserItem;

/**
 * DAO for table "USER_ITEM": the accounts signed in on this device.
 */
public class UserItemDao extends AbstractDao<UserItem, Long> {

    /**
     * Table name as used in the SQL of createTable and dropTable; both spell it out again, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "USER_ITEM";

    /**
     * Properties of entity UserItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position in createTable, so Email, ordinal 7, is bound as
         * parameter 8 and read at cursor offset + 7. Only Id is flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Auth = new Property(3, String.class, "auth", false, "AUTH");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Birth = new Property(8, String.class, "birth", false, "BIRTH");
        public final static Property Sightml = new Property(9, String.class, "sightml", false, "SIGHTML");
        public final static Property Affectivestatus = new Property(10, String.class, "affectivestatus", false, "AFFECTIVESTATUS");
        public final static Property Level = new Property(11, String.class, "level", false, "LEVEL");
        public final static Property Grouptitle = new Property(12, String.class, "grouptitle", false, "GROUPTITLE");
        public final static Property Houseauth = new Property(13, String.class, "houseauth", false, "HOUSEAUTH");
        public final static Property Iswechat = new Property(14, String.class, "iswechat", false, "ISWECHAT");
        public final static Property Ttauth = new Property(15, String.class, "ttauth", false, "TTAUTH");
        public final static Property Password_status = new Property(16, String.class, "password_status", false, "PASSWORD_STATUS");
        public final static Property Code_image = new Property(17, String.class, "code_image", false, "CODE_IMAGE");
        public final static Property Dateline = new Property(18, String.class, "dateline", false, "DATELINE");
        public final static Property Isperfect = new Property(19, String.class, "isperfect", false, "ISPERFECT");
        public final static Property Tag = new Property(20, String.class, "tag", false, "TAG");
    }

    public UserItemDao(DaoConfig config) {
        super(config);
    }

    public UserItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT: when no id is bound, SQLite picks one larger
        // than any used before and never reuses a deleted one. UID is UNIQUE, so a plain INSERT of
        // a second row with the same non-null UID fails with a constraint error, while any number
        // of rows may have a NULL UID. No column is NOT NULL, so every one may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"UID\" TEXT UNIQUE," + //
                "\"USERNAME\" TEXT," + //
                "\"AUTH\" TEXT," + //
                "\"AVATAR\" TEXT," + //
                "\"GENDER\" TEXT," + //
                "\"MOBILE\" TEXT," + //
                "\"EMAIL\" TEXT," + //
                "\"BIRTH\" TEXT," + //
                "\"SIGHTML\" TEXT," + //
                "\"AFFECTIVESTATUS\" TEXT," + //
                "\"LEVEL\" TEXT," + //
                "\"GROUPTITLE\" TEXT," + //
                "\"HOUSEAUTH\" TEXT," + //
                "\"ISWECHAT\" TEXT," + //
                "\"TTAUTH\" TEXT," + //
                "\"PASSWORD_STATUS\" TEXT," + //
                "\"CODE_IMAGE\" TEXT," + //
                "\"DATELINE\" TEXT," + //
                "\"ISPERFECT\" TEXT," + //
                "\"TAG\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the statement is DROP TABLE IF EXISTS, so dropping a missing table does
        // nothing; without it SQLite raises an error. All rows go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity to greenDAO's DatabaseStatement wrapper; the SQLiteStatement overload below
     * does the same on Android's own statement type, so any column change must be made in both.
     * Parameters are one-based, one past the Property ordinal: uid, ordinal 1, goes to parameter
     * 2, and tag, ordinal 20, to parameter 21.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserItem entity) {
        // Statements are reused between entities, and null fields are skipped rather than bound.
        // Without this reset, a null field would keep the value bound for the previous entity;
        // cleared parameters read as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT column gets a fresh
        // id; a set id is written as given and must not match an existing row's _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(4, auth);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(9, birth);
        }
        String sightml = entity.getSightml();
        if (sightml != null) {
            stmt.bindString(10, sightml);
        }
        String affectivestatus = entity.getAffectivestatus();
        if (affectivestatus != null) {
            stmt.bindString(11, affectivestatus);
        }
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(12, level);
        }
        String grouptitle = entity.getGrouptitle();
        if (grouptitle != null) {
            stmt.bindString(13, grouptitle);
        }
        String houseauth = entity.getHouseauth();
        if (houseauth != null) {
            stmt.bindString(14, houseauth);
        }
        String iswechat = entity.getIswechat();
        if (iswechat != null) {
            stmt.bindString(15, iswechat);
        }
        String ttauth = entity.getTtauth();
        if (ttauth != null) {
            stmt.bindString(16, ttauth);
        }
        String password_status = entity.getPassword_status();
        if (password_status != null) {
            stmt.bindString(17, password_status);
        }
        String code_image = entity.getCode_image();
        if (code_image != null) {
            stmt.bindString(18, code_image);
        }
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(19, dateline);
        }
        String isperfect = entity.getIsperfect();
        if (isperfect != null) {
            stmt.bindString(20, isperfect);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(21, tag);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, on
     * android.database.sqlite.SQLiteStatement; the two bodies must list the same columns in the
     * same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserItem entity) {
        // Same reset as above: a skipped null field must read as NULL, not as the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(4, auth);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(9, birth);
        }
        String sightml = entity.getSightml();
        if (sightml != null) {
            stmt.bindString(10, sightml);
        }
        String affectivestatus = entity.getAffectivestatus();
        if (affectivestatus != null) {
            stmt.bindString(11, affectivestatus);
        }
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(12, level);
        }
        String grouptitle = entity.getGrouptitle();
        if (grouptitle != null) {
            stmt.bindString(13, grouptitle);
        }
        String houseauth = entity.getHouseauth();
        if (houseauth != null) {
            stmt.bindString(14, houseauth);
        }
        String iswechat = entity.getIswechat();
        if (iswechat != null) {
            stmt.bindString(15, iswechat);
        }
        String ttauth = entity.getTtauth();
        if (ttauth != null) {
            stmt.bindString(16, ttauth);
        }
        String password_status = entity.getPassword_status();
        if (password_status != null) {
            stmt.bindString(17, password_status);
        }
        String code_image = entity.getCode_image();
        if (code_image != null) {
            stmt.bindString(18, code_image);
        }
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(19, dateline);
        }
        String isperfect = entity.getIsperfect();
        if (isperfect != null) {
            stmt.bindString(20, isperfect);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(21, tag);
        }
    }

    /**
     * Reads only the key from the _id column at offset, where offset is the cursor column this
     * table's columns start at, 0 for a plain query of this table. The isNull check comes first
     * because getLong cannot return null, so a NULL _id gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new UserItem with its no-argument constructor and fills it through the
     * three-argument readEntity, so both paths share one column mapping.
     */
    @Override
    public UserItem readEntity(Cursor cursor, int offset) {
        UserItem entity = new UserItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row, column offset + n going to the property with
     * ordinal n; with offset 3, for example, uid comes from column 4 and tag from column 23. Each
     * column is tested with isNull before it is read, so a NULL _id becomes a null id rather than
     * a number and NULL text columns become null.
     */
    @Override
    public void readEntity(Cursor cursor, UserItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuth(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirth(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSightml(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAffectivestatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGrouptitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHouseauth(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIswechat(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTtauth(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPassword_status(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCode_image(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDateline(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsperfect(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /**
     * Called after a successful insert. In a table with an INTEGER PRIMARY KEY the new SQLite
     * rowid is the _id value, so it is copied onto the entity, which from then on has a key for
     * update or delete.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted, since id stays null until
     * updateKeyAfterInsert, readEntity or the caller sets it.
     */
    @Override
    public Long getKey(UserItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once id is set by insert, load or the caller; the entity must not be null here, unlike
     * in getKey.
     */
    @Override
    public boolean hasKey(UserItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
