package com.elvirio.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvirio.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Static key/value store on one SharedPreferences file of the application. Reads are lenient
 * about the stored type: a number saved as text reads back through getLong/getInt, and any value
 * reads back through getString as its text.
 */
public class SystemPreferences {
    private static final String NAME = "system_preferences";

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static Object get(String key) {
        return prefs().getAll().get(key);
    }

    /** The stored value as text, or null when the key is absent. */
    public static String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defValue : Boolean.parseBoolean(value.toString());
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return (int) getLong(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    /** Numbers stored as numbers or as decimal text; anything else gives defValue. */
    public static long getLong(String key, long defValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    /** A list saved with save(String, List), in its saved order; empty when absent. */
    public static List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        String json = getString(key);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            } catch (JSONException e) {
                list.add(json);
            }
        }
        return list;
    }

    public static void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void save(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Numbers and booleans keep their type, a List is saved as with save(String, List), other
     * objects as their text; null removes the key.
     */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof List) {
            editor.putString(key, new JSONArray((List<?>) value).toString());
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Saves the list as one JSON array text; getList reads it back. */
    public static void save(String key, List<String> value) {
        save(key, (Object) value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
