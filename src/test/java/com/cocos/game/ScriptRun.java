/*
 * Drives the app from a text file instead of asserting. Each line is either "send EVENT [VALUE]"
 * or "answer ok|cancel [TOKEN]", and it is echoed with "> ". After each line, everything new the
 * app did is printed. Log output goes to standard out, an answer goes to the last activity started
 * for a result, and a runtime exception ends the run.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import com.facebook.login.LoginManager;

/**
 * Not a test: runs the app against a script file given as -Dscript=FILE (see README), printing
 * what the app sends to script, the activities it starts, its vibrations and its log.
 */
public class ScriptRun extends AppHarness {
    /**
     * The latest activity started for a result, which the next answer line replies to. It stays
     * null until one is started.
     */
    private ShadowActivity.IntentForResult lastForResult;

    @Test
    public void run() throws IOException {
        ShadowLog.stream = System.out;
        AppActivity app = start();
        ShadowActivity activity = shadowOf(app);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        int printed = report(activity, vibrator, 0);
        try (BufferedReader script = new BufferedReader(new FileReader(System.getProperty("script")))) {
            for (String line = script.readLine(); line != null; line = script.readLine()) {
                // Splits into at most three words so the value can hold spaces. For example, "send
                // share hello world" gives the value "hello world".
                String[] words = line.trim().split(" ", 3);
                System.out.println("> " + line);
                try {
                    // Lines with any other first word, blank ones included, are only echoed and
                    // reported.
                    if (words[0].equals("send")) {
                        send(words[1], words.length > 2 ? words[2] : "");
                    } else if (words[0].equals("answer")) {
                        // With a token word the result carries it as the login token. Without one,
                        // the result has no data.
                        Intent data = words.length > 2 ? new Intent().putExtra(LoginManager.EXTRA_TOKEN, words[2]) : null;
                        // Any word but "ok" counts as cancel. Before any activity is started for a
                        // result, lastForResult is null, and the NullPointerException ends the run
                        // through the catch below.
                        activity.receiveResult(lastForResult.intent,
                                words[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                        idle();
                    }
                    printed = report(activity, vibrator, printed);
                } catch (RuntimeException e) {
                    // As Android's runtime does with an exception that escapes the main thread.
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    return;
                }
            }
        }
    }

    /**
     * Prints events sent to script from index printed onward and returns the new count. It then
     * drains and prints started activities and keeps only the last one started for a result.
     * Finally it prints any vibration and cancels it, so each vibration is printed once.
     */
    private int report(ShadowActivity activity, Vibrator vibrator, int printed) {
        for (; printed < toScript.size(); printed++) {
            System.out.println("to script: " + toScript.get(printed));
        }
        for (Intent started = activity.getNextStartedActivity(); started != null; started = activity.getNextStartedActivity()) {
            System.out.println("started: " + describe(started));
        }
        for (ShadowActivity.IntentForResult forResult = activity.getNextStartedActivityForResult(); forResult != null;
                forResult = activity.getNextStartedActivityForResult()) {
            lastForResult = forResult;
        }
        if (shadowOf(vibrator).isVibrating()) {
            System.out.println("vibrated: " + shadowOf(vibrator).getMilliseconds() + " ms");
            vibrator.cancel();
        }
        return printed;
    }

    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Nested intents are described recursively through EXTRA_INTENT, so a chooser also shows
        // the intent it offers. Parts that are null are left out.
        return intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
                + (intent.getPackage() == null ? "" : " package " + intent.getPackage())
                + (intent.getStringExtra(Intent.EXTRA_TEXT) == null ? "" : " text " + intent.getStringExtra(Intent.EXTRA_TEXT))
                + (inner == null ? "" : " of " + describe(inner));
    }
}
