package com.galmeto.analytics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galmeto.analytics.AnalyticsConfig;
import com.galmeto.analytics.EventConst;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored statistics events (SQLite, table events). An event sent on its own is marked batched
 * so the batches leave it out; if sending fails the mark is taken off again. The listeners are
 * called before each method returns.
 */
public class DBAccessor {
    private static final String TABLE = "events";
    private static final int BATCH = 100;
    private static DBAccessor instance;
    private final Helper helper;
    private String batchIds;

    public interface InsertListener {
        void onInsert(long id);
    }

    public interface QueryEventByIdListener {
        void onQueryEventById(JSONArray array);
    }

    public interface QueryEventsListener {
        void onQueryEvents(JSONArray array);
    }

    public interface UpdateListener {
        void onUpdate(int count);
    }

    public interface DeleteListener {
        void onDelete(int count);
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "kk_analytics.db", null, AnalyticsConfig.DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, eventType TEXT, "
                    + "data TEXT, time INTEGER, batched INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    private DBAccessor(Context context) {
        helper = new Helper(context.getApplicationContext());
    }

    public static synchronized DBAccessor getInstance(Context context) {
        if (instance == null) {
            instance = new DBAccessor(context);
        }
        return instance;
    }

    public synchronized void insertAnalyticsData(InsertListener listener, String eventType, String data, boolean sendNow) {
        ContentValues values = new ContentValues();
        values.put("eventType", eventType);
        values.put("data", data);
        values.put("time", System.currentTimeMillis());
        values.put("batched", sendNow ? 1 : 0);
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        if (listener != null) {
            listener.onInsert(id);
        }
    }

    public synchronized void queryEventById(QueryEventByIdListener listener, long id) {
        JSONArray array = query("id = ?", new String[]{String.valueOf(id)}, null, null);
        if (listener != null) {
            listener.onQueryEventById(array);
        }
    }

    /** The oldest (up to 100) events that are not being sent on their own. */
    public synchronized void queryEvents(QueryEventsListener listener) {
        StringBuilder ids = new StringBuilder();
        JSONArray array = query("batched = 0", null, String.valueOf(BATCH), ids);
        batchIds = ids.toString();
        if (listener != null) {
            listener.onQueryEvents(array);
        }
    }

    /** Puts an event that could not be sent on its own back with the batches. */
    public synchronized void updateEventBatchedStatus(UpdateListener listener, long id) {
        ContentValues values = new ContentValues();
        values.put("batched", 0);
        int count = helper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
        if (listener != null) {
            listener.onUpdate(count);
        }
    }

    public synchronized void deleteAnalyticsDataById(DeleteListener listener, long id) {
        int count = helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        if (listener != null) {
            listener.onDelete(count);
        }
    }

    /** Deletes the batch queryEvents gave: the oldest 100 events not sent on their own. */
    public synchronized void delete100OrderByTime(DeleteListener listener) {
        String where = batchIds != null ? "id IN (" + batchIds + ")" : "id IN (SELECT id FROM " + TABLE
                + " WHERE batched = 0 ORDER BY time, id LIMIT " + BATCH + ")";
        batchIds = null;
        int count = helper.getWritableDatabase().delete(TABLE, where, null);
        if (listener != null) {
            listener.onDelete(count);
        }
    }

    /** Events still waiting for a batch. */
    public synchronized int getSqlCount() {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE batched = 0", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Closes the database; the next call opens it again. */
    public synchronized void closeDB() {
        helper.close();
    }

    /**
     * The events as JSON: each event's own JSON object (or its text as "data"), with its type and
     * time added where it has none.
     */
    private JSONArray query(String where, String[] args, String limit, StringBuilder ids) {
        JSONArray array = new JSONArray();
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"eventType", "data", "time", "id"},
                where, args, null, null, "time, id", limit);
        try {
            while (c.moveToNext()) {
                if (ids != null) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(c.getLong(3));
                }
                JSONObject event;
                try {
                    event = new JSONObject(c.getString(1));
                } catch (JSONException | NullPointerException notJson) {
                    event = new JSONObject();
                    put(event, EventConst.DATA, c.getString(1));
                }
                if (!event.has(EventConst.EVENT_TYPE)) {
                    put(event, EventConst.EVENT_TYPE, c.getString(0));
                }
                if (!event.has(EventConst.TIME)) {
                    put(event, EventConst.TIME, c.getLong(2));
                }
                array.put(event);
            }
        } finally {
            c.close();
        }
        return array;
    }

    private static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
