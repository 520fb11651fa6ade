// Stand-in for the AppLovin SDK (AppLovinNativeAdLoadListener), used here because the real SDK
// can't be had; no network.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> ads);

    void onNativeAdsFailedToLoad(int errorCode);
}
