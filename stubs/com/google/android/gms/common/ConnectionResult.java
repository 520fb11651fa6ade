// Stand-in for Google Play services (ConnectionResult), used here because the real SDK can't be
// had; no network.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
