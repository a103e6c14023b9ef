/*
 * Stores analytics events in the local database through DBAccessor and uploads them to the
 * configured server through HttpManager. Every onEvent overload ends in the String version, which
 * inserts the event. When sendNow is set, it reads that row back, wraps it with DataFormat and
 * sends it alone. In constantly mode a Timer also sends stored batches on a fixed schedule, and
 * sendAllData lets callers drain the table batch by batch. Each path checks the server URL in
 * AnalyticsConfig first, so the URL must be set before construction for the timer to start.
 */
package com.galmeto.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galmeto.analytics.crash.CrashHandler;
import com.galmeto.analytics.db.DBAccessor;
import com.galmeto.analytics.http.HttpManager;
import com.galmeto.analytics.utils.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsService {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private DBAccessor mDBAccessor;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * The mode goes into the global AnalyticsConfig before the timer decision reads it back. If
     * the package lookup fails, the app version stays empty and construction carries on.
     */
    public AnalyticsService(Context context, UploadMode mode) {
        Log.d(TAG, "Analytics init mode->" + mode);
        this.context = context;
        mDBAccessor = DBAccessor.getInstance(context);
        AnalyticsConfig.setUploadMode(mode);
        String packageName = context.getPackageName();
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        AnalyticsConfig.setAppVersion(appVersionName);
        // Only constantly mode schedules the timer, and createSendTask returns early when no
        // server URL is set yet. Other modes cancel the timer fields, which are still null in a
        // fresh instance.
        if (AnalyticsConfig.getUploadMode() == UploadMode.constantly) {
            createSendTask();
        } else {
            cancelTimer();
        }
        CrashHandler.getInstance().init(context);
    }

    public void onEvent(final String eventType, final String data, final boolean sendNow) {
        Log.d(TAG, "onEvent-->" + data);
        // With no server URL the event is dropped without being stored, so events logged before
        // setServerUrl are lost.
        if (TextUtils.isEmpty(AnalyticsConfig.getServerUrl())) {
            return;
        }
        mDBAccessor.insertAnalyticsData(new DBAccessor.InsertListener() {
            @Override
            public void onInsert(long id) {
                final long dbid = id;
                // A crash report is stored and the database is closed without a send. Other events
                // are sent only when sendNow is set: the just-inserted row is queried by its id,
                // and that id is passed on so the response handler can delete or mark exactly that
                // row.
                if (eventType.equals(EventConst.EVENT_CRASH_REPORT)) {
                    mDBAccessor.closeDB();
                } else {
                    // 实时上传：先拼装数据，再发送
                    if (sendNow) {
                        mDBAccessor.queryEventById(new DBAccessor.QueryEventByIdListener() {
                            @Override
                            public void onQueryEventById(JSONArray array) {
                                String dataFmt = DataFormat.format(context, array);
                                sendData(dataFmt, dbid);
                            }
                        }, id);
                    }

                }
            }
        }, eventType, data, sendNow);
    }

    public void onEvent(String eventType, JSONObject data, boolean sendNow) {
        // A null JSONObject throws NullPointerException here.
        onEvent(eventType, data.toString(), sendNow);
    }

    /**
     * Builds the event object from the map: eventType comes from the argument, isActor and seq
     * from the map, and every other entry is nested under data. For example, type "t" with map
     * {isActor:"1", seq:"s", x:"y"} gives
     * {"eventType":"t","isActor":"1","seq":"s","data":{"x":"y"}}. A map without isActor or seq
     * leaves that key out, because JSONObject.put with a null value removes the mapping.
     */
    public void onEvent(String eventType,Map<String, String> data, boolean sendNow) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(EventConst.EVENT_TYPE, eventType);
            obj.put(EventConst.IS_ACTOR, data.get(EventConst.IS_ACTOR));
            obj.put(EventConst.SEQ, data.get(EventConst.SEQ));

            Set keySet = data.keySet();
            Iterator iterator = keySet.iterator();
            JSONObject dataObj = new JSONObject();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // 过滤掉eventType和seq
                if (!key.equals(EventConst.EVENT_TYPE) && !key.equals(EventConst.IS_ACTOR) && !key.equals(EventConst.SEQ)) {
                    dataObj.put(key, data.get(key));
                }
            }
            obj.put(EventConst.DATA, dataObj);
            onEvent(eventType, obj.toString(), sendNow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the map overload, but isActor and seq come from the arguments, so matching
     * entries in the map are ignored rather than copied.
     */
    public void onEvent(String eventType, int isActor, String seq, Map<String, String> data, boolean sendNow) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(EventConst.EVENT_TYPE, eventType);
            obj.put(EventConst.IS_ACTOR, isActor);
            obj.put(EventConst.SEQ, seq);

            Set keySet = data.keySet();
            Iterator iterator = keySet.iterator();
            JSONObject dataObj = new JSONObject();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // 过滤掉eventType和seq
                if (!key.equals(EventConst.EVENT_TYPE) && !key.equals(EventConst.IS_ACTOR) && !key.equals(EventConst.SEQ)) {
                    dataObj.put(key, data.get(key));
                }
            }
            obj.put(EventConst.DATA, dataObj);
            onEvent(eventType, obj.toString(), sendNow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 只支持实时上传
     * @param data
     */
    private void sendData(final String data, final long id) {
        // On failure or an error status the row is kept and marked through
        // updateEventBatchedStatus. A successful HTTP response deletes the row.
        Log.d(TAG, "send data->" + data);
        // An empty URL or empty payload returns before any request and leaves the row untouched in
        // the table.
        if (TextUtils.isEmpty(AnalyticsConfig.getServerUrl())) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        HttpManager.getInstance().request(data, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                Log.d(TAG, "---send failed->" + id);
                if (mDBAccessor != null) {
                    mDBAccessor.updateEventBatchedStatus(null, id);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // Closing first only releases the body; isSuccessful reads the status code, which
                // stays available.
                response.close();
                if (!response.isSuccessful()) {
                    Log.d(TAG, "---send failed->" + id);
                    if (mDBAccessor != null) {
                        mDBAccessor.updateEventBatchedStatus(null, id);
                    }
                    return;
                }
                Log.d(TAG, "---send success id->" + id);
                if (mDBAccessor != null) {
                    mDBAccessor.deleteAnalyticsDataById(null, id);
                }
            }
        });
    }

    /**
     * 内部定时任务发送
     */
    private void sendData() {
        // Timer path: one query and one request per tick, with no loop. A successful response
        // triggers delete100OrderByTime; a failure or error status leaves the table as is.
        if (TextUtils.isEmpty(AnalyticsConfig.getServerUrl())) {
            return;
        }
        if (mDBAccessor == null) {
            return;
        }
        mDBAccessor.queryEvents(new DBAccessor.QueryEventsListener() {
            @Override
            public void onQueryEvents(JSONArray array) {
                String data = DataFormat.format(context, array);
                Log.d(TAG, "batch send data->" + data);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                HttpManager.getInstance().request(data, new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        Log.d(TAG, "---batch send failed");
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException {
                        response.close();
                        if (!response.isSuccessful()) {
                            Log.d(TAG, "---batch send failed");
                            return;
                        }
                        Log.d(TAG, "---batch send success");
                        if (mDBAccessor != null) {
                            mDBAccessor.delete100OrderByTime(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 对外接口，调用发送所有的数据
     */
    public void sendAllData(){
        // Repeats while getSqlCount is above zero after each delete100OrderByTime. A failed
        // request or an error status ends the loop, while a successful response continues it.
        if (TextUtils.isEmpty(AnalyticsConfig.getServerUrl())) {
            return;
        }
        mDBAccessor.queryEvents(new DBAccessor.QueryEventsListener() {
            @Override
            public void onQueryEvents(JSONArray array) {
                String data = DataFormat.format(context, array);
                Log.d(TAG, "batch send data->" + data);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                HttpManager.getInstance().request(data, new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        Log.d(TAG, "---batch send failed");
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException {
                        response.close();
                        if (!response.isSuccessful()) {
                            Log.d(TAG, "---batch send failed");
                            return;
                        }
                        Log.d(TAG, "---batch send success");
                        if (mDBAccessor != null) {
                            mDBAccessor.delete100OrderByTime(null);
                        }
                        if (mDBAccessor.getSqlCount() > 0) {
                            sendAllData();
                        }
                    }
                });
            }
        });
    }

    /**
     * 内部定时任务
     */
    private void createSendTask() {
        // Without a server URL no Timer is created at all. The first run fires after UPLOAD_DELAY
        // (5000 ms) and then every UPLOAD_INTERVAL (300000 ms), with sendData running on the
        // Timer's background thread.
        if (TextUtils.isEmpty(AnalyticsConfig.getServerUrl())) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "do timerTask");
                    sendData();
                }
            };
        }
        mTimer.schedule(mTimerTask, AnalyticsConfig.UPLOAD_DELAY, AnalyticsConfig.UPLOAD_INTERVAL);
    }

    /**
     * The fields are set to null because a cancelled Timer cannot schedule again; a later
     * createSendTask then builds a fresh Timer and task.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Stops only the periodic upload. The database accessor and crash handler set up in the
     * constructor are left as they are.
     */
    public void onDestroy() {
        cancelTimer();
    }

}
