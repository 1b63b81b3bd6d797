// Stand-in for the update service. Its own update screens are not rebuilt: uiUpdateAction only
// reports the check complete. cpUpdateCheck reports the newer version named by the system
// property "autoupdate" = "versionName,sizeBytes,url", or nulls and 0 when it is unset.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {
    public interface UICheckUpdateCallback {
        void onCheckComplete();
    }

    public interface CPCheckUpdateCallback {
        void onCheckUpdateCallback(String versionName, long sizeBytes, String url);
    }

    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        callback.onCheckComplete();
    }

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback) {
        String update = System.getProperty("autoupdate");
        if (update == null) {
            callback.onCheckUpdateCallback(null, 0, null);
            return;
        }
        String[] fields = update.split(",", 3);
        callback.onCheckUpdateCallback(fields[0], Long.parseLong(fields[1]), fields[2]);
    }
}
