package com.pelvifen.Utils;

import com.melbevio.animemangacamera.BuildConfig;

/**
 * Logs to android.util.Log only in debug builds.
 */
public class Log {

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            android.util.Log.i(tag, msg);
        }
    }
}
