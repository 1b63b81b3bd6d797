package org.zenletix.unlockit;

class InstallRunnable implements Runnable {

    final UpdateManager manager;

    InstallRunnable(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Cancel the dialog.
        manager.progressDialog.cancel();

        // Install the update file
        manager.installApk();
    }
}
