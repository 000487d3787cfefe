/*
 * Runs once when the process starts, before any activity exists: it starts the Mobile Ads SDK with
 * an empty completion callback, then applies the night-mode setting stored in preferences.
 */
package com.symevio.itunesmusicvideos;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.symevio.itunesmusicvideos.util.ThemeProvider;

public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        /*
           -> Initialized MobileAds
         */
        MobileAds.initialize(this, status -> {
        });

        /*
           -> Set Night/Light/Default System Theme
         */
        AppCompatDelegate.setDefaultNightMode(new ThemeProvider(this).getThemeFromPreferences());
    }
}
