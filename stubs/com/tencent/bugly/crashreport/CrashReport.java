// Stand-in for the Bugly crash reporter, whose native library and upload server don't run here:
// it catches crashes and writes each report to the device log (tag "CrashReport") in place of the
// server. ANR and native test crashes can't really happen here and are reported as such.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static final int JAVA_CRASH = 0;
    private static final int ANR_CRASH = 1;
    private static final int NATIVE_CRASH = 2;

    private static String appId;
    private static UserStrategy userStrategy;
    private static String userId;
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static boolean handlerInstalled;

    public static class UserStrategy {
        private String appPackageName;
        private String appVersion;
        private String deviceID;
        private String deviceModel;
        private CrashHandleCallback callback;

        /**
         * The context is neither kept nor read in this stub.
         */
        public UserStrategy(Context context) {
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            this.callback = callback;
        }
    }

    public abstract static class CrashHandleCallback {
        public abstract Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                               String errorStack);

        public abstract byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage,
                                                                String errorStack);
    }

    /**
     * The context and isDebug are ignored here; the real Bugly uses isDebug to turn on its own
     * debug logging.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        userStrategy = strategy;
        // One handler a process: a later init only replaces the app id and strategy.
        if (!handlerInstalled) {
            handlerInstalled = true;
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                crash(JAVA_CRASH, "Java crash", error.getClass().getName(), error.getMessage(), Log.getStackTraceString(error));
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, error);
                }
            });
        }
    }

    public static void postException(int code, String exceptionType, String reason, String exceptionStack,
                                     Map<String, String> extraInfo) {
        report("exception " + code, exceptionType, reason, exceptionStack, extraInfo, null);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void testJavaCrash() {
        throw new RuntimeException("This crash is caused by a test Java crash");
    }

    public static void testANRCrash() {
        crash(ANR_CRASH, "ANR", "ANR", "Test ANR", Log.getStackTraceString(new Throwable()));
    }

    public static void testNativeCrash() {
        crash(NATIVE_CRASH, "native crash", "SIGSEGV", "Test native crash", Log.getStackTraceString(new Throwable()));
    }

    private static void crash(int crashType, String kind, String errorType, String errorMessage, String errorStack) {
        CrashHandleCallback callback = userStrategy == null ? null : userStrategy.callback;
        Map<String, String> userData = null;
        byte[] extraData = null;
        if (callback != null) {
            userData = callback.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            extraData = callback.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
        }
        report(kind, errorType, errorMessage, errorStack, userData, extraData);
    }

    private static void report(String kind, String type, String message, String stack, Map<String, String> data,
                               byte[] extraData) {
        StringBuilder text = new StringBuilder("report: ").append(kind).append("\napp: ").append(appId);
        if (userStrategy != null) {
            text.append(' ').append(userStrategy.appPackageName).append(' ').append(userStrategy.appVersion)
                    .append("\ndevice: ").append(userStrategy.deviceID).append(' ').append(userStrategy.deviceModel);
        }
        text.append("\nuser: ").append(userId).append("\ntype: ").append(type).append("\nmessage: ").append(message);
        if (data != null) {
            text.append("\ndata: ").append(data);
        }
        if (extraData != null) {
            text.append("\nextra: ").append(new String(extraData, StandardCharsets.UTF_8));
        }
        Log.e(TAG, text.append('\n').append(stack).toString());
    }
}
