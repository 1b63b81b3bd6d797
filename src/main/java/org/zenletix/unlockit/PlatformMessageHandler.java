/*
 * Dispatches each game request by its what code to the game activity or the application, on the
 * main looper, so view and dialog work runs on the UI thread. Codes 1 to 7 drive the web pages, 10
 * to 15 the banners, 20 to 22 buttons and stat reports, 30 to 33 updates, interstitials and the
 * exit timer, and 40 and 41 store the mode and the csv data; codes without a case are dropped.
 */
package org.zenletix.unlockit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

/**
 * Runs on the main thread the messages that the game posts through SendMsg, with the string
 * under the "param" key.
 */
class PlatformMessageHandler extends Handler {

    final UNLOCKITCocos2dxActivity activity;

    PlatformMessageHandler(UNLOCKITCocos2dxActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // getData gives an empty bundle when none was set, so param is then null; cases that call
        // Integer.parseInt need a number and throw NumberFormatException otherwise.
        String param = msg.getData().getString("param");
        UNLOCKITApplication app = activity.app;
        switch (msg.what) {
        case 1:
            activity.showHistoryWeb(param);
            break;
        case 2:
            activity.checkNetworkAndShowRanking();
            break;
        case 5:
            activity.removeWebView();
            break;
        case 6:
            activity.runJsSetInfo(param);
            break;
        case 7:
            activity.removeWebView();
            // Any earlier page is removed first, and a new view starts loading the help page
            // before showHelpView places it at the parsed height.
            activity.webView = new WebView(activity);
            activity.webView.loadUrl("file:///android_asset/web/help.html");
            activity.showHelpView(Integer.parseInt(param));
            break;
        case 10:
            activity.showFloatingBanner(msg.what);
            break;
        case 11:
            activity.removeBanner();
            break;
        case 12:
            activity.showGameBanner(Integer.parseInt(param));
            break;
        case 13:
            activity.removeGameBanner();
            break;
        case 14:
            activity.showEditorBanner(Integer.parseInt(param));
            break;
        case 15:
            activity.removeEditorBanner(msg.what);
            break;
        case 20:
            activity.onCloseButton(Integer.parseInt(param));
            break;
        case 21:
            activity.reportSaveClick();
            break;
        case 22:
            activity.reportUploadEntry();
            break;
        case 30:
            app.checkUpdate(Integer.parseInt(param));
            break;
        case 31:
            app.showInterstitial(true, Integer.parseInt(param));
            break;
        case 32:
            app.loadInterstitial();
            break;
        case 33:
            // param needs three comma-separated fields, the middle one a long:
            // "session,1000,token" becomes startExitTimer("session", 1000L, "token").
            String[] session = param.split(",");
            app.startExitTimer(session[0], Long.parseLong(session[1]), session[2]);
            break;
        case 40:
            activity.mode = Integer.parseInt(param);
            break;
        case 41:
            app.csvData = param;
            break;
        }
    }
}
