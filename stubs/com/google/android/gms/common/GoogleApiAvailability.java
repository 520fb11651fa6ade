// Stand-in for Google Play services (GoogleApiAvailability), used here because the real SDK
// can't be had; no network. It always answers SUCCESS: the only caller then makes an analytics
// tracker, and the stand-in tracker just logs locally.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
