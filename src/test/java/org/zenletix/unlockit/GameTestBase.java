package org.zenletix.unlockit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The launcher activity started, and the game's side played through SendMsg. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    UNLOCKITCocos2dxActivity activity;
    UNLOCKITApplication app;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(UNLOCKITCocos2dxActivity.class).setup().get();
        app = activity.app;
    }

    /** What the game sends, then the main looper run until it has nothing left. */
    static int send(int type, String msg) {
        int ret = UNLOCKITCocos2dxActivity.SendMsg(type, msg);
        idle();
        return ret;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RelativeLayout mainLayout() {
        return activity.findViewById(10240);
    }

    static List<String> stats() {
        List<String> events = new ArrayList<>();
        ShadowLog.getLogsForTag("StatService").forEach(item -> events.add(item.msg));
        return events;
    }
}
