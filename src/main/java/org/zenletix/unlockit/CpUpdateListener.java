/*
 * Receives the result of a developer-side update check and, when a version is reported, builds an
 * UpdateManager on the application's current activity to offer the download.
 */
package org.zenletix.unlockit;

import android.content.Context;
import android.util.Log;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

/**
 * Opens the update dialog on the current activity when a newer version is reported.
 */
class CpUpdateListener implements BDAutoUpdateSDK.CPCheckUpdateCallback {

    final UNLOCKITApplication app;

    final Context context;

    CpUpdateListener(UNLOCKITApplication app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void onCheckUpdateCallback(String versionName, long sizeBytes, String url) {
        // A null version name means nothing newer was found, so no dialog appears.
        if (versionName == null) {
            Log.i("GGG", "no update");
            return;
        }
        // A fresh manager replaces any earlier one stored in app.updateManager.
        app.updateManager = new UpdateManager(app.getActivity());
        app.updateManager.showUpdateDialog(versionName, sizeBytes, url);
    }
}
