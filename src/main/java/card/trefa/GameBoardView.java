/*
 * Runs the table of a card game on one Android view. It deals a 36-card deck from a coded string,
 * animates cards between the deck, the table and four hands, and decides which seats lead, add,
 * answer or take. Touches reach onTouchEvent, which first closes an overlay, then lets seat 1
 * start a new round, and only then turns taps and downward swipes into selectNextAdder,
 * selectNextHand or pickUpTableCards. Those steps pass through discardTable or collectTableToHand
 * to refillHands, which deals and then calls endTurn; endTurn picks the next seats through
 * advanceActiveHand and reopens input. Every step reads and writes shared GameUtil statics, so the
 * order of calls and the sleeps between them decide what each step sees.
 */
package card.trefa;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import card.trefa.widget.MenuIconButton;
import card.trefa.widget.PlayerTag;
import card.trefa.widget.Texts;
import card.trefa.cards.BasePanel;
import card.trefa.cards.BestScoresView;
import card.trefa.cards.ChatPanel;
import card.trefa.cards.InfoPanel;
import card.trefa.cards.MenuPanel;
import card.trefa.cards.StatsView;
import card.trefa.solver.HintEngine;
import card.trefa.solver.ComputerLobbyView;
import card.trefa.network.BluetoothLobbyView;
import card.trefa.network.OnlineLobbyView;
import card.trefa.network.WifiLobbyView;
import card.trefa.network.NetworkGameView;

/**
 * Board for a game of up to four seats numbered 1 to 4, seats 1 and 3 holding their cards in rows
 * and seats 2 and 4 in columns. All game state lives in static GameUtil fields, so every instance
 * reads and writes the same deck, table and hands. Most turn steps run on short-lived worker
 * threads that sleep for multiples of GameUtil.animDuration and post view changes to the main
 * looper, so a step takes effect some time after it is called. attackerSeat and defenderSeat are the two seats
 * whose hands are spread and may act, and table cards are always taken into defenderSeat's hand.
 */
public class GameBoardView extends RelativeLayout {

    /**
     * Name-and-photo tags for seats 1 to 4. layoutCards places them only when the local seat is 1,
     * updateHandIcons shows the trump suit on the leading seat's tag, and handleGameEnd reads
     * their text and photos to carry the connected players into the next round.
     */
    public PlayerTag handIcon1 = null;
    public PlayerTag handIcon2 = null;
    public PlayerTag handIcon3 = null;
    public PlayerTag handIcon4 = null;

    /**
     * Laid out by onLayout only when it is non-null: under the options button in portrait, near
     * the bottom edge in landscape.
     */
    protected MenuIconButton chatButton = null;
    /**
     * Created in the constructor and pinned by onLayout to the top right corner as a square two
     * margins wide.
     */
    private MenuIconButton optionsButton = null;

    /**
     * Sound flags set by the turn logic. pickUpTableCards sets addSoundPending and
     * passSoundPending once the table is taken, onTouchEvent sets passSoundPending when the
     * leading seat passes, and endTurn sets cardSoundPending and clears passSoundPending as a new
     * turn opens.
     */
    protected boolean addSoundPending = false;
    protected boolean passSoundPending = false;
    protected boolean cardSoundPending = false;

    /**
     * Chooses which of the two deck spots getDeckX and getDeckY return. Only moveDeckToCenter
     * changes it: refillHands sets it true for dealing and endTurn sets it false again.
     */
    private boolean deckCentered = false;
    /**
     * endTurn's worker thread checks this every 500 ms before it reopens input. The delayed
     * runnable in handleGameEnd sets it to true once the peers' photos are on their tags.
     */
    public boolean photosReady = true;
    protected boolean ackReceived = true;
    /**
     * Written from worker threads as turns close and open. discardTable, pickUpTableCards and
     * collectTableToHand set it to false, and the end of each step sets it to true. It is volatile
     * so each write is visible to the other threads.
     */
    protected volatile boolean inputEnabled = true;

    /**
     * Top-left corners of the twelve table places. An even index holds the first card of a pair
     * and the odd index after it the card laid over it. layoutCards sets them for the current
     * orientation, and pickUpTableCards moves the free ones into a diagonal stack.
     */
    private final PointF[] slotPositions = new PointF[12];

    /**
     * Y of the last ACTION_DOWN. ACTION_UP compares against it to tell a tap from a downward
     * swipe.
     */
    private int touchStartY;

    /**
     * Reused by onDraw as the target rectangle, so no Rect is created for each frame.
     */
    private final Rect fullBounds = new Rect();

    /**
     * Overlay slots. bringOverlaysToFront raises them in declaration order, which leaves the
     * fourth on top. firstOverlay holds the menu, secondOverlay the info panel or a lobby, and
     * thirdOverlay the scores, stats or chat. Each show method does nothing while its slot is
     * taken, and closeTopOverlay closes them from the ad panel downward.
     */
    public BasePanel firstOverlay = null;
    public BasePanel secondOverlay = null;
    public BasePanel thirdOverlay = null;
    public BasePanel fourthOverlay = null;
    /** The ad card or gallery, over everything. */
    public BasePanel panel = null;

    /** Initialize the view */
    public GameBoardView(Context context, int connectionKind, int localSeat) {
        super(context);
        try {
            // Fills the parent. The solid background colour shows whenever no background bitmap is
            // drawn. It also lets this ViewGroup run onDraw, which a ViewGroup without a
            // background skips.
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setBackgroundColor(0xFF006000);
            // connectionKind is only replaced for 0 to 3: 0 local, 1 Bluetooth, 2 online, 3 WiFi. Any
            // other value keeps the previous mode.
            if (connectionKind >= 0 && connectionKind <= 3) {
                GameUtil.connectionKind = connectionKind;
            }
            // The piles and hands are static, so a new board first empties whatever an earlier
            // board left in them, and only then rebuilds the deck.
            GameUtil.deckPile.clear();
            GameUtil.tablePile.clear();
            GameUtil.slot1.clear();
            GameUtil.slot2.clear();
            GameUtil.slot3.clear();
            GameUtil.slot4.clear();
            GameUtil.localSeat = localSeat;
            // One reusable PointF per table place. layoutCards sets their values later, so no
            // positions are created during play.
            for(int i = 0; i < 12; i++){
                slotPositions[i] = new PointF();
            }
            optionsButton = new MenuIconButton(context, R.drawable.but_opts);
            addView(optionsButton);
            // Initialize cards
            for (int i = 0; i < 36; i++) {
                // A missing card or a missing bitmap stops the constructor at that card. The deck
                // then holds only the cards before it, and the remaining cards are not added as
                // children.
                try {
                    if (GameUtil.cards[i] == null) {
                        GameUtil.logException("G_", "c_" + i + "_null");
                        return;
                    }
                    // The cards are static and outlive a board, and a View can have only one
                    // parent. Each card is therefore detached from its old board first; otherwise
                    // addView throws IllegalStateException.
                    ViewParent parent = GameUtil.cards[i].getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(GameUtil.cards[i]);
                    }
                    if (GameUtil.cards[i].bitmap == null) {
                        GameUtil.logException("G_", "c_" + i + "_bmp_null");
                        return;
                    }
                    // Cards enter the deck in array order 0 to 35. dealNewRound later clears the
                    // deck and refills it in the coded order.
                    GameUtil.deckPile.addCard(GameUtil.cards[i]);
                    addView(GameUtil.cards[i]);
                } catch (Error e) {
                    // An Error such as OutOfMemoryError is caught for each card and also ends the
                    // loop. Any other Throwable goes to the outer handler, which only logs it.
                    GameUtil.logException("G_2", e.getMessage());
                    return;
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_", th.getMessage());
        }
    }

    /**
     * Returns every card to owner seat 0, face down, unrotated, unscaled and opaque, at whichever
     * deck spot getDeckX and getDeckY give at that moment. An exception on one card stops the
     * loop, so the later cards keep their old state. dealNewRound calls this before refilling the
     * deck.
     */
    private void resetAllCards() {
        for (int i = 0; i < 36; i++) {
            try {
                if (GameUtil.cards[i] != null) {
                    GameUtil.cards[i].setOwnerSeat(0);
                    GameUtil.cards[i].setFaceUp(false);
                    GameUtil.cards[i].setRotation(0);
                    GameUtil.cards[i].setRotationY(0);
                    GameUtil.cards[i].setScaleX(1);
                    GameUtil.cards[i].setScaleY(1);
                    // Restores the cards that discardTable faded to alpha 0 during the last round.
                    GameUtil.cards[i].setAlpha(1);
                    GameUtil.cards[i].setX(getDeckX());
                    GameUtil.cards[i].setY(getDeckY());
                }
            } catch (Throwable th) {
                GameUtil.logException("G_RC", th.getMessage());
                break;
            }
        }
    }
    
    /**
     * Moves the whole deck between its corner and the centre. deckCentered is set before
     * posting, so the runnable reads the new position. Posting to the main looper lets dealing
     * threads call this. Nothing moves once the round is over.
     */
    private void moveDeckToCenter(boolean centered) {
        if (!GameUtil.playStopped) {
            deckCentered = centered;
            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The pile is read when the runnable runs on the main thread, not when it
                        // is posted, so cards dealt in between are not moved.
                        final int cnt = GameUtil.deckPile.getCount();
                        if (cnt > 0) {
                            final float destX = getDeckX();
                            final float destY = getDeckY();
                            AnimatorSet set = new AnimatorSet();
                            set.setDuration(GameUtil.animDuration);
                            for (int i = 0; i < cnt; i++) {
                                float dX;
                                float dY;
                                // The card at the highest index lands exactly on the deck spot and
                                // the others sit up and to the left of it. layoutCards puts the
                                // last card on the same spot.
                                if (i == cnt -1) {
                                    dY = destY;
                                    dX = destX;
                                } else {
                                    // i / 8 is integer division, so the offset shrinks every eight
                                    // cards. Example: screenMargin 40 puts cards 0 to 7 at 24 px
                                    // left and 12 px up, and cards 8 to 15 at 22 and 11.
                                    dX = (float)(destX - (GameUtil.screenMargin * 0.6  - i / 8 * 2));
                                    dY = (float)(destY - (GameUtil.screenMargin * 0.3 - i / 8));
                                }
                                final CardView card = GameUtil.deckPile.getCard(i);
                                if (card != null) {
                                    try {
                                        // Each playTogether call adds one card's X and Y animators
                                        // to the same set. Every deck card therefore moves at
                                        // once, over animDuration, when the set starts.
                                        set.playTogether(ObjectAnimator.ofFloat(card, "X", card.getX(), dX),
                                            ObjectAnimator.ofFloat(card, "Y", card.getY(), dY));
                                    } catch (Throwable th) {
                                        GameUtil.logException("G_DO1", th.getMessage());
                                        card.setX(dX);
                                        card.setY(dY);
                                    }
                                }
                            }
                            set.start();
                        }
                    } catch (Throwable th) {
                        GameUtil.logException("G_DO", th.getMessage());
                    }
                }
            });
        }
    }
    
    /**
     * Refills every hand in play to six cards, one card per seat in turn, then ends the turn. The
     * table is cleared and addsLeft reset first. A finished round stops everything here.
     */
    private void refillHands(final boolean delayed) {
        // Deals after each turn. dealNewRound and collectTableToHand call it on the main looper,
        // and discardTable calls it from a worker thread. The waiting and dealing run on a new
        // thread, so the caller returns at once. delayed is true only for the first deal of a
        // round, where it adds the deck sound.
        try {
            // checkRoundOver also does the end-of-round work (sound, statistics, resetting the
            // seats). The rest of this method runs only while the round goes on.
            if (!checkRoundOver()) {
                // A new turn starts with no pending adds and an empty table pile. The caller has
                // already faded the table cards out or moved them into a hand.
                GameUtil.addsLeft = 0;
                GameUtil.tablePile.clear();
                // Count hands that still need cards
                int turnCount = 0;
                // A hand counts when it is in play and holds fewer than six cards. Below, only
                // whether the count is zero matters.
                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() < 6) {
                    turnCount++;
                }
                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() < 6) {
                    turnCount++;
                }
                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() < 6) {
                    turnCount++;
                }
                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() < 6) {
                    turnCount++;
                }
                // Collapse all hands
                collapseHand(0);
                // When nothing needs dealing, endTurn runs at once on the calling thread.
                // Otherwise the worker thread calls it after the last card.
                if (GameUtil.deckPile.getCount() == 0 || turnCount == 0) {
                    endTurn();
                } else {
                    Thread th = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Gives the table cards one animDuration to leave before the deck
                                // moves to the centre.
                                Thread.sleep(GameUtil.animDuration);
                            } catch (Throwable th) {
                            }
                            try {
                                if (delayed) {
                                    ((MainActivity) getContext()).playSound(R.raw.deck);
                                }
                                // The deck moves to the centre for dealing, and endTurn sends it
                                // back to its corner. The double sleep after this call lets the
                                // move finish before the first card leaves.
                                moveDeckToCenter(true);
                                try {
                                    Thread.sleep(GameUtil.animDuration * 2);
                                } catch (Throwable th) {
                                }
                                boolean done = false;
                                while (!done && GameUtil.deckPile.getCount() > 0){
                                    // Dealing starts at leadSeat, or at seat 1 when it is out of
                                    // range, and goes round the seats one card at a time. A pass
                                    // that deals nothing ends the loop. Every dealt card leaves
                                    // the deck, so the loop ends at the latest when the deck runs
                                    // out.
                                    int who = GameUtil.leadSeat;
                                    if (who < 1 || who > 4) {
                                        who = 1;
                                    }
                                    done = true;
                                    for (int cnt = 0; cnt < 4; cnt++) {
                                        if (who > 4) {
                                            who = 1;
                                        }
                                        if (GameUtil.deckPile.getCount() == 0) {
                                            break;
                                        }
                                        // Handle player turn
                                        HandLayout slot = GameUtil.getSlot(who);
                                        if (slot == null) {
                                            GameUtil.logException("G_D1", "hand" + who + "_null");
                                            break;
                                        }
                                        // Check cards in hand
                                        if (slot.inPlay && slot.getCount() < 6) {
                                            // Each card waits 200 ms before the next, so a fresh
                                            // round for two seats (12 cards) spends about 2.4 s
                                            // dealing. Example: leadSeat 3 with only seats 1 and 3
                                            // in play deals to 3, 1, 3, 1 and so on, skipping 2
                                            // and 4.
                                            moveDeckCardToHand(who);
                                            done = false;
                                            try {
                                                Thread.sleep(200);
                                            } catch (Throwable th) {
                                            }
                                        }
                                        who++;
                                    }
                                }
                                // If the round ended while dealing, the turn is not ended and
                                // newRoundPending stays as it was.
                                if (!GameUtil.playStopped) {
                                    try {
                                        Thread.sleep(GameUtil.animDuration); // wait for animation
                                    } catch (Throwable th) {
                                    }
                                    // endTurn is called on this worker thread after the last card
                                    // has had one animDuration to land. newRoundPending is then
                                    // cleared, so seat 1's taps can start a round again later.
                                    endTurn();
                                    GameUtil.newRoundPending = false;
                                }
                            } catch (Throwable th) {
                                GameUtil.logException("G_D2", th.getMessage());
                            }
                        }
                    };
                    th.start();
                }
            }
        } catch (Throwable th){
            GameUtil.logException("G_D", th.getMessage());
        }
    }

    /**
     * Folds one seat's hand, or every hand when who is 0, by relaying it with spread set to false.
     * Hands that are not in play or not spread are left alone. A seat outside 0 to 4 is logged,
     * then matches no case, so nothing changes.
     */
    private static void collapseHand(int who) {
        try {
            if (who < 0 || who > 4) {
                GameUtil.logException("G_Sr1", "who_" + who);
            }
            switch (who) {
            case 1:
                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.spread) {
                    GameUtil.slot1.relayout(false);
                }
                break;
            case 2:
                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.spread) {
                    GameUtil.slot2.relayout(false);
                }
                break;
            case 3:
                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.spread) {
                    GameUtil.slot3.relayout(false);
                }
                break;
            case 4:
                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.spread) {
                    GameUtil.slot4.relayout(false);
                }
                break;
            case 0:
                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.spread) {
                    GameUtil.slot1.relayout(false);
                }
                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.spread) {
                    GameUtil.slot2.relayout(false);
                }
                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.spread) {
                    GameUtil.slot3.relayout(false);
                }
                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.spread) {
                    GameUtil.slot4.relayout(false);
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_Sr", th.getMessage());
        }
    }

    /**
     * Picks the seat that starts the next turn and the seat it plays against. Without teams,
     * leadSeat moves clockwise (1, 2, 3, 4, 1) to the first seat in play with cards that is not
     * takerSeat, the seat that last took the table. If none qualifies, leadSeat stays. attackerSeat then
     * takes leadSeat and defenderSeat the next clockwise seat with cards, and takerSeat is cleared.
     */
    private static void advanceActiveHand() {
        // A teamMode above 0 hands the whole choice to advanceHandWithMode. Otherwise the
        // clockwise rules below apply.
        try {
            if (GameUtil.teamMode > 0) {
                advanceHandWithMode();
            } else {
                // Each case tests the three other seats in clockwise order from the current leader
                // and stops at the first that qualifies.
                switch (GameUtil.leadSeat) 
                {
                    case 1:
                        // Example: leadSeat 1 and seat 2 took the table (takerSeat 2). Seat 2 is
                        // skipped, so if seat 3 has cards leadSeat becomes 3, then attackerSeat is 3 and
                        // defenderSeat 4.
                        if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0 && 2 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 2;
                        } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0 && 3 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 3;
                        } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0 && 4 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 4;
                        } 
                        break;
                    case 2:
                        if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0 && 3 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 3;
                        } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0 && 4 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 4;
                        } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0 && 1 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 1;
                        } 
                        break;
                    case 3:
                        if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0 && 4 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 4;
                        } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0 && 1 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 1;
                        } else  if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0 && 2 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 2;
                        } 
                        break;
                    case 4:
                        if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0 && 1 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 1;
                        } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0 && 2 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 2;
                        } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0 && 3 != GameUtil.takerSeat) {
                            GameUtil.leadSeat = 3;
                        } 
                        break;
                    default:
                        // A leadSeat outside 1 to 4, as checkRoundOver leaves it, restarts the
                        // order at seat 1.
                        GameUtil.leadSeat = 1;
                        break;
                }
                // When no other seat has cards, defenderSeat keeps its previous value.
                GameUtil.attackerSeat = GameUtil.leadSeat;
                // takerSeat is cleared once leadSeat has been chosen, so the taker is skipped for
                // one turn only.
                GameUtil.takerSeat = 0;
                switch (GameUtil.attackerSeat) 
                {
                    // Example: attackerSeat 1, with seat 2 out of play and seat 3 holding cards,
                    // gives defenderSeat 3.
                    case 1:
                        if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                            GameUtil.defenderSeat = 2;
                        } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                            GameUtil.defenderSeat = 3;
                        } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                            GameUtil.defenderSeat = 4;
                        } 
                        break;
                    case 2:
                        if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                            GameUtil.defenderSeat = 3;
                        } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                            GameUtil.defenderSeat = 4;
                        } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                            GameUtil.defenderSeat = 1;
                        } 
                        break;
                    case 3:
                        if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                            GameUtil.defenderSeat = 4;
                        } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                            GameUtil.defenderSeat = 1;
                        } else  if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                            GameUtil.defenderSeat = 2;
                        } 
                        break;
                    case 4:
                        if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                            GameUtil.defenderSeat = 1;
                        } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                            GameUtil.defenderSeat = 2;
                        } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                            GameUtil.defenderSeat = 3;
                        } 
                        break;
                    default:
                        GameUtil.logException("G_SM1", "M_" + GameUtil.attackerSeat);
                        GameUtil.defenderSeat = 3;
                        break;
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_SM", th.getMessage());
        }
    }

    /**
     * Team rules: seats 1 and 3 are partners, as are 2 and 4. The lead normally passes to the next
     * clockwise seat, but when takerSeat shows an opponent took the table the lead goes to the
     * current seat's partner. Example: leadSeat 1 and takerSeat 2 gives leadSeat 3, while
     * takerSeat 0 or 1 gives 2.
     */
    private static void advanceHandWithMode() {
        try {
            // The first switch only moves leadSeat. The second derives attackerSeat and
            // defenderSeat from the new leader.
            switch (GameUtil.leadSeat) {
                case 1:
                    if (GameUtil.takerSeat == 2 || GameUtil.takerSeat == 4) {
                        GameUtil.leadSeat = 3;
                    } else {
                        GameUtil.leadSeat = 2;
                    }
                    break;
                case 2:
                    if (GameUtil.takerSeat == 1 || GameUtil.takerSeat == 3) {
                        GameUtil.leadSeat = 4;
                    } else {
                        GameUtil.leadSeat = 3;
                    }
                    break;
                case 3:
                    if (GameUtil.takerSeat == 2 || GameUtil.takerSeat == 4) {
                        GameUtil.leadSeat = 1;
                    } else {
                        GameUtil.leadSeat = 4;
                    }
                    break;
                case 4:
                    if (GameUtil.takerSeat == 1 || GameUtil.takerSeat == 3) {
                        GameUtil.leadSeat = 2;
                    } else {
                        GameUtil.leadSeat = 1;
                    }
                    break;
                default:
                    break;
            }
            // The first switch leaves an out-of-range leadSeat alone, so it is clamped here
            // before it is used as a seat.
            if (GameUtil.leadSeat < 1 || GameUtil.leadSeat > 4) {
                GameUtil.leadSeat = 1;
            }
            // Example: leadSeat 2, with seat 2 empty and seat 3 holding cards, gives attackerSeat
            // 4 and defenderSeat 3. If seat 3 is empty too, defenderSeat becomes 1.
            switch (GameUtil.leadSeat) {
            case 1:
                // attackerSeat is the leading seat if it still holds cards, otherwise its partner; defenderSeat
                // is the next seat, or that seat's partner when it is empty. Both are only set
                // while the hand's inPlay flag is on.
                if (null != GameUtil.slot1) {
                    if (GameUtil.slot1.inPlay) {
                        if (GameUtil.slot1.getCount() > 0) {
                            GameUtil.attackerSeat = 1;
                        } else {
                            GameUtil.attackerSeat = 3;
                        }
                    }
                    if (null != GameUtil.slot2) {
                        if (GameUtil.slot2.inPlay) {
                            if (GameUtil.slot2.getCount() > 0) {
                                GameUtil.defenderSeat = 2;
                            } else {
                                GameUtil.defenderSeat = 4;
                            }
                        }
                    } else {
                        GameUtil.logException("G_SM222", "f_1_h2_null");
                    }
                } else {
                    GameUtil.logException("G_SM221", "f_1_h1_null");
                }
                break;
            case 2:
                if (null != GameUtil.slot2) {
                    if (GameUtil.slot2.inPlay) {
                        if (GameUtil.slot2.getCount() > 0) {
                            GameUtil.attackerSeat = 2;
                        } else {
                            GameUtil.attackerSeat = 4;
                        }
                    }
                    if (null != GameUtil.slot3) {
                        if (GameUtil.slot3.inPlay) {
                            if (GameUtil.slot3.getCount() > 0) {
                                GameUtil.defenderSeat = 3;
                            } else {
                                GameUtil.defenderSeat = 1;
                            }
                        }
                    } else {
                        GameUtil.logException("G_SM224", "f_2_h3_null");
                    }
                } else {
                    GameUtil.logException("G_SM223", "f_2_h2_null");
                }
                break;
            case 3:
                if (null != GameUtil.slot3) {
                    if (GameUtil.slot3.inPlay) {
                        if (GameUtil.slot3.getCount() > 0) {
                            GameUtil.attackerSeat = 3;
                        } else {
                            GameUtil.attackerSeat = 1;
                        }
                    }
                    if (null != GameUtil.slot4) {
                        if (GameUtil.slot4.inPlay) {
                            if (GameUtil.slot4.getCount() > 0) {
                                GameUtil.defenderSeat = 4;
                            } else {
                                GameUtil.defenderSeat = 2;
                            }
                        }
                    } else {
                        GameUtil.logException("G_SM226", "f_3_h4_null");
                    }
                } else {
                    GameUtil.logException("G_SM225", "f_3_h3_null");
                }
                break;
            case 4:
                if (null != GameUtil.slot4) {
                    if (GameUtil.slot4.inPlay) {
                        if (GameUtil.slot4.getCount() > 0) {
                            GameUtil.attackerSeat = 4;
                        } else {
                            GameUtil.attackerSeat = 2;
                        }
                    }
                    if (GameUtil.slot1 != null) {
                        if (GameUtil.slot1.inPlay) {
                            if (GameUtil.slot1.getCount() > 0) {
                                GameUtil.defenderSeat = 1;
                            } else {
                                GameUtil.defenderSeat = 3;
                            }
                        }
                    } else {
                        GameUtil.logException("G_SM228", "f_4_h1_null");
                    }
                } else {
                    GameUtil.logException("G_SM227", "f_4_h4_null");
                }
                break;
            }
            // Cleared after use, as in advanceActiveHand, so the jump to the partner happens once
            // per take.
            GameUtil.takerSeat = 0;
        } catch (Throwable th) {
            GameUtil.logException("G_SM22", th.getMessage());
        }
    }

    /**
     * Spreads exactly the hands of attackerSeat and defenderSeat and collapses the rest. Relayout happens only
     * when the state changes.
     */
    private static void updateHandSpread() {
        // Reads attackerSeat and defenderSeat as they are at the call. Callers therefore change
        // them first and call this after a sleep. Hands not in play are never touched.
        try {
            if (GameUtil.slot1 != null && GameUtil.slot1.inPlay) {
                boolean spread = (1 == GameUtil.attackerSeat || 1 == GameUtil.defenderSeat);
                if (GameUtil.slot1.spread != spread) {
                    GameUtil.slot1.relayout(spread);
                }
            }
            if (GameUtil.slot2 != null && GameUtil.slot2.inPlay) {
                boolean spread = (2 == GameUtil.attackerSeat || 2 == GameUtil.defenderSeat);
                if (GameUtil.slot2.spread != spread) {
                    GameUtil.slot2.relayout(spread);
                }
            }
            if (GameUtil.slot3 != null && GameUtil.slot3.inPlay) {
                boolean spread = (3 == GameUtil.attackerSeat || 3 == GameUtil.defenderSeat);
                if (GameUtil.slot3.spread != spread) {
                    GameUtil.slot3.relayout(spread);
                }
            }
            if (GameUtil.slot4 != null && GameUtil.slot4.inPlay) {
                boolean spread = (4 == GameUtil.attackerSeat || 4 == GameUtil.defenderSeat);
                if (GameUtil.slot4.spread != spread) {
                    GameUtil.slot4.relayout(spread);
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_E", th.getMessage());
        }
    }

    /**
     * Static, so it reaches the main looper through GameUtil.gameView rather than this view. The
     * flip is two quarter turns about the Y axis: the cards turn edge-on (0 to 90 degrees), are
     * set face down while invisible, then turn from -90 back to 0 showing their backs.
     * discardTable and collectTableToHand call it from worker threads.
     */
    private static void flipTableCards() {
        Handler handler = new Handler(GameUtil.gameView.getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(GameUtil.animDuration);
                    // All twelve places are visited and empty ones skipped. Each play call adds an
                    // independent animator, so all cards turn together.
                    for (int i = 11; i >= 0; i--) {
                        final CardView card = GameUtil.tablePile.getCard(i);
                        if (card != null) {
                            try {
                                set.play(ObjectAnimator.ofFloat(card, "rotationY", 0f, 90f));
                            } catch (Throwable th) {
                                card.setRotationY(90);
                            }
                        }
                    }
                    // The second half starts only after the first has ended, so the change of face
                    // is never seen. The pile is read again at that point.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                AnimatorSet set = new AnimatorSet();
                                set.setDuration(GameUtil.animDuration);
                                for (int i = 11; i >= 0; i--) {
                                    final CardView card = GameUtil.tablePile.getCard(i);
                                    if (card != null) {
                                        try {
                                            card.setFaceUp(false);
                                            set.play(ObjectAnimator.ofFloat(card, "rotationY", -90f, 0f));
                                        } catch (Throwable th) {
                                            card.setRotationY(0);
                                        }
                                    }
                                }
                                set.start();
                            } catch (Throwable th) {
                                GameUtil.logException("G_FD1", th.getMessage());
                            }
                        }
                    });
                    set.start();
                } catch (Throwable th) {
                    GameUtil.logException("G_FD", th.getMessage());
                }
            }
        });
    }

    /**
     * The trump suit icon shows only beside the seat equal to leadSeat. Other seats' icons are
     * cleared. trumpSuit must be a valid index into suitIcons.
     */
    private void updateHandIcons() {
        // Only hands in play that have a tag are updated, so a seat out of play keeps whatever
        // icon it last showed.
        if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && handIcon1 != null) {
            handIcon1.showSuitIcon(1 == GameUtil.leadSeat ? GameUtil.suitIcons[GameUtil.trumpSuit] : null);
        }
        if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && handIcon2 != null) {
            handIcon2.showSuitIcon(2 == GameUtil.leadSeat ? GameUtil.suitIcons[GameUtil.trumpSuit] : null);
        }
        if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && handIcon3 != null) {
            handIcon3.showSuitIcon(3 == GameUtil.leadSeat ? GameUtil.suitIcons[GameUtil.trumpSuit] : null);
        }
        if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && handIcon4 != null) {
            handIcon4.showSuitIcon(4 == GameUtil.leadSeat ? GameUtil.suitIcons[GameUtil.trumpSuit] : null);
        }
    }
    
    /**
     * Centred: the middle of the width plus half a margin. Otherwise one card width left of
     * leftEdge, partly off screen. Example: cardWidth 120, cardHeight 180, screenMargin 40, width
     * 1080 give 500 centred, and 60 - 120 = -60 otherwise.
     */
    private float getDeckX() {
        // Example for the corner spot: leftEdge 60 and cardWidth 120 give -60, so the deck starts
        // mostly off the left edge. The card at the highest deck index sits exactly here, and
        // layoutCards and moveDeckToCenter offset the others from it.
        return deckCentered ? (GameUtil.screenWidth - GameUtil.cardWidth) / 2 + GameUtil.screenMargin / 2 :
            GameUtil.leftEdge - GameUtil.cardWidth;
    }
    
    private float getDeckY() {
        // Centred: halfway between topEdge and bottomEdge less one card height, plus half a
        // margin. Otherwise one card height above topEdge. Example: cardHeight 180 puts it at
        // 60 - 180 = -120.
        return deckCentered ? GameUtil.topEdge + (GameUtil.bottomEdge - GameUtil.topEdge - GameUtil.cardHeight) / 2 + GameUtil.screenMargin / 2 :
            GameUtil.topEdge - GameUtil.cardHeight;
    }

    /** Complete the current turn */
    private void endTurn() {
        // Reached from refillHands once dealing is over: on its worker thread or, when nothing was
        // dealt, on the caller's thread. It moves the roles on and shows the local hand face up. A
        // new thread then reopens input once the table is empty and photos are ready.
        try {
            if (!GameUtil.playStopped) {
                // Update hand state
                advanceActiveHand();
                // Check users to highlight
                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay) {
                    // Only the local seat's cards are turned face up. Cards in other hands keep
                    // the face they already have.
                    if (1 == GameUtil.localSeat) {
                        for (int i = 0; i < GameUtil.slot1.getCount(); i++) {
                            GameUtil.slot1.getCard(i).setFaceUp(true);
                        }
                    }
                    // resetOrder runs for every hand in play, active or not, before the spread
                    // flags are set.
                    GameUtil.slot1.resetOrder();
                    if (1 == GameUtil.attackerSeat || 1 == GameUtil.defenderSeat) {
                        // do nothing
                    } else {
                        // Marking an idle hand as spread makes updateHandSpread see a mismatch
                        // later and relay it collapsed. Active hands keep their flag and get
                        // spread only if they are not already.
                        GameUtil.slot1.spread = true;
                    }
                }
                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay) {
                    if (2 == GameUtil.localSeat) {
                        for (int i = 0; i < GameUtil.slot2.getCount(); i++) {
                            GameUtil.slot2.getCard(i).setFaceUp(true);
                        }
                    }
                    GameUtil.slot2.resetOrder();
                    if (2 == GameUtil.attackerSeat || 2 == GameUtil.defenderSeat) {
                        // do nothing
                    } else {
                        GameUtil.slot2.spread = true;
                    }
                }
                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay) {
                    if (3 == GameUtil.localSeat) {
                        for (int i = 0; i < GameUtil.slot3.getCount(); i++) {
                            GameUtil.slot3.getCard(i).setFaceUp(true);
                        }
                    }
                    GameUtil.slot3.resetOrder();
                    if (3 == GameUtil.attackerSeat || 3 == GameUtil.defenderSeat) {
                        // do nothing
                    } else {
                        GameUtil.slot3.spread = true;
                    }
                }
                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay) {
                    if (4 == GameUtil.localSeat) {
                        for (int i = 0; i < GameUtil.slot4.getCount(); i++) {
                            GameUtil.slot4.getCard(i).setFaceUp(true);
                        }
                    }
                    GameUtil.slot4.resetOrder();
                    if (4 == GameUtil.attackerSeat || 4 == GameUtil.defenderSeat) {
                        // do nothing
                    } else {
                        GameUtil.slot4.spread = true;
                    }
                }
                // Checked again because showSecondOverlayOfType, or a round that ended on another
                // thread, can set playStopped while the hands were being updated.
                if (!GameUtil.playStopped) {
                    // Sends the deck back to its corner after refillHands centred it for dealing.
                    moveDeckToCenter(false);
                    // Update icons
                    updateHandIcons();
                    bringOverlaysToFront();
                    // Check clear hand
                    Thread th = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Waits at most 30 checks of 500 ms, 15 s in all, for the table to
                                // be empty. refillHands cleared the table before calling endTurn,
                                // so the loop normally ends on its first check.
                                for (int i = 0; i < 30; i++) {
                                    if (GameUtil.tablePile.getCount() == 0) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(500);
                                    } catch (Throwable th) {
                                    }
                                }
                                if (!GameUtil.playStopped) {
                                    // A table that still holds cards after 15 s is only logged.
                                    // Input is then not reopened by this thread.
                                    if (GameUtil.tablePile.getCount() != 0) {
                                        GameUtil.logMemoryEvent("G_HD1", "T_" + GameUtil.tablePile.getCount() + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                                    } else {
                                        // Check mode
                                        if (GameUtil.attackerSeat < 1 || GameUtil.attackerSeat > 4) {
                                            GameUtil.logMemoryEvent("G_HD2", "M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                                        } else {
                                            // The new turn raises cardSoundPending and drops any
                                            // pass sound still pending from the turn before.
                                            cardSoundPending = true;
                                            passSoundPending = false;
                                            // Wait for animation
                                            try {
                                                Thread.sleep(GameUtil.animDuration);
                                            } catch (Throwable th) {
                                            }
                                            // Polled every 500 ms with no time limit, so input
                                            // stays closed until something sets photosReady.
                                            while (!photosReady) {
                                                try {
                                                    Thread.sleep(500);
                                                } catch (Throwable th) {
                                                }
                                            }
                                            updateHandSpread();
                                            // Check opening for player
                                            if (GameUtil.attackerSeat == GameUtil.localSeat) {
                                                // The move sound is reserved for the local player's
                                                // own attacking turn, and only while that hand still
                                                // holds cards.
                                                HandLayout slot = GameUtil.getSlot(GameUtil.attackerSeat);
                                                if (slot != null && slot.getCount() > 0) {
                                                    // Play move sound
                                                    try {
                                                        Thread.sleep(GameUtil.animDuration);
                                                    } catch (Throwable th) {
                                                    }
                                                    // Without seat 4 in play the sound plays on about
                                                    // half of such turns, because (int) (2 *
                                                    // Math.random()) is 0 or 1 with equal chance. With
                                                    // seat 4 in play it plays every time.
                                                    if (!GameUtil.slot4.inPlay) {
                                                        boolean railway = (int) (2 * Math.random()) != 0;
                                                        if (railway) {
                                                            ((MainActivity) getContext()).playMoveSound();
                                                        }
                                                    } else {
                                                        ((MainActivity) getContext()).playMoveSound();
                                                    }
                                                }
                                            }
                                            // After two more animDurations, tryMove(null) sets
                                            // busy when the local seat is attackerSeat. That lets
                                            // onTouchEvent accept the player's touches, and
                                            // inputEnabled follows.
                                            try {
                                                Thread.sleep(GameUtil.animDuration * 2);
                                            } catch (Throwable th) {
                                            }
                                            // Update input
                                            tryMove(null);
                                            inputEnabled = true;
                                        }
                                    }
                                }
                            } catch (Throwable th){
                                GameUtil.logException("G_HD2", th.getMessage());
                            }
                        }
                    };
                    th.start();
                } // Waiting for player
            }
        } catch (Throwable th) {
            GameUtil.logException("G_HD", th.getMessage());
        }
    }

    
    /** Check and display round result */
    private boolean checkRoundOver() {
        // done starts as true, so an exception before it is assigned makes refillHands treat the
        // round as over and deal nothing.
        boolean done = true;
        try {
            // While the deck still holds cards the round is reported as running, whatever the
            // hands hold.
            if (GameUtil.deckPile.getCount() > 0) {
                done = false;
            } else {
                // Check hand for no cards
                if (GameUtil.teamMode > 0) {
                    // With teams the round ends once one team has no cards left. loserSeat then
                    // names a seat of the team that still holds cards, preferring 1 over 3 and 2
                    // over 4. If all four hands are empty, play stops and loserSeat keeps its
                    // value.
                    if (GameUtil.slot1 == null || GameUtil.slot2 == null || GameUtil.slot3 == null || GameUtil.slot4 == null){
                        GameUtil.playStopped = true;
                    } else if ((GameUtil.slot1.getCount() > 0 || GameUtil.slot3.getCount() > 0) && GameUtil.slot2.getCount() == 0 && GameUtil.slot4.getCount() == 0) {
                        // Check team winner
                        GameUtil.loserSeat = GameUtil.slot1.getCount() > 0 ? 1 : 3;
                        GameUtil.playStopped = true;
                    } else if ((GameUtil.slot2.getCount() > 0 || GameUtil.slot4.getCount() > 0) && GameUtil.slot1.getCount() == 0 && GameUtil.slot3.getCount() == 0) {
                        GameUtil.loserSeat = GameUtil.slot2.getCount() > 0 ? 2 : 4;
                        GameUtil.playStopped = true;
                    } else if (GameUtil.slot1.getCount() == 0 && GameUtil.slot2.getCount() == 0 && GameUtil.slot3.getCount() == 0 && GameUtil.slot4.getCount() == 0) {
                        GameUtil.playStopped = true;
                    }
                } else {
                    // Check player count
                    GameUtil.loserSeat = 0;
                    // Without teams loserSeat ends as the highest-numbered seat in play that still
                    // holds cards. Example: only seat 3 has cards, so cnt is 1, play stops and
                    // loserSeat is 3. With no cards anywhere, cnt is 0 and loserSeat stays 0.
                    int cnt = 0;
                    if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                        cnt++;
                        GameUtil.loserSeat = 1;
                    }
                    if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                        cnt++;
                        GameUtil.loserSeat = 2;
                    }
                    if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                        cnt++;
                        GameUtil.loserSeat = 3;
                    }
                    if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                        cnt++;
                        GameUtil.loserSeat = 4;
                    }
                    GameUtil.playStopped = cnt < 2;
                } // Team mode
                if (GameUtil.playStopped) {
                    // busy is set to true here, and handleGameEnd sets it back to false when seat
                    // 1 starts the next round. Touches still make no move, because onTouchEvent
                    // also needs playStopped to be false.
                    GameUtil.busy = true;
                    // leadSeat and attackerSeat go to 0, so every move check that needs a seat from 1 to
                    // 4 rejects input until a new round is restored.
                    GameUtil.leadSeat = 0;
                    GameUtil.attackerSeat = 0;
                    GameUtil.tablePile.clear();
                    inputEnabled = true;
                    // Get hand
                    HandLayout slot = GameUtil.getSlot(GameUtil.localSeat);
                    // result is true when the local hand is empty. Example without teams: the
                    // local seat has emptied its hand while another seat still holds cards, so
                    // result is true.
                    boolean result = false;
                    if (slot == null) {
                        GameUtil.logException("G_GO2", "h_" + GameUtil.localSeat + "_null");
                    } else {
                        if (0 == slot.getCount()) {
                            result = true; // player won
                        }
                        if (GameUtil.teamMode > 0) {
                            HandLayout partner = null;
                            switch (GameUtil.localSeat) {
                                case 1:
                                    partner = GameUtil.getSlot(3);
                                    break;
                                case 2:
                                    partner = GameUtil.getSlot(4);
                                    break;
                                case 3:
                                    partner = GameUtil.getSlot(1);
                                    break;
                                case 4:
                                    partner = GameUtil.getSlot(2);
                                    break;
                            }
                            // With teams, result needs both the local hand and its partner's hand
                            // to be empty: seat 1 pairs with 3, and seat 2 with 4. Without a
                            // partner hand the result is false.
                            result = partner != null && 0 == slot.getCount() && partner.getCount() == 0;
                        }
                        // Update stats
                        if (0 == GameUtil.connectionKind) {
                            // Local games (connectionKind 0) count a game, and a win when result
                            // is true, in MainActivity counters chosen by passingGame and
                            // computerLevel. Network games go to the mixed counters below instead.
                            if (GameUtil.passingGame > 0) {
                                // Only computerLevel 1 to 3 is counted. Any other value updates no
                                // counter but still plays the result sound.
                                switch (GameUtil.computerLevel) {
                                case 1:
                                    MainActivity.perevodOneGold++;
                                    if (result) {
                                        MainActivity.perevodOneWin++;
                                    }
                                    break;
                                case 2:
                                    MainActivity.perevodTwoGold++;
                                    if (result) {
                                        MainActivity.perevodTwoWin++;
                                    }
                                    break;
                                case 3:
                                    MainActivity.perevodThreeGold++;
                                    if (result) {
                                        MainActivity.perevodThreeWin++;
                                    }
                                    break;
                                }
                            } else {
                                switch (GameUtil.computerLevel) {
                                case 1:
                                    MainActivity.classicGoldCount++;
                                    if (result) {
                                        MainActivity.classicWinCount++;
                                    }
                                    break;
                                case 2:
                                    MainActivity.classicSecondGold++;
                                    if (result) {
                                        MainActivity.classicSecondWin++;
                                    }
                                    break;
                                case 3:
                                    MainActivity.classicThirdGold++;
                                    if (result) {
                                        MainActivity.classicThirdWin++;
                                    }
                                    break;
                                }
                            }
                        } else {
                            // Send stats
                            if (1 == GameUtil.localSeat) {
                                // Only seat 1 reports the ended round. The label depends on which
                                // hands are in play: seat 2 is checked first, then seat 4.
                                String name;
                                if (GameUtil.slot2.inPlay) {
                                    name = "4pl";
                                } else if (GameUtil.slot4.inPlay) {
                                    name = "3pl";
                                } else {
                                    name = "2pl";
                                }
                                if (1 == GameUtil.connectionKind) {
                                    GameUtil.sendLogRequest("over", "Android", "Bluetooth_" + name);
                                } else if (2 == GameUtil.connectionKind) {
                                    // Online games also broadcast the same label to the peers
                                    // after logging it.
                                    GameUtil.sendLogRequest("over", "Android", "Online_" + name);
                                    ((NetworkGameView) this).broadcast("OVER_" + name, false);
                                } else {
                                    GameUtil.sendLogRequest("over", "Android", "WiFi_" + name);
                                }
                            }
                            // Update mixed stats
                            if (0 == GameUtil.passingGame) {
                                MainActivity.mixedGold++;
                                if (result) {
                                    MainActivity.mixedWin++;
                                }
                            } else {
                                MainActivity.perevodMixedGold++;
                                if (result) {
                                    MainActivity.perevodMixedWin++;
                                }
                            }
                        }
                        // Play the win or loss sound
                        ((MainActivity) getContext()).playLostWonSound(result);
                        GameUtil.showToast(30, 1);
                        // The remote config fetch starts only after a won round.
                        if (result) {
                            AdLoader.fetchRemoteConfig();
                        }
                    }
                }
                // Returns the stop flag. A round that goes on with an empty deck returns false;
                // refillHands then deals nothing but still ends the turn.
                done = GameUtil.playStopped;
            }
        } catch (Throwable th) {
            GameUtil.logException("G_GO",  th.getMessage());
        }
        return done;
    }

    /**
     * Starts the next round once the current one is over. Only seat 1 does this, and newRoundPending
     * keeps repeated taps from starting it twice. Returning true means the touch was used for this
     * and no move is handled.
     */
    private boolean handleGameEnd() {
        try {
            // Process only game states by me
            if (1 != GameUtil.localSeat) {
                return false;
            }
            
            // newRoundPending stays true until refillHands finishes dealing the next round. Taps
            // in between fall through to the move handling, which playStopped or busy then blocks.
            if (GameUtil.newRoundPending) {
                return false;
            }
    
            // connectionKind chooses how the next round starts: 0 deals locally after a delay, 1
            // and 3 rebuild the seats and send each peer its start message, and 2 broadcasts the
            // round settings.
            switch (GameUtil.connectionKind)
            {
                case 0: // Local game
                    if (!GameUtil.playStopped) {
                        return false;
                    }
                    
                    GameUtil.newRoundPending = true;
                    GameUtil.playStopped = true;
                    GameUtil.busy = false;
                    // Dealing starts 2 s later on the main looper, through the static
                    // GameUtil.gameView rather than this board. dealNewRound parses whatever
                    // buildSessionCode returns.
                    new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                GameUtil.gameView.dealNewRound(GameUtil.buildSessionCode());
                            } catch (Throwable th) {
                                GameUtil.logDebug("G_TN1", th.getMessage());
                            }
                        }
                    }, 2000);
                    return true;
                case 1: // Bluetooth
                case 3: // WIFI
                {
                    if (!GameUtil.playStopped) {
                        return false;
                    }
                    // The photos are final so the worker thread below can use them. Each stays
                    // null when its seat has no peer.
                    final Bitmap seat3Photo;
                    final Bitmap seat4Photo;
                    final Bitmap seat2Photo;
                    String seat3Entry = "";
                    String seat4Entry = "";
                    String seat2Entry = "";
                    // Peers are packed onto the free sockets in the lobbies' seat order before the
                    // new round starts: the socket2 peer takes seat 3, socket3 seat 4 and socket1
                    // seat 2, and a peer moved to another socket carries its old seat's name and
                    // photo along.
                    if (GameUtil.socket2 != null) {
                        // Each seat entry is "1" or "0" for the hand's maleVoice flag, followed by
                        // the icon text.
                        seat3Entry = (GameUtil.slot3.maleVoice ? "1" : "0") + handIcon3.getText();
                        seat3Photo = handIcon3.getPhoto();
                    } else if (GameUtil.socket3 != null) {
                        seat3Entry = (GameUtil.slot4.maleVoice ? "1" : "0") + handIcon4.getText();
                        seat3Photo = handIcon4.getPhoto();
                        GameUtil.socket2 = GameUtil.socket3;
                        GameUtil.socket3 = null;
                    } else if (GameUtil.socket1 != null) {
                        seat3Entry = (GameUtil.slot2.maleVoice ? "1" : "0") + handIcon2.getText();
                        seat3Photo = handIcon2.getPhoto();
                        GameUtil.socket2 = GameUtil.socket1;
                        GameUtil.socket1 = null;
                    } else {
                        seat3Photo = null;
                    }
                    // Example: peers only on socket1 and socket3. socket2 is empty, so the socket3
                    // peer moves to socket2 with seat 4's name and photo and becomes seat 3. The
                    // socket1 peer then moves to socket3 with seat 2's name and photo and becomes
                    // seat 4, leaving seat 2 empty.
                    if (GameUtil.socket3 != null) {
                        seat4Entry = (GameUtil.slot4.maleVoice ? "1" : "0") + handIcon4.getText();
                        seat4Photo = handIcon4.getPhoto();
                    } else if (GameUtil.socket1 != null) {
                        seat4Entry = (GameUtil.slot2.maleVoice ? "1" : "0") + handIcon2.getText();
                        seat4Photo = handIcon2.getPhoto();
                        GameUtil.socket3 = GameUtil.socket1;
                        GameUtil.socket1 = null;
                    } else {
                        seat4Photo = null;
                    }
                    if (GameUtil.socket1 != null) {
                        seat2Entry = (GameUtil.slot2.maleVoice ? "1" : "0") + handIcon2.getText();
                        seat2Photo = handIcon2.getPhoto();
                    } else {
                        seat2Photo = null;
                    }
                    // An empty seat3Entry means no peer is connected, so no round is started.
                    if (seat3Entry.length() == 0) {
                        return false;
                    }
                    GameUtil.newRoundPending = true;
                    GameUtil.busy = false;
                    // Layout: session code, then a gender flag joined to playerName, then the
                    // entries for seats 2, 3 and 4, each ended by "_". The host starts its own
                    // round with "1_" in front, and each peer gets "play_" with its own seat
                    // number.
                    String extra = GameUtil.buildSessionCode() + "_" + (GameUtil.playerGender == 1 ? "1" : "0") + GameUtil.playerName + "_";
                    // An empty seat entry still adds its "_", so the peers read an empty field for
                    // a seat that has no player.
                    extra += seat2Entry + "_";
                    extra += seat3Entry + "_";
                    extra += seat4Entry + "_";
                    // The photo acknowledgement flags are cleared before the start messages go
                    // out.
                    GameUtil.photoAck3 = false;
                    GameUtil.photoAck2 = false;
                    GameUtil.photoAck1 = false;
                    ((NetworkGameView) this).startNewGame(GameUtil.splitString("1_" + extra, '_'));
                    ((NetworkGameView) this).sendTo("play_2_" + extra, false, GameUtil.socket1);
                    ((NetworkGameView) this).sendTo("play_3_" + extra, false, GameUtil.socket2);
                    ((NetworkGameView) this).sendTo("play_4_" + extra, false, GameUtil.socket3);
                    // The photos are sent from a new thread, so the touch handler returns at once.
                    // The tags are updated 3.5 animDurations after the send (1400 ms at
                    // animDuration 400), and only then is photosReady set, which ends endTurn's
                    // wait.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Send photos
                                GameUtil.sendPhotos(seat2Photo, seat3Photo, seat4Photo);
                                ((NetworkGameView) GameBoardView.this).broadcast("foto_", false);
                                Handler handler = new Handler(getContext().getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (seat2Photo != null) {
                                                GameUtil.gameView.handIcon2.setPhoto(seat2Photo, 270);
                                            }
                                            if (seat3Photo != null) {
                                                GameUtil.gameView.handIcon3.setPhoto(seat3Photo, 0);
                                            }
                                            if (seat4Photo != null) {
                                                GameUtil.gameView.handIcon4.setPhoto(seat4Photo, 90);
                                            }
                                            GameUtil.gameView.photosReady = true;
                                        } catch (Throwable th) {
                                            GameUtil.logDebug("G_Tn2", th.getMessage());
                                        }
                                    }
                                }, (long) (GameUtil.animDuration * 3.5));

                            } catch (Throwable th) {
                                GameUtil.logDebug("G_Tn33", th.getMessage());
                            }
                        }
                    }.start();
                }
                // Returned for Bluetooth and WiFi once the start messages are sent. An empty
                // seat3Entry has already returned false above.
                return true;
                case 2: // Online
                if (!GameUtil.playStopped) {
                    return false;
                }
                GameUtil.newRoundPending = true;
                GameUtil.busy = false;
                // An online round is handed on as passingGame, teamMode and loserSeat, with
                // loserSeat taken from checkRoundOver.
                String extra = GameUtil.passingGame + "_" + GameUtil.teamMode + "_" + GameUtil.loserSeat + "_";
                ((NetworkGameView) this).broadcast("play_" + extra, false);
                return true;
            }
        } catch (Throwable th) {
            GameUtil.logDebug("G_Tn", th.getMessage());
        }
        // Reached only when a step throws or connectionKind is outside 0 to 3.
        return false;
    }
    
    
    /** Flip and fade out the table cards, then deal again */
    protected void discardTable(final int handIndex) {
        // selectNextHand calls this when the adding comes back round to leadSeat. handIndex is the
        // seat that passed last and sets the voice of the sound. The table must hold 1 to 12
        // cards. Any other count is only logged, and play stays where it is.
        try {
            if (!GameUtil.playStopped) {
                final int oldCnt = GameUtil.tablePile.getCount();
                if (oldCnt < 1 || oldCnt > 12) {
                    GameUtil.logException("G_Ot1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_T_" + oldCnt);
                } else {
                    // busy and inputEnabled are both dropped, so no touch acts while the cards
                    // leave. endTurn restores both later.
                    GameUtil.busy = false;
                    inputEnabled = false;
                    // Timing without the sound: one animDuration, one more before the flip, two
                    // for the flip and two for the fade. At animDuration 300 the table waits 1.8 s
                    // before refillHands, and the sound adds another 800 ms.
                    Thread th = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(GameUtil.animDuration);
                            } catch (Throwable th) {
                            }
                            try {
                                // Clear old user highlights
                                collapseHand(GameUtil.attackerSeat);
                                // Check new hand
                                if (handIndex != GameUtil.localSeat) {
                                    // The sound plays only when another seat passed last and both
                                    // that seat and defenderSeat still hold cards.
                                    HandLayout slot = GameUtil.getSlot(handIndex);
                                    if (slot != null && slot.getCount() > 0) {
                                        HandLayout slot2 = GameUtil.getSlot(GameUtil.defenderSeat);
                                        if (slot2 != null && slot2.getCount() > 0) {
                                            // Play sound
                                            try {
                                                Thread.sleep(300);
                                            } catch (Throwable th) {
                                            }
                                            ((MainActivity) getContext()).playOtboySound(GameUtil.isMaleVoice(handIndex));
                                            try {
                                                Thread.sleep(500);
                                            } catch (Throwable th) {
                                            }
                                        }
                                    }
                                }
                                // Flip cards
                                try {
                                    Thread.sleep(GameUtil.animDuration);
                                } catch (Throwable th) {
                                }
                                // Turns the table cards face down before they fade, so discarded
                                // cards leave showing their backs.
                                flipTableCards();
                                try {
                                    Thread.sleep(GameUtil.animDuration * 2);
                                } catch (Throwable th) {
                                }
                                // Hide cards
                                Handler handler = new Handler(getContext().getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            AnimatorSet set = new AnimatorSet();
                                            // The fade runs over two animDurations. resetAllCards
                                            // sets alpha back to 1 at the next deal.
                                            set.setDuration(GameUtil.animDuration * 2);
                                            for (int i = 0; i < 12; i++) {
                                                final CardView card = GameUtil.tablePile.getCard(i);
                                                if (card != null) {
                                                    try {
                                                        set.play(ObjectAnimator.ofFloat(card, "alpha", 1f, 0f));
                                                    } catch (Throwable th) {
                                                        card.setVisibility(View.INVISIBLE);
                                                    }
                                                }
                                            }
                                            set.start();
                                        } catch (Throwable th) {
                                            GameUtil.logException("G_Ot2", th.getMessage());
                                        }
                                    }
                                });
                                try {
                                    Thread.sleep(GameUtil.animDuration * 2);
                                } catch (Throwable th) {
                                }
                                // refillHands runs on this worker thread and clears the table pile
                                // before any dealing.
                                refillHands(false);
                            } catch (Throwable th) {
                                GameUtil.logException("G_Ot4", th.getMessage());
                            }
                        }
                    };
                    th.start();
                } // Game over
            }
        } catch (Throwable th){
            GameUtil.logException("G_Ot", th.getMessage());
        }
    }

    /** Animate card position */
    protected void animateCardMove(final CardView card, final float sX, final float sY,
                                   final float dX, final float dY, final float sA,
                                   final float eA) {
        // Starts a move from (sX, sY) at angle sA to (dX, dY) at angle eA, over animDuration on
        // the main looper, so worker threads can call it and return at once. The card is brought
        // in front of every other child, overlays included, so placeCardOnTable and
        // collectTableToHand follow with bringOverlaysToFront.
        if (card == null) {
            GameUtil.logException("G_MC1", "c_null");
        }
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    bringChildToFront(card);
                    requestLayout();
                    // Animate card
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(GameUtil.animDuration);
                    // X and Y are the card's full screen position, because onLayout lays every
                    // card out at (0, 0).
                    try {
                        set.playTogether(ObjectAnimator.ofFloat(card, "X", sX, dX),
                            ObjectAnimator.ofFloat(card, "Y", sY, dY),
                            ObjectAnimator.ofFloat(card, "rotation", sA, eA));
                    } catch (Throwable th)  {
                        if (card != null) {
                            card.setX(dX);
                            card.setY(dY);
                            card.setRotation(eA);
                        }
                    }
                    set.start();
                } catch (Throwable th) {
                    GameUtil.logException("G_MC", th.getMessage());
                    if (card != null) {
                        card.setX(dX);
                        card.setY(dY);
                        card.setRotation(eA);
                    }
                }
            }
        });
    }

    /** Restore game from code */
    public void dealNewRound(String result) {
        // result is split on "_" into passingGame, teamMode, leadSeat and a deck code. Fewer than
        // four fields changes nothing. A deck code under 72 characters changes only passingGame,
        // teamMode and leadSeat.
        try {
            String[] values = result.split("_");
            if (values.length < 4) {
                GameUtil.logException("G_NG1", "da_" + result);
            } else {
                // A field that is not a number throws NumberFormatException, which the outer
                // handler only logs.
                GameUtil.passingGame = Integer.parseInt(values[0]);
                GameUtil.teamMode = Integer.parseInt(values[1]);
                GameUtil.leadSeat = Integer.parseInt(values[2]);
                if (values[3].length() < 72) {
                    GameUtil.logException("G_NG2", "de_" + values[3]);
                } else {
                    // Reset the screen
                    GameUtil.loserSeat = 0;
                    // All seat roles go to 0 and play restarts. refillHands starts dealing at the
                    // coded leadSeat, and endTurn's advanceActiveHand then moves the lead on from
                    // it. Example without teams: leadSeat 2 with every seat in play deals to seat
                    // 2 first and lets seat 3 lead.
                    GameUtil.attackerSeat = 0;
                    GameUtil.defenderSeat = 0;
                    GameUtil.takerSeat = 0;
                    GameUtil.playStopped = false;
                    GameUtil.busy = false;
                    GameUtil.tablePile.clear();
                    GameUtil.deckPile.clear();
                    // resetAllCards places cards with getDeckX and getDeckY, so it uses whichever
                    // deck position deckCentered selects at this moment.
                    resetAllCards();
                    if (GameUtil.slot1 != null) {
                        GameUtil.slot1.clear();
                    }
                    if (GameUtil.slot2 != null) {
                        GameUtil.slot2.clear();
                    }
                    if (GameUtil.slot3 != null) {
                        GameUtil.slot3.clear();
                    }
                    if (GameUtil.slot4 != null) {
                        GameUtil.slot4.clear();
                    }
                    // Get cards from stack
                    int i = 0;
                    // The deck code is 36 two-digit decimal indexes into GameUtil.cards, read in
                    // order. Example: a code starting "0512" puts cards[5] first in the deck and
                    // cards[12] second. Characters past the 72nd are ignored, and an index outside
                    // 0 to 35 throws and is only logged.
                    while (i < 72) {
                        GameUtil.deckPile.addCard(GameUtil.cards[Integer.parseInt(values[3].substring(i, i + 2))]);
                        i += 2;
                    }
                    if (i != 72) {
                        GameUtil.logException("G_NG3", "i_" + i + "_arr_" + result);
                    } else {
                        // Bring deck cards to front in reverse order
                        Handler handler = new Handler(getContext().getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Raising cards 35 down to 0 leaves card 0, the next one
                                    // dealt, on top of the stack.
                                    for (int i = 35; i >= 0; i--) {
                                        bringChildToFront(GameUtil.deckPile.getCard(i));
                                    }
                                    requestLayout();
                                } catch (Throwable th) {
                                    GameUtil.logException("G_NG4", th.getMessage());
                                }
                            }
                        });
                        // Highlight trump suit
                        int cnt = GameUtil.deckPile.getCount();
                        // The last deck card, which is dealt last, sets the trump suit and is
                        // shown face up. moveDeckCardToHand turns it face down when it leaves the
                        // deck empty.
                        CardView card = GameUtil.deckPile.getCard(cnt - 1);
                        if (card != null) {
                            GameUtil.trumpSuit = HintEngine.suitOf(card.cardIndex);
                            card.setFaceUp(true);
                        }
                        // After 1 s on the main looper, layoutCards stacks the deck on its spot
                        // and refillHands(true) deals with the deck sound. A long toast follows,
                        // whose two lines are chosen by teamMode and passingGame.
                        new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Layout cards
                                    layoutCards();
                                    // Deal the cards
                                    refillHands(true);
                                    // Show hint
                                    Toast.makeText(getContext(), Texts.getText(GameUtil.teamMode == 1 ? 19 : 18) + "\r\n"
                                            + Texts.getText(GameUtil.passingGame == 1 ? 17 : 16), Toast.LENGTH_LONG).show();
                                } catch (Throwable th) {
                                    GameUtil.logException("G_NG5", th.getMessage());
                                }
                            }
                        }, 1000);
                    }
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_NG",  th.getMessage());
        }
    }
    
    /** Show stats/scores overlay */
    public void showScoresPanel(boolean scoreCheck) {
        // Calls addView directly, without posting to the main looper as showChatPanel does. It
        // shares thirdOverlay with the chat panel, so nothing opens while either panel is shown.
        try {
            if (thirdOverlay == null) {
                thirdOverlay = scoreCheck ? new BestScoresView() : new StatsView();
                addView(thirdOverlay); // Show at top
                thirdOverlay.slide(true);
            }
        } catch (Throwable th) {
            GameUtil.logDebug("G_St", th.getMessage());
        }
    }
    
    /** Close top overlay menu if any */
    public boolean tryCloseOverlays() {
        // Returns true when an overlay was asked to close, false when none was open or closing
        // failed.
        return closeTopOverlay();
    }

    protected boolean placeCardOnTable(final int who, final CardView card, int slotIndex) {
        // Moves a card from seat who's hand to a table place and returns true once the table count
        // has grown. slotIndex -1 chooses the lowest free place. The final check sleeps on the
        // calling thread, for up to 15 s.
        boolean ok = false;
        try {
            if (who < 1 || who > 4) {
                GameUtil.logException("G_TT", "who_" + who);
            } else if (card == null) {
                GameUtil.logException("G_TT", "c_null");
            } else if (slotIndex < -1 || slotIndex > 11) {
                GameUtil.logException("G_TT", "ind_" + slotIndex);
            } else {
                int cnt = GameUtil.tablePile.getCount();
                if (cnt >= 12) {
                    GameUtil.logException("G_TT", "cntT_" + cnt);
                } else {
                    final HandLayout slot = GameUtil.getSlot(who);
                    if (slot == null) {
                        GameUtil.logException("G_TT", "h_null");
                    } else {
                        // Update rotation
                        float angle = card.getRotation();
                        // The start angle is the card's rotation plus a half or quarter turn by
                        // seat orientation, and the end angle is a random tilt of up to 12
                        // degrees. Example: an even table count gives an end angle between -12 and
                        // 0, an odd count one between 0 and 12, so a covering card leans the other
                        // way from the card under it.
                        switch (who) {
                            case 1:
                            case 3:
                                angle += 180;
                                break;
                            case 2:
                            case 4:
                                angle += 90;
                                break;
                        }
                        float aF = cnt % 2 == 0 ? (float) (12.0 * Math.random() * -1.0) : (float) (12.0 * Math.random());
                        // -1 means any free place. The lowest empty index is taken, so pairs fill
                        // from place 0 upward unless a caller names a place.
                        if (slotIndex < 0) {
                            for (int i = 0; i < 12; i++) {
                                if (GameUtil.tablePile.getCard(i) == null) {
                                    slotIndex = i;
                                    break;
                                }
                            }
                        }
                        if (slotIndex < 0) {
                            GameUtil.logException("G_TT5", "ind_" + slotIndex);
                        } else {
                            // The card leaves the hand before it joins the table pile, so it is
                            // never held by both.
                            card.setFaceUp(true);
                            slot.removeCard(card);
                            GameUtil.tablePile.addCardAt(card, slotIndex);
                            // Play sound
                            ((MainActivity) getContext()).playSound(R.raw.flip);
                            // A card enlarged to 1.7 when it reached the local hand shrinks back
                            // to normal size while it flies.
                            if (card.getScaleX() != 1 || card.getScaleY() != 1) {
                                Handler handler = new Handler(getContext().getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            AnimatorSet set = new AnimatorSet();
                                            set.setDuration(GameUtil.animDuration);
                                            try {
                                                set.playTogether(ObjectAnimator.ofFloat(card, "scaleX", 1.7f, 1),
                                                    ObjectAnimator.ofFloat(card, "scaleY", 1.7f, 1));
                                            } catch (Throwable th) {
                                                card.setScaleX(1);
                                                card.setScaleY(1);
                                            }
                                            set.start();
                                        } catch (Throwable th) {
                                            GameUtil.logException("G_TT4", th.getMessage());
                                        }
                                    }
                                });
                            }
                            Handler handler = new Handler(getContext().getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Animate card
                                        AnimatorSet set = new AnimatorSet();
                                        set.setDuration(GameUtil.animDuration);
                                        try {
                                            // Tilts the card back by cardTilt degrees to match
                                            // the deck and table cards.
                                            set.playTogether(ObjectAnimator.ofFloat(card, "rotationX", 0f, GameUtil.cardTilt));
                                        } catch (Throwable th) {
                                            card.setRotationX(GameUtil.cardTilt);
                                        }
                                        set.start();
                                    } catch (Throwable th) {
                                        GameUtil.logException("G_TT3", th.getMessage());
                                    }
                                }
                            });
                            // The move starts from where the card is now, so it works from a
                            // spread hand or a folded one.
                            animateCardMove(card, card.getX(), card.getY(), slotPositions[slotIndex].x, slotPositions[slotIndex].y, angle, aF);
                            // The overlays are raised again because animateCardMove brought the
                            // card above them. addCardAt has already run, so the loop below
                            // normally ends on its first check and sleeps only while the count has
                            // not grown.
                            bringOverlaysToFront();
                            // Wait for table count
                            for (int i = 0; i < 30 && GameUtil.tablePile.getCount() <= cnt; i++ ){
                                try {
                                    Thread.sleep(500);
                                } catch (Throwable th) {
                                }
                            }
                            // Check count
                            if (GameUtil.tablePile.getCount() <= cnt) {
                                GameUtil.logException("G_TT2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat +
                                        "_cnt1_" + cnt + "_cnt2_" + GameUtil.tablePile.getCount());
                            } else {
                                ok = true;
                            }
                        } // Slot index
                    } // Hand check
                } // Check table count
            } // Hand index
        } catch (Throwable th) {
            GameUtil.logException("G_TT", th.getMessage());
        }
        return ok;
    }

    /**
     * Adding a new card is allowed only when every pair on the table is complete (even count) and
     * there is still room (below 12). busy is set only when the local seat is attackerSeat, which lets
     * its touches through.
     */
    protected boolean tryMove(CardView card) {
        // Returns true when a new attacking card may be laid. Example: four table cards (two full
        // pairs) pass; three fail, because one card is still unanswered. endTurn and
        // selectNextHand call it with null for the busy flag it sets.
        boolean ok = false;
        try {
            if (!GameUtil.playStopped) {
                int cnt = GameUtil.tablePile.getCount();
                // An odd count means a card still waits for its answer, and 12 means the table is
                // full.
                if (cnt >= 12 || cnt % 2 != 0) {
                    GameUtil.logException("G_M1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_T_" + cnt);
                } else if (GameUtil.attackerSeat < 1 || GameUtil.attackerSeat > 4) {
                    GameUtil.logException("G_M2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                } else {
                    GameUtil.busy = GameUtil.localSeat == GameUtil.attackerSeat;
                    ok = true;
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_Mo", th.getMessage());
        }
        return ok;
    }

    /**
     * Playing onto the table from defenderSeat's side needs 1 to 7 table cards. busy is set only for a
     * local defenderSeat.
     */
    protected boolean tryAnswerAt(CardView card, int who) {
        // Built like tryAnswer but with a lower ceiling: eight or more table cards are refused.
        // Example: three cards pass and eight fail.
        boolean ok = false;
        try {
            if (!GameUtil.playStopped) {
                int cnt = GameUtil.tablePile.getCount();
                if (cnt < 1 || cnt >= 8) {
                    GameUtil.logException("G_AP1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_T_" + cnt);
                } else if (GameUtil.defenderSeat < 1 || GameUtil.defenderSeat > 4) {
                    GameUtil.logException("G_AP2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                } else {
                    GameUtil.busy = GameUtil.localSeat == GameUtil.defenderSeat;
                    ok = true;
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_Ap", th.getMessage());
        }
        return ok;
    }

    public void stopReaders() {
    }

    /** Move deck card to hand */
    protected void moveDeckCardToHand(final int who) {
        // Takes the deck card at index 0 into seat who's hand and animates it there. It returns
        // without touching the deck when the hand is null, out of play or already holds six cards,
        // so a call for a full hand does nothing.
        try {
            if (who < 1 || who > 4) {
                GameUtil.logException("G_GC1", "who_" + who);
            } else if (GameUtil.deckPile.getCount() != 0) {
                // Get slot coordinates
                float dX = 0, dY = 0;
                float angF = -180, angT = 0;
                // Each card already in the hand shifts the landing spot by a sixth of a card
                // width. Example: screenWidth 1080, cardWidth 120 and two cards in seat 1 give dX
                // = 480 + 20 = 500, while an empty hand gives 460.
                float offY = GameUtil.cardWidth / 6;
                switch (who) {
                    case 1:
                        if (GameUtil.slot1 == null || !GameUtil.slot1.inPlay || GameUtil.slot1.getCount() >= 6) {
                            return;
                        }
                        dX = (int) ((GameUtil.screenWidth - GameUtil.cardWidth) / 2 + (GameUtil.slot1.getCount() - 1) * offY);
                        dY = GameUtil.slot1.y;
                        break;
                    case 2:
                        if (GameUtil.slot2 == null || !GameUtil.slot2.inPlay || GameUtil.slot2.getCount() >= 6) {
                            return;
                        }
                        // Seats 2 and 4 hold their cards in columns. The card lands at the hand's
                        // x plus cardSpacing and is centred vertically using cardWidth, the height
                        // it has after a quarter turn. Example: screenHeight 1920, cardWidth 120,
                        // cardSpacing 10 and an empty hand give dY = 900 - 10 - 20 = 870.
                        dX = GameUtil.slot2.x + GameUtil.cardSpacing;
                        dY = (int) ((GameUtil.screenHeight - GameUtil.cardWidth) / 2 - GameUtil.cardSpacing + (GameUtil.slot2.getCount() - 1) * offY);
                        // Cards for seats 2 and 4 turn from 180 to -90 degrees, cards for seats 1
                        // and 3 from -180 to 0.
                        angF = 180;
                        angT = -90;
                        break;
                    case 3:
                        if (GameUtil.slot3 == null || !GameUtil.slot3.inPlay || GameUtil.slot3.getCount() >= 6) {
                            return;
                        }
                        dX = (int) ((GameUtil.screenWidth - GameUtil.cardWidth) / 2 + (GameUtil.slot3.getCount() - 1) * offY);
                        dY = GameUtil.slot3.y;
                        break;
                    case 4:
                        if (GameUtil.slot4 == null || !GameUtil.slot4.inPlay || GameUtil.slot4.getCount() >= 6) {
                            return;
                        }
                        dX = GameUtil.slot4.x + GameUtil.cardSpacing;
                        dY = (int) ((GameUtil.screenHeight - GameUtil.cardWidth) / 2 - GameUtil.cardSpacing + (GameUtil.slot4.getCount() - 1) * offY);
                        angF = 180;
                        angT = -90;
                        break;
                }
                // Get card from deck and move it to the hand
                final CardView card = GameUtil.deckPile.getCard(0);
                if (card != null) {
                    float sX = card.getX();
                    float sY = card.getY();
                    // The card leaves the deck before anything is animated, so the next dealing
                    // pass in refillHands sees the right count while the animation is still
                    // pending.
                    GameUtil.deckPile.removeCard(card);
                    if (0 == GameUtil.deckPile.getCount()) {
                        card.setFaceUp(false); // Last deck card loses its trump highlight
                    }
                    HandLayout slot = GameUtil.getSlot(who);
                    if (slot != null) {
                        slot.addCard(card);
                    }
                    // Animate card gathering if player
                    if (GameUtil.localSeat == who) {
                        Handler handler = new Handler(getContext().getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Animate card
                                    AnimatorSet set = new AnimatorSet();
                                    // No duration is set on this set, so the scale animators run
                                    // for their default length rather than for animDuration.
                                    try {
                                        set.playTogether(ObjectAnimator.ofFloat(card, "scaleX", 1, 1.7f),
                                            ObjectAnimator.ofFloat(card, "scaleY", 1, 1.7f));
                                    } catch (Throwable e) {
                                        card.setScaleX(1.7f);
                                        card.setScaleY(1.7f);
                                    }
                                    set.start();
                                } catch (Throwable th) {
                                    GameUtil.logException("g_Gc3", th.getMessage());
                                }
                            }
                        });
                    }
                    // Animate card rotation
                    Handler handler = new Handler(getContext().getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AnimatorSet set = new AnimatorSet();
                                set.setDuration(GameUtil.animDuration);
                                // Brings the deck tilt that layoutCards applied back to flat as
                                // the card travels.
                                try {
                                    set.playTogether(ObjectAnimator.ofFloat(card, "rotationX", GameUtil.cardTilt, 0f));
                                } catch (Throwable e) {
                                    card.setRotationX(0);
                                }
                                set.start();
                            } catch (Throwable th) {
                                GameUtil.logException("g_Gc2", th.getMessage());
                            }
                        }
                    });
                    animateCardMove(card, sX, sY, dX, dY, angF, angT);
                } // If deck has cards
            }
        } catch (Throwable th) {
            GameUtil.logException("GaA_GC", th.getMessage());
        }
    }

    /**
     * Checks that the table can still take a card from defenderSeat (1 to 11 cards). busy is set only
     * when the local seat is defenderSeat.
     */
    protected boolean tryAnswer(CardView card) {
        // Example: with one card on the table, or eleven, it passes; with 0 or 12 it logs and
        // returns false. The result depends only on the table count and defenderSeat.
        boolean ok = false;
        try {
            if (!GameUtil.playStopped) {
                int cnt = GameUtil.tablePile.getCount();
                if (cnt < 1 || cnt >= 12) {
                    GameUtil.logException("G_An1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_T_" + cnt);
                } else if (GameUtil.defenderSeat < 1 || GameUtil.defenderSeat > 4) {
                    GameUtil.logException("G_An2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                } else {
                    GameUtil.busy = GameUtil.localSeat == GameUtil.defenderSeat;
                    ok = true;
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_An", th.getMessage());
        }
        return ok;
    }
        
    /** Layout cards to their positions */
    protected void layoutCards() {
        // Places every card without animation: the deck stack, the table places for the current
        // orientation and, when the local seat is 1, the hands and name tags. onLayout calls it
        // after a size change, and dealNewRound and collectTableToHand call it on the main looper.
        try {
            final float initialX = getDeckX();
            final float initialY = getDeckY();
            // Arrange cards in deck
            final int cnt = GameUtil.deckPile.getCount();
            for (int i = 0; i < cnt; i++) {
                CardView card = GameUtil.deckPile.getCard(i);
                if (card == null) {
                    GameUtil.logDebug("G_Or", "c_null");
                } else {
                    // The deck steps by deckStep every three cards, deckStep right and 2 ×
                    // deckStep down, starting 0.7 × margin left and 0.4 × margin above the deck
                    // spot. Example: screenMargin 40 and deckStep 1 put cards 0 to 2 at (-28, -16)
                    // and cards 3 to 5 at (-27, -14).
                    float deckX = (float) (initialX - 0.7 * GameUtil.screenMargin + GameUtil.deckStep * (i / 3));
                    float deckY = (float) (initialY - 0.4 * GameUtil.screenMargin + 2.0F * GameUtil.deckStep * (i / 3));
                    if (i == cnt - 1) {
                        deckY = initialY;
                        deckX = initialX;
                    }
                    card.setX(deckX);
                    card.setY(deckY);
                    // Deck cards are tilted by cardTilt, and dealing rotates them back to 0.
                    card.setRotationX(GameUtil.cardTilt);
                }
            }
            // Arrange cards on table
            float centerX = GameUtil.screenWidth / 2;
            float centerY = GameUtil.screenHeight / 2;
            // Portrait gives two columns of three pair places, filled middle row, then top row,
            // then bottom row. Landscape gives one row of six places spreading out from the
            // centre, left and right in turn.
            if (GameUtil.screenWidth < GameUtil.screenHeight) {
                float gapX = GameUtil.cardWidth + GameUtil.screenMargin / 2;
                float gapY = GameUtil.cardHeight + GameUtil.screenMargin / 2;
                float offDiag = GameUtil.screenMargin / 3;
                // offY is the gap between places: the free width or height shared out, capped at
                // half a margin. Example: 1080 × 1920, cardWidth 120, cardHeight 180 and
                // screenMargin 40 give a width share of 660 / 3 = 220, so the cap of 20 wins. Slot
                // 0 then sits at (390, 860) and slot 2 at (550, 860).
                float offY = Math.min((GameUtil.rightEdge - (GameUtil.leftEdge + GameUtil.screenMargin / 2 + 2 * gapX)) / 3,
                        (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.screenMargin / 2 + 3 * gapY)) / 4);
                if (offY > GameUtil.screenMargin / 2) {
                    offY = GameUtil.screenMargin / 2;
                }
                // Vertical columns mode
                slotPositions[0].set(centerX - (offY / 2 + gapX), centerY - gapY / 2);
                // Each odd slot lies margin / 3 below and to the right of its even slot, so the
                // covering card shows offset on the first. Example: screenMargin 30 gives 10 px.
                slotPositions[1].set(slotPositions[0].x + offDiag, slotPositions[0].y + offDiag);
                slotPositions[2].set(offY / 2 + centerX, centerY - gapY / 2);
                slotPositions[3].set(slotPositions[2].x + offDiag, slotPositions[2].y + offDiag);
                slotPositions[4].set(centerX - (offY / 2 + gapX), (float) (centerY - (1.5 * gapY + offY)));
                slotPositions[5].set(slotPositions[4].x + offDiag, slotPositions[4].y + offDiag);
                slotPositions[6].set(offY / 2 + centerX, (float) (centerY - (1.5 * gapY + offY)));
                slotPositions[7].set(slotPositions[6].x + offDiag, slotPositions[6].y + offDiag);
                slotPositions[8].set(centerX - (gapX + offY / 2), gapY / 2 + offY + centerY);
                slotPositions[9].set(slotPositions[8].x + offDiag, slotPositions[8].y + offDiag);
                slotPositions[10].set(centerX + offY / 2, offY + gapY / 2 + centerY);
                slotPositions[11].set(slotPositions[10].x + offDiag, slotPositions[10].y + offDiag);
            } else {
                float gapX = GameUtil.cardWidth + GameUtil.screenMargin / 2;
                float gapY = GameUtil.cardHeight + GameUtil.screenMargin / 2;
                float offDiag = GameUtil.screenMargin / 3;
                // Example: 1920 × 1080 with the same sizes gives a share of 940 / 7, about 134,
                // capped at 20. The pairs then sit at x 810, 970, 650, 1130, 490 and 1290, which
                // are 160 px apart once sorted, all at y 380.
                float offY = (GameUtil.rightEdge - (GameUtil.leftEdge + GameUtil.screenMargin / 2 + 6 * gapX)) / 7;
                if (offY > GameUtil.screenMargin / 2) {
                    offY = GameUtil.screenMargin / 2;
                }
                // Horizontal row mode
                slotPositions[0].set(centerX - (offY / 2 + gapX), centerY - (float) (0.8 * gapY));
                slotPositions[1].set(slotPositions[0].x + offDiag, slotPositions[0].y + offDiag);
                slotPositions[2].set(offY / 2 + centerX, centerY - (float) (0.8 * gapY));
                slotPositions[3].set(slotPositions[2].x + offDiag, slotPositions[2].y + offDiag);
                slotPositions[4].set((float) (centerX - (2 * gapX + 1.5 * offY)), centerY - (float) (0.8 * gapY));
                slotPositions[5].set(slotPositions[4].x + offDiag, slotPositions[4].y + offDiag);
                slotPositions[6].set((float) (centerX + (gapX + 1.5 * offY)), centerY - (float) (0.8 * gapY));
                slotPositions[7].set(slotPositions[6].x + offDiag, slotPositions[6].y + offDiag);
                slotPositions[8].set((float) (centerX - (3 * gapX + 2.5 * offY)), centerY - (float) (0.8 * gapY));
                slotPositions[9].set(slotPositions[8].x + offDiag, slotPositions[8].y + offDiag);
                slotPositions[10].set((float) (centerX + (2 * gapX + 2.5 * offY)), centerY - (float) (0.8 * gapY));
                slotPositions[11].set(slotPositions[10].x + offDiag, slotPositions[10].y + offDiag);
            }
            // Cards already on the table snap to the new places, which also replaces any diagonal
            // restack made by pickUpTableCards.
            for(int i = 0; i < 12; i++){
                CardView card = GameUtil.tablePile.getCard(i);
                if (card != null) {
                    card.setX(slotPositions[i].x);
                    card.setY(slotPositions[i].y);
                }
            }
            // Layout hands
            if (GameUtil.localSeat == 1) {
                // Hands and tags are placed here only when the local seat is 1. The tags go at the
                // bottom for seat 1, left for seat 2, top for seat 3 and right for seat 4.
                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay) {
                    GameUtil.slot1.relayout(GameUtil.slot1.spread);
                    if (null != handIcon1) {
                        handIcon1.setX(GameUtil.screenWidth / 3); 
                        handIcon1.setY(GameUtil.bottomEdge - (GameUtil.photoSize + GameUtil.iconMargin / 2));
                    }
                }
                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay) {
                    GameUtil.slot2.relayout(GameUtil.slot2.spread);
                    if (null != handIcon2) {
                        handIcon2.setX(GameUtil.leftEdge + GameUtil.iconMargin / 2);
                        handIcon2.setY(GameUtil.screenHeight / 4);
                    }
                }
                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay) {
                    GameUtil.slot3.relayout(GameUtil.slot3.spread);
                    if (null != handIcon3) {
                        handIcon3.setX(GameUtil.screenWidth / 2); 
                        handIcon3.setY(GameUtil.topEdge + GameUtil.iconMargin / 2);
                    }
                }
                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay) {
                    GameUtil.slot4.relayout(GameUtil.slot4.spread);
                    if (null != handIcon4) {
                        handIcon4.setX(GameUtil.rightEdge - (GameUtil.photoSize + GameUtil.iconMargin / 2));
                        handIcon4.setY(GameUtil.screenHeight / 4 * 3);
                    }
                }
                bringOverlaysToFront();
            }
        } catch (Throwable th) {
            GameUtil.logException("G_Or", th.getMessage());
        }
    }
    
    /** Show the overlay of the given type */
    public void showSecondOverlayOfType(final int type) {
        // Any call sets playStopped, which pauses play while the menu is open, even for a
        // type that adds no view. Only one second overlay exists at a time.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The check runs on the main looper, so two quick calls run one after the
                    // other and cannot both create a lobby.
                    if (secondOverlay == null) {
                        GameUtil.playStopped = true;
                        // Types 12 to 15 choose the computer, Bluetooth, online and WiFi lobby
                        // views in that order.
                        switch (type) {
                            case 12:
                                secondOverlay = new ComputerLobbyView();
                                break;
                            case 13:
                                secondOverlay = new BluetoothLobbyView();
                                break;
                            case 14:
                                secondOverlay = new OnlineLobbyView();
                                break;
                            case 15:
                                secondOverlay = new WifiLobbyView();
                                break;
                        }
                        if (secondOverlay != null) {
                            addView(secondOverlay);
                            secondOverlay.slide(true);
                        }
                    }
                } catch (Throwable th) {
                    GameUtil.logDebug("G_J", th.getMessage());
                }
            }
        });
    }

    /**
     * Selecting is allowed for attackerSeat while the table has room. busy is set only when the local
     * seat is attackerSeat.
     */
    protected boolean tryAdd(CardView card) {
        // Unlike tryMove, an odd table count is accepted, so seats may add while a card is still
        // unanswered. selectNextAdder and pickUpTableCards call it with null for the busy flag of
        // the next adder.
        boolean ok = false;
        try {
            if (!GameUtil.playStopped) {
                int cnt = GameUtil.tablePile.getCount();
                if (cnt >= 12) {
                    GameUtil.logException("G_Ad1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_T_" + cnt);
                } else if (GameUtil.attackerSeat < 1 || GameUtil.attackerSeat > 4) {
                    GameUtil.logException("G_Ad2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat );
                } else {
                    GameUtil.busy = GameUtil.localSeat == GameUtil.attackerSeat;
                    ok = true;
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_Ad", th.getMessage());
        }
        return ok;
    }

    /**
     * Returns the first empty even table slot among 2, 4 and 6, or -1. Even slots hold the first
     * card of each pair and odd slots the card laid over it. This needs 1 to 3 table cards and a
     * valid defenderSeat.
     */
    protected int findTransferSlot(CardView v) {
        // Example: with one card at place 0 it returns 2; with places 0 and 2 filled it returns 4.
        // Place 0 is never returned, and four or more table cards give -1.
        int index = -1;
        try {
            if (!GameUtil.playStopped) {
                final int cnt = GameUtil.tablePile.getCount();
                if (cnt < 1 || cnt >= 4) {
                    GameUtil.logException("G_Pe1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_T_" + cnt);
                } else if (GameUtil.defenderSeat < 1 || GameUtil.defenderSeat > 4) {
                    GameUtil.logException("G_Pe2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat );
                } else {
                    // Only places 2, 4 and 6 are scanned, so at most three more first cards can be
                    // placed this way.
                    for (int i = 2; i < 8; i += 2) {
                        CardView card = GameUtil.tablePile.getCard(i);
                        if (card == null) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_Pe", th.getMessage());
        }
        return index;
    }
    
    
    /** Select next hand */
    protected void selectNextHand() {
        // onTouchEvent calls this when the local attacker taps to stop adding to a table of full
        // pairs. The attack passes on. Once it comes back to leadSeat the table is discarded;
        // otherwise the next attacker's hand is spread after a pause.
        try {
            if (!GameUtil.playStopped) {
                if (GameUtil.attackerSeat < 1 || GameUtil.attackerSeat > 4) {
                    GameUtil.logException("G_Nm1", " f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                } else {
                    GameUtil.busy = false;
                    collapseHand(GameUtil.attackerSeat); // Clear previous hilites
                    // The seat that was adding is kept, because discardTable checks it before the
                    // sound plays.
                    int oM = GameUtil.attackerSeat;
                    // With teams the attack goes to the partner whenever that hand exists, even
                    // when it is out of play or empty. Example: leadSeat 1 attacking passes to 3,
                    // and seat 3 passing returns the attack to 1, which equals leadSeat and clears
                    // the table.
                    if (GameUtil.teamMode > 0) {
                        switch (GameUtil.attackerSeat) {
                            case 1:
                                if (GameUtil.slot3 != null) {
                                    GameUtil.attackerSeat = 3;
                                }
                                break;
                            case 2:
                                if (GameUtil.slot4 != null) {
                                    GameUtil.attackerSeat = 4;
                                }
                                break;
                            case 3:
                                if (GameUtil.slot1 != null) {
                                    GameUtil.attackerSeat = 1;
                                }
                                break;
                            case 4:
                                if (GameUtil.slot2 != null) {
                                    GameUtil.attackerSeat = 2;
                                }
                                break;
                        }
                    } else {
                        // Without teams the next clockwise seat in play other than defenderSeat
                        // attacks. Example: seats 1 to 3 in play, leadSeat 1 attacking, seat 2
                        // defending. Seat 1 passes to 3; seat 3 passing skips 4 and 2 and returns
                        // to 1, so the table is discarded.
                        switch (GameUtil.attackerSeat) {
                        case 1:
                            if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && 2 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 2;
                            } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && 3 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 3;
                            } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && 4 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 4;
                            } 
                            break;
                        case 2:
                            if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && 3 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 3;
                            } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && 4 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 4;
                            } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && 1 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 1;
                            } 
                            break;
                        case 3:
                            if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && 4 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 4;
                            } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && 1 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 1;
                            } else  if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && 2 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 2;
                            } 
                            break;
                        case 4:
                            if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && 1 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 1;
                            } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && 2 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 2;
                            } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && 3 != GameUtil.defenderSeat) {
                                GameUtil.attackerSeat = 3;
                            } 
                            break;
                        }
                    } // Team mode
                    // If no seat qualifies, attackerSeat is unchanged, and the sweep only happens when it
                    // already equals leadSeat.
                    if (GameUtil.attackerSeat == GameUtil.leadSeat) {
                        discardTable(oM);
                    } else {
                        // Waits one animDuration, spreads the new attacker's hand, waits two more,
                        // then reopens input and lets tryMove set busy for a local attacker.
                        Thread th = new Thread(){
                            @Override
                            public void run(){
                                try {
                                    Thread.sleep(GameUtil.animDuration);
                                } catch (Throwable e) {
                                }
                                try {
                                    updateHandSpread();
                                    try {
                                        Thread.sleep(GameUtil.animDuration * 2);
                                    } catch (Throwable e) {
                                    }
                                    inputEnabled = true;
                                    tryMove(null);
                                } catch (Throwable th) {
                                    GameUtil.logException("G_Nm2", th.getMessage());
                                }
                            }
                        };
                        th.start();
                    } 
                } // attackerSeat
            } // Waiting for player
        } catch (Throwable th) {
            GameUtil.logException("G_Nm", th.getMessage());
        }
    }

    /** Pass the move on to the next hand */
    protected void selectNextAdder() {
        // A tap while addsLeft is above 0, after defenderSeat chose to take, brings this call.
        // Each tap hands the adding to the next seat. Once the adding returns to leadSeat,
        // collectTableToHand gives the table to the taker.
        try {
            if (!GameUtil.playStopped) {
                if (GameUtil.attackerSeat < 1 || GameUtil.attackerSeat > 4) {
                    GameUtil.logException("G_NAd1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                } else {
                    GameUtil.busy = false;
                    collapseHand(GameUtil.attackerSeat); // Clear previous hilites
                    // With teams the adding simply alternates between partners, without checking
                    // whether the partner is in play.
                    if (GameUtil.teamMode > 0) {
                        switch (GameUtil.attackerSeat) {
                            case 1:
                                GameUtil.attackerSeat = 3;
                                break;
                            case 2:
                                GameUtil.attackerSeat = 4;
                                break;
                            case 3:
                                GameUtil.attackerSeat = 1;
                                break;
                            case 4:
                                GameUtil.attackerSeat = 2;
                                break;
                        }
                    } else {
                        // At most four steps are taken. If none lands on a qualifying hand, attackerSeat
                        // keeps the last value reached.
                        for (int i = 0; i < 4; i++) {
                            GameUtil.attackerSeat++;
                            if (GameUtil.attackerSeat > 4) {
                                GameUtil.attackerSeat = 1;
                            }
                            // pickUpTableCards has made takerSeat and defenderSeat the same seat,
                            // so one extra step skips the taker. Example: four seats, leadSeat 1,
                            // taker 2. Seat 1 passes to 3, 3 to 4, and 4 to 1, which ends the
                            // adding.
                            if (GameUtil.attackerSeat == GameUtil.takerSeat || GameUtil.attackerSeat == GameUtil.defenderSeat) {
                                GameUtil.attackerSeat++;
                                if (GameUtil.attackerSeat > 4) {
                                    GameUtil.attackerSeat = 1;
                                }
                            }
                            HandLayout slot = GameUtil.getSlot(GameUtil.attackerSeat);
                            // A seat qualifies only if its hand is in play. Its card count is not
                            // checked.
                            if (slot != null && slot.inPlay) {
                                break;
                            }
                        }
                    } // Team mode
                    // Update players
                    if (GameUtil.attackerSeat == GameUtil.leadSeat) {
                        // attackerSeat back on leadSeat means every adder has had a turn, so the
                        // table is collected.
                        collectTableToHand();
                    } else {
                        Thread th = new Thread(){
                            @Override
                            public void run(){
                                try {
                                    Thread.sleep(GameUtil.animDuration);
                                } catch (Throwable e) {
                                }
                                try {
                                    updateHandSpread();
                                    try {
                                        Thread.sleep(GameUtil.animDuration * 2);
                                    } catch (Throwable e) {
                                    }
                                    inputEnabled = true;
                                    tryAdd(null);
                                } catch (Throwable th) {
                                    GameUtil.logException("G_NAd2", th.getMessage());
                                }
                            }
                        };
                        th.start();
                    } // attackerSeat
                } // attackerSeat
            }
        } catch (Throwable th) {
            GameUtil.logException("G_NAd", th.getMessage());
        }
    }

    /**
     * defenderSeat becomes the new leader (leadSeat and attackerSeat), and a new seat to play against is
     * chosen.
     */
    protected void passTurn() {
        // Once the lead has moved to defenderSeat and a new defenderSeat is found, a worker thread
        // waits, spreads the new pair of hands and lets tryAnswer set busy if the new defenderSeat
        // is the local seat.
        try {
            if (!GameUtil.playStopped) {
                if (GameUtil.attackerSeat < 1 || GameUtil.attackerSeat > 4) {
                    GameUtil.logException("G_NAn1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                } else if (GameUtil.defenderSeat < 1 || GameUtil.defenderSeat > 4) {
                    GameUtil.logException("G_NAn2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                } else {
                    GameUtil.leadSeat = GameUtil.defenderSeat;
                    if (GameUtil.teamMode > 0) {
                        switch (GameUtil.leadSeat) 
                        {
                            case 1:
                                // With teams the new opponent is the opposing seat other than the
                                // previous leader when it still holds cards. Example: leadSeat 1
                                // after attackerSeat 4 prefers seat 2, otherwise seat 4 comes first.
                                if (4 == GameUtil.attackerSeat) {
                                    if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                        GameUtil.defenderSeat = 2;
                                    } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                        GameUtil.defenderSeat = 4;
                                    } 
                                } else {
                                    if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                        GameUtil.defenderSeat = 4;
                                    } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                        GameUtil.defenderSeat = 2;
                                    } 
                                }
                                break;
                            case 2:
                                if (1 == GameUtil.attackerSeat) {
                                    if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                        GameUtil.defenderSeat = 3;
                                    } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                        GameUtil.defenderSeat = 1;
                                    } 
                                } else {
                                    if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                        GameUtil.defenderSeat = 1;
                                    } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                        GameUtil.defenderSeat = 3;
                                    } 
                                }
                                break;
                            case 3:
                                if (2 == GameUtil.attackerSeat) {
                                    if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                        GameUtil.defenderSeat = 4;
                                    } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                        GameUtil.defenderSeat = 2;
                                    } 
                                } else {
                                    if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                        GameUtil.defenderSeat = 2;
                                    } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                        GameUtil.defenderSeat = 4;
                                    } 
                                }
                                break;
                            case 4:
                                if (3 == GameUtil.attackerSeat) {
                                    if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                        GameUtil.defenderSeat = 1;
                                    } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                        GameUtil.defenderSeat = 3;
                                    } 
                                } else {
                                    if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                        GameUtil.defenderSeat = 3;
                                    } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                        GameUtil.defenderSeat = 1;
                                    } 
                                }
                                break;
                        }
                    } else {
                        switch (GameUtil.leadSeat) 
                        {
                            // Without teams the new opponent is the next clockwise seat in play
                            // that holds cards. If none does, defenderSeat keeps its old value.
                            case 1:
                                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                    GameUtil.defenderSeat = 2;
                                } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                    GameUtil.defenderSeat = 3;
                                } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                    GameUtil.defenderSeat = 4;
                                } 
                                break;
                            case 2:
                                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                    GameUtil.defenderSeat = 3;
                                } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                    GameUtil.defenderSeat = 4;
                                } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                    GameUtil.defenderSeat = 1;
                                } 
                                break;
                            case 3:
                                // Example: leadSeat 3, with seat 4 out of play and seat 1 holding
                                // cards, gives defenderSeat 1.
                                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                    GameUtil.defenderSeat = 4;
                                } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                    GameUtil.defenderSeat = 1;
                                } else  if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                    GameUtil.defenderSeat = 2;
                                } 
                                break;
                            case 4:
                                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                    GameUtil.defenderSeat = 1;
                                } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                    GameUtil.defenderSeat = 2;
                                } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                    GameUtil.defenderSeat = 3;
                                } 
                                break;
                        }
                    } // Team mode
                    // Update control modes
                    GameUtil.attackerSeat = GameUtil.leadSeat;
                    // The trump icon follows leadSeat, so it is moved before the highlight thread
                    // starts.
                    updateHandIcons();
                    Thread th = new Thread(){
                        @Override
                        public void run(){
                            try {
                                Thread.sleep(GameUtil.animDuration);
                            } catch (Throwable e) {
                            }
                            try {
                                updateHandSpread();
                                try {
                                    Thread.sleep(GameUtil.animDuration * 2);
                                } catch (Throwable e) {
                                }
                                // tryAnswer accepts 1 to 11 table cards and sets busy when the new
                                // defenderSeat is the local seat.
                                tryAnswer(null);
                            } catch (Throwable th) {
                                GameUtil.logException("G_NAn3", th.getMessage());
                            }
                        }
                    };
                    th.start();
                } // defenderSeat
            } // Waiting for player
        } catch (Throwable th) {
            GameUtil.logException("G_NAn", th.getMessage());
        }
    }

    /** Handle picking up the table cards */
    protected void pickUpTableCards() {
        // Starts taking the table for defenderSeat after a downward swipe. It plays the take and
        // laugh sounds and works out how many cards the other seats may still add. It then either
        // collects the table at once or reopens the adding from leadSeat.
        try {
            if (!GameUtil.playStopped) {
                final int cnt = GameUtil.tablePile.getCount();
                if (cnt < 1 || cnt >= 12) {
                    GameUtil.logException("G_La1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_Tb_" + cnt);
                } else if (GameUtil.defenderSeat < 1 || GameUtil.defenderSeat > 4) {
                    GameUtil.logException("G_La2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_Tb_" + cnt);
                } else {
                    GameUtil.busy = false;
                    // Input stays closed until the cards that may still be added are counted.
                    inputEnabled = false;
                    // Set before the thread starts, so selectNextAdder skips this seat at once and
                    // the next advanceActiveHand keeps it from leading.
                    GameUtil.takerSeat = GameUtil.defenderSeat;
                    Thread th = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(GameUtil.animDuration);
                            } catch (Throwable th) {
                            }
                            try {
                                collapseHand(GameUtil.defenderSeat);
                                // Wait for animation
                                if (GameUtil.connectionKind > 0) {
                                    // Network games wait two extra animDurations before the
                                    // sounds.
                                    try {
                                        Thread.sleep(GameUtil.animDuration * 2);
                                    } catch (Throwable e) {
                                    }
                                }
                                HandLayout slot = GameUtil.getSlot(GameUtil.defenderSeat);
                                if (slot == null) {
                                    GameUtil.logException("G_La3", "hand" + GameUtil.defenderSeat + "_null");
                                } else {
                                    // When the local seat takes the table, a single laugh sound
                                    // plays. Otherwise the take sound plays first, and the laugh
                                    // follows only if attackerSeat is not local either.
                                    if (GameUtil.localSeat == GameUtil.defenderSeat) {
                                        ((MainActivity) getContext()).playLaughSound(GameUtil.isMaleVoice(GameUtil.attackerSeat));
                                        try {
                                            Thread.sleep(2000);
                                        } catch (Throwable e) {
                                        }
                                    } else {
                                        ((MainActivity) getContext()).playTakeSound(slot.maleVoice);
                                        try {
                                            Thread.sleep(1500);
                                        } catch (Throwable e) {
                                        }
                                        if (GameUtil.localSeat != GameUtil.attackerSeat) {
                                            ((MainActivity) getContext()).playLaughSound(GameUtil.isMaleVoice(GameUtil.attackerSeat));
                                            try {
                                                Thread.sleep(2000);
                                            } catch (Throwable e) {
                                            }
                                        }
                                    }
                                    // Update hand status
                                    addSoundPending = true;
                                    passSoundPending = true;
                                    // Count the cards that may still be added
                                    if (GameUtil.hasPairPending()) {
                                        // Example with a pending pair: a taker holding 8 cards
                                        // against 3 table cards gives min(6, 8) - 3 = 3 more
                                        // cards.
                                        GameUtil.addsLeft = Math.min(6, slot.getCount()) - cnt;
                                    } else {
                                        // Example otherwise: 3 table cards give 6 - (1 + 1) = 4,
                                        // and a taker holding only 3 cards caps that at 3 - 1 = 2.
                                        GameUtil.addsLeft = 6 - (cnt / 2 + 1);
                                        if (slot.getCount() - 1 < GameUtil.addsLeft) {
                                            // Too few cards
                                            GameUtil.addsLeft = slot.getCount() - 1;
                                        }
                                    }
                                    // Nothing more may be added, so the table goes straight to
                                    // defenderSeat.
                                    if (GameUtil.addsLeft <= 0) {
                                        // Collect
                                        collectTableToHand();
                                    } else {
                                        // Check clear
                                        boolean clearAll = false;
                                        // When passingGame is above 0 and the table holds exactly
                                        // four cards in slots 0, 2, 4 and 6, four equal ranks end
                                        // the adding at once. The loop stops at the first rank
                                        // that differs, so clearAll is set only when all three
                                        // match the first.
                                        if (GameUtil.passingGame > 0 && GameUtil.tablePile.getCount() == 4) {
                                            // Places 0, 2, 4 and 6 hold the first card of each
                                            // pair. Example: ranks r, r, r, r set clearAll; r, r,
                                            // s, r stop at the second comparison and leave it
                                            // false.
                                            CardView c1 = GameUtil.tablePile.getCard(0);
                                            CardView c2 = GameUtil.tablePile.getCard(2);
                                            CardView c3 = GameUtil.tablePile.getCard(4);
                                            CardView c4 = GameUtil.tablePile.getCard(6);
                                            if (c1 != null && c2 != null && c3 != null && c4 != null) {
                                                int r = HintEngine.rankOf(c1.cardIndex);
                                                int[] r2 = { HintEngine.rankOf(c2.cardIndex), HintEngine.rankOf(c3.cardIndex), HintEngine.rankOf(c4.cardIndex) };
                                                for (int i = 0; i < 3; i++) {
                                                    if (r != r2[i]) {
                                                        break;
                                                    }
                                                    if (i == 2) {
                                                        clearAll = true;
                                                    }
                                                }
                                            }
                                        }

                                        if (clearAll) {
                                            collectTableToHand();
                                        } else {
                                            // Readjust table
                                            int offPlus = 1;
                                            // Free slots are restacked diagonally from the last
                                            // used slot, half a margin per step. Example:
                                            // screenMargin 40 and cnt 3 put slots 3, 4 and 5 at 20,
                                            // 40 and 60 px right of and below slot 2. Free slots
                                            // left between the cards by a transfer come first, and
                                            // layoutCards overwrites these positions later.
                                            int last = 11;
                                            while (last > 0 && GameUtil.tablePile.getCard(last) == null) {
                                                last--;
                                            }
                                            for (int i = 0; i < 12; i++) {
                                                if (GameUtil.tablePile.getCard(i) != null) {
                                                    continue;
                                                }
                                                slotPositions[i].x = slotPositions[last].x + GameUtil.screenMargin / 2 * offPlus;
                                                slotPositions[i].y = slotPositions[last].y + GameUtil.screenMargin / 2 * offPlus;
                                                offPlus++;
                                            }
                                            // Readjust player
                                            GameUtil.attackerSeat = GameUtil.leadSeat;
                                            // Adding restarts at leadSeat, and each later tap
                                            // moves it on through selectNextAdder.
                                            try {
                                                Thread.sleep(GameUtil.animDuration);
                                            } catch (Throwable e) {
                                            }
                                            updateHandSpread();
                                            // Update
                                            try {
                                                Thread.sleep(GameUtil.animDuration);
                                            } catch (Throwable e) {
                                            }
                                            inputEnabled = true;
                                            // tryAdd sets busy when the local seat is leadSeat, so
                                            // that player can add a card or tap to pass.
                                            tryAdd(null);
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                                GameUtil.logException("G_La4", th.getMessage());
                            }
                        }
                    };
                    th.start();
                } // defenderSeat
            } // Waiting for player
        } catch (Throwable th) {
            GameUtil.logException("G_La", th.getMessage());
        }
    }

    /** Move the table cards into the hand that takes them */
    protected void collectTableToHand() {
        // Moves every table card into defenderSeat's hand on a worker thread, then lays everything
        // out and calls refillHands on the main looper. selectNextAdder and pickUpTableCards call
        // it. The table must hold 1 to 11 cards, and any other count is only logged.
        if (!GameUtil.playStopped) {
            int cnt = GameUtil.tablePile.getCount();
            if (cnt < 1 || cnt >= 12) {
                GameUtil.logException("G_T1", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat + "_T_" + cnt);
            } else if (GameUtil.defenderSeat < 1 || GameUtil.defenderSeat > 4) {
                GameUtil.logException("G_T2", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
            } else {
                // Disable input
                inputEnabled = false;
                Thread th = new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(GameUtil.animDuration * 2);
                        } catch (Throwable th) {
                        }
                        try {
                            // Clear highlights
                            collapseHand(GameUtil.attackerSeat);
                            // Wait for animation
                            try {
                                Thread.sleep(GameUtil.animDuration);
                            } catch (Throwable th) {
                            }
                            // Update state
                            GameUtil.takerSeat = GameUtil.defenderSeat;
                            // advanceActiveHand reads takerSeat to keep the taker from leading the
                            // next turn. Cards going to another seat are turned face down first; a
                            // local taker sees them face up.
                            if (GameUtil.localSeat != GameUtil.defenderSeat) {
                                // Flip cards
                                flipTableCards();
                                // Wait for animation
                                try {
                                    Thread.sleep(GameUtil.animDuration * 2);
                                } catch (Throwable th) {
                                }
                            }
                            final HandLayout slot = GameUtil.getSlot(GameUtil.defenderSeat);
                            if (slot == null) {
                                GameUtil.logException("G_T", "hand" + GameUtil.defenderSeat + "_null");
                            } else {
                                float offX = slot.x;
                                float offY = slot.y;
                                float angF = 180;
                                // The landing spot and angle depend on whether the taker's hand
                                // runs the same way as the local seat's. The same way lands on the
                                // hand's corner at 180 degrees; across lands cardSpacing right and
                                // up at 90. Any other seat value lands at angle 0.
                                switch (GameUtil.localSeat) {
                                    case 1:
                                    case 3:
                                        switch (GameUtil.defenderSeat) {
                                            case 1:
                                            case 3:
                                                break;
                                            case 2:
                                            case 4:
                                                offX += GameUtil.cardSpacing;
                                                offY -= GameUtil.cardSpacing;
                                                angF = 90;
                                                break;
                                            default:
                                                angF = 0;
                                                break;
                                        }
                                        break;
                                    case 2:
                                    case 4:
                                        switch (GameUtil.defenderSeat) {
                                            case 1:
                                            case 3:
                                                offX += GameUtil.cardSpacing;
                                                offY -= GameUtil.cardSpacing;
                                                angF = 90;
                                                break;
                                            case 2:
                                            case 4:
                                                angF = 180;
                                                break;
                                            default:
                                                angF = 0;
                                                break;
                                        }
                                        break;
                                    default:
                                        angF = 0;
                                        break;
                                }
                                // Move the cards one by one
                                for (int i = 11; i >= 0; i--) {
                                    // Cards leave from the highest place first, 11 down to 0, half
                                    // an animDuration apart. Example: 5 cards at animDuration 400
                                    // spread their moves over 1 s.
                                    final CardView card = GameUtil.tablePile.getCard(i);
                                    if (card != null) {
                                        float sX = card.getX();
                                        float sY = card.getY();
                                        // Each card changes pile before its animation is posted,
                                        // so the hand's count is final when the loop ends.
                                        GameUtil.tablePile.removeCard(card);
                                        slot.addCard(card);
                                        // Only a local taker enlarges the cards, to the same 1.7
                                        // scale dealt cards get in the local hand.
                                        // placeCardOnTable shrinks them back when they are played.
                                        if (GameUtil.localSeat == GameUtil.defenderSeat) {
                                            Handler handler = new Handler(getContext().getMainLooper());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        AnimatorSet set = new AnimatorSet();
                                                        set.setDuration(GameUtil.animDuration);
                                                        try {
                                                            set.playTogether(ObjectAnimator.ofFloat(card, "scaleX", 1, 1.7f),
                                                                ObjectAnimator.ofFloat(card, "scaleY", 1, 1.7f));
                                                        } catch (Throwable th)  {
                                                        }
                                                        set.start();
                                                    } catch (Throwable th) {
                                                        GameUtil.logException("G_T4", th.getMessage());
                                                    }
                                                }
                                            });
                                        }
                                        // Animate card rounding
                                        Handler handler = new Handler(getContext().getMainLooper());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    AnimatorSet set = new AnimatorSet();
                                                    set.setDuration(GameUtil.animDuration);
                                                    try {
                                                        // Undoes the table tilt that placeCardOnTable
                                                        // applied.
                                                        set.playTogether(ObjectAnimator.ofFloat(card, "rotationX", GameUtil.cardTilt, 0f));
                                                    } catch (Throwable th)  {
                                                        card.setRotationX(0);
                                                    }
                                                    set.start();
                                                } catch (Throwable th) {
                                                    GameUtil.logException("G_T3", th.getMessage());
                                                }
                                            }
                                        });
                                        // Animate card collection
                                        animateCardMove(card, sX, sY, offX, offY, card.getRotation(), angF);
                                        try {
                                            Thread.sleep(GameUtil.animDuration / 2);
                                        } catch (Throwable th) {
                                        }
                                    }
                                } // Cards
                                // resetOrder runs once all cards are in. The overlays are then
                                // raised over the cards that animateCardMove brought forward.
                                slot.resetOrder();
                                bringOverlaysToFront();
                                // Wait for animation
                                try {
                                    Thread.sleep(GameUtil.animDuration);
                                } catch (Throwable th) {
                                }
                                Handler handler = new Handler(getContext().getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Layout cards
                                            layoutCards();
                                            // refillHands does its dealing on its own thread,
                                            // so this main-thread call only does the round check
                                            // and clears the table.
                                            refillHands(false);
                                        } catch (Throwable th) {
                                            GameUtil.logException("G_T2", th.getMessage());
                                        }
                                    }
                                });
                            }
                        } catch (Throwable th) {
                            GameUtil.logException("G_T", th.getMessage());
                        }
                    }
                };
                th.start();
            } // defenderSeat
        } // Waiting for player
    }


    /** Check if the next hand has more cards than the table */
    protected boolean hasCardsToPlay() {
        // Finds the seat that would defend after defenderSeat, by the same rules passTurn uses,
        // and returns true only when that hand holds more cards than the table. Example: 3 table
        // cards and 4 cards in that hand give true; 3 and 3 give false, as does finding no seat.
        boolean result = false;
        try {
            if (GameUtil.defenderSeat < 1 || GameUtil.defenderSeat > 4) {
                GameUtil.logException("G_PC", "M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
            } else {
                int who = 0;
                if (GameUtil.teamMode > 0) {
                    switch (GameUtil.defenderSeat) {
                        case 1:
                            if (4 == GameUtil.attackerSeat) {
                                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                    who = 2;
                                } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                    who = 4;
                                } 
                            } else {
                                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                    who = 4;
                                } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                    who = 2;
                                } 
                            }
                            break;
                        case 2:
                            if (1 == GameUtil.attackerSeat) {
                                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                    who = 3;
                                } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                    who = 1;
                                } 
                            } else {
                                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                    who = 1;
                                } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                    who = 3;
                                } 
                            }
                            break;
                        case 3:
                            if (2 == GameUtil.attackerSeat) {
                                if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                    who = 4;
                                } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                    who = 2;
                                } 
                            } else {
                                if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                    who = 2;
                                } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                    who = 4;
                                } 
                            }
                            break;
                        case 4:
                            if (3 == GameUtil.attackerSeat) {
                                if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                    who = 1;
                                } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                    who = 3;
                                } 
                            } else {
                                if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                    who = 3;
                                } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                    who = 1;
                                } 
                            }
                            break;
                    }
                } else {
                    switch (GameUtil.defenderSeat) 
                    {
                        case 1:
                            if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                who = 2;
                            } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                who = 3;
                            } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                who = 4;
                            } 
                            break;
                        case 2:
                            if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                who = 3;
                            } else if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                who = 4;
                            } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                who = 1;
                            } 
                            break;
                        case 3:
                            if (GameUtil.slot4 != null && GameUtil.slot4.inPlay && GameUtil.slot4.getCount() > 0) {
                                who = 4;
                            } else if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                who = 1;
                            } else  if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                who = 2;
                            } 
                            break;
                        case 4:
                            if (GameUtil.slot1 != null && GameUtil.slot1.inPlay && GameUtil.slot1.getCount() > 0) {
                                who = 1;
                            } else if (GameUtil.slot2 != null && GameUtil.slot2.inPlay && GameUtil.slot2.getCount() > 0) {
                                who = 2;
                            } else if (GameUtil.slot3 != null && GameUtil.slot3.inPlay && GameUtil.slot3.getCount() > 0) {
                                who = 3;
                            } 
                            break;
                    }
                }
                if (who >= 1) {
                    HandLayout slot = GameUtil.getSlot(who);
                    if (slot == null) {
                        GameUtil.logException("G_PC", "hand" + who + "_null");
                    } else {
                        result = slot.getCount() > GameUtil.tablePile.getCount();
                    }
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_PC", th.getMessage());
        }
        return result;
    }


    /** Close the active modal dialogs */
    public boolean closeTopOverlay() {
        // Closes one overlay per call, topmost first (ad card, fourth, third, second, first). Returns
        // false when none is open, and onTouchEvent then handles the touch as a move.
        boolean ok = true;
        try {
            if (null != panel) {
                panel.slide(false);
            } else if (null != fourthOverlay) {
                fourthOverlay.slide(false);
            } else if (null != thirdOverlay) {
                thirdOverlay.slide(false);
            } else if (null != secondOverlay) {
                secondOverlay.slide(false);
            } else if (null != firstOverlay) {
                firstOverlay.slide(false);
            } else {
                ok = false;
            }
        } catch (Throwable th) {
            GameUtil.logException("G_DC", th.getMessage());
            ok = false;
        }
        return ok;
    }

    /** Move overlays on top */
    protected void bringOverlaysToFront() {
        // Posted so worker threads can call it. Raising first to fourth in order leaves the fourth
        // on top. panel is not raised here.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != firstOverlay) {
                        bringChildToFront(firstOverlay);
                    }
                    if (null != secondOverlay) {
                        bringChildToFront(secondOverlay);
                    }
                    if (null != thirdOverlay) {
                        bringChildToFront(thirdOverlay);
                    }
                    if (null != fourthOverlay) {
                        bringChildToFront(fourthOverlay);
                    }
                } catch (Throwable th) {
                    GameUtil.logDebug("G_DTT", th.getMessage());
                }
            }
        });
    }

    /** Show the menu panel */
    public void showMenuPanel() {
        try {
            // Calls addView directly rather than posting it. Does nothing while firstOverlay
            // already holds a menu.
            if (firstOverlay == null) {
                firstOverlay = new MenuPanel();
                addView(firstOverlay); // Show at top
                firstOverlay.slide(true);
            }
        } catch (Throwable th) {
            GameUtil.logDebug("G_O", th.getMessage());
        }
    }

    /** Show the info panel */
    public void showInfoPanel() {
        try {
            // Shares secondOverlay with the lobby views, so it does nothing while a lobby is open,
            // and no lobby opens over it.
            if (secondOverlay == null) {
                secondOverlay = new InfoPanel();
                addView(secondOverlay); // Show at top
                secondOverlay.slide(true);
            } 
        } catch (Throwable th) {
            GameUtil.logDebug("G_Ab", th.getMessage());
        }
    }

    /** Show Chat screen */
    public void showChatPanel() {
        // Posted to the main looper, so a network thread can open the chat. It shares thirdOverlay
        // with the scores and stats views.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (thirdOverlay == null) {
                        thirdOverlay = new ChatPanel();
                        addView(thirdOverlay); // Show at top
                        thirdOverlay.slide(true);
                    }
                } catch (Throwable th) {
                    GameUtil.logDebug("G_Ch4", th.getMessage());
                }
            }
        });
    }


    /** Draw the background image */
    @Override
    public void onDraw(Canvas c) {
        try {
            // Scales the background to GameUtil's screen size, set from onLayout. A missing or
            // recycled bitmap leaves only the background colour.
            if (GameUtil.backgroundBitmap != null && !GameUtil.backgroundBitmap.isRecycled()) {
                fullBounds.set(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
                c.drawBitmap(GameUtil.backgroundBitmap, null, fullBounds, null);
            }
        } catch (Throwable th) {
            GameUtil.logDebug("G_D", th.getMessage());
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            // Screen size, edges and tilt are recomputed only when the size changed. right and
            // bottom serve as width and height.
            if (changed) {
                GameUtil.screenWidth = right;
                GameUtil.screenHeight = bottom;
                // Derived edges, for example 1080 × 1920 with cardHeight 180 and screenMargin 40:
                // leftEdge 60, rightEdge 1020, topEdge 60, bottomEdge 1920 - 130 =
                // 1790.
                GameUtil.leftEdge = GameUtil.cardHeight / 3;
                GameUtil.rightEdge = GameUtil.screenWidth - GameUtil.leftEdge;
                GameUtil.topEdge = GameUtil.cardHeight / 3;
                GameUtil.bottomEdge = GameUtil.screenHeight - (GameUtil.cardHeight / 2 + GameUtil.screenMargin);
                if (GameUtil.backgroundBitmap != null) {
                    // cardTilt is the tilt in degrees for deck and table cards: 25 in portrait,
                    // 35 in landscape, none without a background image.
                    if (GameUtil.screenWidth < GameUtil.screenHeight) {
                        GameUtil.cardTilt = 25;
                    } else {
                        GameUtil.cardTilt = 35;
                    }
                } else {
                    GameUtil.cardTilt = 0;
                }
                // Initialize layout
                layoutCards();
            }
            // Update buttons
            if (optionsButton != null) {
                // Example: screenMargin 40 and width 1080 give an 80 × 80 button at x 1000, y 0.
                // In portrait the chat button sits under it at y 80.
                optionsButton.updateBounds(GameUtil.screenWidth - GameUtil.screenMargin * 2, 0,
                    GameUtil.screenMargin * 2, GameUtil.screenMargin * 2);
            }
            if (chatButton != null) {
                chatButton.updateBounds(GameUtil.screenWidth - GameUtil.screenMargin * 2,
                    (GameUtil.screenWidth < GameUtil.screenHeight ? GameUtil.screenMargin * 2 : GameUtil.screenHeight - (int) (1.3 * GameUtil.screenMargin)),
                    GameUtil.screenMargin * 2, GameUtil.screenMargin * 2);
            }
            // Place first overlay menu if active
            if (firstOverlay != null) {
                if (changed) {
                    // Overlays are centred with setX and setY and laid out at the origin, so their
                    // position lives in X and Y and survives every layout pass.
                    firstOverlay.setX((GameUtil.screenWidth - firstOverlay.getWidth()) / 2); // Change coordinates
                    firstOverlay.setY((GameUtil.screenHeight - firstOverlay.getHeight()) / 2);
                }
                firstOverlay.layout(0, 0, firstOverlay.getWidth(), firstOverlay.getHeight());
            }
            // Place second overlay view if active
            if (secondOverlay != null) {
                if (changed) {
                    secondOverlay.setX((GameUtil.screenWidth - secondOverlay.getWidth()) / 2); // Change coordinates
                    secondOverlay.setY((GameUtil.screenHeight - secondOverlay.getHeight()) / 2);
                }
                secondOverlay.layout(0, 0, secondOverlay.getWidth(), secondOverlay.getHeight());
            }
            // Place third overlay view if active
            if (thirdOverlay != null) {
                if (changed) {
                    thirdOverlay.setX((GameUtil.screenWidth - thirdOverlay.getWidth()) / 2); // Change coordinates
                    thirdOverlay.setY((GameUtil.screenHeight - thirdOverlay.getHeight()) / 2);
                }
                thirdOverlay.layout(0, 0, thirdOverlay.getWidth(), thirdOverlay.getHeight());
            }
            // Place fourth overlay view if active
            if (fourthOverlay != null) {
                if (changed) {
                    fourthOverlay.setX((GameUtil.screenWidth - fourthOverlay.getWidth()) / 2); // Change coordinates
                    fourthOverlay.setY((GameUtil.screenHeight - fourthOverlay.getHeight()) / 2);
                }
                fourthOverlay.layout(0, 0, fourthOverlay.getWidth(), fourthOverlay.getHeight());
            }
            // panel is laid out at its own size but, unlike the other overlays, is not re-centred
            // after a size change.
            if (panel != null) {
                panel.layout(0, 0, panel.getWidth(), panel.getHeight());
            }
            // Layout deck cards
            final int cnt = GameUtil.deckPile.getCount();
            // Every card is laid out at (0, 0) with the card size. Its place comes from setX, setY
            // and the animators, so layout passes never move cards.
            for (int i = 0; i < cnt; i++) {
                CardView card = GameUtil.deckPile.getCard(i);
                if (card != null) {
                    card.layout(0, 0, GameUtil.cardWidth, GameUtil.cardHeight);
                }
            }
            // Layout table cards
            for (int i = 0; i < 12; i++) {
                CardView card = GameUtil.tablePile.getCard(i);
                if (card != null) {
                    card.layout(0, 0, GameUtil.cardWidth, GameUtil.cardHeight);
                }
            }
            // Layout hand icons and hand cards
            if (GameUtil.slot1 != null) {
                if (null != handIcon1) {
                    handIcon1.layout(0, 0, GameUtil.photoSize * 4, GameUtil.photoSize);
                }
                if (GameUtil.slot1.inPlay) {
                    final int hnd = GameUtil.slot1.getCount();
                    for (int i = 0; i < hnd; i++) {
                        CardView card = GameUtil.slot1.getCard(i);
                        if (card != null) {
                            card.layout(0, 0, GameUtil.cardWidth, GameUtil.cardHeight);
                        }
                    }
                }
            }
            if (GameUtil.slot2 != null) {
                if (null != handIcon2) {
                    handIcon2.layout(0, 0, GameUtil.photoSize * 4, GameUtil.photoSize);
                }
                if (GameUtil.slot2.inPlay) {
                    final int hnd = GameUtil.slot2.getCount();
                    for (int i = 0; i < hnd; i++) {
                        CardView card = GameUtil.slot2.getCard(i);
                        if (card != null) {
                            card.layout(0, 0, GameUtil.cardWidth, GameUtil.cardHeight);
                        }
                    }
                }
            }
            if (GameUtil.slot3 != null) {
                if (null != handIcon3) {
                    handIcon3.layout(0, 0, GameUtil.photoSize * 4, GameUtil.photoSize);
                }
                if (GameUtil.slot3.inPlay) {
                    final int hnd = GameUtil.slot3.getCount();
                    for (int i = 0; i < hnd; i++) {
                        CardView card = GameUtil.slot3.getCard(i);
                        if (card != null) {
                            card.layout(0, 0, GameUtil.cardWidth, GameUtil.cardHeight);
                        }
                    }
                }
            }
            if (GameUtil.slot4 != null) {
                if (null != handIcon4) {
                    handIcon4.layout(0, 0, GameUtil.photoSize * 4, GameUtil.photoSize);
                }
                if (GameUtil.slot4.inPlay) {
                    final int hnd = GameUtil.slot4.getCount();
                    for (int i = 0; i < hnd; i++) {
                        CardView card = GameUtil.slot4.getCard(i);
                        if (card != null) {
                            card.layout(0, 0, GameUtil.cardWidth, GameUtil.cardHeight);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            GameUtil.logException("G_L", th.getMessage());
        }
    }

    /** Handle user actions */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // ok stays false when an overlay was closed or a new round started, so the rest of that
        // gesture is not delivered here.
        boolean ok = false;
        try {
            if (!closeTopOverlay()) { // No overlay was closed
                if (!handleGameEnd()) { // No game end
                    // Moves are taken only while busy is set. tryMove, tryAdd and tryAnswer set it
                    // when the local seat is the one to act.
                    if (GameUtil.busy && !GameUtil.playStopped) {
                        final int touchCount = GameUtil.tablePile.getCount();
                        switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartY = (int) e.getY();
                            float startX = e.getX();
                            // A press must fall inside the edges less half a margin on each side.
                            // Example: topEdge 60, bottomEdge 1790 and margin 40 accept y from 81
                            // to 1769.
                            if ((GameUtil.topEdge + GameUtil.screenMargin / 2 < touchStartY && touchStartY < GameUtil.bottomEdge - GameUtil.screenMargin / 2) &&
                                (GameUtil.leftEdge + GameUtil.screenMargin / 2 < startX && startX < GameUtil.rightEdge - GameUtil.screenMargin / 2)) {
                                // Returning false on ACTION_DOWN when no action is possible means
                                // the MOVE and UP of that gesture never arrive. ACTION_UP
                                // therefore sees only gestures that began with an action
                                // available.
                                if (GameUtil.addsLeft > 0) {
                                    ok = true; // Cycle hands
                                } else if (GameUtil.localSeat == GameUtil.attackerSeat && (touchCount > 0 && touchCount < 12 && touchCount % 2 == 0)) {
                                    // The local attacker may press while the table holds only full
                                    // pairs, at least one and fewer than twelve cards.
                                    ok = true; // Select hand
                                } else if (GameUtil.localSeat == GameUtil.defenderSeat && touchCount > 0 && (GameUtil.passingGame == 1 || (touchCount < 12 && touchCount % 2 > 0))) {
                                    // The local defender may press while a card is unanswered (an
                                    // odd count below 12) or, in a passing game, whenever the
                                    // table holds any card.
                                    ok = true; // Pick up
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Accepting moves keeps the gesture coming to this view until
                            // ACTION_UP.
                            ok = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            // Calling performClick keeps the touch visible to accessibility
                            // services, as Android expects of views that act on ACTION_UP.
                            performClick();
                            int offY = (int) e.getY();
                            // A release less than 1.5 × screenMargin below the press (60 px at a
                            // margin of 40) counts as a tap. A longer downward swipe means taking
                            // the table.
                            if (offY - touchStartY < 1.5 * GameUtil.screenMargin) {
                                // While addsLeft is above 0, any tap passes the adding on. The
                                // seat that taps is not compared with attackerSeat here.
                                if (GameUtil.addsLeft > 0) {
                                    selectNextAdder();
                                } else if (GameUtil.attackerSeat == GameUtil.localSeat && (touchCount > 0 && touchCount < 12 && touchCount % 2 == 0)) {
                                    // passSoundPending is set only when the leading seat passes.
                                    if (GameUtil.attackerSeat == GameUtil.leadSeat) {
                                        passSoundPending = true;
                                    }
                                    selectNextHand();
                                }
                            } else if (GameUtil.localSeat == GameUtil.defenderSeat && touchCount > 0 && (GameUtil.passingGame == 1 || (touchCount < 12 && touchCount % 2 > 0))) {
                                // pickUpTableCards does its work on its own thread, so the swipe
                                // returns at once.
                                pickUpTableCards();
                            }
                            ok = true;
                            break;
                        }
                    }
                } // No game end
            } // No overlay
        } catch (Throwable th) {
            GameUtil.logDebug("G_T", th.getMessage());
        }
        return ok;
    }

    /** Override default click action */
    @Override
    public boolean performClick() {
        // Runs the standard View click handling and reports false.
        super.performClick();
        return false;
    }
}
