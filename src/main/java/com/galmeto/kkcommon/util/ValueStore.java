package com.galmeto.kkcommon.util;

/**
 * One value the room keeps across screens (the pending enter-room code; cleared when kicked).
 */
public class ValueStore {
    private static ValueStore instance;
    private String value = "";

    public static synchronized ValueStore getInstance() {
        if (instance == null) {
            instance = new ValueStore();
        }
        return instance;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
