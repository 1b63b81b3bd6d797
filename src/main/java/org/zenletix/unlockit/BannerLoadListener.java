/*
 * Banner listener holding the game activity; on a finished load it writes "banner loaded" to the
 * log under tag "GGGG".
 */
package org.zenletix.unlockit;

import android.util.Log;

import com.baidu.appx.BDBannerAd;

class BannerLoadListener implements BDBannerAd.AdListener {

    final UNLOCKITCocos2dxActivity activity;

    BannerLoadListener(UNLOCKITCocos2dxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.i("GGGG", "banner loaded");
    }
}
