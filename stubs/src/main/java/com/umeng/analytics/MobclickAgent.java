/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
 * It sends nothing anywhere: it keeps, in memory, the sessions, pages, events and errors it is given,
 * so that the apps run and what they report can be read back (getRecords).
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> records = new ArrayList<String>();

    private static synchronized void record(String entry) {
        records.add(entry);
    }

    /** Everything reported so far, oldest first: "resume", "pause", "page_start:x", "page_end:x", "event:id:label", "error:text". */
    public static synchronized List<String> getRecords() {
        return new ArrayList<String>(records);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void updateOnlineConfig(Context context) {
        record("online_config");
    }

    public static void onResume(Context context) {
        record("resume");
    }

    public static void onPause(Context context) {
        record("pause");
    }

    public static void onPageStart(String page) {
        record("page_start:" + page);
    }

    public static void onPageEnd(String page) {
        record("page_end:" + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    public static void reportError(Context context, String error) {
        record("error:" + error);
    }

    public static void reportError(Context context, Throwable error) {
        record("error:" + error);
    }
}
