// Stand-in for the game engine's script bridge (the engine and its script don't run here): the
// script side is whoever drives the app, which sends events with dispatchEventToNative and
// receives what native code sends through the listener given to setScriptListener.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class JsbBridgeWrapper {
    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();
    private final Map<String, List<OnScriptEventListener>> listeners = new HashMap<>();
    private BiConsumer<String, String> scriptListener;

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        listeners.computeIfAbsent(eventName, name -> new ArrayList<>()).add(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void dispatchEventToScript(String eventName, String arg) {
        if (scriptListener != null) {
            scriptListener.accept(eventName, arg);
        }
    }

    // The script side: its listener for native events, and its events to native listeners.
    public void setScriptListener(BiConsumer<String, String> listener) {
        scriptListener = listener;
    }

    public void dispatchEventToNative(String eventName, String arg) {
        for (OnScriptEventListener listener : listeners.getOrDefault(eventName, Collections.emptyList())) {
            listener.onScriptEvent(arg);
        }
    }
}
