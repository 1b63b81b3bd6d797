/*
 * Banner listener kept with the game activity; it logs "banner loaded" under tag "GGGG" when the
 * ad finishes loading.
 */
package org.zenletix.unlockit;

import android.util.Log;

import com.baidu.appx.BDBannerAd;

class BannerAdListener implements BDBannerAd.AdListener {

    final UNLOCKITCocos2dxActivity activity;

    BannerAdListener(UNLOCKITCocos2dxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.i("GGGG", "banner loaded");
    }
}
