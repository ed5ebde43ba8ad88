/*
 * Checks JsbHelper in two ways. Once the activity is destroyed, listeners added and events sent in
 * either direction are dropped. Its JSON helpers turn a map into JSON and back, and return null
 * for malformed JSON.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cocos.lib.JsbBridgeWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsbHelperTest extends AppHarness {
    @Test
    public void withoutAnActivityListenersAndEventsAreDropped() {
        start();
        // Destroying clears GlobalObject's activity and the bridge's listeners, which leaves
        // JsbHelper with no activity.
        destroy();
        List<String> heard = new ArrayList<>();
        JsbHelper.addScriptListener("ping", heard::add);
        send("ping", "1");
        JsbHelper.nativeToScript("pong", "2");
        idle();
        assertEquals(0, heard.size());
        assertNull(reply("pong"));
    }

    @Test
    public void jsonHelpersRoundTripAMapAndRefuseBadJson() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", "hero");
        // Stored as a double, so the map read back from "3.0" can equal it.
        map.put("level", 3.0);
        String json = JsbHelper.convertDictionaryToJSONString(map);
        assertEquals("{\"name\":\"hero\",\"level\":3.0}", json);
        assertEquals(map, JsbHelper.convertJSONStringToDictionary(json));
        assertNull(JsbHelper.convertJSONStringToDictionary("{name"));
    }
}
