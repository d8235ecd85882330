package com.example.milangame.Retrofit.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored user. Signing in is not part of this app: whoever signs the user in writes "user_id"
 * and "status" to the preferences "milangame".
 */
public class PreferencesManager {
    SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("milangame", Context.MODE_PRIVATE);
    }

    public String getUser_ID() {
        return preferences.getString("user_id", "");
    }

    public String getstatus() {
        return preferences.getString("status", "");
    }
}
