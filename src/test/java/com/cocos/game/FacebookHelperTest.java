/*
 * Checks Facebook sign-in from script. fbLogIn opens the sign-in screen for a result only when
 * there is no usable token, and the result that comes back through onActivityResult is replied as
 * fbLogInResult. A stored valid token is replied at once, and fbLogOut forces a fresh sign-in.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

public class FacebookHelperTest extends AppHarness {
    private ShadowActivity screen;

    /**
     * Returns null when no activity was started for a result since the last call. This is how the
     * tests tell that no sign-in screen opened.
     */
    private Intent signInScreen() {
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    /**
     * receiveResult finds the pending request by its intent, so the intent is built with the same
     * login action the screen was started with.
     */
    private void answer(int resultCode, Intent data) {
        screen.receiveResult(new Intent(LoginManager.ACTION_LOGIN), resultCode, data);
        idle();
    }

    @Test
    public void fbLogInSignsInThroughTheActivityResult() {
        screen = shadowOf(start());
        // Logs out first, so the test begins with no token.
        send("fbLogOut", "");
        send("fbLogIn", "");
        Intent intent = signInScreen();
        assertEquals(LoginManager.ACTION_LOGIN, intent.getAction());
        assertEquals(Collections.singletonList("public_profile"), intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        answer(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "token-1"));
        assertEquals("token-1", reply("fbLogInResult"));

        toScript.clear();
        // With a valid token stored, fbLogIn opens nothing and replies with that token.
        send("fbLogIn", "");
        assertNull(signInScreen());
        assertEquals("token-1", reply("fbLogInResult"));

        send("fbLogOut", "");
        send("fbLogIn", "");
        assertEquals(LoginManager.ACTION_LOGIN, signInScreen().getAction());
    }

    @Test
    public void cancelAndErrorReplyAnEmptyTokenAndExpiredTokenSignsInAgain() {
        screen = shadowOf(start());
        // A token that expired a millisecond ago must still open the sign-in screen.
        AccessToken.setCurrentAccessToken(new AccessToken("old", System.currentTimeMillis() - 1));
        send("fbLogIn", "");
        assertEquals(LoginManager.ACTION_LOGIN, signInScreen().getAction());
        // A cancel and an OK result carrying no token both reply an empty string, and the old
        // token stays current.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("", reply("fbLogInResult"));
        toScript.clear();
        answer(Activity.RESULT_OK, new Intent());
        assertEquals("", reply("fbLogInResult"));
        assertEquals("old", AccessToken.getCurrentAccessToken().getToken());
    }
}
