/*
 * Maps the theme preference stored in the default SharedPreferences to an AppCompatDelegate
 * night-mode constant. getThemeFromPreferences reads the stored string and falls back to the light
 * value when the key is unset. It then passes the string to getTheme, which compares it against
 * three string resources.
 */
package com.symevio.itunesmusicvideos.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.symevio.itunesmusicvideos.R;

import java.security.InvalidParameterException;

public class ThemeProvider {

    /**
     * Used both for the preference lookup and for resolving resource strings, so it must stay
     * valid for as long as this object is used.
     */
    private Context context;

    public ThemeProvider(Context context) {
        this.context = context;
    }

    public int getThemeFromPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // get theme for key
        String theme = preferences.getString(context.getString(R.string.theme_preferences_key),
                context.getString(R.string.light_theme_preference_value));
        // get theme
        return getTheme(theme);
    }


    /**
     * Any string other than the three resource values, such as a mistyped or stale stored value,
     * throws InvalidParameterException. A null argument throws NullPointerException from equals.
     */
    public int getTheme(String theme) {
        if (theme.equals(context.getString(R.string.light_theme_preference_value))) {
            // light theme
            return AppCompatDelegate.MODE_NIGHT_NO;
        } else if (theme.equals(context.getString(R.string.dark_theme_preference_value))) {
            // dark theme
            return AppCompatDelegate.MODE_NIGHT_YES;
        } else if (theme.equals(context.getString(R.string.system_theme_preference_value))) {
            // system theme
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else {
            // this is not expected
            throw new InvalidParameterException();
        }
    }
}
