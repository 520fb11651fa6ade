// Stand-in for Google Play services Analytics (HitBuilders), used here because the real SDK
// can't be had; no network. Builders make a plain map that Tracker.send logs.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    private HitBuilders() {
    }

    public static class ScreenViewBuilder {
        public ScreenViewBuilder() {
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
