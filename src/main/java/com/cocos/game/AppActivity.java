/*
 * Entry activity of the game. On create it starts crash reporting keyed by the device's Android
 * ID, then registers three helpers with SDKWrapper, which inits each with this activity. Every
 * later lifecycle, result, back, configuration and memory callback goes to SDKWrapper, which
 * relays it to each registered helper in the order they were given.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;

/**
 * The app's start: sets up crash reports, creates the helpers that answer script and hands every
 * activity callback on to them through SDKWrapper.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first because it registers this activity with GlobalObject before
        // crash reporting and the helpers start.
        super.onCreate(savedInstanceState);
        // Runs before the helpers are created and inited on the next line.
        BuglyAgent.initSDK(this, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // SDKWrapper keeps the helpers in this order and calls each hook on them in the same
        // order, starting with init.
        SDKWrapper.shared().init(this, new ScriptHelper(), new AdjustHelper(), new FacebookHelper());
    }

    /**
     * Each callback below calls super first, then passes the same arguments to every helper
     * through SDKWrapper. onDestroy is the only one that reverses this order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SDKWrapper.shared().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKWrapper.shared().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Helpers are told first because super.onDestroy clears GlobalObject's activity and
        // removes all bridge listeners. SDKWrapper.onDestroy also drops the helpers, so later
        // callbacks reach none until the next init.
        SDKWrapper.shared().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SDKWrapper.shared().onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKWrapper.shared().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.shared().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }
}
