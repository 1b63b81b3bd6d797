/*
 * Positive exit-dialog listener: it dismisses the dialog, then posts EXIT so the application's
 * main-thread handler terminates the app and kills its process.
 */
package org.zenletix.unlockit;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final UNLOCKITApplication app;

    ExitClickListener(UNLOCKITApplication app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        app.handler.sendEmptyMessage(AppHandler.EXIT);
    }

}
