// Stand-in for the interstitial ad service: loadAd makes the ad loaded and tells the listener
// on the main looper; showAd logs it and uses the ad up.
package com.baidu.appx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BDInterstitialAd {
    public interface AdListener {
        void onAdLoaded();
    }

    private AdListener listener;
    private boolean loaded;

    public BDInterstitialAd(Activity activity, String appKey, String placeId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onAdLoaded();
        });
    }

    public void showAd() {
        Log.i("BDInterstitialAd", "shown");
        loaded = false;
    }
}
