// Stand-in for the game engine's SDK hub (the engine is a host that doesn't run here): it keeps
// the helpers handed to it, inits each one, and passes each activity callback on to all of them.
// A helper's hook that has nothing of its own to do ends in the interface's default, which does
// nothing.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class SDKWrapper {
    public interface SDKInterface {
        default void init(Context context) {}
        default void onActivityResult(int requestCode, int resultCode, Intent data) {}
        default void onBackPressed() {}
        default void onConfigurationChanged(Configuration newConfig) {}
        default void onDestroy() {}
        default void onLowMemory() {}
        default void onNewIntent(Intent intent) {}
        default void onPause() {}
        default void onRestart() {}
        default void onRestoreInstanceState(Bundle savedInstanceState) {}
        default void onResume() {}
        default void onSaveInstanceState(Bundle outState) {}
        default void onStart() {}
        default void onStop() {}
    }

    private static final SDKWrapper instance = new SDKWrapper();
    private final List<SDKInterface> sdks = new ArrayList<>();

    public static SDKWrapper shared() {
        return instance;
    }

    public void init(Context context, SDKInterface... helpers) {
        sdks.addAll(Arrays.asList(helpers));
        for (SDKInterface sdk : helpers) {
            sdk.init(context);
        }
    }

    private void each(Consumer<SDKInterface> call) {
        for (SDKInterface sdk : sdks) {
            call.accept(sdk);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each(sdk -> sdk.onActivityResult(requestCode, resultCode, data));
    }

    public void onBackPressed() {
        each(SDKInterface::onBackPressed);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        each(sdk -> sdk.onConfigurationChanged(newConfig));
    }

    // The helpers end with the activity that made them.
    public void onDestroy() {
        each(SDKInterface::onDestroy);
        sdks.clear();
    }

    public void onLowMemory() {
        each(SDKInterface::onLowMemory);
    }

    public void onNewIntent(Intent intent) {
        each(sdk -> sdk.onNewIntent(intent));
    }

    public void onPause() {
        each(SDKInterface::onPause);
    }

    public void onRestart() {
        each(SDKInterface::onRestart);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        each(sdk -> sdk.onRestoreInstanceState(savedInstanceState));
    }

    public void onResume() {
        each(SDKInterface::onResume);
    }

    public void onSaveInstanceState(Bundle outState) {
        each(sdk -> sdk.onSaveInstanceState(outState));
    }

    public void onStart() {
        each(SDKInterface::onStart);
    }

    public void onStop() {
        each(SDKInterface::onStop);
    }
}
