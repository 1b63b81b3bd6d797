package org.zenletix.unlockit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

/**
 * A Utility class to manage application update. It contains methods to
 * show a dialog to ask permission and then download and install the application.
 */
public class UpdateManager {

    // The application context
    public Context context;

    Handler handler;

    ProgressDialog progressDialog;

    /**
     * Creates the manager with a horizontal progress dialog for the download.
     * @param context The context used for dialogs and resources.
     */
    public UpdateManager(Context context) {
        this.context = context;

        handler = new Handler();

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
    }

    /**
     * Start downloading the update file. It will download the file at the given url to
     * haihai.apk in the application's private files directory.
     * @param downloadUrl The update file (.apk) url.
     */
    final void startDownload(String downloadUrl) {
        progressDialog.show();
        DownloadThread thread = new DownloadThread(this, downloadUrl);
        thread.start();
    }

    /**
     * Called when download is done. It will run the install Runnable on main thread.
     */
    final void onDownloadFinished() {
        handler.post(new InstallRunnable(this));
    }

    /**
     * Called when download fails. It closes the progress dialog and tells the user on main thread.
     */
    final void onDownloadFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                AppInfo.showToast(context, R.string.updatedialog_download_failed);
            }
        });
    }

    /**
     * Run the downloaded apk to install it.
     */
    void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(this.context.getFilesDir(), "haihai.apk")),
                "application/vnd.android.package-archive");
        this.context.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Helper function to show a dialog to let user choose whether to do the update or not.
     * @param newVerName The version name of the updated app.
     * @param newVerSize The file size of the downloaded apk.
     * @param downloadUrl The url to download the apk.
     */
    public void showUpdateDialog(String newVerName, long newVerSize, final String downloadUrl) {
        int versionCode = AppInfo.getVersionCode(context);
        String versionName = AppInfo.getVersionName(context);

        String content = String.format(
                this.context.getResources().getString(R.string.updatedialog_content),
                versionName, versionCode, newVerName, newVerSize);
        Dialog dialog = new AlertDialog.Builder(this.context)
                .setTitle(R.string.updatedialog_title)
                .setMessage(content)
                .setPositiveButton(R.string.updatedialog_button_update, new DownloadClickListener(this, downloadUrl))
                .setNegativeButton(R.string.updatedialog_button_cancel, new UpdateCancelClickListener(this))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
