/*
 * Static shortcut that passes the context to ConnectionDetector.isConnectedToNet and returns its
 * answer.
 */
package com.ralmetec.constant;

import android.content.Context;

import com.ralmetec.util.ConnectionDetector;

public class Utils {

    public static boolean isConnected(Context context) {
        return ConnectionDetector.isConnectedToNet(context);
    }
}
