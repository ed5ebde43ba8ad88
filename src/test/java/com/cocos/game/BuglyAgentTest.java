/*
 * Checks the crash reports that BuglyAgent logs under the CrashReport tag. It covers a Java crash
 * through the default uncaught exception handler left in place by start, exceptions posted with
 * and without extra data, and the crash kinds script can trigger with testBuglyCrash.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

public class BuglyAgentTest extends AppHarness {
    /**
     * ShadowLog keeps every line logged for the tag during the test, so the last entry is the
     * newest report.
     */
    private static List<ShadowLog.LogItem> reports() {
        return ShadowLog.getLogsForTag("CrashReport");
    }

    private static String lastReport() {
        return reports().get(reports().size() - 1).msg;
    }

    @Test
    public void aCrashIsReportedWithTheCallbacksData() {
        start();
        // Calls the process-wide handler directly instead of throwing, so the test thread keeps
        // running and the report can be read.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String report = lastReport();
        assertTrue(report, report.startsWith("report: Java crash\napp: YOUR_BUGLY_APP_ID com.cocos.game 1.0.1"));
        assertTrue(report, report.contains("message: boom\ndata: {demoKey=demoValue}\nextra: Extra data.\n"));
    }

    @Test
    public void postExceptionReportsWithAndWithoutExtraInfo() {
        BuglyAgent.postException(4, "LuaError", "bad call", "at main", Collections.singletonMap("scene", "shop"));
        // With a map, a data line sits between the message and the stack. Without a map, the stack
        // follows the message directly.
        assertTrue(lastReport().endsWith("type: LuaError\nmessage: bad call\ndata: {scene=shop}\nat main"));
        BuglyAgent.postException(4, "LuaError", "bad call", "at main");
        assertTrue(lastReport().endsWith("type: LuaError\nmessage: bad call\nat main"));
    }

    @Test
    public void scriptSetsTheUserAndTriggersTestCrashes() {
        start();
        send("buglySetUserID", "player-7");
        // Value 2 makes the event handler throw. The exception then goes to the handler as Android
        // does for one escaping the main thread, and its report must carry the user set just
        // before.
        RuntimeException crash = assertThrows(RuntimeException.class, () -> send("testBuglyCrash", "2"));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(lastReport(), lastReport().startsWith("report: Java crash\n"));
        assertTrue(lastReport(), lastReport().contains("\nuser: player-7\n"));
        send("testBuglyCrash", "1");
        assertTrue(lastReport(), lastReport().startsWith("report: ANR\n"));
        send("testBuglyCrash", "3");
        assertTrue(lastReport(), lastReport().startsWith("report: native crash\n"));
        // Value 4 must add no report, so the count is compared before and after.
        int count = reports().size();
        send("testBuglyCrash", "4");
        assertEquals(count, reports().size());
    }
}
