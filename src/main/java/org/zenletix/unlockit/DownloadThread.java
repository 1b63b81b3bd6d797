/*
 * Downloads the update file on a background thread with an HTTP GET and streams it into the app's
 * files directory while moving the manager's shared progress bar. Success or failure is reported
 * through the manager, whose callbacks post the next step to the main thread.
 */
package org.zenletix.unlockit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {

    final UpdateManager manager;

    private final String url;

    DownloadThread(UpdateManager manager,
                   String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        HttpResponse response;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            response = httpClient.execute(httpGet);
            // Any status other than 200, including 206 partial content, becomes an IOException so
            // it takes the same failure path as network errors.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new IOException("Update download refused: " + response.getStatusLine());
            }
            HttpEntity httpEntity = response.getEntity();
            // This is negative when the server sends no length; the bar's maximum then takes that
            // value and the per-chunk progress update below is skipped.
            long contentLength = httpEntity.getContentLength();

            // Set the progress bar ranges
            manager.progressDialog.setMax((int)contentLength);

            is = httpEntity.getContent();
            if (is != null) {
                // Kept in private storage that no other app can write; only the installer needs to read it.
                File file = new File(manager.context.getFilesDir(), "haihai.apk");
                fos = new FileOutputStream(file);
                // Passing false as the second argument grants read permission to every user, not
                // only the owner, because the install intent hands this path to another app.
                file.setReadable(true, false);

                byte[] buffer = new byte[1024];
                int readLength = 0;
                int length = 0;
                while ((readLength = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, readLength);

                    // Running byte total; after three full 1024-byte reads it is 3072, and the bar
                    // shows that against the content length.
                    length += readLength;
                    if (contentLength > 0) {
                        // Set the current progress
                        manager.progressDialog.setProgress(length);
                    }
                }
            }
            fos.flush();
            if (fos != null) {
                fos.close();
            }

            // Hands installation to the main thread through the manager's handler.
            manager.onDownloadFinished();

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            manager.onDownloadFailed();
        } catch (IOException e) {
            e.printStackTrace();
            manager.onDownloadFailed();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
