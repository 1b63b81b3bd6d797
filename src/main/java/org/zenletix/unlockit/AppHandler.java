/*
 * Main-looper handler for the application: an EXIT message, which other threads may post, runs the
 * application's onTerminate and then kills the app's own process, so cleanup comes before the
 * process ends.
 */
package org.zenletix.unlockit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The application's main-thread handler: its EXIT message ends the app.
 */
class AppHandler extends Handler {

    static final int EXIT = 1;

    final UNLOCKITApplication app;

    AppHandler(UNLOCKITApplication app) {
        super(Looper.getMainLooper());
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == EXIT) {
            app.onTerminate();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
