/*
 * Wraps one private SharedPreferences file with typed getters and setters whose keys are the names
 * of the Key constants. Writes use apply, which updates the in-memory store at once and writes to
 * disk in the background without reporting failure. Two login flags use fixed string keys outside
 * Key.
 */
package com.ralmetec.manager.app;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static final String SHARED_PREFERENCES_NAME = "BTCBET";
    private static Preferences Instance;
    private final SharedPreferences sharedPreferences;

    /**
     * The constructor is public, so extra instances can be made. They all open the same named file
     * and so see the same data.
     */
    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized lazy creation from the application context, so one shared instance serves every
     * caller.
     */
    public synchronized static Preferences getInstance(Context context) {
        if (Instance == null) {
            Instance = new Preferences(context.getApplicationContext());
        }
        return Instance;
    }

    /**
     * The default is false when the flag was never written. isShopkeeperLogin works the same way.
     */
    public boolean isUserLogin() {
        return sharedPreferences.getBoolean("isUserLogin", false);
    }

    public void putUserLogin(boolean isLogin) {
        sharedPreferences.edit().putBoolean("isUserLogin", isLogin).apply();
    }

    public boolean isShopkeeperLogin() {
        return sharedPreferences.getBoolean("isShopkeeperLogin", false);
    }

    public void putShopkeeperLogin(boolean isLogin) {
        sharedPreferences.edit().putBoolean("isShopkeeperLogin", isLogin).apply();
    }

    public void putInt(Key key, int value) {
        sharedPreferences.edit().putInt(key.name(), value).apply();
    }

    public int getInt(Key key, int defaultValue) {
        return sharedPreferences.getInt(key.name(), defaultValue);
    }

    public void putLong(Key key, long value) {
        sharedPreferences.edit().putLong(key.name(), value).apply();
    }

    public long getLong(Key key, long defaultValue) {
        return sharedPreferences.getLong(key.name(), defaultValue);
    }

    public void putBoolean(Key key, boolean value) {
        sharedPreferences.edit().putBoolean(key.name(), value).apply();
    }

    public boolean getBoolean(Key key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key.name(), defaultValue);
    }

    public void putString(Key key, String value) {
        sharedPreferences.edit().putString(key.name(), value).apply();
    }

    /**
     * Returns null for a missing key. The two-argument overload lets callers pick another default.
     */
    public String getString(Key key) {
        return sharedPreferences.getString(key.name(), null);
    }

    public String getString(Key key, String defaultValue) {
        return sharedPreferences.getString(key.name(), defaultValue);
    }

    public boolean contains(final Key key) {
        return sharedPreferences.contains(key.name());
    }

    public void remove(Key key) {
        sharedPreferences.edit().remove(key.name()).apply();
    }

    /**
     * Stored keys are the constant names themselves, so renaming or removing a constant leaves its
     * saved value unreachable, while reordering constants changes nothing.
     */
    public enum Key {
        KEY_LOGIN_DETAILS, KEY_DEVICE_EMAIL_ID, KEY_DEVICE_PHONE_NUMBER, KEY_CREDIT,KEY_USERNAME, KEY_PASSWORD, KEY_APP_LAUNCH_COUNT, KEY_AUTH_TOKEN, KEY_TERMS_CONDITIONS, KEY_NAME, KEY_EMAIL,KEY_CODE, KEY_CURRENCY,WITHDRAWABLE_AMOUNT,KEY_APP_NOTIFICATION_COUNT
    }

}
