/*
 * Robolectric tests that drive each job from where it starts: a SendMsg code from the game, a call
 * on a page's demo object, or a dialog button. After each step send() idles the main looper, so
 * work posted to the app's handlers has run before the asserts. The update tests run a local HTTP
 * server on a free port and poll, because the download finishes on another thread; each test
 * clears the autoupdate property and stops the server in a finally block.
 */
package org.zenletix.unlockit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** One test a job, each run from its start as the game, the pages or the user start it. */
public class JobsTest extends GameTestBase {

    /**
     * The last URL given to loadUrl on this view, as recorded by the shadow.
     */
    static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * The object the activity registered under the page-side name "demo", as a page script would
     * reach it.
     */
    static DemoJsInterface demo(WebView webView) {
        return (DemoJsInterface) shadowOf(webView).getJavascriptInterface("demo");
    }

    @Test
    public void gameQueries() {
        assertEquals(1, send(4, null));
        // The second to fourth fields reach the ranking URL as name, level and score, as the
        // ranking test shows, so 120 is the score here.
        send(700, "Ann,data,3,120");
        send(41, "5,7,9,2");
        app.setCounter(1, 30);
        // The expected 150, 30 and 120 are checked against the score 120 and the value 30 given to
        // counter 1.
        assertEquals(150, send(701, null));
        assertEquals(30, send(702, null));
        assertEquals(120, send(703, null));
        // Codes 800 to 802 answer with the csv string's second, third and fourth fields: 7, 9 and
        // 2.
        assertEquals(7, send(800, null));
        assertEquals(9, send(801, null));
        assertEquals(2, send(802, null));
    }

    @Test
    public void historyPageGetsItsInfo() {
        send(1, "it's");
        WebView page = activity.webView;
        assertSame(activity.webContainer, page.getParent());
        assertSame(mainLayout(), activity.webContainer.getParent());
        assertEquals("file:///android_asset/web/history.html?net=1", lastUrl(page));
        // The test raises onPageFinished itself; the client then loads its stored setInfo URL,
        // with the apostrophe escaped as \' so it stays inside the JavaScript string.
        shadowOf(page).getWebViewClient().onPageFinished(page, lastUrl(page));
        assertEquals("javascript:setInfo('it\\'s');", lastUrl(page));
        // Code 6 sends new info to the open page without reloading it.
        send(6, "level 2");
        assertEquals("javascript:setInfo('level 2');", lastUrl(page));
    }

    @Test
    public void rankingPageAndItsToasts() {
        send(700, "Ann,data,3,120");
        send(41, "0");
        send(2, null);
        assertEquals("file:///android_asset/web/ranking.html?name=data&level=3&score=120&net=1",
                lastUrl(activity.webView));
        // Opening the ranking page also shows the not-implemented toast.
        assertEquals(activity.getString(R.string.toast_function_noimplete), ShadowToast.getTextOfLatestToast());

        send(5, null);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AppInfo.isNetworkAvailable returns false, so the reopened page
        // gets net=0 and the failure toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        send(2, null);
        assertTrue(lastUrl(activity.webView).endsWith("&net=0"));
        assertEquals(activity.getString(R.string.toast_network_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpView() {
        send(7, "400");
        assertEquals("file:///android_asset/web/help.html", lastUrl(activity.webView));
        assertSame(mainLayout(), activity.webContainer.getParent());
        // The help container's height is the 400 sent times the app's scale.
        assertEquals((int) (400 * app.getScale()), activity.webContainer.getLayoutParams().height);
    }

    @Test
    public void pagesClose() {
        send(1, "info");
        // close() only posts CLOSE, so the page stays until idle() lets CallbackHandler remove it.
        demo(activity.webView).close();
        idle();
        assertNull(activity.webView);
        assertEquals(0, mainLayout().getChildCount());

        send(1, "info");
        // Code 5 reaches the same removal directly from the game.
        send(5, null);
        assertNull(activity.webView);
        assertEquals(0, mainLayout().getChildCount());
    }

    @Test
    public void banners() {
        // Codes 10 and 11 attach and detach the floating banner; codes 12 and 13 build and then
        // drop an editor layout that holds the banner.
        send(10, null);
        assertNotNull(activity.bannerAd.getParent());
        send(11, null);
        assertNull(activity.bannerAd.getParent());

        send(12, "300");
        assertSame(activity.editorLayout, activity.bannerAd.getParent());
        assertSame(mainLayout(), activity.editorLayout.getParent());
        send(13, null);
        assertNull(activity.editorLayout);
        assertEquals(0, mainLayout().getChildCount());

        send(14, "300");
        // Code 14 with 300 still expects an editor layout 250 times the scale high.
        assertEquals((int) (250 * app.getScale()), activity.editorLayout.getLayoutParams().height);
        send(15, null);
        assertNull(activity.bannerAd.getParent());
        assertEquals(0, mainLayout().getChildCount());
    }

    @Test
    public void closeButtonAndExitDialog() {
        // Both answers are checked: the negative button only dismisses, and the positive one
        // exits.
        send(20, "2");
        assertTrue(stats().contains("modecloseclick"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        send(20, "1");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button posts EXIT; idle() runs it in AppHandler, which kills the process.
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void interstitialLoadsThenShows() {
        // Loading and showing use separate codes: 32 loads, and 31 shows the loaded ad, which
        // clears the loaded state and logs once.
        send(32, null);
        assertTrue(app.isInterstitialLoaded());
        send(31, "1");
        assertFalse(app.isInterstitialLoaded());
        assertEquals(1, ShadowLog.getLogsForTag("BDInterstitialAd").size());
    }

    /** Serves the update at 127.0.0.1 with the given status and points the update service at it. */
    static HttpServer serveUpdate(int status, byte[] apk) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/unlockit.apk", exchange -> {
            // The status is sent with the body length, so a 404 still carries a body.
            exchange.sendResponseHeaders(status, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        // The property's fields are version, size in bytes and URL, matching the version, size and
        // url that CpUpdateListener receives.
        System.setProperty("autoupdate", "2.0," + apk.length + ",http://127.0.0.1:"
                + server.getAddress().getPort() + "/unlockit.apk");
        return server;
    }

    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        // Type 1 goes through the check that uses the library's dialog flow, which ends with the
        // UiUpdateListener log line.
        send(30, "1");
        assertTrue(ShadowLog.getLogsForTag("GGG").stream().anyMatch(item -> item.msg.equals("update check complete")));

        File downloaded = new File(activity.getFilesDir(), "haihai.apk");
        // Deleting any leftover file makes the content check below prove a fresh download.
        downloaded.delete();
        HttpServer server = serveUpdate(200, "new version".getBytes());
        try {
            send(30, "2");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent install = null;
            // Up to 100 rounds of 50 ms, about five seconds, idling each time so work posted from
            // the download thread runs, until an activity start is recorded.
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                idle();
                install = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The package is kept in private storage, out of other apps' reach.
            assertEquals(Uri.fromFile(downloaded), install.getData());
            assertEquals("new version", new String(Files.readAllBytes(downloaded.toPath())));
            assertFalse(new File(Environment.getExternalStorageDirectory(), "haihai.apk").exists());
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        } finally {
            System.clearProperty("autoupdate");
            server.stop(0);
        }
    }

    @Test
    public void updateDownloadRefusedIsShownAndNotInstalled() throws Exception {
        HttpServer server = serveUpdate(404, "not found".getBytes());
        try {
            send(30, "2");
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Taken right after the click, before the failure can dismiss it.
            ProgressDialog progress = app.updateManager.progressDialog;
            String failed = activity.getString(R.string.updatedialog_download_failed);
            // Polls the same way as the success test, here until the failure toast appears.
            for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertFalse(progress.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            System.clearProperty("autoupdate");
            server.stop(0);
        }
    }

    @Test
    public void autoExitEndsTheApp() {
        send(33, "session,1000,token");
        // Running the task directly skips the 1000 wait; the task posts EXIT, and idle() lets
        // AppHandler end the app.
        app.exitTask.run();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(app.getActivity());
    }

    @Test
    public void uploadAndReports() {
        send(41, "1,2,4");
        send(1, "info");
        // The page's upload goes through CallbackHandler to onUploadClicked, which shows the
        // not-implemented toast; codes 21 and 22 then add their own stat events.
        demo(activity.webView).upload("info");
        idle();
        assertEquals(activity.getString(R.string.toast_function_noimplete), ShadowToast.getTextOfLatestToast());
        send(21, null);
        send(22, null);
        assertTrue(stats().containsAll(List.of("uploadclick", "editsaveclick", "enteruploadclick")));
    }

    @Test
    public void pageSendsToGame() {
        send(1, "info");
        demo(activity.webView).send("level 3");
        // The SEND message waits on the main looper until idle() hands the string to
        // sendChannelMessage.
        assertTrue(activity.callbackHandler.hasMessages(CallbackHandler.SEND));
        idle(); // the native stand-in prints "nativeAndroidCall 1 unlockit-------level 3"
        assertFalse(activity.callbackHandler.hasMessages(CallbackHandler.SEND));
    }

    @Test
    public void modeDecidesReady() {
        // The starting mode is not ready; code 40 with 3 sets one that is.
        assertFalse(activity.isReady());
        send(40, "3");
        assertEquals(3, activity.mode);
        assertTrue(activity.isReady());
    }

    @Test
    public void baseActivity() {
        // BaseActivity is expected to be title-less, full-screen and keep the screen on, and to be
        // the app's current activity until it is paused.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        Activity base = controller.get();
        int flags = base.getWindow().getAttributes().flags;
        assertTrue(base.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(base, app.getActivity());
        controller.pause();
        assertNull(app.getActivity());
    }
}
