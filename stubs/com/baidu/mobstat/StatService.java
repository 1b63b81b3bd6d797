// Stand-in for the analytics service: the static calls the activity makes. onEvent logs the
// event id under the tag "StatService"; the rest keep nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void setAppKey(String appKey) {}

    public static void setSessionTimeOut(int seconds) {}

    public static void setOn(Context context, int flags) {}

    public static void setLogSenderDelayed(int seconds) {}

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval) {}

    public static void setDebugOn(boolean on) {}

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i("StatService", eventId);
    }

    public static void onEventStart(Context context, String eventId, String label) {}

    public static void onEventEnd(Context context, String eventId, String label) {}

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}
}
