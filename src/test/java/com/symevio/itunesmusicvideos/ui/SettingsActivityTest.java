/*
 * Checks the theme setting end to end. Choosing "dark" in the settings dialog both saves "dark"
 * and switches night mode at once, and running the application's onCreate again applies the saved
 * theme. A second test saves "system" and then an unknown value directly, and checks that start-up
 * maps the first to follow-system and throws InvalidParameterException for the second.
 */
package com.symevio.itunesmusicvideos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.symevio.itunesmusicvideos.R;

import java.lang.reflect.Field;
import java.security.InvalidParameterException;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences file, the same one the settings screen writes and the application
     * reads at start.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /** AppCompat keeps every activity of earlier tests to recreate; Robolectric has let them go. */
    @Before
    public void forgetEarlierActivities() throws ReflectiveOperationException {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void choosingDarkAppliesAtOnceAndAtTheNextStart() {
        // Settings is reached through the launcher's menu, and the launcher is paused and stopped
        // as it would be behind the new screen.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(launcher.get()).clickMenuItem(R.id.action_settings);
        launcher.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().getFragments().get(0);
        // Clicking the "theme" preference opens a list dialog; idling the main looper lets the
        // dialog show.
        fragment.findPreference("theme").performClick();
        shadowOf(settings.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is the dark choice, as the saved value checked below confirms.
        shadowOf(choices).performItemClick(1);
        shadowOf(settings.getMainLooper()).idle();

        assertEquals("dark", preferences.getString("theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The mode is reset first, so only the saved "dark" value can restore it when the
        // application's onCreate runs again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void startAppliesSystemDefaultAndRejectsAnUnknownTheme() {
        // commit() writes synchronously, so onCreate reads "system" straight away.
        preferences.edit().putString("theme", "system").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        preferences.edit().putString("theme", "purple").commit();
        // An unknown value makes start-up throw rather than fall back to a default mode.
        assertThrows(InvalidParameterException.class, app::onCreate);
    }
}
