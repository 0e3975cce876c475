/*
 * Wraps one private preferences file so each screen reads and writes its value through a named
 * pair of methods. There are five pairs, and each maps to a fixed key through the shared get and
 * save helpers.
 */
package com.lantaNor.phonelocation.devicefinder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one store for the codes and numbers that the screens save; a value never saved reads "".
 */
public class MySharedPreferences {
    private final SharedPreferences preferences;

    public MySharedPreferences(Context context) {
        // Every instance opens the same named file, so a value saved through one instance is seen
        // by any other, as the tests rely on when they build a fresh instance to check what a
        // screen stored.
        preferences = context.getSharedPreferences("device_finder", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void save(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get straight after a save already sees the new string.
        preferences.edit().putString(key, value).apply();
    }

    public String getAlarmkey() {
        return get("alarm_key");
    }

    public void saveAlarmKey(String value) {
        save("alarm_key", value);
    }

    public String getMobileNumber() {
        return get("mobile_number");
    }

    public void saveMobileNumber(String value) {
        save("mobile_number", value);
    }

    public String getFriend1() {
        return get("friend1");
    }

    public void saveFriend1(String value) {
        save("friend1", value);
    }

    public String getFriend2() {
        return get("friend2");
    }

    public void saveFriend2(String value) {
        save("friend2", value);
    }

    public String getLocationKey() {
        return get("location_key");
    }

    public void saveLocationKey(String value) {
        save("location_key", value);
    }
}
