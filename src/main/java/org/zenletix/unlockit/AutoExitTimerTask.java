package org.zenletix.unlockit;

import java.util.TimerTask;

/**
 * Runs on the timer's thread, so it hands the exit to the application's main-thread handler.
 */
class AutoExitTimerTask extends TimerTask {

    final UNLOCKITApplication app;

    AutoExitTimerTask(UNLOCKITApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.handler.sendEmptyMessage(AppHandler.EXIT);
    }
}
