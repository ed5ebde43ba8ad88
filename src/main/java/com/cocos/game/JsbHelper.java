/*
 * Static gateway between native code and script events, using one lazily fetched JsbBridgeWrapper
 * shared by every helper. Listeners are registered and events dispatched only while GlobalObject
 * holds an activity; otherwise both calls return silently. Dispatch is posted to the game thread.
 * Two Gson helpers convert between maps and JSON strings and return null on failure.
 */
package com.cocos.game;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.GlobalObject;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class JsbHelper {
    /**
     * Fetched on the first call to either method that gets past the activity check, then reused.
     */
    private static JsbBridgeWrapper bridge;

    public static void addScriptListener(String eventName, JsbBridgeWrapper.OnScriptEventListener bridgeScriptListener)
    {
        // With no activity the listener is dropped without an error, and a later call is needed to
        // register it.
        if (GlobalObject.getActivity() == null) {
            return;
        }
        if(bridge == null)
        {
            bridge = JsbBridgeWrapper.getInstance();
        }
        bridge.addScriptEventListener(eventName,bridgeScriptListener);
    }

    public static String convertDictionaryToJSONString(Map<String, Object> dictionary) {
        Gson gson = new Gson();
        try {
            // Any exception thrown during serialization is printed and turned into a null result.
            return gson.toJson(dictionary);
        } catch (Exception e) {
            System.err.println("Error converting dictionary to JSON: " + e.getMessage());
            return null; // 或者根据需求处理异常
        }
    }

    public static Map<String, Object> convertJSONStringToDictionary(String jsonString) {
        Gson gson = new Gson();
        try {
            // 将JSON字符串转换为Map<String, Object>
            return gson.fromJson(jsonString, HashMap.class);
        } catch (JsonSyntaxException e) {
            System.err.println("Error converting JSON to dictionary: " + e.getMessage());
            return null;
        }
    }
    //传递数据到JS
    public static void nativeToScript(String eventName,String eventValue)
    {
        if (GlobalObject.getActivity() == null) {
            return;
        }
        if(bridge == null)
        {
            bridge = JsbBridgeWrapper.getInstance();
        }
        // The dispatch is queued for the game thread instead of running on the caller's thread, so
        // script receives the event after this method returns.
        CocosHelper.runOnGameThreadAtForeground(()-> {
            bridge.dispatchEventToScript(eventName, eventValue);
        });
    }
}
