/*
 * Exposes device facts and platform actions to script through event listeners registered in the
 * constructor. Device details are gathered once and serialized with Gson into a JSON object that
 * every "requestDeivice" call sends back unchanged. Channel and version are read fresh on each
 * request and answered with matching "...Result" events. The remaining events start actions with
 * no reply: opening a Facebook page, Bugly test crashes and user IDs, an in-app review, a short
 * vibration and a share chooser. Each lifecycle hook defers to the interface default.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.GlobalObject;
import com.cocos.service.SDKWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ScriptHelper implements SDKWrapper.SDKInterface {
    private static final String TAG = "ScriptHelper";

    public ScriptHelper() {
        Log.d(TAG, "ScriptHelper init");

        // 获取设备信息
        String appDeviceName = getAppDeviceName();
        // Every value is read a single time while the helper is built, not on each request.
        String appSystemName = getAppSystemName();
        String appSystemVersion = getAppSystemVersion();
        String appModel = getAppModel();
        String appUUID = getAppUUID();
        String appLanguage = getAppLanguage();

        // 创建一个 Map 来存储这些字符串
        Map<String, Object> deviceInfo = new HashMap<>();
        // These keys become the JSON field names. Because the map is a HashMap, the order of
        // fields in the string is not fixed.
        deviceInfo.put("deviceName", appDeviceName);
        deviceInfo.put("sysName", appSystemName);
        deviceInfo.put("sysVersion", appSystemVersion);
        deviceInfo.put("model", appModel);
        deviceInfo.put("language", appLanguage);
        deviceInfo.put("uuid", appUUID);

        // 使用 Gson 将 Map 序列化为 JSON 字符串
        String deviceJsonString = "";
        Gson gson = new Gson();
        // If serialization throws, the empty string stays in place and becomes the reply to every
        // requestDeivice.
        try {
            deviceJsonString = gson.toJson(deviceInfo);
            Log.d(TAG, "JSON String: " + deviceJsonString);
        } catch (Exception e) {
            Log.e(TAG, "JSON Serialization error: " + e.getMessage());
        }
        // Copied into an effectively final local so the lambda can capture it. The value is fixed
        // at construction, so later device changes are not reflected.
        String jsonCopy = deviceJsonString;
        JsbHelper.addScriptListener("requestDeivice", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "requestDeivice jsonString: " + jsonString);
            JsbHelper.nativeToScript("requestDeiviceResult", jsonCopy);
        });
        JsbHelper.addScriptListener("getAppChannel", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "getAppChannel jsonString: " + jsonString);
            // The channel is read from the string resource on every request, not cached.
            JsbHelper.nativeToScript("getAppChannelResult", getAppChannel());
        });
        JsbHelper.addScriptListener("getAppVersionCode", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "getAppVersionCode jsonString: " + jsonString);
            // The reply is the package's version name string, or null when the package lookup
            // fails.
            JsbHelper.nativeToScript("getAppVersionCodeResult", getAppVersionCode());
        });
        JsbHelper.addScriptListener("requestFbZone", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "requestFbZone jsonString: " + jsonString);
            requestFbZone();
        });

        JsbHelper.addScriptListener("testBuglyCrash", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "testBuglyCrash jsonString: " + jsonString);
            // The raw payload is the crash code itself, so script must send exactly "1", "2" or
            // "3" for a crash to happen.
            testBuglyCrash(jsonString);
        });
        JsbHelper.addScriptListener("buglySetUserID", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "buglySetUserID jsonString: " + jsonString);
            // The payload string becomes the Bugly user ID as is, with no JSON parsing.
            buglySetUserID(jsonString);
        });

        JsbHelper.addScriptListener("requestReview", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "requestReview jsonString: " + jsonString);
            requestReview();
        });

        JsbHelper.addScriptListener("vibrate", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "vibrate jsonString: " + jsonString);
            // The payload is ignored, and every call vibrates for the same fixed duration.
            vibrate();
        });

        JsbHelper.addScriptListener("share", (String jsonString) -> {
            // jsonString是从JS传过来的String
            Log.d(TAG, "share jsonString: " + jsonString);
            // The payload is shared verbatim as text, not parsed as JSON.
            share(jsonString);
        });
    }

    /**
     * Returns ANDROID_ID, or "" when it is null or equals the listed value. Calling equals on the
     * literal keeps the first check safe when the ID is null.
     */
    @SuppressLint("HardwareIds")
    private String getAndroidID() {
        //通过Settings获取
        String androidID = Settings.Secure.getString(GlobalObject.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // 处理特定设备的 bug
        if ("9774d56d682e549c".equals(androidID)) {
            androidID = "";
        }
        // 如果 androidID 为 null，则赋予空字符串
        if (androidID == null) {
            androidID = "";
        }
        return androidID;
    }

    /**
     * Joins the text of every clip item, each coerced to text, so items "a" and "b" give "ab". On
     * any exception the trace is printed and whatever was collected so far is returned.
     */
    private String getPasteBoard() {
        String result = "";
        try {
                    // 对于Android 10以后，非当前输入法获取不到，直接返回空
                    ClipboardManager clipboard = (ClipboardManager) GlobalObject.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard.hasPrimaryClip()) {
                        ClipData clipData = clipboard.getPrimaryClip();
                        int itemCount = clipData.getItemCount();
                        for (int i = 0; i < itemCount; i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            CharSequence str = item.coerceToText(GlobalObject.getContext());
                            result += str;
                        }
                    }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sets the current clip again and then clears it with setText(null). Any exception, including
     * a missing clipboard service, is only printed.
     */
    private void clearClipboard() {
        try {
            // 对于Android 10以后，非当前输入法获取不到，直接返回空
            ClipboardManager clipboard = (ClipboardManager) GlobalObject.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // 获取当前剪贴板内容
            ClipData clipData = clipboard.getPrimaryClip();
            clipboard.setPrimaryClip(clipData); // 重新设置为同一个内容
            // 清空内容
            clipboard.setText(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 将内容复制到剪贴板
    private void copyContent(String content){
        CocosHelper.copyTextToClipboard(content);
    }

    //获取设备名称
    private String getAppDeviceName() {
        // 获取设备名称
        return Build.DEVICE;
    }

    //获取系统平台
    private String getAppSystemName() {
        return "Android";
    }

    //获取系统版本
    private String getAppSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //获取手机型号
    private String getAppModel() {
        return Build.MODEL;
    }

    //获取语言
    private String getAppLanguage() {
            Locale locale;
            // From API 24 the first entry of the user's locale list is used, otherwise the default
            // locale. Only the language code is returned, for example "en" for English (United
            // States).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            return locale.getLanguage();
    }
    //获取渠道
    private String getAppChannel() {
        String channel = GlobalObject.getContext().getString(R.string.appChannel);
        Log.d("Channel", "Channel ID: " + channel);
        return channel;
    }
    //获取版本号
    private String getAppVersionCode() {
        try {
            // Looks up this app's own package with no flags and returns its versionName. If
            // NameNotFoundException is thrown, the error is logged and the method falls through to
            // return null.
            PackageInfo pi = GlobalObject.getContext().getPackageManager().getPackageInfo(GlobalObject.getContext().getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error retrieving version code: " + e.getMessage());
        }
        return null;
    }
    //获取UUID
    private String getAppUUID() {
        // 如果安卓设备 ID 为空，返回空字符串
        String androidID = getAndroidID();
        // An empty ID gives "" instead of a UUID. Otherwise the ID's bytes in the platform charset
        // produce a name-based MD5 UUID that is the same on every run, and the prefixed result is
        // 37 characters long.
        if(androidID.length() == 0)
            return "";
        // 将设备 ID 转换为 UUID
        UUID deviceUUID = UUID.nameUUIDFromBytes(androidID.getBytes());
        // 在 UUID 前加上一个固定字符 "8"
        return "8" + deviceUUID.toString();
    }

    // 跳转Facebook
    private void requestFbZone(){
        // 检查是否安装了Facebook应用
        String fbUrl = "fb://page/123456789012345"; // 替换为你的Facebook页面URL
        // Any exception from the first startActivity, not only a missing app, triggers the web
        // fallback. An exception from the fallback is not caught.
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl));
            GlobalObject.getContext().startActivity(intent);
        } catch (Exception e) {
            // 如果未安装Facebook应用，尝试使用浏览器打开链接
            fbUrl = "https://www.facebook.com/profile.php?id=123456789012345&mibextid=ZbWKwL"; // 替换为你的Facebook页面URL
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl));
            GlobalObject.getContext().startActivity(intent);
        }
    }

    // 设置Bugly用户ID
    private void buglySetUserID(String uid) {
        BuglyAgent.setUserID(uid);    // 设置用户标识
    }

    // 测试Bugly
    private void testBuglyCrash(String error) {
        BuglyAgent.testBuglyCrash(error);    // 测试bugly捕捉crash
    }

    private void requestReview() {
        //GooglePlay Android SDK 评论接口
        Context context = GlobalObject.getContext();
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Both steps are asynchronous. The review flow is launched only after the request task
        // succeeds, using the ReviewInfo that task returned.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The activity is read when the request completes, not when requestReview was
                // called.
                Activity activity = GlobalObject.getActivity();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    Log.w(TAG, "requestReview: " + "success!");
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
                flow.addOnFailureListener(err -> {
                    // There was some problem, continue regardless of the result.
                    Log.w(TAG, "requestReview: " + err.getMessage());
                });
            } else {
                // There was some problem, log or handle the error code.
                Log.w(TAG, "requestReview: " + task.getException().getMessage());
            }
        });
    }

    private void vibrate() {
        // A current activity is needed here to obtain the vibrator service.
        Context context = GlobalObject.getActivity();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // 如果设备没有震动功能，直接返回
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }

        // 短暂震动
        vibrator.vibrate(100); // 100 毫秒
    }

    /**
     * Wraps the text in a system chooser titled "Share to", so the user picks the target app every
     * time, and a current activity is needed to start it.
     */
    private void share(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url); // 要分享的链接

        Context context = GlobalObject.getActivity();
        Intent chooser = Intent.createChooser(shareIntent, "Share to");
        context.startActivity(chooser);
    }

    @Override
    public void init(Context context) {
        SDKWrapper.SDKInterface.super.init(context);
    }

    /**
     * Unlike AdjustHelper and FacebookHelper, this helper forwards activity results to
     * the interface's default hook.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKWrapper.SDKInterface.super.onActivityResult(requestCode,resultCode,data);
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
