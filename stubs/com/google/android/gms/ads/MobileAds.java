// Stand-in for the Google Mobile Ads SDK (MobileAds), used here because the real SDK can't be
// had; no network. Initializing only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        Log.d("MobileAdsStub", "initialize " + applicationId);
    }
}
