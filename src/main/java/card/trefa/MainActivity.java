/*
 * Runs the game's only shown activity. On create it restores settings and per-mode statistics,
 * requests any undeclined permissions and derives a player id. It then starts a background thread
 * that sizes the card layout from the display and loads bitmaps. That thread posts a GameBoardView
 * to the main thread, and 1.5 s later the menu, a greeting clip, an analytics screen view and a
 * statistics log. The play…Sound methods choose a voice clip by Texts.language, voice gender and a
 * remembered index that never repeats the previous pick, and all of them play through one static
 * MediaPlayer via playSound. Lifecycle callbacks save settings in onStop, pair the analytics start
 * and stop reports, and in onDestroy tear down readers, sockets, Bluetooth and the player.
 */
package card.trefa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import card.trefa.network.BluetoothLobbyView;
import card.trefa.startup.StartupInitializer;
import card.trefa.widget.Texts;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Almost all state here is static, in this class or in GameState, so it is shared by every
 * instance of the activity and outlives any one of them for as long as the process lives.
 */
public class MainActivity extends Activity
{

  /**
   * Per-mode counters kept in pairs: a Gold total and a Win count. syncPreferences stores them
   * under the G.cla* and G.per* keys, and the startup task turns each pair into a whole-percent
   * rate. They are public and static, so any class can update them.
   */
  public static int classicGoldCount=0;
  public static int classicWinCount=0;
  public static int classicSecondGold=0;
  public static int classicSecondWin=0;
  public static int classicThirdGold=0;
  public static int classicThirdWin=0;
  public static int perevodOneGold=0;
  public static int perevodOneWin=0;
  public static int perevodTwoGold=0;
  public static int perevodTwoWin=0;
  public static int perevodThreeGold=0;
  public static int perevodThreeWin=0;
  public static int mixedGold=0;
  public static int mixedWin=0;
  public static int perevodMixedGold=0;
  public static int perevodMixedWin=0;

  /**
   * Set once in onCreate from createTracker. It stays null when Play services are unavailable or
   * the variant id has no tracking id, and the startup task checks for null before sending a
   * screen view.
   */
  public static Tracker analyticsTracker=null;

  /**
   * A single player serves every clip and every instance of the activity. onCreate releases any
   * earlier player before creating a new one, onDestroy releases it and sets it to null, and
   * playSound does nothing while it is null.
   */
  private static MediaPlayer mediaPlayer=null;
  /**
   * Each field holds the last clip index chosen in one sound category and is passed back to
   * randomIndexExcept, so the same clip is not drawn twice in a row. Male and female voices keep
   * separate fields, but one field serves all languages, and cardMaleIndex and cardFemaleIndex
   * serve every card type. The exclusion therefore applies to whichever pool was used last.
   */
  private static int hodiIndex=0;
  private static int lostIndex=0;
  private static int addMaleIndex=0;
  private static int addFemaleIndex=0;
  private static int kissMaleIndex=0;
  private static int kissFemaleIndex=0;
  private static int laughMaleIndex=0;
  private static int laughFemaleIndex=0;
  private static int nemaMaleIndex=0;
  private static int nemaFemaleIndex=0;
  private static int otboyMaleIndex=0;
  private static int otboyFemaleIndex=0;
  private static int perevodMaleIndex=0;
  private static int perevodFemaleIndex=0;
  private static int takeMaleIndex=0;
  private static int takeFemaleIndex=0;
  private static int cardMaleIndex=0;
  private static int cardFemaleIndex=0;

  // random index in [0, bound) that differs from the previous one
  private int randomIndexExcept(int except, int bound) {
    // Stays -1 only if the loop throws, and the caller then gets -1.
    int result=-1;
    try {
      // Draws again until the value differs from except. With bound 2 and except 0 the only
      // accepted value is 1, so every two-clip pool alternates strictly. When except lies outside
      // [0, bound), for example index 5 carried into a pool of 3, the first draw is always
      // accepted.
      for ( ; ; ) {
        // Math.random() is below 1.0, so the cast gives 0..bound-1. For example, bound 6 and a
        // draw of 0.99 give 5.
        result = (int)(bound * Math.random());
        if (result != except) {
          break;
        }
      }
    } catch (Throwable e) {
      GameState.logError("A_Gr", e.getMessage());
    }
    return result;
  }

  /**
   * Picks a farewell clip from the language and the current hour, then plays it. Unlike the
   * in-game sounds it keeps no index, so the same farewell can come twice. It is called from the
   * Back confirmation just before the activity finishes.
   */
  private void sayGoodbye() {
    try {
      Calendar calendar = Calendar.getInstance();
      int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
      int result=0;
      switch (Texts.language) {
        case 4: // Russian
          // The night pool covers hours 22..23 and 0..5. For example, 22:30 gives 22 and takes the
          // night clips, while 21:59 gives 21 and draws from the nine day clips.
          if (hourOfDay > 21 || hourOfDay < 6) {
            switch ((int)(2.0 * Math.random())) {
              case 0:
                result = R.raw.bye_ru_noch_0;
                break;
              case 1:
                result = R.raw.bye_ru_noch_1;
                break;
            }
          } else {
            // (int)(9.0 * Math.random()) yields 0..8, one value per case below, so a clip is
            // always chosen. The Ukrainian branch does the same with 6.
            switch ((int)(9.0 * Math.random())) {
              case 0:
                result = R.raw.bye_ru_0;
                break;
              case 1:
                result = R.raw.bye_ru_1;
                break;
              case 2:
                result = R.raw.bye_ru_2;
                break;
              case 3:
                result = R.raw.bye_ru_3;
                break;
              case 4:
                result = R.raw.bye_ru_4;
                break;
              case 5:
                result = R.raw.bye_ru_5;
                break;
              case 6:
                result = R.raw.bye_ru_6;
                break;
              case 7:
                result = R.raw.bye_ru_7;
                break;
              case 8:
                result = R.raw.bye_ru_8;
                break;
            }
          }
          break;
        case 1: // Ukrainian
          if (hourOfDay > 21 || hourOfDay < 6) {
            switch ((int)(2.0 * Math.random())) {
              case 0:
                result = R.raw.bye_ua_noch_0;
                break;
              case 1:
                result = R.raw.bye_ua_noch_1;
                break;
            }
          } else {
            switch ((int)(6.0 * Math.random())) {
              case 0:
                result = R.raw.bye_ua_0;
                break;
              case 1:
                result = R.raw.bye_ua_1;
                break;
              case 2:
                result = R.raw.bye_ua_2;
                break;
              case 3:
                result = R.raw.bye_ua_3;
                break;
              case 4:
                result = R.raw.bye_ua_4;
                break;
              case 5:
                result = R.raw.bye_ua_5;
                break;
            }
          }
          break;
        default:
          // Any language other than 4 and 1 gets one of four English farewells at any hour, with
          // no night variant.
          switch ((int)(4.0 * Math.random())) {
            case 0:
              result = R.raw.bye_en_0;
              break;
            case 1:
              result = R.raw.bye_en_1;
              break;
            case 2:
              result = R.raw.bye_en_2;
              break;
            case 3:
              result = R.raw.bye_en_3;
              break;
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_Sb", e.getMessage());
    }
  }

  /**
   * Chooses a greeting by language and time of day and plays it. It is called once, from the
   * delayed startup task after the board has been shown. No index is remembered, so repeats across
   * launches are possible.
   */
  private void sayHello() {
    try {
      Calendar calendar = Calendar.getInstance();
      int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
      int result=0;
      switch (Texts.language) {
        case 4: // Russian
          // For Russian and Ukrainian the day splits at 6, 12 and 18. Hours 0..5 draw from the
          // general greetings, 6..11 from morning clips, 12..17 from day clips and 18..23 from
          // evening clips.
          if (hourOfDay < 6) {
            switch ((int) (4.0 * Math.random())) {
              case 0:
                result = R.raw.hello_ru_0;
                break;
              case 1:
                result = R.raw.hello_ru_1;
                break;
              case 2:
                result = R.raw.hello_ru_2;
                break;
              case 3:
                result = R.raw.hello_ru_3;
                break;
            }
          } else if (hourOfDay < 12) {
            switch ((int) (2.0 * Math.random())) {
              case 0:
                result = R.raw.hello_ru_ytro_0;
                break;
              case 1:
                result = R.raw.hello_ru_ytro_1;
                break;
            }
          } else if (hourOfDay < 18) {
            switch ((int) (3.0 * Math.random())) {
              case 0:
                result = R.raw.hello_ru_den_0;
                break;
              case 1:
                result = R.raw.hello_ru_den_1;
                break;
              case 2:
                result = R.raw.hello_ru_den_2;
                break;
            }
          } else {
            // The Russian evening pool has a single clip, so no random draw is needed.
            result = R.raw.hello_ru_vecher_0;
          }
          break;
        case 1: // Ukrainian
          if (hourOfDay < 6) {
            switch ((int) (3.0 * Math.random())) {
              case 0:
                result = R.raw.hello_ua_0;
                break;
              case 1:
                result = R.raw.hello_ua_1;
                break;
              case 2:
                result = R.raw.hello_ua_2;
                break;
            }
          } else if (hourOfDay < 12) {
            // The Ukrainian morning pool has one clip.
            result = R.raw.hello_ua_ranok_0;
          } else if (hourOfDay < 18) {
            switch ((int) (2.0 * Math.random())) {
              case 0:
                result = R.raw.hello_ua_den_0;
                break;
              case 1:
                result = R.raw.hello_ua_den_1;
                break;
            }
          } else {
            switch ((int) (2.0 * Math.random())) {
              case 0:
                result = R.raw.hello_ua_vechir_0;
                break;
              case 1:
                result = R.raw.hello_ua_vechir_1;
                break;
            }
          }
          break;
        default:
          // The test hourOfDay > 5 && < 12 means 6..11, and > 17 means 18..23. Hours 0..5 and
          // 12..17 therefore fall through to the three general clips; for example, 3 a.m. and
          // 14:00 take the same path.
          if (hourOfDay > 5 && hourOfDay < 12) {
            result = R.raw.hello_en_morning_0;
          } else if (hourOfDay > 17) {
            result = R.raw.hello_en_evening_0;
          } else {
            switch ((int) (3.0 * Math.random())) {
              case 0:
                result = R.raw.hello_en_0;
                break;
              case 1:
                result = R.raw.hello_en_1;
                break;
              case 2:
                result = R.raw.hello_en_2;
                break;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SHe", e.getMessage());
    }
  }

  /**
   * Runs startup work off the main thread and posts back only the parts that create or change
   * views. The 300 ms sleep delays initialization, and an interrupt only shortens it. Failures in
   * StartupInitializer are ignored, so token selection, layout and bitmap loading still run.
   */
  private void startStartupThread() {
    Thread startupThread = new Thread() {
      @Override
      public void run() {
        try {
          sleep(300);
        } catch (InterruptedException e) {
        }
        try {
          StartupInitializer.initialize(MainActivity.this);
        } catch (Throwable e) {
        }
        try {
          // The variant id selects the user token prefix and API path stored in GameState.
          // Variants 1 and 2 use /duraknet/. Variant 0, and any id other than 1 and 2, uses
          // /durak/.
          switch (GameState.getVariantId(MainActivity.this)) {
            case 0:    GameState.userToken="Goo_dP_";  GameState.apiPath="/durak/";  break;
            case 1:    GameState.userToken="Goo_dT_";  GameState.apiPath="/duraknet/";  break;
            case 2:    GameState.userToken="Goo_dB_";  GameState.apiPath="/duraknet/";  break;
            default:   GameState.userToken="Goo_dC_";  GameState.apiPath="/durak/";  break;
          }
          // getSize fills pt with the display size in pixels. The layout values below are all
          // built from the shorter side, so they come out the same in either orientation.
          Point pt = new Point(0, 0);
          getWindow().getWindowManager().getDefaultDisplay().getSize(pt);

          // Density converts dp to pixels. It is needed just below for the 35 dp margin floor.
          GameState.density = MainActivity.this.getResources().getDisplayMetrics().density;
          // The grid unit is the shorter side divided by 25, or by 23 when either side is 320 px
          // or less. For example, 1080x1920 gives 1080 / 25 = 43 after integer division.
          GameState.unitSize = Math.min(pt.x, pt.y) / ((pt.x > 320 && pt.y > 320)? 25 : 23);
          // The margin is a tenth of the shorter side, with a floor of 35 dp. At 1080 px and
          // density 3 this gives 108 against a floor of 105, so 108 stays. At 480x800 and density
          // 1.5 it gives 48 against 52, so 52 is used.
          GameState.screenMargin = Math.min(pt.x, pt.y) / 10;
          if (GameState.screenMargin < (int)(35*GameState.density)) {
            GameState.screenMargin = (int)(35*GameState.density);
          }
          GameState.screenWidth = pt.x;
          GameState.screenHeight = pt.y;
          // Card width is the shorter side divided by 5.4. Height keeps a 125:197 ratio, spacing
          // is half the height-minus-width gap, and the photo is 70% of the width. At 1080 px:
          // width 200, height 197 * 200 / 125 = 315, spacing (315 - 200) / 2 = 57, photo 140.
          GameState.cardWidth = (int)(Math.min(GameState.screenWidth, GameState.screenHeight) / 5.4d);
          GameState.cardHeight = 197 * GameState.cardWidth / 125;
          GameState.cardSpacing = (GameState.cardHeight - GameState.cardWidth) / 2;
          GameState.photoSize=(int)(0.7 * GameState.cardWidth);

          // Bitmaps are loaded only after the card sizes are set, since loadBitmaps runs after
          // them. On failure no board view is created or posted: the failure is reported and toast
          // text 39 is shown instead.
          if (!GameState.loadBitmaps(MainActivity.this)) {
            GameState.sendLogRequest("__img__", "A_DI", "SI");
            GameState.showToast(39, Toast.LENGTH_LONG);
          } else {
            // Bluetooth state is reset before the first board view exists.
            BluetoothLobbyView.resetBluetooth();
            // Creating the view and calling setContentView must happen on the main looper, so they
            // are posted rather than run on this thread. The new view is kept in
            // GameState.gameView for the rest of the app.
            new android.os.Handler(getMainLooper()).post(new Runnable() {
              public void run() {
                try {
                  GameState.gameView = new GameBoardView(MainActivity.this, -1, 0);
                  if (GameState.gameView != null) {
                    setContentView(GameState.gameView);
                  }
                } catch (Throwable e) {
                  GameState.logException("A_DI2", e.getMessage());
                }
              }
            });

            // Posted to the same looper with a 1500 ms delay, so it runs after the creation task
            // above. It shows the menu if a board exists, plays the greeting, reports a screen
            // view and sends the statistics log. A failure here is logged under the same tag as
            // the creation task.
            new android.os.Handler(getMainLooper()).postDelayed(new Runnable() {
              public void run() {
                try {
                  if (GameState.gameView != null) {
                    GameState.gameView.showMenuPanel();
                  }
                  sayHello();

                  if (analyticsTracker != null) {
                    // Set screen name.
                    analyticsTracker.setScreenName(GameState.getConnectionLabel(-1));
                    // Send a screen view.
                    analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
                  } else {
                    // When there is no tracker the fact is logged, and the statistics log below is
                    // still sent.
                    GameState.logError("A_DI", "track");
                  }
                  // Each rate is a whole percentage of the Win counter over the Gold counter. It
                  // is sent only once Gold is above 20, otherwise "0", which also avoids dividing
                  // by zero. Example: Gold 25 and Win 10 give 1000 / 25 = 40. Field order:
                  // playerName, classic 1-3, mixed, perevod 1-3, perevodMixed, each followed by
                  // '^'.
                  GameState.sendLogRequest("log", "a1",
                      GameState.playerName + "^"
                          + (classicGoldCount > 20 ? (classicWinCount * 100 / classicGoldCount) : "0") + "^"
                          + (classicSecondGold > 20 ? (classicSecondWin * 100 / classicSecondGold) : "0") + "^"
                          + (classicThirdGold > 20 ? (classicThirdWin * 100 / classicThirdGold) : "0") + "^"
                          + (mixedGold > 20 ? (mixedWin * 100 / mixedGold) : "0") + "^"
                          + (perevodOneGold > 20 ? (perevodOneWin * 100 / perevodOneGold) : "0") + "^"
                          + (perevodTwoGold > 20 ? (perevodTwoWin * 100 / perevodTwoGold) : "0") + "^"
                          + (perevodThreeGold > 20 ? (perevodThreeWin * 100 / perevodThreeGold) : "0") + "^"
                          + (perevodMixedGold > 20 ? (perevodMixedWin * 100 / perevodMixedGold) : "0") + "^"
                  );
                } catch (Throwable e) {
                  GameState.logException("A_DI2", e.getMessage());
                }
              }
            }, 1500);
          }
        } catch (Throwable e) {
          GameState.logException("A_DI", e.getMessage());
        }
      }
    };
    startupThread.start();
  }

  /**
   * Reads every permission the manifest declares through GET_PERMISSIONS and collects those not
   * yet granted. It then asks for all of them in one request with request code 1. A permission
   * whose check throws is left out and the scan goes on.
   */
  private void requestMissingPermissions() {
    {
      try {
        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        String[] permissions = info.requestedPermissions;
        List<String> list = new ArrayList<String>();
        // requestedPermissions is null when the manifest declares none, and then nothing is
        // requested.
        if (permissions != null) {
          for (int i = 0; i < permissions.length; i++) {
            try {
              if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                list.add(permissions[i]);
              }
            } catch (Throwable e) {
            }
          }
        }
        // An empty list means every permission is already granted, so no request dialog is shown.
        if (list.size() > 0) {
          String[] params = new String[list.size()];
          for (int i = 0; i < params.length; i++) {
            params[i] = list.get(i);
          }
          // requestPermissions returns at once and the answer arrives later. The steps after this
          // call in onCreate, including generateUserId, run before the user has answered.
          ActivityCompat.requestPermissions(this, params, 1);
        }
      } catch (Throwable e) {
        GameState.logError("A_Gp", e.getMessage());
      }
    }
  }

  /**
   * Builds an 8-letter random id and tries to make it lasting through a file named tmi under the
   * external storage root's Android/data folder. If the file exists, its first line replaces the
   * new id; otherwise the new id is written there, so later runs reuse it. Any failure is logged,
   * and the id stays at whatever value it had reached.
   */
  private void generateUserId() {
    try {
      GameState.userId = "";
      for (int i = 0; i < 8; i++) {
        // 52 * Math.random() gives 0..51, so every letter of the 52-character string can be
        // chosen.
        GameState.userId = GameState.userId + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int) (52 * Math.random()));
      }
      File sdCardRoot = Environment.getExternalStorageDirectory();
      File yourDir;

      // When external storage is not writable nothing is stored, and the id gets a 000 prefix plus
      // its last five letters in lower case. For example, aBcDeFgH becomes 000defgh.
      if (sdCardRoot.canWrite()) {
        String path = sdCardRoot.getAbsolutePath() + "/Android/data";
        yourDir = new File(path);
        // The result of mkdirs is not checked. If the folder cannot be made, the reader or writer
        // below throws and the catch logs it, leaving the fresh random id in place.
        boolean res = yourDir.mkdirs();
        File yourFile = new File(yourDir, "tmi");
        if (yourFile.exists()) {
          BufferedReader reader = new BufferedReader(new FileReader(yourFile));
          // Only the first line is read back. The writer below stores the id without a line break.
          GameState.userId = reader.readLine();
          reader.close();
        } else {
          FileWriter writer = new FileWriter(yourFile, false);
          writer.write(GameState.userId, 0, GameState.userId.length());
          writer.close();
        }
      } else {
        GameState.userId = "000" + GameState.userId.substring(3).toLowerCase();
      }
    } catch (Throwable e) {
      GameState.logError("A_Gi", e.getMessage());
    }
  }

  /**
   * Returns an analytics tracker only when Play services report SUCCESS, and null otherwise.
   * Variant ids 0 and 3 share one tracking id and ids 1 and 2 share another. Any other id logs
   * A_GT2 and yields null. onCreate calls it once, before the startup thread that later reads the
   * result.
   */
  private Tracker createTracker() {
    Tracker result=null;
    try {
      GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
      if (apiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
        switch (GameState.getVariantId(this)) {
          case 0:
          case 3:
            result = googleAnalytics.newTracker("UA-000000000-1");
            break;
          case 1:
          case 2:
            result = googleAnalytics.newTracker("UA-000000000-2");
            break;
          default:
            GameState.logError("A_GT2", "def");
            break;
        }
        if (result != null) {
          // Advertising id collection is switched on only for a tracker that was actually created.
          result.enableAdvertisingIdCollection(true);
        }
      }
    } catch (Throwable e) {
      GameState.logError("A_GT", e.getMessage());
    }
    return result;
  }

  /**
   * true saves and false loads. The key names are stored data and do not match the fields:
   * G.gender holds playerGender, G.level computerLevel, G.perevod passingGame and G.mode connectionKind.
   * Renaming a key loses the saved value. The storage is this activity's private file from
   * getPreferences, not the localPreferences file used in onStart.
   */
  private void syncPreferences(boolean bSave) {
    try {
      // getPreferences names its file after this activity, so saving and loading always use the
      // same file.
      SharedPreferences preferences = MainActivity.this.getPreferences(Context.MODE_PRIVATE);

      // Every setting and counter is written in one editor, so they are stored together.
      if (bSave) { // сохранение настроек
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("G.name", GameState.playerName);
        editor.putString("G.server", GameState.serverHost);
        editor.putInt("G.gender", GameState.playerGender);
        // The boolean is stored as 1 or 0. On load, any positive value counts as true.
        editor.putInt("G.upgrade", (GameState.upgradeAvailable ? 1 : 0));
        editor.putInt("La.la", Texts.language);
        editor.putInt("G.mode", GameState.connectionKind);
        editor.putInt("G.sound", GameState.soundOn);
        editor.putInt("G.anim", GameState.animDuration);
        editor.putInt("G.layout", GameState.sortOption);
        editor.putInt("G.n22", GameState.n22Option);
        editor.putInt("G.players", GameState.maxPlayers);
        editor.putInt("G.level", GameState.computerLevel);
        editor.putInt("G.perevod", GameState.passingGame);
        editor.putInt("G.stol", GameState.backgroundIndex);
        editor.putInt("G.cset", GameState.cardBackStyle);
        editor.putInt("G.cla1g", classicGoldCount);
        editor.putInt("G.cla1w", classicWinCount);
        editor.putInt("G.cla2g", classicSecondGold);
        editor.putInt("G.cla2w", classicSecondWin);
        editor.putInt("G.cla3g", classicThirdGold);
        editor.putInt("G.cla3w", classicThirdWin);
        editor.putInt("G.claMg", mixedGold);
        editor.putInt("G.claMw", mixedWin);
        editor.putInt("G.per1g", perevodOneGold);
        editor.putInt("G.per1w", perevodOneWin);
        editor.putInt("G.per2g", perevodTwoGold);
        editor.putInt("G.per2w", perevodTwoWin);
        editor.putInt("G.per3g", perevodThreeGold);
        editor.putInt("G.per3w", perevodThreeWin);
        editor.putInt("G.perMg", perevodMixedGold);
        editor.putInt("G.perMw", perevodMixedWin);
        // apply() updates the in-memory values at once and writes the file in the background. A
        // load later in the same process sees the new values.
        editor.apply();
      } else {
        // Missing keys fall back to the defaults given here, for example gender 1, two players and
        // computer level 1.
        GameState.playerName = preferences.getString("G.name", "");
        GameState.serverHost = preferences.getString("G.server", "203.0.113.10");
        GameState.upgradeAvailable = preferences.getInt("G.upgrade", 0) > 0;
        GameState.playerGender = preferences.getInt("G.gender", 1);
        // The default -1 marks a first run. Any value outside 0..27 is sent to detectLanguage, so
        // a stored choice takes precedence over the device country.
        Texts.language = preferences.getInt("La.la", -1);

        if (Texts.language < 0 || Texts.language > 27) {
          Texts.language = detectLanguage();
        }
        GameState.connectionKind = preferences.getInt("G.mode", 0);

        // Each loaded setting is checked against its range. Out-of-range values go back to the
        // default rather than to the nearest bound. Ranges: connectionKind 0..3, animDuration 50..300 ms,
        // sortOption, n22Option and passingGame 0..1, maxPlayers 2..4, computerLevel 1..3,
        // backgroundIndex and cardBackStyle 0..4.
        if (GameState.connectionKind < 0 || GameState.connectionKind > 3) {
          GameState.connectionKind = 0;
        }
        // soundOn is not range-checked. playSound treats any non-zero value as on.
        GameState.soundOn = preferences.getInt("G.sound", 1);
        GameState.animDuration = preferences.getInt("G.anim", 300);

        if (GameState.animDuration < 50 || GameState.animDuration > 300) {
          GameState.animDuration = 300;
        }
        GameState.sortOption = preferences.getInt("G.layout", 0);
        if (GameState.sortOption < 0 || GameState.sortOption > 1) {
          GameState.sortOption = 0;
        }
        GameState.n22Option = preferences.getInt("G.n22", 0);
        if (GameState.n22Option < 0 || GameState.n22Option > 1) {
          GameState.n22Option = 0;
        }
        GameState.maxPlayers = preferences.getInt("G.players", 2);
        if (GameState.maxPlayers < 2 || GameState.maxPlayers > 4) {
          GameState.maxPlayers = 2;
        }
        GameState.computerLevel = preferences.getInt("G.level", 1);
        if (GameState.computerLevel < 1 || GameState.computerLevel > 3) {
          GameState.computerLevel = 1;
        }
        GameState.passingGame = preferences.getInt("G.perevod", 0);
        if (GameState.passingGame < 0 || GameState.passingGame > 1) {
          GameState.passingGame = 0;
        }
        GameState.backgroundIndex = preferences.getInt("G.stol", 1);
        if (GameState.backgroundIndex < 0 || GameState.backgroundIndex > 4) {
          GameState.backgroundIndex = 1;
        }
        GameState.cardBackStyle = preferences.getInt("G.cset", 0);
        if (GameState.cardBackStyle < 0 || GameState.cardBackStyle > 4) {
          GameState.cardBackStyle = 0;
        }
        // The counters are read without range checks. Missing keys give 0, which keeps their rates
        // at "0" in the startup log.
        classicGoldCount = preferences.getInt("G.cla1g", 0);
        classicWinCount = preferences.getInt("G.cla1w", 0);
        classicSecondGold = preferences.getInt("G.cla2g", 0);
        classicSecondWin = preferences.getInt("G.cla2w", 0);
        classicThirdGold = preferences.getInt("G.cla3g", 0);
        classicThirdWin = preferences.getInt("G.cla3w", 0);
        mixedGold = preferences.getInt("G.claMg", 0);
        mixedWin = preferences.getInt("G.claMw", 0);
        perevodOneGold = preferences.getInt("G.per1g", 0);
        perevodOneWin = preferences.getInt("G.per1w", 0);
        perevodTwoGold = preferences.getInt("G.per2g", 0);
        perevodTwoWin = preferences.getInt("G.per2w", 0);
        perevodThreeGold = preferences.getInt("G.per3g", 0);
        perevodThreeWin = preferences.getInt("G.per3w", 0);
        perevodMixedGold = preferences.getInt("G.perMg", 0);
        perevodMixedWin = preferences.getInt("G.perMw", 0);
      }
    } catch (Throwable e) {
      GameState.logError("A_Pr", e.getMessage());
    }
  }

  // language index chosen by the device's country code
  private int detectLanguage() {
    // Maps the device country from Locale.getDefault() to a language index using exact two-letter
    // comparisons. Any country not listed, or an exception, gives 0. Two indices are shared: ES
    // and MX both give 22, and PT and BR both give 20. RU gives 4 and UA gives 1, the two values
    // the sound methods handle as Russian and Ukrainian.
    int result=0;
    try {
      String localName = Locale.getDefault().getCountry();

      if (localName.compareTo("RU") == 0) {
        result = 4;
      } else if (localName.compareTo("UA") == 0) {
        result = 1;
      } else if (localName.compareTo("BY") == 0) {
        result = 2;
      } else if (localName.compareTo("KZ") == 0) {
        result = 3;
      } else if (localName.compareTo("LV") == 0) {
        result = 16;
      } else if (localName.compareTo("LT") == 0) {
        result = 17;
      } else if (localName.compareTo("EE") == 0) {
        result = 8;
      } else if (localName.compareTo("HR") == 0) {
        result = 6;
      } else if (localName.compareTo("CZ") == 0) {
        result = 5;
      } else if (localName.compareTo("DK") == 0) {
        result = 7;
      } else if (localName.compareTo("FI") == 0) {
        result = 9;
      } else if (localName.compareTo("FR") == 0) {
        result = 10;
      } else if (localName.compareTo("DE") == 0) {
        result = 11;
      } else if (localName.compareTo("GR") == 0) {
        result = 12;
      } else if (localName.compareTo("HU") == 0) {
        result = 13;
      } else if (localName.compareTo("IS") == 0) {
        result = 14;
      } else if (localName.compareTo("IT") == 0) {
        result = 15;
      } else if (localName.compareTo("NL") == 0) {
        result = 18;
      } else if (localName.compareTo("PL") == 0) {
        result = 19;
      } else if (localName.compareTo("SI") == 0) {
        result = 21;
      } else if (localName.compareTo("SE") == 0) {
        result = 23;
      } else if (localName.compareTo("TH") == 0) {
        result = 24;
      } else if (localName.compareTo("CN") == 0) {
        result = 25;
      } else if (localName.compareTo("JP") == 0) {
        result = 26;
      } else if (localName.compareTo("KR") == 0) {
        result = 27;
      } else if (localName.compareTo("ES") == 0) {
        result = 22;
      } else if (localName.compareTo("MX") == 0) {
        result = 22;
      } else if (localName.compareTo("PT") == 0) {
        result = 20;
      } else if (localName.compareTo("BR") == 0) {
        result = 20;
      } else {
        result = 0;
      }
    } catch (Throwable e) {
      GameState.logError("A_Sl", e.getMessage());
    }
    return result;
  }

  /**
   * Plays a move clip with no voice gender. It draws from six clips for Russian and three for
   * Ukrainian or any other language. All languages share hodiIndex, so after a Russian pick of 5 a
   * switch to a three-clip pool has nothing to exclude.
   */
  void playMoveSound() {
    try {
      int result=0;
      switch (Texts.language) {
        case 4: // Russian
          hodiIndex = randomIndexExcept(hodiIndex, 6);
          switch (hodiIndex) {
            case 0:
              result = R.raw.hodi_ru_0;
              break;
            case 1:
              result = R.raw.hodi_ru_1;
              break;
            case 2:
              result = R.raw.hodi_ru_2;
              break;
            case 3:
              result = R.raw.hodi_ru_3;
              break;
            case 4:
              result = R.raw.hodi_ru_4;
              break;
            case 5:
              result = R.raw.hodi_ru_5;
              break;
          }
          break;
        case 1: // Ukrainian
          hodiIndex = randomIndexExcept(hodiIndex, 3);
          switch (hodiIndex) {
            case 0:
              result = R.raw.hodi_ua_0;
              break;
            case 1:
              result = R.raw.hodi_ua_1;
              break;
            case 2:
              result = R.raw.hodi_ua_2;
              break;
          }
          break;
        default:
          hodiIndex = randomIndexExcept(hodiIndex, 3);
          switch (hodiIndex) {
            case 0:
              result = R.raw.hodi_en_0;
              break;
            case 1:
              result = R.raw.hodi_en_1;
              break;
            case 2:
              result = R.raw.hodi_en_2;
              break;
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SHo", e.getMessage());
    }
  }

  /**
   * Plays a raw resource through the shared player. It does nothing when soundOn is 0 or the
   * player is null, and any failure is dropped without a log. reset() stops whatever is playing,
   * so each call cuts off the clip before it.
   */
  public void playSound(int resId) {
    try {
      if (GameState.soundOn != 0 && mediaPlayer != null) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
        if (afd != null) {
          mediaPlayer.reset();
          // A raw resource lies inside the package file, so the source is given as the
          // descriptor's start offset and declared length rather than as a whole file. The
          // descriptor is closed as soon as the source has been set.
          mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
          afd.close();
          // A new listener is attached on every call. Once preparing finishes, it seeks to the
          // start and begins playback.
          mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
              mediaPlayer.seekTo(0);
              mediaPlayer.start();
            }
          });
          // prepare() is synchronous, so it blocks the calling thread while the clip is loaded.
          mediaPlayer.prepare();
        }
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Swaps the board view for newView in three tasks posted on the main looper. The second overlay
   * slides out at once, the first at 1.5 × animDuration, and the swap happens at 2.5 ×
   * animDuration. With animDuration 300 that is 0, 450 and 750 ms; with 50 it is 0, 75 and 125 ms.
   * A null newView does nothing.
   */
  public void switchScreen(final GameBoardView newView, final String command) {
    if (newView != null) {
      new android.os.Handler(getMainLooper()).post(new Runnable() {
        public void run() {
          try {
            // GameState.gameView is read when the task runs, not when it is posted. If it is null
            // by then, the exception stays inside the try and is only logged.
            if (GameState.gameView.secondOverlay != null) {
              GameState.gameView.secondOverlay.slide(false);
            }
          } catch (Throwable e) {
            GameState.logError("A_Ng2", e.getMessage());
          }
        }
      });
      new android.os.Handler(getMainLooper()).postDelayed(new Runnable() {
        public void run() {
          try {
            if (GameState.gameView.firstOverlay != null) {
              GameState.gameView.firstOverlay.slide(false);
            }
          } catch (Throwable e) {
            GameState.logError("A_Ng3", e.getMessage());
          }
        }
      }, (int) (1.5 * GameState.animDuration));
      new android.os.Handler(getMainLooper()).postDelayed(new Runnable() {
        public void run() {
          try {
            // The old view's readers are stopped and the view is detached from its parent before
            // the new one is set. gameView is cleared only when it had a parent, and it is
            // overwritten just after in either case.
            if (GameState.gameView != null) {
              GameState.gameView.stopReaders();
              ViewParent parent = GameState.gameView.getParent();
              if (parent != null) {
                ((ViewGroup) parent).removeView(GameState.gameView);
                GameState.gameView = null;
              }
            }
            GameState.gameView = newView;
            setContentView(GameState.gameView);
            // dealNewRound runs after setContentView, so it acts on the view that is already on
            // screen.
            GameState.gameView.dealNewRound(command); // обновить статус игры

          } catch (Throwable e) {
            GameState.logError("A_Ng4", e.getMessage());
          }
        }
      }, (int) (2.5 * GameState.animDuration));
    }
  }

  /**
   * Picks an add clip by language and voice through randomIndexExcept on addMaleIndex or
   * addFemaleIndex. Russian has 5 male and 9 female clips, Ukrainian 5 and 4, and other languages
   * 2 and 6. The two-clip English male pool therefore alternates on every call.
   */
  public void playAddSound(boolean bMaleVoice) {
    try {
      int result = 0;
      switch (Texts.language) {
        case 4: // Russian
          if (bMaleVoice) {
            addMaleIndex=randomIndexExcept(addMaleIndex,5);
            switch (addMaleIndex) {
              case 0: result = R.raw.add_ru_m_0; break;
              case 1: result = R.raw.add_ru_m_1; break;
              case 2: result = R.raw.add_ru_m_2; break;
              case 3: result = R.raw.add_ru_m_3; break;
              case 4: result = R.raw.add_ru_m_4; break;
            }
          } else {
            addFemaleIndex=randomIndexExcept(addFemaleIndex,9);
            switch (addFemaleIndex) {
              case 0: result = R.raw.add_ru_w_0; break;
              case 1: result = R.raw.add_ru_w_1; break;
              case 2: result = R.raw.add_ru_w_2; break;
              case 3: result = R.raw.add_ru_w_3; break;
              case 4: result = R.raw.add_ru_w_4; break;
              case 5: result = R.raw.add_ru_w_5; break;
              case 6: result = R.raw.add_ru_w_6; break;
              case 7: result = R.raw.add_ru_w_7; break;
              case 8: result = R.raw.add_ru_w_8; break;
            }
          }
          break;
        case 1: // Ukrainian
          if (bMaleVoice) {
            addMaleIndex=randomIndexExcept(addMaleIndex,5);
            switch (addMaleIndex) {
              case 0: result = R.raw.add_ua_m_0; break;
              case 1: result = R.raw.add_ua_m_1; break;
              case 2: result = R.raw.add_ua_m_2; break;
              case 3: result = R.raw.add_ua_m_3; break;
              case 4: result = R.raw.add_ua_m_4; break;
            }
          } else {
            addFemaleIndex=randomIndexExcept(addFemaleIndex,4);
            switch (addFemaleIndex) {
              case 0: result = R.raw.add_ua_w_0; break;
              case 1: result = R.raw.add_ua_w_1; break;
              case 2: result = R.raw.add_ua_w_2; break;
              case 3: result = R.raw.add_ua_w_3; break;
            }
          }
          break;
        default:
          if (bMaleVoice) {
            addMaleIndex=randomIndexExcept(addMaleIndex,2);
            switch (addMaleIndex) {
              case 0: result = R.raw.add_en_m_0; break;
              case 1: result = R.raw.add_en_m_1; break;
            }
          } else {
            addFemaleIndex=randomIndexExcept(addFemaleIndex,6);
            switch (addFemaleIndex) {
              case 0: result = R.raw.add_en_w_0; break;
              case 1: result = R.raw.add_en_w_1; break;
              case 2: result = R.raw.add_en_w_2; break;
              case 3: result = R.raw.add_en_w_3; break;
              case 4: result = R.raw.add_en_w_4; break;
              case 5: result = R.raw.add_en_w_5; break;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SA", e.getMessage());
    }
  }

  /**
   * Picks a perevod clip by language and voice. In each drawn pool the last index has no perevod
   * clip: it hands newType to playCardSound and returns, so the card is spoken instead. For
   * example, a Russian female voice draws from 4, and index 3 speaks the card. The English male
   * voice always plays its one clip and never updates perevodMaleIndex.
   */
  public void playTranslationSound(boolean bMaleVoice, int newType) {
    try {
      int result=0;
      switch (Texts.language) {
        case 4: // Russian
          if (bMaleVoice) {
            perevodMaleIndex=randomIndexExcept(perevodMaleIndex,3);
            switch (perevodMaleIndex) {
              case 0:
                result = R.raw.perevod_ru_m_0;
                break;
              case 1:
                result = R.raw.perevod_ru_m_1;
                break;
              case 2:
                // Return, not break, so the playSound call at the end is skipped and only the card
                // clip plays.
                playCardSound(true, newType);
                return;
            }
          } else {
            perevodFemaleIndex=randomIndexExcept(perevodFemaleIndex,4);
            switch (perevodFemaleIndex) {
              case 0:
                result = R.raw.perevod_ru_w_0;
                break;
              case 1:
                result = R.raw.perevod_ru_w_1;
                break;
              case 2:
                result = R.raw.perevod_ru_w_2;
                break;
              case 3:
                playCardSound(false, newType);
                return;
            }
          }
          break;
        case 1: // Ukrainian
          if (bMaleVoice) {
            perevodMaleIndex=randomIndexExcept(perevodMaleIndex,3);
            switch (perevodMaleIndex) {
              case 0: result = R.raw.perevod_ua_m_0; break;
              case 1: result = R.raw.perevod_ua_m_1; break;
              case 2:
                playCardSound(true, newType);
                return;
            }
          } else {
            perevodFemaleIndex=randomIndexExcept(perevodFemaleIndex,5);
            switch (perevodFemaleIndex) {
              case 0: result = R.raw.perevod_ua_w_0; break;
              case 1: result = R.raw.perevod_ua_w_1; break;
              case 2: result = R.raw.perevod_ua_w_2; break;
              case 3: result = R.raw.perevod_ua_w_3; break;
              case 4:
                playCardSound(false, newType);
                return;
            }
          }
          break;
        default:
          if (bMaleVoice) {
            // The English male pool has a single clip, so no index is drawn and the card fallback
            // is never used here.
            result = R.raw.perevod_en_m_0;
          } else {
            perevodFemaleIndex=randomIndexExcept(perevodFemaleIndex,4);
            switch (perevodFemaleIndex) {
              case 0: result = R.raw.perevod_en_w_0; break;
              case 1: result = R.raw.perevod_en_w_1; break;
              case 2: result = R.raw.perevod_en_w_2; break;
              case 3:
                playCardSound(false, newType);
                return;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SP", e.getMessage());
    }
  }

  /**
   * Picks a kiss clip. result starts at the shared kiss__0 clip, and the Russian and Ukrainian
   * switches have no case 0, so drawing 0 plays that shared clip. Since both indices start at 0,
   * the first draw after launch cannot be the shared clip. The English male voice always plays
   * kiss__0. The English female pool maps all seven indices, 0 included.
   */
  public void playKissSound(boolean bMaleVoice) {
    try {
      int result = R.raw.kiss__0;
      switch (Texts.language) {
        case 4: // Russian
          if (bMaleVoice) {
            kissMaleIndex=randomIndexExcept(kissMaleIndex,4);
            switch (kissMaleIndex) {
              case 1: result = R.raw.kiss_ru_m_0; break;
              case 2: result = R.raw.kiss_ru_m_1; break;
              case 3: result = R.raw.kiss_ru_m_2; break;
            }
          } else {
            kissFemaleIndex=randomIndexExcept(kissFemaleIndex,6);
            switch (kissFemaleIndex) {
              case 1: result = R.raw.kiss_ru_w_0; break;
              case 2: result = R.raw.kiss_ru_w_1; break;
              case 3: result = R.raw.kiss_ru_w_2; break;
              case 4: result = R.raw.kiss_ru_w_3; break;
              case 5: result = R.raw.kiss_ru_w_4; break;
            }
          }
          break;
        case 1: // Ukrainian
          if (bMaleVoice) {
            // Ukrainian male uses a pool of 3 where index 0 means the shared clip. This leaves two
            // language clips against three for Russian.
            kissMaleIndex=randomIndexExcept(kissMaleIndex,3);
            switch (kissMaleIndex) {
              case 1: result = R.raw.kiss_ua_m_0; break;
              case 2: result = R.raw.kiss_ua_m_1; break;
            }
          } else {
            kissFemaleIndex=randomIndexExcept(kissFemaleIndex,4);
            switch (kissFemaleIndex) {
              case 1: result = R.raw.kiss_ua_w_0; break;
              case 2: result = R.raw.kiss_ua_w_1; break;
              case 3: result = R.raw.kiss_ua_w_2; break;
            }
          }
          break;
        default:
          if (bMaleVoice) {
            result = R.raw.kiss__0;
          } else {
            kissFemaleIndex=randomIndexExcept(kissFemaleIndex,7);
            switch (kissFemaleIndex) {
              case 0: result = R.raw.kiss_en_w_0; break;
              case 1: result = R.raw.kiss_en_w_1; break;
              case 2: result = R.raw.kiss_en_w_2; break;
              case 3: result = R.raw.kiss_en_w_3; break;
              case 4: result = R.raw.kiss_en_w_4; break;
              case 5: result = R.raw.kiss_en_w_5; break;
              case 6: result = R.raw.kiss_en_w_6; break;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SK", e.getMessage());
    }
  }

  /**
   * Speaks a card by cardType 0..8, then by language and voice. Many branches return with no
   * sound: type 8 always; type 5 for Russian, Ukrainian or any male voice; type 6 for any male
   * voice; type 7 for a male voice outside Russian; and type 4 for a female voice outside Russian
   * and Ukrainian. All types share cardMaleIndex and cardFemaleIndex, so a pick of 4 from a
   * five-clip pool excludes nothing in a later two-clip pool.
   */
  public void playCardSound(boolean bMaleVoice, final int cardType) {
    try {
      int result=0;
      switch (cardType) {
        case 0:
          switch (Texts.language) {
            case 4: // Russian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,2);
                switch (cardMaleIndex) {
                  case 0:
                    result = R.raw.c6_ru_m_0;
                    break;
                  case 1:
                    result = R.raw.c6_ru_m_1;
                    break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,4);
                switch (cardFemaleIndex) {
                  case 0:
                    result = R.raw.c6_ru_w_0;
                    break;
                  case 1:
                    result = R.raw.c6_ru_w_1;
                    break;
                  case 2:
                    result = R.raw.c6_ru_w_2;
                    break;
                  case 3:
                    result = R.raw.c6_ru_w_3;
                    break;
                }
              }
              break;
            case 1: // Ukrainian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,2);
                switch (cardMaleIndex) {
                  case 0: result = R.raw.c6_ua_m_0; break;
                  case 1: result = R.raw.c6_ua_m_1; break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c6_ua_w_0; break;
                  case 1: result = R.raw.c6_ua_w_1; break;
                }
              }
              break;
            default:
              if (bMaleVoice) {
                result = R.raw.c6_en_m_0;
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c6_en_w_0; break;
                  case 1: result = R.raw.c6_en_w_1; break;
                }
              }
              break;
          }
          break;
        case 1: // семёрка
          switch (Texts.language) {
            case 4: // Russian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,3);
                switch (cardMaleIndex) {
                  case 0:
                    result = R.raw.c7_ru_m_0;
                    break;
                  case 1:
                    result = R.raw.c7_ru_m_1;
                    break;
                  case 2:
                    result = R.raw.c7_ru_m_2;
                    break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,4);
                switch (cardFemaleIndex) {
                  case 0:
                    result = R.raw.c7_ru_w_0;
                    break;
                  case 1:
                    result = R.raw.c7_ru_w_1;
                    break;
                  case 2:
                    result = R.raw.c7_ru_w_2;
                    break;
                  case 3:
                    result = R.raw.c7_ru_w_3;
                    break;
                }
              }
              break;
            case 1: // Ukrainian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,2);
                switch (cardMaleIndex) {
                  case 0: result = R.raw.c7_ua_m_0; break;
                  case 1: result = R.raw.c7_ua_m_1; break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c7_ua_w_0; break;
                  case 1: result = R.raw.c7_ua_w_1; break;
                }
              }
              break;
            default:
              if (bMaleVoice) {
                result = R.raw.c7_en_m_0;
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c7_en_w_0; break;
                  case 1: result = R.raw.c7_en_w_1; break;
                }
              }
              break;
          }
          break;
        case 2: // восьмёрка
          switch (Texts.language) {
            case 4: // Russian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,3);
                switch (cardMaleIndex) {
                  case 0:
                    result = R.raw.c8_ru_m_0;
                    break;
                  case 1:
                    result = R.raw.c8_ru_m_1;
                    break;
                  case 2:
                    result = R.raw.c8_ru_m_2;
                    break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,5);
                switch (cardFemaleIndex) {
                  case 0:
                    result = R.raw.c8_ru_w_0;
                    break;
                  case 1:
                    result = R.raw.c8_ru_w_1;
                    break;
                  case 2:
                    result = R.raw.c8_ru_w_2;
                    break;
                  case 3:
                    result = R.raw.c8_ru_w_3;
                    break;
                  case 4:
                    result = R.raw.c8_ru_w_4;
                    break;
                }
              }
              break;
            case 1: // Ukrainian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,2);
                switch (cardMaleIndex) {
                  case 0: result = R.raw.c8_ua_m_0; break;
                  case 1: result = R.raw.c8_ua_m_1; break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c8_ua_w_0; break;
                  case 1: result = R.raw.c8_ua_w_1; break;
                }
              }
              break;
            default:
              if (bMaleVoice) {
                result = R.raw.c8_en_m_0;
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c8_en_w_0; break;
                  case 1: result = R.raw.c8_en_w_1; break;
                }
              }
              break;
          }
          break;
        case 3: // девятка
          switch (Texts.language) {
            case 4: // Russian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,3);
                switch (cardMaleIndex) {
                  case 0:
                    result = R.raw.c9_ru_m_0;
                    break;
                  case 1:
                    result = R.raw.c9_ru_m_1;
                    break;
                  case 2:
                    result = R.raw.c9_ru_m_2;
                    break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,4);
                switch (cardFemaleIndex) {
                  case 0:
                    result = R.raw.c9_ru_w_0;
                    break;
                  case 1:
                    result = R.raw.c9_ru_w_1;
                    break;
                  case 2:
                    result = R.raw.c9_ru_w_2;
                    break;
                  case 3:
                    result = R.raw.c9_ru_w_3;
                    break;
                }
              }
              break;
            case 1: // Ukrainian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,2);
                switch (cardMaleIndex) {
                  case 0: result = R.raw.c9_ua_m_0; break;
                  case 1: result = R.raw.c9_ua_m_1; break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c9_ua_w_0; break;
                  case 1: result = R.raw.c9_ua_w_1; break;
                }
              }
              break;
            default:
              if (bMaleVoice) {
                result = R.raw.c9_en_m_0;
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex,2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c9_en_w_0; break;
                  case 1: result = R.raw.c9_en_w_1; break;
                }
              }
              break;
          }
          break;
        case 4: // десятка
          switch (Texts.language) {
            case 4: // Russian
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex,3);
                switch (cardMaleIndex) {
                  case 0:
                    result = R.raw.c10_ru_m_0;
                    break;
                  case 1:
                    result = R.raw.c10_ru_m_1;
                    break;
                  case 2:
                    result = R.raw.c10_ru_m_2;
                    break;
                }
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex, 4);
                switch (cardFemaleIndex) {
                  case 0:
                    result = R.raw.c10_ru_w_0;
                    break;
                  case 1:
                    result = R.raw.c10_ru_w_1;
                    break;
                  case 2:
                    result = R.raw.c10_ru_w_2;
                    break;
                  case 3:
                    result = R.raw.c10_ru_w_3;
                    break;
                }
              }
              break;
            case 1: // Ukrainian
              if (bMaleVoice) {
                // The Ukrainian male pool for this card has one clip, chosen directly, and
                // cardMaleIndex is left unchanged.
                result = R.raw.c10_ua_m_0;
              } else {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex, 2);
                switch (cardFemaleIndex) {
                  case 0: result = R.raw.c10_ua_w_0; break;
                  case 1: result = R.raw.c10_ua_w_1; break;
                }
              }
              break;
            default:
              if (bMaleVoice) {
                cardMaleIndex=randomIndexExcept(cardMaleIndex, 2);
                switch (cardMaleIndex) {
                  case 0: result = R.raw.c10_en_m_0; break;
                  case 1: result = R.raw.c10_en_m_1; break;
                }
              } else {
                // No female clip exists for this card in other languages, so the method returns
                // before playSound.
                return;
              }
              break;
          }
          break;
        case 5: // валет
          switch (Texts.language) {
            case 4:
            case 1:
              return;
            default:
              // This card is spoken only by a female voice in languages other than Russian and
              // Ukrainian.
              if (!bMaleVoice) {
                result = R.raw.cv_en_w_0;
              } else {
                return;
              }
              break;
          }
          break;
        case 6: // дама
          switch (Texts.language) {
            case 4: // Russian
              if (!bMaleVoice) {
                // Russian and Ukrainian female voices draw from the same two cd_xx clips. Only
                // other languages get the cd_en pair.
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex, 2);
                switch (cardFemaleIndex) {
                  case 0:  result = R.raw.cd_xx_w_0;  break;
                  case 1:  result = R.raw.cd_xx_w_1;  break;
                }
              } else {
                return;
              }
              break;
            case 1: // Ukrainian
              if (!bMaleVoice) {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex, 2);
                switch (cardFemaleIndex) {
                  case 0:  result = R.raw.cd_xx_w_0;  break;
                  case 1:  result = R.raw.cd_xx_w_1;  break;
                }
              } else {
                return;
              }
              break;
            default:
              if (!bMaleVoice) {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex, 2);
                switch (cardFemaleIndex) {
                  case 0:  result = R.raw.cd_en_w_0;  break;
                  case 1:  result = R.raw.cd_en_w_1;  break;
                }
              } else {
                return;
              }
              break;
          }
          break;
        case 7: // король
          switch (Texts.language) {
            case 4: // Russian
              // The Russian king has one clip per voice, chosen directly with no index.
              result = (bMaleVoice) ? R.raw.ck_ru_m_0 : R.raw.ck_ru_w_0;
              break;
            case 1: // Ukrainian
              if (!bMaleVoice) {
                cardFemaleIndex=randomIndexExcept(cardFemaleIndex, 2);
                switch (cardFemaleIndex) {
                  case 0:
                    result = R.raw.ck_ua_w_0;
                    break;
                  case 1:
                    result = R.raw.ck_ua_w_1;
                    break;
                }
              } else {
                return;
              }
              break;
            default:
              if (!bMaleVoice) {
                result = R.raw.ck_en_w_0;
              } else {
                return;
              }
              break;
          }
          break;
        case 8: // таз
          return;
        default:
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SC", e.getMessage());
    }
  }

  /**
   * Laugh pools start with shared clips, laugh__m_0..5 and laugh__w_0..10, and some languages add
   * their own clips at the end. Russian adds one per voice (pools of 7 and 12), Ukrainian adds two
   * female clips (13), and other languages add none (6 and 11). Each switch covers its whole
   * range, so the starting value of result is always overwritten.
   */
  void playLaughSound(boolean bMaleVoice) {
    try {
      int result=R.raw.laugh__m_0;
      switch (Texts.language) {
        case 4: // Russian
          if (bMaleVoice) {
            laughMaleIndex=randomIndexExcept(laughMaleIndex, 7);
            switch (laughMaleIndex) {
              case 0: result = R.raw.laugh__m_0;  break;
              case 1: result = R.raw.laugh__m_1;  break;
              case 2: result = R.raw.laugh__m_2;  break;
              case 3: result = R.raw.laugh__m_3;  break;
              case 4: result = R.raw.laugh__m_4;  break;
              case 5: result = R.raw.laugh__m_5;  break;
              case 6: result = R.raw.laugh_ru_m_0; break;
            }
          } else {
            laughFemaleIndex=randomIndexExcept(laughFemaleIndex,12);
            switch (laughFemaleIndex) {
              case  0:  result = R.raw.laugh__w_0;  break;
              case  1:  result = R.raw.laugh__w_1;  break;
              case  2:  result = R.raw.laugh__w_2;  break;
              case  3:  result = R.raw.laugh__w_3;  break;
              case  4:  result = R.raw.laugh__w_4;  break;
              case  5:  result = R.raw.laugh__w_5;  break;
              case  6:  result = R.raw.laugh__w_6;  break;
              case  7:  result = R.raw.laugh__w_7;  break;
              case  8:  result = R.raw.laugh__w_8;  break;
              case  9:  result = R.raw.laugh__w_9;  break;
              case 10:  result = R.raw.laugh__w_10;  break;
              case 11:  result = R.raw.laugh_ru_w_0;  break;
            }
          }
          break;
        case 1: // Ukrainian
          if (bMaleVoice) {
            laughMaleIndex=randomIndexExcept(laughMaleIndex, 6);
            switch (laughMaleIndex) {
              case 0: result = R.raw.laugh__m_0;  break;
              case 1: result = R.raw.laugh__m_1;  break;
              case 2: result = R.raw.laugh__m_2;  break;
              case 3: result = R.raw.laugh__m_3;  break;
              case 4: result = R.raw.laugh__m_4;  break;
              case 5: result = R.raw.laugh__m_5;  break;
            }
          } else {
            laughFemaleIndex=randomIndexExcept(laughFemaleIndex,13);
            switch (laughFemaleIndex) {
              case  0:  result = R.raw.laugh__w_0;  break;
              case  1:  result = R.raw.laugh__w_1;  break;
              case  2:  result = R.raw.laugh__w_2;  break;
              case  3:  result = R.raw.laugh__w_3;  break;
              case  4:  result = R.raw.laugh__w_4;  break;
              case  5:  result = R.raw.laugh__w_5;  break;
              case  6:  result = R.raw.laugh__w_6;  break;
              case  7:  result = R.raw.laugh__w_7;  break;
              case  8:  result = R.raw.laugh__w_8;  break;
              case  9:  result = R.raw.laugh__w_9;  break;
              case 10:  result = R.raw.laugh__w_10;  break;
              case 11:  result = R.raw.laugh_ua_w_0;  break;
              case 12:  result = R.raw.laugh_ua_w_1;  break;
            }
          }
          break;
        default:
          if (bMaleVoice) {
            laughMaleIndex=randomIndexExcept(laughMaleIndex, 6);
            switch (laughMaleIndex) {
              case 0: result = R.raw.laugh__m_0;  break;
              case 1: result = R.raw.laugh__m_1;  break;
              case 2: result = R.raw.laugh__m_2;  break;
              case 3: result = R.raw.laugh__m_3;  break;
              case 4: result = R.raw.laugh__m_4;  break;
              case 5: result = R.raw.laugh__m_5;  break;
            }
          } else {
            laughFemaleIndex=randomIndexExcept(laughFemaleIndex,11);
            switch (laughFemaleIndex) {
              case  0:  result = R.raw.laugh__w_0;  break;
              case  1:  result = R.raw.laugh__w_1;  break;
              case  2:  result = R.raw.laugh__w_2;  break;
              case  3:  result = R.raw.laugh__w_3;  break;
              case  4:  result = R.raw.laugh__w_4;  break;
              case  5:  result = R.raw.laugh__w_5;  break;
              case  6:  result = R.raw.laugh__w_6;  break;
              case  7:  result = R.raw.laugh__w_7;  break;
              case  8:  result = R.raw.laugh__w_8;  break;
              case  9:  result = R.raw.laugh__w_9;  break;
              case 10:  result = R.raw.laugh__w_10;  break;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SL", e.getMessage());
    }
  }

  /**
   * Loss and win clips share lostIndex. Losses draw from 6 for Russian (three shared, three
   * Russian) and from 3 otherwise. Wins draw from 14 for Russian (five shared, nine Russian) and
   * from 5 otherwise. After a Russian win at index 9, the next loss pool of 6 has nothing to
   * exclude.
   */
  void playLostWonSound(boolean bWin) {
    try {
      int result = R.raw.lost__0;
      if (!bWin) {
        switch (Texts.language) {
          case 4: // Russian
            lostIndex=randomIndexExcept(lostIndex,6);
            switch (lostIndex) {
              case 0:
                result = R.raw.lost__0;
                break;
              case 1:
                result = R.raw.lost__1;
                break;
              case 2:
                result = R.raw.lost__2;
                break;
              case 3:
                result = R.raw.lost_ru_0;
                break;
              case 4:
                result = R.raw.lost_ru_1;
                break;
              case 5:
                result = R.raw.lost_ru_2;
                break;
            }
            break;
          default:
            lostIndex=randomIndexExcept(lostIndex,3);
            switch (lostIndex) {
              case 0: result = R.raw.lost__0; break;
              case 1: result = R.raw.lost__1; break;
              case 2: result = R.raw.lost__2; break;
            }
            break;
        }
      } else {
        switch (Texts.language) {
          case 4: // Russian
            // The same lostIndex as the loss branch, now drawn over 14.
            lostIndex=randomIndexExcept(lostIndex,14);
            switch (lostIndex) {
              case 0:  result = R.raw.won__0;  break;
              case 1:  result = R.raw.won__1;  break;
              case 2:  result = R.raw.won__2;  break;
              case 3:  result = R.raw.won__3;  break;
              case 4:  result = R.raw.won__4;  break;
              case 5:  result = R.raw.won_ru_0;  break;
              case 6:  result = R.raw.won_ru_1;  break;
              case 7:  result = R.raw.won_ru_2;  break;
              case 8:  result = R.raw.won_ru_3;  break;
              case 9:  result = R.raw.won_ru_4;  break;
              case 10:  result = R.raw.won_ru_5;  break;
              case 11:  result = R.raw.won_ru_6;  break;
              case 12:  result = R.raw.won_ru_7;  break;
              case 13:  result = R.raw.won_ru_8;  break;
            }
            break;
          default:
            lostIndex=randomIndexExcept(lostIndex,5);
            switch (lostIndex) {
              case 0: result = R.raw.won__0; break;
              case 1: result = R.raw.won__1; break;
              case 2: result = R.raw.won__2; break;
              case 3: result = R.raw.won__3; break;
              case 4: result = R.raw.won__4; break;
            }
            break;
        }
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SLW", e.getMessage());
    }
  }

  /**
   * Russian has 3 male and 7 female nema clips, and Ukrainian has 4 and 3. For other languages a
   * male voice returns with no sound and a female voice draws from 3.
   */
  public void playNemaSound(boolean bMaleVoice) {
    try {
      int result = 0;
      switch (Texts.language) {
        case 4: // Russian
          if (bMaleVoice) {
            nemaMaleIndex=randomIndexExcept(nemaMaleIndex, 3);
            switch (nemaMaleIndex) {
              case 0: result = R.raw.nema_ru_m_0;  break;
              case 1: result = R.raw.nema_ru_m_1;  break;
              case 2: result = R.raw.nema_ru_m_2;  break;
            }
          } else {
            nemaFemaleIndex=randomIndexExcept(nemaFemaleIndex,7);
            switch (nemaFemaleIndex) {
              case 0:  result = R.raw.nema_ru_w_0;  break;
              case 1:  result = R.raw.nema_ru_w_1;  break;
              case 2:  result = R.raw.nema_ru_w_2;  break;
              case 3:  result = R.raw.nema_ru_w_3;  break;
              case 4:  result = R.raw.nema_ru_w_4;  break;
              case 5:  result = R.raw.nema_ru_w_5;  break;
              case 6:  result = R.raw.nema_ru_w_6;  break;
            }
          }
          break;
        case 1: // Ukrainian
          if (bMaleVoice) {
            nemaMaleIndex=randomIndexExcept(nemaMaleIndex, 4);
            switch (nemaMaleIndex) {
              case 0: result = R.raw.nema_ua_m_0; break;
              case 1: result = R.raw.nema_ua_m_1; break;
              case 2: result = R.raw.nema_ua_m_2; break;
              case 3: result = R.raw.nema_ua_m_3; break;
            }
          } else {
            nemaFemaleIndex=randomIndexExcept(nemaFemaleIndex, 3);
            switch (nemaFemaleIndex) {
              case 0:  result = R.raw.nema_ua_w_0;  break;
              case 1:  result = R.raw.nema_ua_w_1;  break;
              case 2:  result = R.raw.nema_ua_w_2;  break;
            }
          }
          break;
        default:
          if (bMaleVoice) {
            // No male clip exists outside Russian and Ukrainian, so this returns before playSound.
            return;
          } else {
            nemaFemaleIndex=randomIndexExcept(nemaFemaleIndex, 3);
            switch (nemaFemaleIndex) {
              case 0:  result = R.raw.nema_en_w_0;  break;
              case 1:  result = R.raw.nema_en_w_1;  break;
              case 2:  result = R.raw.nema_en_w_2;  break;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SN", e.getMessage());
    }
  }

  /**
   * Pools are 3 male and 6 female for Russian, 4 and 3 for Ukrainian, and 2 and 2 otherwise. Both
   * two-clip pools alternate strictly.
   */
  void playOtboySound(boolean bMaleVoice) {
    try {
      int result=0;
      switch (Texts.language) {
        case 4: // Russian
          if (bMaleVoice) {
            otboyMaleIndex=randomIndexExcept(otboyMaleIndex, 3);
            switch (otboyMaleIndex) {
              case 0: result = R.raw.otboy_ru_m_0; break;
              case 1: result = R.raw.otboy_ru_m_1; break;
              case 2: result = R.raw.otboy_ru_m_2; break;
            }
          } else {
            otboyFemaleIndex=randomIndexExcept(otboyFemaleIndex, 6);
            switch (otboyFemaleIndex) {
              case 0:  result = R.raw.otboy_ru_w_0;  break;
              case 1:  result = R.raw.otboy_ru_w_1;  break;
              case 2:  result = R.raw.otboy_ru_w_2;  break;
              case 3:  result = R.raw.otboy_ru_w_3;  break;
              case 4:  result = R.raw.otboy_ru_w_4;  break;
              case 5:  result = R.raw.otboy_ru_w_5;  break;
            }
          }
          break;
        case 1: // Ukrainian
          if (bMaleVoice) {
            otboyMaleIndex=randomIndexExcept(otboyMaleIndex, 4);
            switch (otboyMaleIndex) {
              case 0: result = R.raw.otboy_ua_m_0; break;
              case 1: result = R.raw.otboy_ua_m_1; break;
              case 2: result = R.raw.otboy_ua_m_2; break;
              case 3: result = R.raw.otboy_ua_m_3; break;
            }
          } else {
            otboyFemaleIndex=randomIndexExcept(otboyFemaleIndex, 3);
            switch (otboyFemaleIndex) {
              case 0:  result = R.raw.otboy_ua_w_0;  break;
              case 1:  result = R.raw.otboy_ua_w_1;  break;
              case 2:  result = R.raw.otboy_ua_w_2;  break;
            }
          }
          break;
        default:
          if (bMaleVoice) {
            otboyMaleIndex=randomIndexExcept(otboyMaleIndex,2);
            switch (otboyMaleIndex) {
              case 0: result = R.raw.otboy_en_m_0; break;
              case 1: result = R.raw.otboy_en_m_1; break;
            }
          } else {
            otboyFemaleIndex=randomIndexExcept(otboyFemaleIndex,2);
            switch (otboyFemaleIndex) {
              case 0: result = R.raw.otboy_en_w_0; break;
              case 1: result = R.raw.otboy_en_w_1; break;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_SO", e.getMessage());
    }
  }

  /**
   * Male pools begin with the three shared take__m clips, followed by language clips: 16 in all
   * for Russian, 10 for Ukrainian and 8 otherwise. Female pools have language clips only: 13, 10
   * and 2. result starts at take__m_0, and every switch overwrites it.
   */
  void playTakeSound(boolean bMaleVoice) {
    try {
      int result=R.raw.take__m_0;
      switch (Texts.language) {
        case 4: // Russian
          if (bMaleVoice) {
            takeMaleIndex=randomIndexExcept(takeMaleIndex,16);
            switch (takeMaleIndex) {
              case 0:  result = R.raw.take__m_0;  break;
              case 1:  result = R.raw.take__m_1;  break;
              case 2:  result = R.raw.take__m_2;  break;
              case 3:  result = R.raw.take_ru_m_0;  break;
              case 4:  result = R.raw.take_ru_m_1;  break;
              case 5:  result = R.raw.take_ru_m_2;  break;
              case 6:  result = R.raw.take_ru_m_3;  break;
              case 7:  result = R.raw.take_ru_m_4;  break;
              case 8:  result = R.raw.take_ru_m_5;  break;
              case 9:  result = R.raw.take_ru_m_6;  break;
              case 10:  result = R.raw.take_ru_m_7;  break;
              case 11:  result = R.raw.take_ru_m_8;  break;
              case 12:  result = R.raw.take_ru_m_9;  break;
              case 13:  result = R.raw.take_ru_m_10;  break;
              case 14:  result = R.raw.take_ru_m_11;  break;
              case 15:  result = R.raw.take_ru_m_12;  break;
            }
          } else {
            takeFemaleIndex=randomIndexExcept(takeFemaleIndex,13);
            switch (takeFemaleIndex) {
              case  0:  result = R.raw.take_ru_w_0;  break;
              case  1:  result = R.raw.take_ru_w_1;  break;
              case  2:  result = R.raw.take_ru_w_2;  break;
              case  3:  result = R.raw.take_ru_w_3;  break;
              case  4:  result = R.raw.take_ru_w_4;  break;
              case  5:  result = R.raw.take_ru_w_5;  break;
              case  6:  result = R.raw.take_ru_w_6;  break;
              case  7:  result = R.raw.take_ru_w_7;  break;
              case  8:  result = R.raw.take_ru_w_8;  break;
              case  9:  result = R.raw.take_ru_w_9;  break;
              case 10:  result = R.raw.take_ru_w_10;  break;
              case 11:  result = R.raw.take_ru_w_11;  break;
              case 12:  result = R.raw.take_ru_w_12;  break;
            }
          }
          break;
        case 1: // Ukrainian
          if (bMaleVoice) {
            takeMaleIndex=randomIndexExcept(takeMaleIndex,10);
            switch (takeMaleIndex) {
              case 0:  result = R.raw.take__m_0;  break;
              case 1:  result = R.raw.take__m_1;  break;
              case 2:  result = R.raw.take__m_2;  break;
              case 3:  result = R.raw.take_ua_m_0;  break;
              case 4:  result = R.raw.take_ua_m_1;  break;
              case 5:  result = R.raw.take_ua_m_2;  break;
              case 6:  result = R.raw.take_ua_m_3;  break;
              case 7:  result = R.raw.take_ua_m_4;  break;
              case 8:  result = R.raw.take_ua_m_5;  break;
              case 9:  result = R.raw.take_ua_m_6;  break;
            }
          } else {
            takeFemaleIndex=randomIndexExcept(takeFemaleIndex,10);
            switch (takeFemaleIndex) {
              case  0:  result = R.raw.take_ua_w_0;  break;
              case  1:  result = R.raw.take_ua_w_1;  break;
              case  2:  result = R.raw.take_ua_w_2;  break;
              case  3:  result = R.raw.take_ua_w_3;  break;
              case  4:  result = R.raw.take_ua_w_4;  break;
              case  5:  result = R.raw.take_ua_w_5;  break;
              case  6:  result = R.raw.take_ua_w_6;  break;
              case  7:  result = R.raw.take_ua_w_7;  break;
              case  8:  result = R.raw.take_ua_w_8;  break;
              case  9:  result = R.raw.take_ua_w_9;  break;
            }
          }
          break;
        default:
          if (bMaleVoice) {
            takeMaleIndex=randomIndexExcept(takeMaleIndex,8);
            switch (takeMaleIndex) {
              case 0:  result = R.raw.take__m_0;  break;
              case 1:  result = R.raw.take__m_1;  break;
              case 2:  result = R.raw.take__m_2;  break;
              case 3:  result = R.raw.take_en_m_0;  break;
              case 4:  result = R.raw.take_en_m_1;  break;
              case 5:  result = R.raw.take_en_m_2;  break;
              case 6:  result = R.raw.take_en_m_3;  break;
              case 7:  result = R.raw.take_en_m_4;  break;
            }
          } else {
            takeFemaleIndex=randomIndexExcept(takeFemaleIndex,2);
            switch (takeFemaleIndex) {
              case 0:  result = R.raw.take_en_w_0;  break;
              case 1:  result = R.raw.take_en_w_1;  break;
            }
          }
          break;
      }
      playSound(result);
    } catch (Throwable e) {
      GameState.logError("A_Tk", e.getMessage());
    }
  }

  /**
   * Handles only requestCode 160760 together with resultCode 600, by starting the listener on the
   * current second overlay. The cast requires that overlay to be a BluetoothLobbyView; otherwise a
   * ClassCastException is thrown and logged. A NullPointerException is dropped without a log.
   * Other exceptions log their toString, and Errors log their message.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      if (requestCode == 160760 && resultCode == 600) {
        if (GameState.gameView != null && GameState.gameView.secondOverlay != null) {
          ((BluetoothLobbyView)GameState.gameView.secondOverlay).startListening();
        }
      }
    }
    catch (Exception e) {
      if (!(e instanceof NullPointerException)) {
        GameState.logError("A_Re", e.toString());
      }
    }
    catch (Error e) {
      GameState.logError("A_Rs", e.getMessage());
    }
  }

  /**
   * Open overlays get the first chance at Back through tryCloseOverlays. Only when it returns
   * false, or no board exists, does a dialog ask for confirmation, using text 48 as title, 24 for
   * the negative button and 23 for the positive one. The negative button has no listener and just
   * dismisses the dialog.
   */
  @Override
  public void onBackPressed() {
    try {
      boolean tryClose = false;
      if (GameState.gameView != null) {
        tryClose = GameState.gameView.tryCloseOverlays();
      }
      if (!tryClose) {
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(Texts.getText(48)).setNegativeButton(Texts.getText(24), null).setPositiveButton(Texts.getText(23), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                // On confirmation, playStopped is set and the farewell is requested before the
                // base Back handling and finish() end the activity.
                GameState.playStopped = true;
                sayGoodbye();
                MainActivity.super.onBackPressed();
                finish();
              }
            }).create();
        dialog.show();
      }
    }
    catch (Throwable e) {
      GameState.logError("A_Bp", e.getMessage());
    }
  }

  /**
   * The order of calls matters here. The player must exist before any clip is requested. The
   * tracker and the loaded preferences (language, options, counters) must be in place before the
   * startup thread's delayed task reads them, so the thread starts last.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      try {
        // mediaPlayer is static, so it can still hold a player from an earlier instance of this
        // activity; that player is released before a new one is created.
        if (mediaPlayer != null) {
          mediaPlayer.release();
        }
        // MediaPlayer.create prepares the player with a blank clip. playSound resets it before
        // each real clip.
        mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.blank);
        analyticsTracker = createTracker();
        // Loads language, options and counters first. sayHello and the statistics log later read
        // them from the startup thread.
        syncPreferences(false);
        requestMissingPermissions();
        generateUserId();
        startStartupThread();
      }
      catch (Throwable e) {
        GameState.logException("A_Cr", e.getMessage());
      }
    }

  @Override
  public void onDestroy() {
    try {
      // Only the in-memory connectionKind is reset here; onStop has already saved the settings.
      GameState.connectionKind = 0;
      // The current board's readers are stopped before Bluetooth is reset and the sockets are
      // closed.
      if (GameState.gameView != null) {
        GameState.gameView.stopReaders();
      }
      BluetoothLobbyView.resetBluetooth();
      // Sockets are closed, Bluetooth is reset and the player is released before super.onDestroy().
      GameState.closeSockets(0);
      // Cleared to null so playSound becomes a no-op and a later onCreate has no player to
      // release.
      if (mediaPlayer != null) {
        mediaPlayer.release();
        mediaPlayer = null;
      }
      // Asks the VM to run pending finalizers before the activity is torn down.
      System.runFinalization();

      super.onDestroy();
    }
    catch (Throwable e) {
      GameState.logError("A_De", e.getMessage());
    }
  }

  @Override
  protected void onPause() {
    // Only forwards to the base class. Settings are saved in onStop instead.
    try {
      super.onPause();
    }
    catch (Throwable e) {
      GameState.logError("A_Pa", e.getMessage());
    }
  }

  @Override
  protected void onResume() {
    try {
      super.onResume();

      // Set on every resume, including the first after onCreate.
      GameState.configCheckDue = true;
    }
    catch (Throwable e) {
      GameState.logError("A_Re", e.getMessage());
    }
  }

  @Override
  protected void onStart() {
    try {
      super.onStart();

      // Reads the first-run flag from the localPreferences file, separate from the activity
      // preferences used by syncPreferences.
      final SharedPreferences prefs = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
      if (prefs.getBoolean("isFirstRun", true)) {
        // show your message
        new AlertDialog.Builder(MainActivity.this).setTitle("Cookies").setMessage("We use device identifiers to personalise content and ads, to provide social media features and to analyse our traffic. We also share such identifiers and other information from your device with our social media, advertising and analytics partners.").setNeutralButton("Close message", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface arg0, int arg1) {
            // The flag turns false only when the Close button is tapped. Dismissing the dialog
            // another way leaves it true, so the notice appears again on the next start.
            prefs.edit().putBoolean("isFirstRun", false).apply();
          }
        }).show();
      }
      // Each start is reported to Analytics, paired with reportActivityStop in onStop.
      GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    catch (Throwable e) {
      GameState.logError("A_St", e.getMessage());
    }
  }

  @Override
  protected void onStop() {
    try {
      // Settings and counters are saved on every stop, so they are kept even if the process ends
      // while the activity is off screen.
      syncPreferences(true);
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
      if (GameState.gameView != null && GameState.gameView.secondOverlay != null) {
        // onHide runs before the overlay is removed from the board. Clearing the field then leaves
        // switchScreen and onActivityResult with no overlay to act on.
        GameState.gameView.secondOverlay.onHide();
        GameState.gameView.removeView(GameState.gameView.secondOverlay);
        GameState.gameView.secondOverlay = null;
      }
      // The base onStop runs after the overlay cleanup, still inside the try.
      super.onStop();
    }
    catch (Throwable e) {
      GameState.logError("A_Sp", e.getMessage());
    }
  }

}
