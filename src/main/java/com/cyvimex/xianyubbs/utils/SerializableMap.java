package com.cyvimex.xianyubbs.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a Map (the WeChat profile of a sign-in) in an Intent's extras.
 */
public class SerializableMap implements Serializable {
    private HashMap<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map == null ? null : new HashMap<>(map);
    }

    @Override
    public String toString() {
        return String.valueOf(map);
    }
}
