/*
 * Chrome client for the ranking page that holds the game activity and keeps the base class
 * defaults.
 */
package org.zenletix.unlockit;

import android.webkit.WebChromeClient;

class RankingChromeClient extends WebChromeClient {

    final UNLOCKITCocos2dxActivity activity;

    RankingChromeClient(UNLOCKITCocos2dxActivity activity) {
        this.activity = activity;
    }
}
