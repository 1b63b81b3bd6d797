package org.zenletix.unlockit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Once a page has finished, loads the given url into it when there is one: the history page
 * gets its info through its javascript:setInfo(...) call.
 */
class PageViewClient extends WebViewClient {

    final UNLOCKITCocos2dxActivity activity;

    private final String url;

    PageViewClient(UNLOCKITCocos2dxActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView view, String finishedUrl) {
        if (url != null && url.length() > 0) {
            view.loadUrl(url);
        }
    }
}
