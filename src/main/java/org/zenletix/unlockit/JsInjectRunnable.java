/*
 * Runnable that, when run, loads its fixed URL into the given web view, so the load happens on
 * whichever thread runs it.
 */
package org.zenletix.unlockit;

import android.webkit.WebView;

class JsInjectRunnable implements Runnable {

    final UNLOCKITCocos2dxActivity activity;

    final WebView webView;

    private final String url;

    JsInjectRunnable(UNLOCKITCocos2dxActivity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
