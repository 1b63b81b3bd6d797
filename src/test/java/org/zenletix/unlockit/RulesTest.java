/*
 * Tests for the edge rules behind the jobs: csv indexing, how many player-info fields are needed,
 * unknown counters, back-key handling by mode, where the exit dialog is placed, and keeping an
 * existing database.
 */
package org.zenletix.unlockit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestBase {

    @Test
    public void csvItems() {
        // With no csv data an item is null, and code 802 falls back to 1.
        assertNull(app.getCsvItem(0));
        assertEquals(1, send(802, null));
        app.csvData = "5,0,1";
        // For "5,0,1", indexes 1 and 4 read "0", while -1 and 9 return the whole string.
        assertEquals("5,0,1", app.getCsvItem(-1));
        assertEquals("0", app.getCsvItem(1));
        assertEquals("0", app.getCsvItem(4));
        assertEquals("5,0,1", app.getCsvItem(9));
        app.csvData = "5,,";
        // An empty field reads as "0".
        assertEquals("0", app.getCsvItem(1));
    }

    @Test
    public void playerInfoNeedsFourFields() {
        // SendMsg is called directly because three fields throw at once; an empty string instead
        // returns 0.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> UNLOCKITCocos2dxActivity.SendMsg(700, "a,b,3"));
        assertEquals(0, send(700, ""));
    }

    @Test
    public void unknownCounterChangesNothing() {
        // An unknown counter id returns -1 and leaves the total score and the level at 0.
        assertEquals(-1, app.setCounter(7, 50));
        assertEquals(0, app.getTotalScore());
        assertEquals(0, app.getLevel());
    }

    @Test
    public void backKeyClosesPagesInModesZeroAndOne() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // In modes 0 and 1, back closes the page and is not consumed; in mode 2 back is consumed
        // and the page stays.
        for (String mode : new String[] {"0", "1"}) {
            send(40, mode);
            send(1, "info");
            assertFalse(activity.dispatchKeyEvent(back));
            assertNull(activity.webView);
        }
        send(40, "2");
        send(1, "info");
        assertTrue(activity.dispatchKeyEvent(back));
        assertNotNull(activity.webView);
    }

    @Test
    public void backPressedClosesPageThenActivity() {
        send(1, "info");
        // A single back press both removes the page and finishes the activity.
        activity.onBackPressed();
        assertNull(activity.webView);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogPlacement() {
        app.showExitDialog(activity);
        AlertDialog plain = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(Gravity.BOTTOM, plain.getWindow().getAttributes().gravity);
        plain.dismiss();

        // With an interstitial loaded, the exit dialog is pinned to the bottom with a y offset of
        // 70.
        app.loadInterstitial();
        app.showExitDialog(activity);
        AlertDialog pinned = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Gravity.BOTTOM, pinned.getWindow().getAttributes().gravity);
        assertEquals(70, pinned.getWindow().getAttributes().y);
    }

    @Test
    public void existingDatabaseIsKept() throws Exception {
        LaunchTest.DATABASE.getParentFile().mkdirs();
        Files.write(LaunchTest.DATABASE.toPath(), "saved game".getBytes());
        // A database already on disk comes through activity setup unchanged.
        Robolectric.buildActivity(UNLOCKITCocos2dxActivity.class).setup();
        assertEquals("saved game", new String(Files.readAllBytes(LaunchTest.DATABASE.toPath())));
    }
}
