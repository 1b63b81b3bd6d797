/*
 * Update-check callback for the library's own dialog flow; it only logs "update check complete"
 * under tag "GGG" when the check ends.
 */
package org.zenletix.unlockit;

import android.util.Log;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

class UiUpdateListener implements BDAutoUpdateSDK.UICheckUpdateCallback {

    final UNLOCKITApplication app;

    UiUpdateListener(UNLOCKITApplication app) {
        this.app = app;
    }

    @Override
    public void onCheckComplete() {
        Log.i("GGG", "update check complete");
    }
}
