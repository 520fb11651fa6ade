/*
 * Fetches a one-line text setting from the game server on a background thread and, depending on
 * its prefix, shows one overlay panel on the game view: a gallery panel, a promo card built from
 * tagged fields, or a native ad from AdMob, Appnext or AppLovin. Network and decoding work runs on
 * worker threads, while every view change is posted to the main looper through a Handler, usually
 * with a delay. GameState.configCheckDue gates the fetch, GameState.gameView.panel holds the panel
 * being shown, and static AdCard fields carry each loaded ad from its listener callback to the
 * panel that is built later. Failures are caught and passed to GameState.logAd rather than thrown
 * to callers.
 */
package card.trefa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import card.trefa.cards.AdCard;
import card.trefa.cards.GalleryPanel;
import card.trefa.widget.Texts;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.base.Appnext;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class AdLoader {
    /**
     * Entry point for the remote setting; it returns at once and does the request on a new thread,
     * so callers never block on the network.
     */
    public static void fetchRemoteConfig() {
        // Runs only when the device is online and the due flag is still set; once a reply has been
        // handled the flag is cleared, so later calls do nothing.
        if (GameState.isNetworkConnected() && GameState.configCheckDue) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        BufferedReader in = null;
                        String res = "";
                        String line;
                        try {
                            // Query built from the server host, the user token followed by the
                            // URL-encoded user id, the installed versionCode, and the language
                            // code held in column 0 of the current Texts.languageTable row.
                            String url = "http://" + GameState.serverHost + "/durak/gallery.aspx?us=" + GameState.userToken
                                    + URLEncoder.encode(GameState.userId, "utf-8")
                                    + "&bd=" + GameState.gameView.getContext().getPackageManager().getPackageInfo(GameState.gameView.getContext().getPackageName(), 0).versionCode
                                    + "&os=and_" + "&la=" + Texts.languageTable[Texts.language][0];
                            URL conn = new URL(url);
                            URLConnection yc = conn.openConnection();
                            yc.setDoInput(true);
                            in = new BufferedReader(
                                    new InputStreamReader(yc.getInputStream()));
                            // Lines are appended with no separator, so a reply spread over several
                            // lines is handled as one string.
                            while ((line = in.readLine()) != null) {
                                res = res + line;
                            }
                        } catch (Throwable t) {
                            // A request or read failure is only logged; res stays empty and the
                            // empty check below ends the run.
                            GameState.logAd("r_G4", t.getMessage());
                        } finally {
                            try {
                                if (in != null)
                                    in.close();
                            } catch (Throwable ignore) {
                            }
                        }

                        // An empty reply returns without clearing configCheckDue, so the next call
                        // makes a fresh request.
                        if (res.length() == 0)
                            return;

                        // The count and promo prefixes are honoured only in the Russian region;
                        // elsewhere the whole reply goes straight to dispatchAdNetwork.
                        if (GameState.isRussianRegion()) {
                            if (res.startsWith("count")) {
                                int imgCount = 0;
                                try {
                                    // "count" is five characters, so "count250" yields 250; if the
                                    // rest is not a number imgCount stays 0 and fails the range
                                    // check.
                                    imgCount = Integer.parseInt(res.substring(5));
                                } catch (Throwable error) {
                                    GameState.logAd("r_G3", error.getMessage());
                                }

                                // Only 101 to 999 are accepted. "count100" fails this check, falls
                                // through to dispatchAdNetwork with the full string, matches none
                                // of its prefixes, and configCheckDue is still cleared.
                                if (imgCount > 100 && imgCount < 1000) {
                                    final int count = imgCount;
                                    // The panel must be added on the UI thread, so it is posted to
                                    // the main looper and shown after one second.
                                    Handler handler = new Handler(GameState.gameView.getContext().getMainLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                GameState.gameView.panel = new GalleryPanel(count);
                                                GameState.gameView.addView(GameState.gameView.panel);
                                                GameState.gameView.panel.slide(true);
                                            } catch (Throwable error) {
                                                GameState.logAd("G_Ga2", error.getMessage());
                                            }
                                        }
                                    }, 1000);
                                    // Cleared right after posting, so a failure inside the posted
                                    // Runnable does not cause another fetch.
                                    GameState.configCheckDue = false;
                                    return;
                                }
                            }
                            else if (res.startsWith("promo")) {
                                // Strips the five-character "promo" prefix and passes the tagged
                                // body on. showPromoBanner returns early if a panel is already
                                // shown.
                                showPromoBanner(res.substring(5));
                                GameState.configCheckDue = false;
                                return;
                            }
                        }

                        // Any other reply is treated as an ad-network selector. The flag is
                        // cleared even when the selector matches nothing.
                        dispatchAdNetwork(res);
                        GameState.configCheckDue = false;
                    } catch (Throwable error) {
                        // An error thrown before any clearing step, for example while parsing or
                        // posting, leaves configCheckDue set.
                        GameState.logAd("r_G", error.getMessage());
                    }
                }
            }.start();
        }
    }

    /**
     * Uses the first six characters as a network prefix and passes the rest on. For example
     * "adMob_X_Y" calls loadAdMobAd("X_Y"). An unknown prefix does nothing.
     */
    public static void dispatchAdNetwork(final String network) {
        Handler handler = new Handler(GameState.gameView.getContext().getMainLooper());
        // Posted to the main looper because the loaders create views and Handlers that need the UI
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (network.startsWith("adMob_"))
                        loadAdMobAd(network.substring(6));
                    else if (network.startsWith("aNext_"))
                        loadAppnextAd(network.substring(6));
                    else if (network.startsWith("apLov_"))
                        loadAppLovinAd();
                } catch (Throwable error) {
                    GameState.logAd("r_G", error.getMessage());
                }
            }
        });
    }

    /**
     * Reads four optional tagged fields from the body: [mess], [img], [link] and [text]. It then
     * downloads the image on a worker thread and shows an AdCard on the main thread.
     */
    public static void showPromoBanner(final String config) {
        try {
            // Does nothing for an empty body or when a panel is already on screen, so two panels
            // are never stacked from here.
            if (config.length() == 0 || GameState.gameView.panel != null)
                return;

            int index1, index2;
            String url = "";
            String href = "";
            String text = "";
            boolean isTouchReactive = false;
            int configLength = config.length();

            String mess = "[mess]";
            index1 = config.indexOf(mess);
            index2 = config.indexOf("[/mess]");
            // A field is used only when both its opening and closing tags are found and the
            // opening tag comes first. indexOf finds only the first occurrence of each tag.
            if (index1 >= 0 && index1 < configLength && index2 > 0 && index2 < configLength && index1 < index2) {
                try {
                    // Any nonzero number makes the card react to touch. A value that is not a
                    // number is ignored and leaves it false.
                    int msgNo = Integer.parseInt(config.substring(index1 + mess.length(), index2));
                    isTouchReactive = (msgNo != 0);
                } catch (Throwable error) { }
            }

            String img = "[img]";
            index1 = config.indexOf(img);
            index2 = config.indexOf("[/img]");
            if (index1 >= 0 && index1 < configLength && index2 > 0 && index2 < configLength && index1 < index2)
                url = config.substring(index1 + img.length(), index2);

            String link = "[link]";
            index1 = config.indexOf(link);
            index2 = config.indexOf("[/link]");
            if (index1 >= 0 && index1 < configLength && index2 > 0 && index2 < configLength && index1 < index2)
                href = config.substring(index1 + link.length(), index2);

            String aText = "[text]";
            index1 = config.indexOf(aText);
            index2 = config.indexOf("[/text]");
            if (index1 >= 0 && index1 < configLength && index2 > 0 && index2 < configLength && index1 < index2) {
                String aVal = config.substring(index1 + aText.length(), index2);
                StringBuilder sb = new StringBuilder();
                // The caret is escaped because split takes a regex. Empty pieces are dropped and
                // each kept piece gets a CRLF, so "A^^B" becomes "A\r\nB\r\n".
                for (String a : aVal.split("\\" + "^")) {
                    if (a.length() > 0) {
                        sb.append(a + "\r\n");
                    }
                }

                text = sb.toString();
            }

            // Copied into final locals so the anonymous thread can capture them. The touch flag
            // becomes 1 or 0 for the AdCard constructor.
            final String a = url;
            final int b = isTouchReactive ? 1 : 0;
            final String c = text;
            final String d = href;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // If no [img] tag was found, url is empty and new URL throws. This is
                        // logged by the catch below and no card is shown.
                        URL conn = new URL(a);
                        URLConnection yc = conn.openConnection();
                        yc.setDoInput(true);
                        Bitmap bitmap = null;
                        // A decode or stream failure is swallowed and leaves bitmap null. The card
                        // is still built, and decodeStream also returns null for data it cannot
                        // read.
                        try (InputStream stream = yc.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(stream);
                        } catch (Throwable error) {
                        }
                        final Bitmap bitmap1 = bitmap;

                        Handler handler = new Handler(GameState.gameView.getContext().getMainLooper());
                        // The card is added and slid in half a second later on the UI thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    GameState.gameView.panel = new AdCard(b, bitmap1, c, d);
                                    GameState.gameView.addView(GameState.gameView.panel);
                                    GameState.gameView.panel.slide(true);
                                } catch (Throwable error) {
                                    GameState.logAd("r_M5", error.getMessage());
                                }
                            }
                        }, 500);

                    } catch (Throwable error) {
                        GameState.logAd("r_M4", error.getMessage());
                    }
                }
            }.start();
        } catch (Throwable error) {
            GameState.logAd("r_M", error.getMessage());
        }
    }

    /**
     * Asks the AppLovin native ad service for a single ad. The SDK instance is kept in
     * AdCard.applovinSdk for the card to use later.
     */
    private static void loadAppLovinAd() {
        try {
            AdCard.applovinSdk = AppLovinSdk.getInstance(GameState.gameView.getContext());
            AdCard.applovinSdk.getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
                @Override
                public void onNativeAdsFailedToLoad(int errorCode) {
                    // Error code 204 is logged as no fill. Every other code is logged under a
                    // separate key.
                    if (errorCode == 204)
                        GameState.logAd("r_AL3", "NO FILL");
                    else {
                        GameState.logAd("r_AL2", "NO AD");
                    }
                }

                @Override
                public void onNativeAdsLoaded(List<AppLovinNativeAd> arr) {
                    // An empty result is logged and no panel is shown.
                    if (arr.size() == 0) {
                        GameState.logAd("r_AL6", "arr.size");
                        return;
                    }
                    // The first ad is stored in a static field because the Runnable posted below
                    // reads it when it builds the card.
                    AdCard.applovinAd = arr.get(0);
                    if (AdCard.applovinAd == null) {
                        GameState.logAd("r_AL5", "adAL");
                        return;
                    }

                    // The impression is tracked as soon as the ad arrives, before the card is on
                    // screen.
                    AdCard.applovinAd.trackImpression();
                    // The card is created on the main looper so the view is added on the UI
                    // thread.
                    new Handler(GameState.gameView.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                GameState.gameView.panel = new AdCard(AdCard.applovinAd);
                                GameState.gameView.addView(GameState.gameView.panel);
                                GameState.gameView.panel.slide(true);
                            } catch (Throwable error) {
                                GameState.logAd("r_AL4", error.getMessage());
                            }
                        }
                    });
                }
            });
        } catch (Throwable error) {
            GameState.logAd("r_AL", error.getMessage());
        }
    }

    /**
     * Expects the text as "appId_unitId" and splits it at the first underscore. For example
     * "A_B_C" gives appId "A" and unitId "B_C".
     */
    private static void loadAdMobAd(final String config) {
        try {
            if (config.length() == 0)
                return;

            int ind = config.indexOf("_");
            // Covers both a missing underscore (-1) and a leading underscore (0), since either
            // would leave no app id.
            if (ind <= 0) {
                GameState.logAd("r_AM", "ind_0");
                return;
            }

            final String appId = config.substring(0, ind);
            if (appId.length() == 0) {
                GameState.logAd("r_AM", "sApp");
                return;
            }

            final String unitId = config.substring(ind + 1);
            // A trailing underscore, as in "A_", gives an empty unit id and stops here.
            if (unitId.length() == 0) {
                GameState.logAd("r_AM", "sUni");
                return;
            }

            final Context context = GameState.gameView.getContext();
            // The SDK is initialised with the app id first. The view is then built one second
            // later on the main looper.
            MobileAds.initialize(context, appId);

            Handler handler1 = new Handler(context.getMainLooper());
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A medium-rectangle express view with sound on for video. It is kept in
                        // AdCard.nativeAdView so the card can take it over once it loads.
                        AdCard.nativeAdView= new NativeExpressAdView(context);
                        AdCard.nativeAdView.setAdUnitId(unitId);
                        AdCard.nativeAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        VideoOptions vo = new VideoOptions.Builder()
                                .setStartMuted(false)
                                .build();
                        AdCard.nativeAdView.setVideoOptions(vo);
                        AdCard.nativeAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {}

                            @Override
                            public void onAdFailedToLoad(int code) {
                                // A failed load is logged with its code and both ids. No panel is
                                // shown.
                                GameState.logAd("r_AM3", "onAdFailedToLoad_code_" + code + "_" + appId + "_" + unitId);
                            }

                            @Override
                            public void onAdLeftApplication() {
                            }

                            @Override
                            public void onAdOpened() {}

                            @Override
                            public void onAdLoaded() {
                                Handler handler1 = new Handler(context.getMainLooper());
                                handler1.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The listener is detached before the view is handed
                                            // to AdCard, so later SDK callbacks no longer reach
                                            // this loader.
                                            AdCard.nativeAdView.setAdListener(null);
                                            GameState.gameView.panel = new AdCard(AdCard.nativeAdView);
                                            GameState.gameView.addView(GameState.gameView.panel);
                                            GameState.gameView.panel.slide(true);
                                        } catch (Throwable error) {
                                            GameState.logAd("r_AM4", error.getMessage());
                                        }
                                    }
                                }, 100);
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdImpression() {}
                        });
                        // Starts the request. The panel appears only through onAdLoaded, after a
                        // further 100 ms delay.
                        AdCard.nativeAdView.loadAd(new AdRequest.Builder().build());
                    } catch (Throwable error) {
                        GameState.logAd("r_AM2", error.getMessage());
                    }
                }
            }, 1000);
        } catch (Throwable error) {
            GameState.logAd("r_AM1", error.getMessage());
        }
    }

    /**
     * Treats the text as an Appnext placement id. It initialises the SDK and requests a single ad
     * one second later on the main looper.
     */
    private static void loadAppnextAd(final String placementId) {
        try {
            if (placementId.length() == 0)
                return;

            Appnext.init(GameState.gameView.getContext());
            final Context appContext = GameState.gameView.getContext();
            Handler handler1 = new Handler(appContext.getMainLooper());
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AppnextAPI api = new AppnextAPI(GameState.gameView.getContext(), placementId);
                        api.setAdListener(new AppnextAPI.AppnextAdListener() {
                            @Override
                            public void onAdsLoaded(ArrayList<AppnextAd> appnextAdArrayList) {
                                // An empty ad list is logged and ends the flow without a panel.
                                if (appnextAdArrayList.size() == 0) {
                                    GameState.logAd("r_AN8", "ad.size");
                                    return;
                                }
                                // Stored statically so the worker thread below and the AdCard can
                                // reach the same ad.
                                AdCard.appnextAd = appnextAdArrayList.get(0);
                                if (AdCard.appnextAd == null) {
                                    GameState.logAd("r_AN7", "ad.null");
                                    return;
                                }
                                // The impression is reported before the image is downloaded, so it
                                // is counted even if the card later fails.
                                api.adImpression(AdCard.appnextAd);
                                // The wide image is downloaded on a separate thread because
                                // Android does not allow network access on the main thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        InputStream is = null;
                                        Bitmap bitmap = null;
                                        try {
                                            try {
                                                is = new URL(AdCard.appnextAd.getWideImageURL()).openStream();
                                                bitmap = BitmapFactory.decodeStream(is);
                                            } catch (Exception e) {
                                                GameState.logAd("r_AN6", e.getMessage());
                                            } finally {
                                                // The stream is closed whether or not decoding
                                                // succeeded. A failure while closing is ignored.
                                                if (is != null)
                                                    try { is.close(); } catch (Throwable ignore) { }
                                            }
                                        } catch (Throwable error) {
                                            GameState.logAd("r_AN4", error.getMessage());
                                            return;
                                        }

                                        final Bitmap image = bitmap;
                                        try {
                                            // The card gets the API object and the image so it can
                                            // act on the ad. It is added on the UI thread.
                                            new Handler(appContext.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        GameState.gameView.panel = new AdCard(api, image);
                                                        GameState.gameView.addView(GameState.gameView.panel);
                                                        GameState.gameView.panel.slide(true);
                                                    } catch (Throwable error) {
                                                        GameState.logAd("r_AN5", error.getMessage());
                                                    }
                                                }
                                            });
                                        }  catch (Throwable error) {
                                            GameState.logAd("r_AN4", error.getMessage());
                                        }
                                    }
                                }.start();
                            }

                            @Override
                            public void onError(String error) {
                                GameState.logAd("r_AN3", error);
                            }
                        });
                        // Requests a single ad. The result arrives in onAdsLoaded or onError.
                        api.loadAds(new AppnextAdRequest().setCount(1));
                    } catch (Throwable error) {
                        GameState.logAd("r_AN2", error.getMessage());
                    }
                }
            }, 1000);
        } catch (Throwable error) {
            GameState.logAd("r_AN1", error.getMessage());
        }
    }
}
