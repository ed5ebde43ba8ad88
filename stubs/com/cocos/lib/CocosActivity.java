// Stand-in for the game engine's activity (the engine is a host that doesn't run here): a plain
// Activity that makes itself the running one on create and clears it, with the script bridge's
// listeners, on destroy.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JsbBridgeWrapper.getInstance().removeAllListeners();
        GlobalObject.setActivity(null);
    }
}
