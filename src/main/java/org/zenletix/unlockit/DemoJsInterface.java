package org.zenletix.unlockit;

import android.webkit.JavascriptInterface;

/**
 * The pages' "demo" object. Its calls come on a browser thread, so each is handed to the
 * activity's callbackHandler.
 */
class DemoJsInterface {

    final UNLOCKITCocos2dxActivity activity;

    DemoJsInterface(UNLOCKITCocos2dxActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.callbackHandler.sendEmptyMessage(CallbackHandler.CLOSE);
    }

    @JavascriptInterface
    public void upload(String s) {
        activity.callbackHandler.obtainMessage(CallbackHandler.UPLOAD, s).sendToTarget();
    }

    @JavascriptInterface
    public void send(String s) {
        activity.callbackHandler.obtainMessage(CallbackHandler.SEND, s).sendToTarget();
    }
}
