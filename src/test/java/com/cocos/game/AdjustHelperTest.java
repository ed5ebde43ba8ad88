/*
 * Checks that start sends script the Google advertising id and that getAdjustId replies with a
 * 36-character adid. After the activity is destroyed and started again, the same two values must
 * come back.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class AdjustHelperTest extends AppHarness {
    @Test
    public void theAdIdIsPushedAndTheAdidAnsweredTheSameAfterARestart() {
        start();
        String googleAdId = reply("adjustGoogleAdIdResult");
        send("getAdjustId", "");
        String adid = reply("getAdjustIdResult");
        assertNotNull(googleAdId);
        assertEquals(36, adid.length());
        destroy();
        // Clears the recorded events so the second round reads only what the restarted app sends.
        toScript.clear();

        start();
        send("getAdjustId", "");
        assertEquals(googleAdId, reply("adjustGoogleAdIdResult"));
        assertEquals(adid, reply("getAdjustIdResult"));
    }
}
