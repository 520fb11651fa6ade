// Stand-in for the Appnext SDK (AppnextAd), used here because the real SDK can't be had;
// no network. One plain ad: a title, a rating, a button text and a local picture, no video.
package com.appnext.appnextsdk.API;

public class AppnextAd {
    private final String wideImageUrl;

    AppnextAd(String wideImageUrl) {
        this.wideImageUrl = wideImageUrl;
    }

    public String getAdTitle() {
        return "Sample app";
    }

    public String getStoreRating() {
        return "4.5";
    }

    public String getWideImageURL() {
        return wideImageUrl;
    }

    public String getVideoUrl() {
        return "";
    }

    public String getVideoUrl30Sec() {
        return "";
    }

    public String getVideoUrlHigh() {
        return "";
    }

    public String getVideoUrlHigh30Sec() {
        return "";
    }

    public String getButtonText() {
        return "Open";
    }
}
