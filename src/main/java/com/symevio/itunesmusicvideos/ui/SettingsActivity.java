/*
 * Hosts the preference screen built from R.xml.preferences. When the theme preference changes,
 * ThemeProvider maps the chosen string to a night mode, and AppCompatDelegate applies it to the
 * whole app before the value is saved.
 */
package com.symevio.itunesmusicvideos.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;

import com.symevio.itunesmusicvideos.R;
import com.symevio.itunesmusicvideos.util.ThemeProvider;

/**
 * Picks the light, dark or system theme; MyApplication applies the saved one at every start.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // newValue is the chosen entry value, such as "dark", and is cast to String before
            // ThemeProvider maps it.
            findPreference(getString(R.string.theme_preferences_key))
                    .setOnPreferenceChangeListener((preference, newValue) -> {
                        // Applied at once; the new value is saved after this returns true.
                        AppCompatDelegate.setDefaultNightMode(
                                new ThemeProvider(requireContext()).getTheme((String) newValue));
                        return true;
                    });
        }
    }
}
