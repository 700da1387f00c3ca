/*
 * Holds fixed application-mode constants and one process-wide instance that reads the device's
 * ANDROID_ID through the application context.
 */
package com.ralmetec.manager.app;

import android.content.Context;
import android.provider.Settings;

public class Configurations {
    public static final int MODE_LOCAL = 0;
    public static final int MODE_DEVELOPMENT = 1;
    public static final int MODE_STAGING = 2;
    public static final int MODE_PRODUCTION = 3;
    /**
     * A compile-time constant, so the active mode is chosen at build time.
     */
    public static final int APPLICATION_MODE = MODE_STAGING;
    private static Configurations Instance;
    private final Context context;

    /**
     * Only the application context is kept, so the singleton never holds an Activity.
     */
    private Configurations(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Later calls ignore
     * their context argument.
     */
    public synchronized static Configurations getInstance(Context context) {
        if (Instance == null) {
            Instance = new Configurations(context);
        }
        return Instance;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
