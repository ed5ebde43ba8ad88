/*
 * Bridges Facebook login between script events and the Android login SDK through one
 * CallbackManager created in the constructor. The constructor registers the script listeners and
 * binds a LoginManager callback to that manager. A login request either answers at once from a
 * still-valid cached token or starts the SDK's activity-based flow. The outcome of that flow
 * returns through onActivityResult into the manager, which then fires the registered callback.
 * Logout only clears the SDK session and sends no event back.
 */
package com.cocos.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.cocos.lib.GlobalObject;
import com.cocos.service.SDKWrapper;

import java.util.Collections;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.facebook.share.widget.ShareDialog;

/**
 * Connects Facebook login to script. The "fbLogIn" and "fbLogOut" events start the flows, and a
 * login replies with "fbLogInResult" carrying the access token string, or "" when it is cancelled
 * or fails.
 */
public class FacebookHelper implements SDKWrapper.SDKInterface {
    private static final String TAG = "FacebookHelper";

    /**
     * The same instance must be used by the LoginManager registration and by onActivityResult, or
     * login results never reach the callback.
     */
    private CallbackManager callbackManager;
    ShareDialog shareDialog;

    public FacebookHelper() {
        Log.d(TAG, "FacebookHelper init");

        // Created before the registration below, which binds the login callback to it.
        callbackManager = CallbackManager.Factory.create();
        JsbHelper.addScriptListener("fbLogIn", (String jsonString) -> {
            // jsonString是从JS传过来的String
             Log.d(TAG, "fbLogIn: " + jsonString);
            loginInButtonTapped();
        });
        JsbHelper.addScriptListener("fbLogOut", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "fbLogOut: " + jsonString);
            loginOutButtonTapped();
        });

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                Log.d(TAG, "Logged in with Facebook.");
                // Success replies with the raw token string of the new session.
                JsbHelper.nativeToScript("fbLogInResult", loginResult.getAccessToken().getToken());
            }

            // Cancel and error reply with an empty token, so script can leave its waiting state.
            @Override
            public void onCancel() {
                Log.d(TAG, "User cancelled login.");
                // Handle the case where the user cancels the login flow
                JsbHelper.nativeToScript("fbLogInResult", "");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "Error logging in: " + error.getMessage());
                // Handle the login error
                JsbHelper.nativeToScript("fbLogInResult", "");
            }
        });
    }

    //Facebook 登录
    private void loginInButtonTapped() {
        Log.d(TAG, "loginInButtonTapped");

        // Without an activity nothing is sent, so script gets no fbLogInResult at all for this
        // request.
        if(GlobalObject.getActivity() != null)
        {
            // 检查是否已有有效的 access token
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // A null token and an expired token both count as logged out and go through the full
            // login flow.
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

            if (isLoggedIn) {
                // 如果已登录，直接处理后续流程
                JsbHelper.nativeToScript("fbLogInResult", accessToken.getToken());
            } else {
                // 如果未登录，发起登录请求
                LoginManager.getInstance().logInWithReadPermissions(GlobalObject.getActivity(), Collections.singletonList("public_profile"));
            }
        }
    }

    //Facebook 登出
    private void loginOutButtonTapped() {
        Log.d(TAG, "loginOutButtonTapped");
        // Any exception from logOut is only logged. In either case no event is sent to script.
        try{
            LoginManager.getInstance().logOut();
        }
        catch (Exception ex)
        {
            Log.e(TAG, "loginOutButtonTapped error=====");
        }
    }

    //Facebook 分享内容
    private void shareToFacebook(String content,String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url+content);
        intent.setPackage("com.facebook.katana"); // 指定Facebook应用包名
        GlobalObject.getActivity().startActivity(intent);
    }


    @Override
    public void init(Context context) {
        SDKWrapper.SDKInterface.super.init(context);
    }

    /**
     * Activity results must reach the manager for the login flow to finish. Here they are not
     * passed on to the interface's default hook.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is forwarded unfiltered to the manager.
        if (callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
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
