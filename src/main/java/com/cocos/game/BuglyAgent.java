/*
 * Static wrapper over the Bugly crash reporter. initSDK builds a user strategy that tags every
 * crash with fixed extra data and then starts reporting. The other methods forward to CrashReport:
 * posting handled exceptions, setting the reporting user, and triggering test crashes chosen by a
 * code string.
 */
package com.cocos.game;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

public class BuglyAgent {
    private static final String TAG = "CrashReport.BuglyAgent";

    private static final String BuglyAppID = "YOUR_BUGLY_APP_ID";

    /**
     * Same as the five-argument overload, except that it does not log and sends no extra key-value
     * map.
     */
    public static void postException(int code, String exceptionType, String reason, String exceptionStack) {
        CrashReport.postException(code, exceptionType, reason, exceptionStack, null);
    }
    public static void postException(int code, String exceptionType, String reason, String exceptionStack,
                                     Map<String, String> extraInfo) {
        Log.d(TAG, "reason:"+reason);
        CrashReport.postException(code, exceptionType, reason, exceptionStack, extraInfo);
    }
    /**
     * The uid is passed in as the device ID. The reported app version is the fixed string here,
     * not the package's version.
     */
    public static void initSDK(Context context, String uid){
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppPackageName(context.getPackageName());
        strategy.setAppVersion("1.0.1");
        strategy.setDeviceID(uid);
        strategy.setDeviceModel(Build.MODEL);

        // On every crash this callback adds one fixed key-value pair and a fixed UTF-8 byte
        // payload to the report.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                          String errorStack) {
                Map<String, String> userDatas = new LinkedHashMap<String, String>();
                userDatas.put("demoKey", "demoValue");
                return userDatas;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage,
                                                           String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });

        //Bugly初始化，第一个参数是应用的上下文实体，第二个是在 bugly.qq.com
        // 上注册的APPID，第三个是开启调试模式，在发布的时候最好关闭
        CrashReport.initCrashReport(context, BuglyAppID, true, strategy);
    }

    public static void setUserID(String uid){
        Log.d(TAG, "BuglyAgent.setUserId:"+uid);
        CrashReport.setUserId(uid);
    }
    /**
     * Codes "1", "2" and "3" trigger an ANR, a Java crash and a native crash; any other string
     * does nothing.
     */
    public static void testBuglyCrash(String error){
        Log.d(TAG, "BuglyAgent.testBuglyCrash:"+error);
        switch (error){
            case "1":{
                CrashReport.testANRCrash();
            }
                break;
            case "2":{
                CrashReport.testJavaCrash();
            }
                break;
            case "3":{
                CrashReport.testNativeCrash();
            }
                break;
        }

    }


}
