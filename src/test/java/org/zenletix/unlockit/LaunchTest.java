/*
 * Launches the app the way the system does, resolving the launcher activity from the manifest's
 * launch intent, and checks its first-run work: the main layout, the channel id, the screen scale,
 * the database copied from the assets and the first stat event.
 */
package org.zenletix.unlockit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: the manifest's launcher activity, launched as Android would. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static final File DATABASE = new File("/data/data/org.zenletix.unlockit/databases/data");

    @Test
    public void launcherActivityStartsTheGame() throws Exception {
        // Removing the database forces the first-run copy that is checked below.
        DATABASE.delete();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof UNLOCKITCocos2dxActivity);
        assertNotNull(activity.findViewById(10240));
        assertEquals("unlockit", ((UNLOCKITCocos2dxActivity) activity).channelId);
        UNLOCKITApplication game = (UNLOCKITApplication) app;
        // The scale fits a 480×800 layout to the screen by the larger ratio: for example, 720×1280
        // gives max(1.5, 1.6) = 1.6.
        float expected = Math.max(app.getResources().getDisplayMetrics().widthPixels / 480f,
                app.getResources().getDisplayMetrics().heightPixels / 800f);
        assertEquals(expected, game.getScale(), 0.0001f);
        try (InputStream asset = app.getAssets().open("data")) {
            // The copy must match the bundled "data" asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(DATABASE.toPath()));
        }
        assertEquals("baiduenter", ShadowLog.getLogsForTag("StatService").get(0).msg);
    }
}
