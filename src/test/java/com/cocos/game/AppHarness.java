/*
 * Base for the app's tests. start builds AppActivity, send plays a script event into the native
 * listeners, and reply reads back the latest value script received for an event. Each start and
 * send drains the main looper because replies are posted there. destroy runs after every test and
 * may also be called mid-test.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridgeWrapper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts AppActivity as the app starts, with a script side that keeps each event sent to script as
 * "EVENT = VALUE".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    final List<String> toScript = new ArrayList<>();
    ActivityController<AppActivity> app;

    AppActivity start() {
        // The listener is set before the activity is built, so events sent during onCreate are
        // recorded too.
        JsbBridgeWrapper.getInstance().setScriptListener((event, value) -> toScript.add(event + " = " + value));
        app = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return app.get();
    }

    void send(String event, String payload) {
        JsbBridgeWrapper.getInstance().dispatchEventToNative(event, payload);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans from the end so the latest reply wins, and returns null if the event never came. For
     * "fbLogInResult = token-1" it cuts the event's length plus 3, leaving "token-1".
     */
    String reply(String event) {
        for (int i = toScript.size() - 1; i >= 0; i--) {
            if (toScript.get(i).startsWith(event + " = ")) {
                return toScript.get(i).substring(event.length() + 3);
            }
        }
        return null;
    }

    @After
    public void destroy() {
        // Skips an activity that is already destroyed, so a test may call destroy itself and
        // @After calls it again.
        if (app != null && !app.get().isDestroyed()) {
            app.pause().stop().destroy();
        }
    }
}
