package card.trefa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import card.trefa.cards.StatsView;
import card.trefa.solver.ComputerGameView;
import card.trefa.solver.ScoredHintEngine;
import card.trefa.widget.SettingStepper;
import card.trefa.widget.TextButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A game against the computer from ComputerLobbyView's Start: the local seat 1 plays through CardView drags
 * and taps on the board, ComputerGameView plays the others on its worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAgainstComputerTest {

    @Before
    public void knownState() {
        GameState.gameView = null;
        GameUtil.computerLevel = 1;
        GameUtil.maxPlayers = 2;
        GameUtil.passingGame = 0;
    }

    @After
    public void stopWorkers() throws InterruptedException {
        GameUtil.playStopped = true;
        run(1500);
    }

    /** Lets the worker threads sleep and the main looper run for about ms. */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void waitFor(String what, long ms, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            run(100);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static MotionEvent event(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /** Presses a TextButton of the given type among the children of g. */
    private static void press(ViewGroup g, int type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextButton && ((TextButton) v).getStatusType() == type) {
                v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
                v.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
                return;
            }
        }
        throw new AssertionError("no button " + type);
    }

    /** Opens ComputerLobbyView as the menu's Start does, sets level, players and kind, and presses Start. */
    private static MainActivity startFromMenu(int level, int players, boolean passing) throws InterruptedException {
        MainActivity activity = MainActivityTest.start();
        GameUtil.animDuration = 100;
        GameUtil.gameView.showSecondOverlayOfType(12);
        run(300);
        ViewGroup menu = GameUtil.gameView.secondOverlay;
        List<SettingStepper> rows = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof SettingStepper) {
                rows.add((SettingStepper) menu.getChildAt(i));
            }
        }
        for (int i = 1; i < level; i++) {
            press(rows.get(0), 3);
        }
        for (int i = 2; i < players; i++) {
            press(rows.get(1), 3);
        }
        if (passing) {
            press(menu, 16);
        }
        press(menu, 3);
        waitFor("the deal", 15000, () -> GameUtil.gameView instanceof ComputerGameView && GameUtil.deckPile.getCount() == 36 - 6 * players && GameUtil.busy);
        return activity;
    }

    /** Deals the given deck again through the board's dealNewRound, as the next game does. */
    private static void deal(String kindTeamDealer, int[] deck) {
        StringBuilder sb = new StringBuilder(kindTeamDealer);
        for (int id : deck) {
            sb.append(id < 10 ? "0" : "").append(id);
        }
        GameUtil.gameView.dealNewRound(sb.toString());
    }

    /** Drags the card up from its hand spot as a finger does; true when the move was taken. */
    private static boolean drag(int cardIndex) {
        CardView c = GameUtil.cards[cardIndex];
        if (c.origin == null) {
            return false;
        }
        float x = c.origin.x, up = c.origin.y - 3 * GameUtil.screenMargin;
        c.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, c.origin.y));
        c.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, up));
        c.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, up));
        return !GameUtil.busy;
    }

    /** A tap (dy 0) or a downward swipe on the middle of the table. */
    private static void touchTable(float dy) {
        float x = GameUtil.screenWidth / 2f, y = (GameUtil.topEdge + GameUtil.bottomEdge) / 2f;
        GameUtil.gameView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        GameUtil.gameView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y + dy));
    }

    private static boolean beats(int c, int t) {
        return (c % 4 == t % 4 && c / 4 > t / 4) || (c % 4 == GameUtil.trumpSuit && t % 4 != GameUtil.trumpSuit);
    }

    /** Rule breaks seen so far: a defender's card that does not beat, an added card of no rank on the table. */
    private final List<String> faults = new ArrayList<>();
    private final CardView[] lastTable = new CardView[12];
    /** Seat * 100 + card id of every card in a hand at the last look. */
    private final List<Integer> lastHands = new ArrayList<>();
    private int lastDefender;

    private void watchTable() {
        for (int i = 0; i < 12; i++) {
            CardView c = GameUtil.tablePile.getCard(i);
            if (c != null && c != lastTable[i]) {
                boolean fromDefender = lastHands.contains(lastDefender * 100 + c.cardIndex), rankOnTable = false;
                // the table now: seat 1's cover dragged after the last look may have come with the add
                for (int k = 0; k < 12; k++) {
                    CardView t = GameUtil.tablePile.getCard(k);
                    rankOnTable |= t != null && t != c && t.cardIndex / 4 == c.cardIndex / 4;
                }
                CardView under = GameUtil.tablePile.getCard(i - 1);
                if (fromDefender && i % 2 == 1 && (under == null || !beats(c.cardIndex, under.cardIndex))) {
                    faults.add("cover " + c.cardIndex + " on " + (under == null ? "-" : under.cardIndex));
                } else if (!fromDefender && GameUtil.tablePile.getCount() > 1 && !rankOnTable) {
                    faults.add("added " + c.cardIndex);
                }
            }
        }
        for (int i = 0; i < 12; i++) {
            lastTable[i] = GameUtil.tablePile.getCard(i);
        }
        lastDefender = GameUtil.defenderSeat;
        lastHands.clear();
        for (int s = 1; s <= 4; s++) {
            HandLayout h = GameUtil.getSlot(s);
            for (int i = 0; i < h.getCount(); i++) {
                CardView c = h.getCard(i);
                if (c != null) {
                    lastHands.add(s * 100 + c.cardIndex);
                }
            }
        }
    }

    /** Seat 1's turn: the first card that its drag accepts, else a tap (no more) or a swipe (take). */
    private static void playSeat1() {
        boolean adding = GameUtil.attackerSeat == 1;
        for (int i = 0; i < GameUtil.slot1.getCount(); i++) {
            if (drag(GameUtil.slot1.getCard(i).cardIndex)) {
                return;
            }
        }
        touchTable(adding ? 0 : 3 * GameUtil.screenMargin);
    }

    @Test
    public void wholeGameFromMenuToTheNextDealWithStatistics() throws Exception {
        MainActivity activity = startFromMenu(2, 2, false);
        assertTrue(GameUtil.computerEngine instanceof ScoredHintEngine);
        assertTrue(GameUtil.slot1.inPlay && GameUtil.slot3.inPlay && !GameUtil.slot2.inPlay && !GameUtil.slot4.inPlay);
        assertNotNull(GameUtil.gameView.handIcon3);
        int played = MainActivity.classicSecondGold, won = MainActivity.classicSecondWin;

        for (int i = 0; i < 1500 && !GameUtil.playStopped; i++) {
            for (int t = 0; t < 10; t++) {
                run(20);
                watchTable();
            }
            if (GameUtil.busy && !GameUtil.playStopped && (GameUtil.attackerSeat == 1 || GameUtil.defenderSeat == 1)) {
                playSeat1();
            }
        }
        assertTrue("game over", GameUtil.playStopped);
        assertEquals("[]", faults.toString());
        boolean seat1Won = GameUtil.slot1.getCount() == 0;
        if (GameUtil.slot1.getCount() + GameUtil.slot3.getCount() > 0) {
            assertTrue(GameUtil.getSlot(GameUtil.loserSeat).getCount() > 0);
        }
        assertEquals(played + 1, MainActivity.classicSecondGold);
        assertEquals(won + (seat1Won ? 1 : 0), MainActivity.classicSecondWin);

        touchTable(0);
        waitFor("the next deal", 10000, () -> !GameUtil.playStopped && GameUtil.deckPile.getCount() == 24 && GameUtil.busy);

        GameUtil.gameView.showSecondOverlayOfType(12);
        run(300);
        press(GameUtil.gameView.secondOverlay, 41);
        assertTrue(GameUtil.gameView.thirdOverlay instanceof StatsView);
        activity.onStop();
        assertEquals(played + 1, activity.getPreferences(Activity.MODE_PRIVATE).getInt("G.cla2g", -1));
    }

    // Ids are rank * 4 + suit, rank 0 the six and 8 the ace. The deck is dealt from index 0, one
    // card a seat, from the dealer (third field) on; its last card is the trump, here suit 3.
    private static final int[] CLASSIC_DECK = {4, 20, 13, 25, 9, 30, 3, 33, 16, 24, 26, 8, 34, 5,
            0, 1, 2, 6, 7, 10, 11, 12, 14, 15, 17, 18, 19, 21, 22, 23, 27, 28, 29, 32, 35, 31};

    @Test
    public void coverMustBeatAndAddedCardsMustMatchARankInClassic() throws Exception {
        startFromMenu(1, 2, false);
        deal("0_0_1_", CLASSIC_DECK);
        // Seat 1 dealt, so seat 3 leads with its last non-trump, the 8 of suit 0 (id 8).
        waitFor("the computer's attack", 15000, () -> GameUtil.tablePile.getCount() == 1 && GameUtil.busy);
        assertEquals(8, GameUtil.tablePile.getCard(0).cardIndex);
        assertFalse("lower card of the suit", drag(4));
        assertFalse("higher card of another suit", drag(13));
        assertFalse("same rank: no transfer in Classic", drag(9));
        assertEquals(1, GameUtil.tablePile.getCount());
        assertTrue("trump", drag(3));
        // Seat 3 has nothing to add: the bout ends (bito) and both hands are refilled.
        waitFor("the refill", 15000, () -> GameUtil.deckPile.getCount() == 22 && GameUtil.busy && GameUtil.attackerSeat == 1);
        assertEquals(0, GameUtil.tablePile.getCount());
        assertEquals(6, GameUtil.slot1.getCount());
        assertTrue(drag(16));
        waitFor("the cover", 15000, () -> GameUtil.tablePile.getCount() == 2 && GameUtil.busy);
        assertTrue(beats(GameUtil.tablePile.getCard(1).cardIndex, 16));
        assertFalse("rank not on the table", drag(5));
        assertTrue("rank of the cover", drag(26));
        waitFor("the second cover", 15000, () -> GameUtil.tablePile.getCount() == 4 && GameUtil.busy);
        touchTable(0);
        waitFor("bito", 15000, () -> GameUtil.deckPile.getCount() == 18 && GameUtil.leadSeat == 3);
    }

    private static final int[] PASSING_DECK = {0, 20, 17, 25, 22, 30, 27, 2, 14, 33, 6, 1,
            3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 15, 16, 18, 19, 21, 23, 24, 26, 28, 29, 32, 34, 35, 31};

    @Test
    public void computerTransfersInPassingAndAddsToTheTakenTable() throws Exception {
        startFromMenu(1, 2, true);
        deal("1_0_0_", PASSING_DECK);
        waitFor("seat 1's lead", 15000, () -> GameUtil.deckPile.getCount() == 24 && GameUtil.busy && GameUtil.attackerSeat == 1);
        assertTrue(drag(0));
        // Seat 3 passes the attack on with its six of suit 1 into the next pair's slot.
        waitFor("the transfer", 15000, () -> GameUtil.tablePile.getCount() == 2 && GameUtil.busy);
        CardView passed = GameUtil.tablePile.getCard(2);
        assertEquals(1, passed.cardIndex);
        assertEquals(1, GameUtil.defenderSeat);
        assertEquals(3, GameUtil.leadSeat);
        touchTable(3 * GameUtil.screenMargin);
        // Seat 3 adds its other six; it lands in the free slot 1 and must be stacked after the
        // last card, not laid like a cover on the first attack.
        waitFor("the added card", 15000, () -> GameUtil.tablePile.getCount() == 3);
        CardView added = GameUtil.tablePile.getCard(1);
        assertEquals(2, added.cardIndex);
        float dx = passed.getX() + GameUtil.screenMargin / 2 - added.getX();
        float dy = passed.getY() + GameUtil.screenMargin / 2 - added.getY();
        for (int t = 0; t < 20 && GameUtil.tablePile.getCount() == 3 && Math.abs(dx) + Math.abs(dy) > 2; t++) {
            run(20);
            dx = passed.getX() + GameUtil.screenMargin / 2 - added.getX();
            dy = passed.getY() + GameUtil.screenMargin / 2 - added.getY();
        }
        assertTrue("added at " + added.getX() + "," + added.getY(), Math.abs(dx) + Math.abs(dy) <= 2);
        waitFor("the take", 15000, () -> GameUtil.slot1.getCount() == 8);
    }

    @Test
    public void tapAfterTheLastCardWaitsForTheEndOfTheRound() throws Exception {
        startFromMenu(1, 2, false);
        deal("0_0_0_", CLASSIC_DECK);
        waitFor("seat 1's lead", 15000, () -> GameUtil.deckPile.getCount() == 24 && GameUtil.busy && GameUtil.attackerSeat == 1);
        // The deck is out and seat 1 holds its last card, the 7 of suit 0, which seat 3 beats.
        GameUtil.deckPile.clear();
        for (int id : new int[] {13, 9, 3, 16, 26}) {
            GameUtil.slot1.removeCard(GameUtil.cards[id]);
        }
        int played = MainActivity.classicGoldCount, won = MainActivity.classicWinCount;
        assertTrue(drag(4));
        touchTable(0);
        assertFalse("the round is still on", GameUtil.playStopped);
        waitFor("the end of the round", 15000, () -> GameUtil.playStopped);
        assertEquals(3, GameUtil.loserSeat);
        assertEquals(played + 1, MainActivity.classicGoldCount);
        assertEquals(won + 1, MainActivity.classicWinCount);
        assertNotEquals(0, GameUtil.slot3.getCount());
    }
}
