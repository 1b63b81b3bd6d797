/*
 * Chrome client for the pages' web views that holds the game activity and keeps the base class
 * defaults.
 */
package org.zenletix.unlockit;

import android.webkit.WebChromeClient;

class JsChromeClient extends WebChromeClient {

    final UNLOCKITCocos2dxActivity activity;

    JsChromeClient(UNLOCKITCocos2dxActivity activity) {
        this.activity = activity;
    }
}
