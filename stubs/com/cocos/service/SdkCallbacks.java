// Stand-in for the game engine's default SDK hooks (the engine is a host that doesn't run here):
// a helper's hook that has nothing of its own to do ends here, and does nothing.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class SdkCallbacks {
    public static void init(SDKWrapper.SDKInterface sdk, Context context) {}
    public static void onActivityResult(SDKWrapper.SDKInterface sdk, int requestCode, int resultCode, Intent data) {}
    public static void onBackPressed(SDKWrapper.SDKInterface sdk) {}
    public static void onConfigurationChanged(SDKWrapper.SDKInterface sdk, Configuration newConfig) {}
    public static void onDestroy(SDKWrapper.SDKInterface sdk) {}
    public static void onLowMemory(SDKWrapper.SDKInterface sdk) {}
    public static void onNewIntent(SDKWrapper.SDKInterface sdk, Intent intent) {}
    public static void onPause(SDKWrapper.SDKInterface sdk) {}
    public static void onRestart(SDKWrapper.SDKInterface sdk) {}
    public static void onRestoreInstanceState(SDKWrapper.SDKInterface sdk, Bundle savedInstanceState) {}
    public static void onResume(SDKWrapper.SDKInterface sdk) {}
    public static void onSaveInstanceState(SDKWrapper.SDKInterface sdk, Bundle outState) {}
    public static void onStart(SDKWrapper.SDKInterface sdk) {}
    public static void onStop(SDKWrapper.SDKInterface sdk) {}
}
