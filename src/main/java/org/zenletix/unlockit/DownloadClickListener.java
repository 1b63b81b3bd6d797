/*
 * Handles the update dialog's positive button: it puts the download texts on the manager's shared
 * progress dialog, then gives the URL to the manager, which shows that dialog and starts the
 * download thread.
 */
package org.zenletix.unlockit;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    private final String url;

    DownloadClickListener(UpdateManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.manager.progressDialog.setTitle(R.string.updatedialog_progress_title);
        this.manager.progressDialog.setMessage(this.manager.context.getString(R.string.updatedialog_progress_content));

        this.manager.startDownload(url);
    }

}
