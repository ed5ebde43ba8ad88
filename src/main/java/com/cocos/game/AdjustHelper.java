/*
 * Starts the Adjust attribution SDK when the helper is built and passes two identifiers to script.
 * The Google advertising ID is pushed as "adjustGoogleAdIdResult" as soon as the SDK reports it.
 * The Adjust device ID is kept in a field and returned on each "getAdjustId" request. All setup
 * runs in the constructor, so GlobalObject must already hold the activity and context by then.
 * Each lifecycle override defers to the interface default, except onActivityResult, which does
 * nothing.
 */
package com.cocos.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.cocos.lib.GlobalObject;
import com.cocos.service.SDKWrapper;

public class AdjustHelper implements SDKWrapper.SDKInterface {
    private static final String TAG = "AdjustHelper";
    /**
     * Starts empty and is filled later by the getAdid callback, so a "getAdjustId" request that
     * comes first is answered with the empty string.
     */
    private String adjust_id = "";

    public AdjustHelper() {
        Log.d(TAG, "AdjustHelper init");

        // The config selects the production environment, verbose SDK logging and preinstall
        // tracking before initSdk receives it.
        AdjustConfig config = new AdjustConfig(GlobalObject.getActivity(),"YOUR_ADJUST_APP_TOKEN","production");
        config.setLogLevel(LogLevel.VERBOSE);
        config.enablePreinstallTracking();
        Adjust.initSdk(config);

        //googleAdId
        Adjust.getGoogleAdId(GlobalObject.getContext(), googleAdId -> {
            // Runs whenever the SDK delivers the ad ID, which can be after the constructor has
            // returned. The value is pushed to script directly and is not stored.
            Log.d(TAG, "Adjust.getGoogleAdId= " + googleAdId);
            JsbHelper.nativeToScript("adjustGoogleAdIdResult", googleAdId);
        });

        Adjust.getAdid(adid -> {
            Log.d(TAG, "Adjust.getAdid= " + adid);
            // The ID is only cached here. Script gets it by asking with the getAdjustId event, not
            // by a push.
            adjust_id = adid;
        });

        // The script payload is ignored, and the reply is whatever adjust_id holds when the
        // request arrives.
        JsbHelper.addScriptListener("getAdjustId", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "getAdjustId: " + adjust_id);
            JsbHelper.nativeToScript("getAdjustIdResult", adjust_id);
        });
    }

    @Override
    public void init(Context context) {
        SDKWrapper.SDKInterface.super.init(context);
    }

    /**
     * Activity results are neither handled nor passed on to the interface default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        SDKWrapper.SDKInterface.super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.SDKInterface.super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        SDKWrapper.SDKInterface.super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.SDKInterface.super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        SDKWrapper.SDKInterface.super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        SDKWrapper.SDKInterface.super.onPause();
    }

    @Override
    public void onRestart() {
        SDKWrapper.SDKInterface.super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.SDKInterface.super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onResume() {
        SDKWrapper.SDKInterface.super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SDKWrapper.SDKInterface.super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        SDKWrapper.SDKInterface.super.onStart();
    }

    @Override
    public void onStop() {
        SDKWrapper.SDKInterface.super.onStop();
    }
}
