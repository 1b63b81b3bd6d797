// Stand-in for the banner ad service: a plain solid view of a fixed height that shows where the
// banner goes; its listener is told the banner loaded.
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class BDBannerAd extends View {
    public interface AdListener {
        void onAdLoaded();
    }

    public BDBannerAd(Activity activity, String appKey, String placeId) {
        super(activity);
        setBackgroundColor(Color.rgb(255, 160, 0));
    }

    public void setAdSize(int size) {}

    public void setAdListener(AdListener listener) {
        listener.onAdLoaded();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(height, heightSpec));
    }
}
