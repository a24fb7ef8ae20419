/*
 * Persists session data (access and refresh tokens, token save time, domain, vendor and a logout
 * flag) in the SharedPreferences file "VSaaS3", plus generic key accessors into that same file.
 * Writes use apply, so later reads see new values at once while the disk write happens in the
 * background. Missing strings read as "", the token time as 0 and booleans as false.
 */
package com.tutk.vsaas.v3;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    private SharedPreferences prefs;

    public Settings(Context context) {
        // MODE_MULTI_PROCESS asks the platform to reread the file when another process has changed
        // it; the platform deprecates this flag.
        prefs = context.getSharedPreferences("VSaaS3", Context.MODE_MULTI_PROCESS);
    }

    public void setLogout(boolean newValue) {
        prefs.edit().putBoolean("key_vsaas_is_logout", newValue).apply();
    }

    public boolean isLogout() {
        return prefs.getBoolean("key_vsaas_is_logout", false);
    }

    /**
     * Milliseconds since the epoch, stored by setToken or setTokenTime; 0 means no time has been
     * stored.
     */
    public long getTokenTime() {
        return prefs.getLong("key_vsaas_token_time", 0);
    }

    /**
     * Clears the access token and its time but leaves the refresh token in place.
     */
    public void removeToken() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("key_vsaas_token");
        editor.remove("key_vsaas_token_time");
        editor.apply();
    }

    /**
     * Stamps the token time with the current clock, so getTokenTime later reports when this token
     * was saved.
     */
    public void setToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_vsaas_token", token);
        editor.putLong("key_vsaas_token_time", System.currentTimeMillis());
        editor.apply();
    }

    public void setToken(String accessToken, String refreshToken) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_vsaas_token", accessToken);
        editor.putString("key_vsaas_refresh_token", refreshToken);
        editor.putLong("key_vsaas_token_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Replaces the access token without touching the token time, which still marks the last
     * setToken or setTokenTime call.
     */
    public void refreshToken(String accessToken) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_vsaas_token", accessToken);
        editor.apply();
    }

    public void refreshToken(String accessToken, String refreshToken) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_vsaas_token", accessToken);
        editor.putString("key_vsaas_refresh_token", refreshToken);
        editor.apply();
    }

    public void setTokenTime(long ms) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("key_vsaas_token_time", ms);
        editor.apply();
    }

    public String getToken() {
        return prefs.getString("key_vsaas_token", "");
    }

    public String getRefreshToken() {
        return prefs.getString("key_vsaas_refresh_token", "");
    }

    public void setDomain(String domain) {
        prefs.edit().putString("key_vsaas_domain", domain).apply();
    }

    public String getDomain() {
        return prefs.getString("key_vsaas_domain", "");
    }

    /**
     * Opens any file name and mode instead of "VSaaS3"; every other method then reads and writes
     * that file.
     */
    @Deprecated
    public Settings(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public void setVendor(String vendor) {
        prefs.edit().putString("key_vsaas_vendor", vendor).apply();
    }

    public String getVendor() {
        return prefs.getString("key_vsaas_vendor", "");
    }

    @Deprecated
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * These generic accessors share the file with the fixed keys above, so writing key_vsaas_token
     * here also changes the session token.
     */
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Deprecated
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Deprecated
    public void putInt(String key, int value) {
        prefs.edit().putInt(key,value).apply();
    }

    @Deprecated
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Deprecated
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
