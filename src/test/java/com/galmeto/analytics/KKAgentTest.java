/*
 * Checks that the analytics agent, once the SDK has initialised it, posts an in-time event right
 * away, while a plain event stays queued until sendAllData sends the batch.
 */
package com.galmeto.analytics;

import static org.junit.Assert.assertTrue;

import com.galmeto.meshow.LiveSdkHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The statistics the SDK starts (KKAgent, to the platform's statistics address): an event sent in time goes
 * out alone, the others wait for a batch.
 */
public class KKAgentTest extends LiveSdkHost {

    private static Map<String, String> action(String page, String action) {
        Map<String, String> data = new HashMap<>();
        data.put("page", page);
        data.put("action", action);
        return data;
    }

    /**
     * Joins the events column of every stored upload row, so a substring check finds an event in
     * whichever upload carried it.
     */
    private String sent() {
        StringBuilder all = new StringBuilder();
        for (Map<String, Object> row : server.store().table("kk_analytics")) {
            all.append(row.get("events"));
        }
        return all.toString();
    }

    @Test
    public void eventsAreKeptThenSent() throws Exception {
        assertTrue(KKAgent.isInit());
        assertTrue(KKAgent.getServerUrl().endsWith("/meShow/analytics"));
        KKAgent.onEvent("userAction", action("2", "held"));
        KKAgent.onEventInTime("userAction", action("2", "inTime"));
        waitUntil(() -> sent().contains("inTime"));
        // This check runs only after the in-time upload has arrived, so the missing held event
        // shows it was queued and not just slow.
        assertTrue(!sent().contains("held"));

        KKAgent.sendAllData();
        waitUntil(() -> sent().contains("held"));
        List<Map<String, Object>> rows = server.store().table("kk_analytics");
        assertTrue(String.valueOf(rows.get(rows.size() - 1).get("deviceId")).length() > 0);
    }
}
