// Stand-in for the Appnext SDK (AppnextAPI), used here because the real SDK can't be had;
// no network. loadAds answers on the main looper with one plain ad whose wide picture is a solid
// PNG written in code to the app's cache (a file: URL). Impression, video, click and privacy
// calls are only logged; a click opens nothing.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class AppnextAPI {
    private static final String TAG = "AppnextStub";

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored: this stub always answers with one ad written locally, on the main
     * looper, whereas the real SDK fetches ads over the network up to the request's count.
     */
    public void loadAds(AppnextAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppnextAdListener l = listener;
                if (l == null) {
                    return;
                }
                try {
                    ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
                    ads.add(new AppnextAd(writePicture()));
                    l.onAdsLoaded(ads);
                } catch (Exception e) {
                    l.onError("stand-in picture: " + e.getMessage());
                }
            }
        });
    }

    public void adImpression(AppnextAd ad) {
        Log.d(TAG, "impression " + placementId);
    }

    public void videoStarted(AppnextAd ad) {
        Log.d(TAG, "video started " + placementId);
    }

    public void videoEnded(AppnextAd ad) {
        Log.d(TAG, "video ended " + placementId);
    }

    /**
     * Only logs here; in the real SDK a click opens the ad's target.
     */
    public void adClicked(AppnextAd ad) {
        Log.d(TAG, "click " + placementId);
    }

    public void privacyClicked(AppnextAd ad) {
        Log.d(TAG, "privacy click " + placementId);
    }

    public void finish() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private String writePicture() throws Exception {
        File dir = new File(context.getCacheDir(), "appnext_stub");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new Exception("no cache dir");
        }
        File file = new File(dir, "wide.png");
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0, 150, 136));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return Uri.fromFile(file).toString();
    }
}
