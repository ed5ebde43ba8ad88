// Stand-in for the game engine's GlobalObject (the engine is a host that doesn't run here):
// holds the running activity, set by CocosActivity.
package com.cocos.lib;

import android.app.Activity;
import android.content.Context;

public class GlobalObject {
    private static Activity activity;

    static void setActivity(Activity running) {
        activity = running;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }
}
