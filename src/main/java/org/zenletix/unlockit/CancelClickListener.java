/*
 * Dialog button listener that dismisses the dialog and leaves the app running; it keeps the
 * application it is given.
 */
package org.zenletix.unlockit;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final UNLOCKITApplication app;

    CancelClickListener(UNLOCKITApplication app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
