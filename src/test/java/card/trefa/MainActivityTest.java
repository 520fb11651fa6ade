/*
 * Builds MainActivity under Robolectric and runs the main looper until the board and its first
 * overlay appear. That start-up routine is shared with other tests in the package through the
 * static start method. The single test checks that the board is the content view's first child and
 * that its first overlay is a MenuPanel placed on the board. It then draws the whole window into a
 * bitmap and saves it as a PNG.
 */
package card.trefa;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import card.trefa.cards.MenuPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as its launcher does and writes the screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Runs the main looper while the start-up thread works, until the menu is on the board. The
     * server setting points at this machine unless the test has set it.
     */
    static MainActivity start() throws InterruptedException {
        // The server is written only when absent, so a test that stored its own value before
        // calling start keeps it; commit writes synchronously, so the activity reads the value
        // during setup.
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0);
        if (!preferences.contains("G.server")) {
            preferences.edit().putString("G.server", "127.0.0.1").commit();
        }
        // Cleared first so the loop below waits for a board built by this activity, not one left
        // over from an earlier test.
        GameState.gameView = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At most 100 rounds, about ten seconds in all, and it gives up without failing. The real
        // sleep lets the start-up thread run, and the looper idle delivers whatever that thread
        // posted.
        for (int i = 0; i < 100 && (GameState.gameView == null || GameState.gameView.firstOverlay == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Two more looper seconds let posted layout and animation work finish before the caller
        // inspects the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void startShowsTheBoardWithTheStartMenu() throws Exception {
        MainActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(GameState.gameView, content.getChildAt(0));
        assertTrue(GameState.gameView.firstOverlay instanceof MenuPanel);
        assertSame(GameState.gameView, GameState.gameView.firstOverlay.getParent());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
