// Stand-in for the AppLovin SDK (AppLovinNativeAd), used here because the real SDK can't be had;
// no network. One plain ad: a title, a text, a rating, a button text and an icon and picture
// that are solid PNGs in a cache folder of their own (file: URLs), no video. Impressions and
// clicks are only logged; a click opens nothing.
package com.applovin.nativeAds;

import android.content.Context;
import android.util.Log;

public class AppLovinNativeAd {
    private static final String TAG = "AppLovinStub";

    private final String iconUrl;
    private final String imageUrl;

    AppLovinNativeAd(String iconUrl, String imageUrl) {
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return "Sample app";
    }

    public String getDescriptionText() {
        return "A plain stand-in ad, shown without network.";
    }

    public String getCtaText() {
        return "Open";
    }

    public float getStarRating() {
        return 4.5f;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return null;
    }

    public void trackImpression() {
        Log.d(TAG, "impression");
    }

    public void launchClickTarget(Context context) {
        Log.d(TAG, "click");
    }
}
