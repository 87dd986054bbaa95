/*
 * Stand-in for mobile-ffmpeg's Config (not served by any registry here): its return codes, log tag
 * and the output of the last command that FFmpeg ran. Only the members the app calls.
 */
package com.arthenica.mobileffmpeg;

import android.util.Log;

public final class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static String lastCommandOutput = "";

    private Config() {
    }

    /** Logs the output of the last command at the given priority. */
    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, TAG, lastCommandOutput);
    }
}
