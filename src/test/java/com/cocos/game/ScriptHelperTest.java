/*
 * Checks the script events answered by ScriptHelper. These are device info as JSON with a uuid
 * built from the Android ID, the app's channel and version name, and opening the Facebook page in
 * its app or else in a browser. They also cover sharing text through a chooser, vibrating only
 * when the device has a vibrator, and opening the store page for a review.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ScriptHelperTest extends AppHarness {
    /**
     * Sets the Android ID, runs one requestDeivice round and parses the reply. Destroying the
     * activity lets the next call start a fresh one.
     */
    private Map<String, Object> deviceInfoFor(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        start();
        send("requestDeivice", "");
        destroy();
        return JsbHelper.convertJSONStringToDictionary(reply("requestDeiviceResult"));
    }

    @Test
    public void requestDeiviceRepliesDeviceInfo() {
        Map<String, Object> info = deviceInfoFor("1234abcd");
        assertEquals(Build.DEVICE, info.get("deviceName"));
        assertEquals("Android", info.get("sysName"));
        assertEquals(Build.VERSION.RELEASE, info.get("sysVersion"));
        assertEquals(Build.MODEL, info.get("model"));
        assertEquals(Locale.getDefault().getLanguage(), info.get("language"));
        // The uuid is "8" followed by the name-based UUID of the id's bytes. For "1234abcd" that
        // is "8" plus UUID.nameUUIDFromBytes of those 8 bytes.
        assertEquals("8" + UUID.nameUUIDFromBytes("1234abcd".getBytes()), info.get("uuid"));
    }

    @Test
    public void uuidIsEmptyWithoutAUsableAndroidId() {
        // A missing Android ID and this fixed id both give an empty uuid.
        assertEquals("", deviceInfoFor(null).get("uuid"));
        assertEquals("", deviceInfoFor("9774d56d682e549c").get("uuid"));
    }

    @Test
    public void getAppChannelRepliesTheChannelResource() {
        start();
        send("getAppChannel", "");
        assertEquals("googleplay", reply("getAppChannelResult"));
    }

    @Test
    public void getAppVersionCodeRepliesTheVersionName() {
        start();
        send("getAppVersionCode", "");
        assertEquals("1.0.1", reply("getAppVersionCodeResult"));
    }

    @Test
    public void requestFbZoneOpensTheAppPageElseTheWebPage() {
        Activity activity = start();
        send("requestFbZone", "");
        assertEquals("fb://page/123456789012345", shadowOf(activity).getNextStartedActivity().getDataString());

        Intent webPage = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/profile.php?id=123456789012345&mibextid=ZbWKwL"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(webPage, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        send("requestFbZone", "");
        assertEquals(webPage.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareStartsAChooserForTheText() {
        Activity activity = start();
        send("share", "https://example.com/game");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("https://example.com/game", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vibrateVibratesOnlyWithAVibrator() {
        Activity activity = start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        shadowOf(vibrator).setHasVibrator(false);
        send("vibrate", "");
        // Without a vibrator nothing vibrates. With one, the next send gives a single 100 ms
        // vibration.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        shadowOf(vibrator).setHasVibrator(true);
        send("vibrate", "");
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void requestReviewOpensTheStorePage() {
        Activity activity = start();
        send("requestReview", "");
        // The store link names this package, and the last ScriptHelper log line must report
        // success.
        assertEquals("market://details?id=com.cocos.game", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("requestReview: success!", ShadowLog.getLogsForTag("ScriptHelper").stream()
                .reduce((first, last) -> last).get().msg);
    }
}
