// Stand-in for the AppLovin SDK's native ad service (the type AppLovinSdk.getNativeAdService
// returns), used here because the real SDK can't be had; no network. loadNativeAds answers on the
// main looper with one plain ad. Its icon and picture are solid PNGs made in code and written to
// a cache folder used for nothing else: the app empties that folder when the ad card hides.
package com.applovin.nativeAds;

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
import java.util.List;

public class AppLovinNativeAdService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public AppLovinNativeAdService(Context context) {
        this.context = context;
    }

    public void loadNativeAds(int count, final AppLovinNativeAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppLovinNativeAd ad;
                try {
                    File dir = new File(context.getCacheDir(), "applovin_stub");
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new Exception("no cache dir");
                    }
                    String icon = writePicture(new File(dir, "icon.png"), 96, 96, Color.rgb(255, 152, 0));
                    String image = writePicture(new File(dir, "image.png"), 320, 180, Color.rgb(63, 81, 181));
                    ad = new AppLovinNativeAd(icon, image);
                } catch (Exception e) {
                    Log.d("AppLovinStub", "stand-in picture: " + e.getMessage());
                    listener.onNativeAdsFailedToLoad(-1);
                    return;
                }
                List<AppLovinNativeAd> ads = new ArrayList<AppLovinNativeAd>();
                ads.add(ad);
                listener.onNativeAdsLoaded(ads);
            }
        });
    }

    private static String writePicture(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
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
