// Stand-in for the Adjust ad-attribution SDK (an ad service that doesn't run here): tracking gives
// this install a random adid, and the device a random advertising id, both kept in the app's
// preferences; answers come later on the main looper, as the service's do.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static final Handler mainThread = new Handler(Looper.getMainLooper());
    private static String adid;

    public static void initSdk(AdjustConfig config) {
        Log.i(TAG, "tracking started: token " + config.appToken + ", environment " + config.environment
                + ", log level " + config.logLevel + ", preinstall tracking " + config.preinstallTracking);
        adid = keptId(config.context, "adid");
    }

    public static void getAdid(OnAdidReadListener listener) {
        String answer = adid;
        mainThread.post(() -> listener.onAdidRead(answer));
    }

    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        String answer = keptId(context, "googleAdId");
        mainThread.post(() -> listener.onGoogleAdIdRead(answer));
    }

    private static String keptId(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences("adjust", Context.MODE_PRIVATE);
        String id = preferences.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(name, id).apply();
        }
        return id;
    }
}
