package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK, which no registry here serves: it shows no ads and only calls the
 * listener back, as MyApplication expects.
 */
public class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(String status);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete("stand-in: no ads");
    }
}
