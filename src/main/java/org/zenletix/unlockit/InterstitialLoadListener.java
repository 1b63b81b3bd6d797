package org.zenletix.unlockit;

import com.baidu.appx.BDInterstitialAd;

/**
 * Set by showInterstitial: shows the ad once it has loaded.
 */
class InterstitialLoadListener implements BDInterstitialAd.AdListener {

    final UNLOCKITApplication app;

    InterstitialLoadListener(UNLOCKITApplication app) {
        this.app = app;
    }

    @Override
    public void onAdLoaded() {
        app.interstitialAd.showAd();
    }
}
