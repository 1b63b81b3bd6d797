package org.zenletix.unlockit;

import android.util.Log;

import com.baidu.appx.BDInterstitialAd;

/**
 * Set by loadInterstitial: the ad is only loaded, to be shown later.
 */
class InterstitialAdListener implements BDInterstitialAd.AdListener {

    final UNLOCKITApplication app;

    InterstitialAdListener(UNLOCKITApplication app) {
        this.app = app;
    }

    @Override
    public void onAdLoaded() {
        Log.i("GGG", "AppX Interstitial Ad is ready");
    }
}
