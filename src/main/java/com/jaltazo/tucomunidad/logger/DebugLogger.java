package com.jaltazo.tucomunidad.logger;

import android.util.Log;

public class DebugLogger {

    private static final String TAG = "TuComunidad";

    /**
     * Callers pass exception messages, which may be null; Log refuses a null message.
     */
    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
