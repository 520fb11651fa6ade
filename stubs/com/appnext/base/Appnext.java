// Stand-in for the Appnext SDK (Appnext), used here because the real SDK can't be had;
// no network. Init only logs.
package com.appnext.base;

import android.content.Context;
import android.util.Log;

public class Appnext {
    private Appnext() {
    }

    public static void init(Context context) {
        Log.d("AppnextStub", "init");
    }
}
