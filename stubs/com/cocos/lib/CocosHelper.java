// Stand-in for the game engine's CocosHelper (the engine is a host that doesn't run here): the
// main looper stands in for the game thread.
package com.cocos.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    private static final Handler gameThread = new Handler(Looper.getMainLooper());

    // Queued, so the task runs after the caller returns.
    public static void runOnGameThreadAtForeground(Runnable task) {
        gameThread.post(task);
    }

    public static void copyTextToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) GlobalObject.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
