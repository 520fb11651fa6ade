// Stand-in for the Google Mobile Ads SDK (NativeExpressAdView), used here because the real SDK
// can't be had; no network. A load shows one plain ad drawn in code (a solid picture, a title
// and a text) and reports onAdLoaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class NativeExpressAdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect pictureRect = new Rect();
    private String adUnitId;
    private AdSize adSize;
    private VideoOptions videoOptions;
    private AdListener adListener;
    private Bitmap picture;
    private boolean destroyed;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This stub accepts repeated calls, unlike the real SDK, which throws IllegalStateException
     * when the ad size is set a second time.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub does not check that the size and unit id are set and ignores the request; the real
     * SDK throws IllegalStateException if either is missing and fetches the ad over the network.
     */
    public void loadAd(AdRequest request) {
        Log.d("MobileAdsStub", "load " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                picture = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.rgb(66, 133, 244));
                requestLayout();
                invalidate();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        adListener = null;
        picture = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.widthDp * density), (int) (adSize.heightDp * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.WHITE);
        pictureRect.set(0, 0, w, h * 3 / 5);
        canvas.drawBitmap(picture, null, pictureRect, null);
        paint.setColor(Color.BLACK);
        paint.setTextSize(h / 12f);
        paint.setFakeBoldText(true);
        canvas.drawText("Sample ad", h / 20f, h * 3 / 5 + h / 7f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(h / 16f);
        paint.setFakeBoldText(false);
        canvas.drawText("Plain stand-in ad, no network", h / 20f, h * 3 / 5 + h / 4f, paint);
    }
}
