// Stand-in for the Appnext SDK (AppnextAdRequest), used here because the real SDK can't be had;
// no network.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    private int count = 1;

    public AppnextAdRequest() {
    }

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
