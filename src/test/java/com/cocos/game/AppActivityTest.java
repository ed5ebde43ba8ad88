/*
 * Checks that AppActivity forwards every SDKInterface hook. A proxy records the name of each
 * method called on it, the test drives the activity through every callback, and the recorded names
 * must equal the interface's method names.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.TreeSet;

public class AppActivityTest extends AppHarness {
    @Test
    public void everyActivityCallbackReachesTheHelpers() {
        Set<String> calls = new TreeSet<>();
        AppActivity activity = start();
        // The proxy is added beside the helpers that start() created. init is itself a hook, so
        // the proxy's first recorded call is init.
        SDKWrapper.shared().init(activity, (SDKWrapper.SDKInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SDKWrapper.SDKInterface.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        Bundle state = new Bundle();
        // The controller drives the lifecycle callbacks, and the direct calls that follow cover
        // the ones it isn't used for.
        app.pause().saveInstanceState(state).stop().restart().start().restoreInstanceState(state).resume().newIntent(new Intent());
        activity.onConfigurationChanged(new Configuration());
        activity.onLowMemory();
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onBackPressed();
        // destroy must come last, because SDKWrapper.onDestroy clears its helpers and later
        // callbacks would not reach the proxy.
        app.pause().stop().destroy();

        // Both sides use a TreeSet, so the comparison ignores order and repeats such as the two
        // onPause calls.
        Set<String> hooks = new TreeSet<>();
        for (Method hook : SDKWrapper.SDKInterface.class.getMethods()) {
            hooks.add(hook.getName());
        }
        assertEquals(hooks, calls);
    }
}
