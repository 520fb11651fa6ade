// Stand-in for the Google Mobile Ads SDK (AdRequest), used here because the real SDK can't be
// had; no network. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
