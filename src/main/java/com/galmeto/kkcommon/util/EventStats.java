package com.galmeto.kkcommon.util;

import android.content.Context;

import com.galmeto.analytics.KKAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Click and page statistics of the room: each one is an event of KKAgent (page and action ids, the
 * names PageNameMapper gives them), once KKAgent is started.
 */
public class EventStats {
    public static final String EVENT_TYPE = "userAction";

    public static void onEvent(Context context, String page, String action) {
        report(context, page, action, false, false);
    }

    public static void report(Context context, String page, String action) {
        report(context, page, action, false, false);
    }

    /**
     * sendNow: sent at once instead of with the next batch; isActor: done by the broadcaster.
     */
    public static void report(Context context, String page, String action, boolean sendNow, boolean isActor) {
        Logger.debug("EventStats", page + "/" + action + " " + PageNameMapper.getPageName(String.valueOf(page)));
        if (!KKAgent.isInit()) {
            return;
        }
        Map<String, String> data = new HashMap<String, String>();
        data.put("page", page);
        data.put("pageName", PageNameMapper.getPageName(String.valueOf(page)));
        data.put("action", action);
        data.put("isActor", isActor ? "1" : "0");
        if (sendNow) {
            KKAgent.onEventInTime(EVENT_TYPE, data);
        } else {
            KKAgent.onEvent(EVENT_TYPE, data);
        }
    }

    /**
     * The page of the clicks inside a popup: popups report their exposure under "page_action" and
     * their clicks under the page.
     */
    public static String mapEvent(String event) {
        if (event == null) {
            return null;
        }
        int split = event.indexOf('_');
        return split < 0 ? event : event.substring(0, split);
    }
}
