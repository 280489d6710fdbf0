/*
 * Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics: the real
 * client needs Google services and a config this project lacks; this one keeps the logged events
 * in a list and writes them to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Analytics client: one instance per process; logEvent records (name, params). */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Pair<>(name, params));
        }
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    /** The events logged so far, oldest first: (name, params). */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** Event names. */
    public static class Event {
        public static final String SIGN_UP = "sign_up";
        public static final String SELECT_CONTENT = "select_content";
    }

    /** Event parameter names. */
    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
    }
}
