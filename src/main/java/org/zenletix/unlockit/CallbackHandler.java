/*
 * Main-looper handler that carries out the pages' requests: CLOSE removes the web view, while
 * UPLOAD and SEND hand the string in msg.obj to the activity.
 */
package org.zenletix.unlockit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the pages' calls on the main thread.
 */
class CallbackHandler extends Handler {

    static final int CLOSE = 1;
    static final int UPLOAD = 2;
    static final int SEND = 3;

    final UNLOCKITCocos2dxActivity activity;

    CallbackHandler(UNLOCKITCocos2dxActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes are ignored; UPLOAD and SEND messages must carry a String in obj, or the
        // cast throws.
        switch (msg.what) {
        case CLOSE:
            activity.removeWebView();
            break;
        case UPLOAD:
            activity.onUploadClicked((String) msg.obj);
            break;
        case SEND:
            activity.sendChannelMessage((String) msg.obj);
            break;
        }
    }
}
