/*
 * Keeps the signed-in user's details and assorted account values in the shared preference store,
 * addressed through Preferences keys. The login DTO is also held in memory: it is read from its
 * stored JSON once, when the single instance is built, and replaced by saveLoginDetails. Memory
 * and storage therefore stay in step only while writes go through this class. All other values are
 * read straight from storage on every call, mostly with an empty-string or zero default.
 */
package com.ralmetec.manager.app;

import android.content.Context;

import com.google.gson.Gson;
import com.ralmetec.model.LoginDTO;

public class LoginManager {

    private static LoginManager Instance;
    private Preferences preferences;
    private LoginDTO userLoginDTO;

    /**
     * The cached DTO is loaded immediately, so isUserLoggedIn can answer without any further call.
     */
    private LoginManager(Context context) {
        preferences = Preferences.getInstance(context);
        getUserLoginDetails();
    }

    /**
     * The first caller's context decides the instance. Only its application context is passed on.
     */
    public synchronized static LoginManager getInstance(Context context) {
        if (Instance == null) {
            Instance = new LoginManager(context.getApplicationContext());
        }
        return Instance;
    }

    /**
     * A missing key gives a null DTO. Otherwise Gson rebuilds the DTO from the stored JSON.
     */
    private void getUserLoginDetails() {
        String strLoginDetails = preferences.getString(Preferences.Key.KEY_LOGIN_DETAILS, null);
        userLoginDTO = strLoginDetails != null ? new Gson().fromJson(strLoginDetails, LoginDTO.class) : null;
    }

    /**
     * True only when a DTO exists and has a user, so a DTO saved with a null user counts as logged
     * out.
     */
    public boolean isUserLoggedIn() {
        if (userLoginDTO != null) {
            return userLoginDTO.getUser() != null;
        } else {
            return false;
        }
    }

    public void saveCredit(String credit) {
        preferences.putString(Preferences.Key.KEY_CREDIT,credit);
    }

    /**
     * Unlike most getters here, this one has no default and returns null when nothing was ever
     * saved. getCurrency behaves the same way.
     */
    public String getCredit() { return preferences.getString(Preferences.Key.KEY_CREDIT); }

    public void saveCurrency(String currency) {
        preferences.putString(Preferences.Key.KEY_CURRENCY,currency);
    }

    public String getCurrency() { return preferences.getString(Preferences.Key.KEY_CURRENCY); }

    /**
     * The three values are written with separate apply calls rather than in one edit.
     */
    public void saveCredentials(String code,String username, String password) {
        preferences.putString(Preferences.Key.KEY_CODE,code);
        preferences.putString(Preferences.Key.KEY_USERNAME,username);
        preferences.putString(Preferences.Key.KEY_PASSWORD,password);
    }

    public void savePassword(String password) {
        preferences.putString(Preferences.Key.KEY_PASSWORD,password);
    }

    public void saveUsername(String username) {
        preferences.putString(Preferences.Key.KEY_USERNAME,username);
    }

    public String getCode() {
        return preferences.getString(Preferences.Key.KEY_CODE,"");
    }

    public String getUsername() {
        String username= preferences.getString(Preferences.Key.KEY_USERNAME,"");
        return username;
    }

    public String getPassword() {
        String password= preferences.getString(Preferences.Key.KEY_PASSWORD,"");
        return password;
    }


    public LoginDTO getUserLoginDTO() { return userLoginDTO; }

    /**
     * The in-memory copy is updated first, then its Gson JSON is stored so the next process start
     * restores it.
     */
    public void saveLoginDetails(LoginDTO userLoginDTO) {
        this.userLoginDTO = userLoginDTO;
        preferences.putString(Preferences.Key.KEY_LOGIN_DETAILS, new Gson().toJson(userLoginDTO));
    }

    public void saveDeviceEmailId(String deviceEmailId) {
        preferences.putString(Preferences.Key.KEY_DEVICE_EMAIL_ID, deviceEmailId);
    }

    public String getDeviceEmailId() {
        String deviceEmailId = preferences.getString(Preferences.Key.KEY_DEVICE_EMAIL_ID, "");
        return deviceEmailId;

    }

    public void saveDevicePhoneNumber(String devicePhoneNumber) { preferences.putString(Preferences.Key.KEY_DEVICE_PHONE_NUMBER, devicePhoneNumber); }

    public String getDevicePhoneNumber() {
        String devicePhoneNumber = preferences.getString(Preferences.Key.KEY_DEVICE_PHONE_NUMBER, "");
        return devicePhoneNumber;
    }

    /**
     * The count is stored exactly as given. Incrementing it is left to the caller.
     */
    public void saveAppLaunchCount(int intAppLaunchCount) {
        preferences.putInt(Preferences.Key.KEY_APP_LAUNCH_COUNT, intAppLaunchCount);
    }

    public int getAppLaunchCount() {
        int intApplaunchCount = preferences.getInt(Preferences.Key.KEY_APP_LAUNCH_COUNT, 0);
        return intApplaunchCount;
    }

    public void saveNotificationCount(int intNotificationCount) {
        preferences.putInt(Preferences.Key.KEY_APP_NOTIFICATION_COUNT, intNotificationCount);
    }

    public int getNotificationCount() {
        int intNotificationCount = preferences.getInt(Preferences.Key.KEY_APP_NOTIFICATION_COUNT, 0);
        return intNotificationCount;
    }

    /**
     * Only the auth token and login details are removed. Credentials, name, email, credit,
     * currency and counters stay stored after logout.
     */
    public void logoutUser() {
        preferences.remove(Preferences.Key.KEY_AUTH_TOKEN);
        preferences.remove(Preferences.Key.KEY_LOGIN_DETAILS);
        if (userLoginDTO != null) {
            userLoginDTO = null;
        }
    }

    public void saveAuthToken(String authToken) {
        preferences.putString(Preferences.Key.KEY_AUTH_TOKEN, authToken);
    }

    public String getAuthToken() {
        String authToken = preferences.getString(Preferences.Key.KEY_AUTH_TOKEN, "");
        return authToken;
    }

    /**
     * Reads false until setTcAccepted has stored a value.
     */
    public boolean isTcAccepted() {
        return preferences.getBoolean(Preferences.Key.KEY_TERMS_CONDITIONS, false);
    }

    public void setTcAccepted(boolean tcAccepted) {
        preferences.putBoolean(Preferences.Key.KEY_TERMS_CONDITIONS, tcAccepted);
    }

    public void saveName(String name) {
        preferences.putString(Preferences.Key.KEY_NAME,name);
    }

    public String getName() {
        return preferences.getString(Preferences.Key.KEY_NAME,"");
    }

    public void saveEmail(String email) {
        preferences.putString(Preferences.Key.KEY_EMAIL,email);
    }

    public String getEmail() {
        return preferences.getString(Preferences.Key.KEY_EMAIL,"");
    }

    public void saveWithdrawAmount(String withdrawAmount) {
        preferences.putString(Preferences.Key.WITHDRAWABLE_AMOUNT,withdrawAmount);
    }

    public String getWithdrawAmount() {
        String withdrawAmount = preferences.getString(Preferences.Key.WITHDRAWABLE_AMOUNT, "");
        return withdrawAmount;
    }
}
