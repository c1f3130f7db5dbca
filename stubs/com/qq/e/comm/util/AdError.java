// Stand-in for the Tencent GDT ad SDK's AdError (com.qq.e, not part of this build).
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** The SDK's "no ad" answer (code 5004), the one every load of this stand-in gives. */
    public static final AdError NO_AD = new AdError(5004, "no ad: the ad SDK is not part of this build");

    /** Runs a listener's answer on the main looper, where the SDK calls back. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
