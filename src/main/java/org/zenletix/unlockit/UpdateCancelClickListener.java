/*
 * Cancel listener for the update dialog: it dismisses the dialog and starts nothing, keeping its
 * UpdateManager reference.
 */
package org.zenletix.unlockit;

import android.content.DialogInterface;

class UpdateCancelClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    UpdateCancelClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
