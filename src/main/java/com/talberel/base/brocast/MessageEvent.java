package com.talberel.base.brocast;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process message: a map of named values, sent with {@link BrocastProxy#sendBrocast} to every
 * registered page.
 */
public class MessageEvent {
    private final Map<String, Object> values = new HashMap<>();

    public void putObject(String key, Object value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Object getObjectValue(String key) {
        return values.get(key);
    }

    /** The int under key; -1 when the message holds none (so it matches no mode or choice 0). */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : -1;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
