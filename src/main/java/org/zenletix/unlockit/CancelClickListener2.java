package org.zenletix.unlockit;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    CancelClickListener2(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
