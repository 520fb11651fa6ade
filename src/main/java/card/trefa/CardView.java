/*
 * Draws one playing card as a draggable Android view and decides, when a drag ends with an upward
 * flick, whether the card may be played to the table pile held in GameUtil. onTouch drives the
 * flow: a down event lifts the card by GameUtil.screenMargin, move events make it follow the
 * finger, and the up event runs the rule checks canAttackWith, canBeatAnyAttack, canTransferWith
 * and findDropSlot before handing the card to GameUtil.gameView, or else snaps it back to origin.
 * The checks read static state in GameUtil (tablePile, trumpSuit, addsLeft, playStopped, busy and
 * the seat numbers) and take rank and suit from HintEngine. Images load on the main looper;
 * setFaceUp picks between the card's own bitmap and the shared GameUtil.suitIcons[4], and onDraw
 * asks for a reload when the chosen image is missing.
 */
package card.trefa;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import card.trefa.widget.SizedView;
import card.trefa.solver.HintEngine;

/**
 * The view registers itself as its own touch listener, so all drag and drop handling lives in
 * onTouch, which runs on the main thread with the draw and load code.
 */
public final class CardView extends SizedView implements View.OnTouchListener
{
/**
 * Read by HintEngine.rankOf and suitOf in every rule check, and by loadBitmap to pick one of 36
 * drawables; loadBitmap has cases only for 0 to 35, so any other value leaves bitmap null.
 */
public int cardIndex;
/**
 * Home position for refused drops. It must be set before the card can be touched in attackerSeat or
 * defenderSeat; a null value ends in the logged catch of onTouch.
 */
public Point origin;
/**
 * Horizontal distance between the raw touch point and origin.x, taken on ACTION_DOWN and
 * subtracted on each ACTION_MOVE, so the point of the card under the finger keeps its place
 * instead of the card jumping to the touch point.
 */
private int dragOffsetX;
/**
 * Like dragOffsetX, but with GameUtil.screenMargin added so the card stays raised during the drag.
 * Example: origin.y 800, touch y 850 and margin 20 give 70, and a move to y 700 puts the card at
 * 630, twenty higher than the raw finger distance would place it.
 */
private int dragOffsetY;
/**
 * Kept within 0 to 4 by setOwnerSeat and compared with GameUtil.localSeat in onTouch.
 */
private int ownerSeat;
/**
 * Face image for this card. loadBitmap recycles it before replacing it, and onDraw draws it only
 * while faceUp is true and it is neither null nor recycled.
 */
public Bitmap bitmap = null;
/**
 * Starts false, so a new card draws the shared GameUtil.suitIcons[4] until setFaceUp(true) is
 * called; only setFaceUp changes it.
 */
private boolean faceUp;

    /**
     * bounds gets the card size as it stands at construction. Later changes to GameUtil.cardWidth
     * or cardHeight don't resize it, although loadBitmap always decodes at the current sizes and
     * onDraw scales into bounds.
     */
    public CardView(Context context, int cardIndex)
    {
        // The first two numbers are minus half the width and height using integer division, so an
        // odd width of 71 gives -35, not -35.5.
        super(context, null,
              -(GameUtil.cardWidth / 2), -(GameUtil.cardHeight / 2),
               GameUtil.cardWidth, GameUtil.cardHeight);

        // Any failure here is only logged, so a CardView can exist without its listener, cardIndex
        // or bounds set, and the constructor never throws.
        try
        {
            setOnTouchListener(this);
            this.cardIndex = cardIndex;

            // bounds is the destination rectangle for both drawBitmap calls in onDraw, so every
            // image is scaled to fill the whole card whatever size it decoded at.
            bounds.set(0, 0, GameUtil.cardWidth, GameUtil.cardHeight);
        }

        catch (Throwable t)
        {
            // The message of the Throwable may be null; it is passed to the logger as it is.
            GameUtil.logError("C_", t.getMessage());
        }
    }


    /**
     * Whether this card may be played in attackerSeat. An empty pile with no retries accepts any card. A
     * pile of 12 or more refuses. Otherwise the card's rank must match one in slots 0 to 10. The
     * refusal sound plays only when that scan finds no match. Waiting, a full pile or an exception
     * give false silently.
     */
    private boolean canAttackWith()
    {
        try
        {
            // playStopped makes each of the four rule checks in this class refuse before any table
            // slot is read, so nothing can be played while it is set.
            if (GameUtil.playStopped) return false;

            // The count is read once and used for both the empty test and the cap of 12 below.
            int tablePileSize = GameUtil.tablePile.getCount();

            // With an empty pile but addsLeft above zero, the check goes on to the rank scan,
            // which has no table card to match, so it ends at the refusal sound and false.
            if (tablePileSize == 0 && GameUtil.addsLeft == 0) return true;

            if (tablePileSize >= 12) return false;

            // rankTest is compared by plain equality with each table card's rank, so suit plays no
            // part in this check.
            int rankTest = HintEngine.rankOf(cardIndex);

            // Both even and odd slots are scanned, so a rank found on a card that is being beaten
            // counts the same as one on the card that beats it. Example: slot 0 holds rank 3 and
            // slot 1 holds rank 5; a rank-5 card passes at i = 1.
            for (int i = 0; i < 11; i++) // test for card rank to match table pile
            {
                CardView card = GameUtil.tablePile.getCard(i);

                // Empty slots are skipped rather than ending the scan, so a gap in the pile
                // doesn't hide the cards after it.
                if (card == null) continue;
                // The first match returns at once, so the refusal sound after the loop plays only
                // when no slot matched.
                if (rankTest == HintEngine.rankOf(card.cardIndex)) return true;
            }

            ((MainActivity) getContext()).playSound(R.raw.uhoh);
        }

        catch (Throwable t)
        {
            // Any exception, including a ClassCastException when the context is not a
            // MainActivity, is logged at debug level and the method ends in false.
            GameUtil.logDebug("C_CM", t.getMessage());
        }

        return false;
    }

    /**
     * Whether this card can beat at least one unanswered card on the table. Even slots hold the
     * cards to beat and the odd slot after each holds its answer, so only even slots whose next
     * slot is empty are tested. It returns true on the first card that this card beats; with none,
     * the refusal sound plays. playStopped, an empty pile or an exception give false with no
     * sound.
     */
    private boolean canBeatAnyAttack()
    {
        try
        {
            if (GameUtil.playStopped) return false;
            // An empty pile returns here, before the scan, so no refusal sound plays for it.
            if (GameUtil.tablePile.getCount() == 0) return false;

            int suitTest = HintEngine.suitOf(cardIndex);
            int rankTest = HintEngine.rankOf(cardIndex);

            // i runs 0, 2, 4, 6, 8 and 10, so the last answer slot read is 11.
            for (int i = 0; i < 11; i += 2) // only for cards with empty on top
            {
                CardView card = GameUtil.tablePile.getCard(i);

                // An empty even slot is skipped, not taken as the end of the pile.
                if (card == null) continue;
                if (GameUtil.tablePile.getCard(i + 1) != null) continue;

                // suit and rank describe the table card; suitTest and rankTest describe this card.
                int suit = HintEngine.suitOf(card.cardIndex);
                int rank = HintEngine.rankOf(card.cardIndex);

                // && binds tighter than ||, so this reads as (same suit and higher rank) or (this
                // card is trump and the table card is not). Example with trumpSuit 2: a suit-1
                // rank-7 card beats suit 1 rank 4, fails against suit 1 rank 7 because the rank
                // must be strictly higher, and fails against any suit-2 card; a suit-2 card beats
                // any card of another suit.
                if ((suitTest == suit && rankTest > rank) || // must follow suit
                     suitTest == GameUtil.trumpSuit && suit !=
                                                      GameUtil.trumpSuit)
                    return true;
            }

            ((MainActivity) getContext()).playSound(R.raw.uhoh);
        }

        catch (Throwable t)
        {
            // Exceptions are logged at debug level and end in false without the refusal sound.
            GameUtil.logDebug("C_CA", t.getMessage());
        }

        return false;
    }

    /**
     * Whether this card may be played by matching rank instead of beating. The pile must hold one
     * to three cards, each filled even slot from slot 0 up to the first empty one must share this
     * card's rank and have an empty odd slot above it, and GameUtil.gameView.hasCardsToPlay must
     * then return true. Unlike the other checks, this one plays no refusal sound.
     */
    private boolean canTransferWith()
    {
        try
        {
            if (GameUtil.playStopped) return false;
            int tablePileSize = GameUtil.tablePile.getCount();
            // A count of zero leaves nothing to match, and more than three is refused before any
            // slot is read.
            if (tablePileSize < 1 || tablePileSize > 3) return false;

            int rankTest = HintEngine.rankOf(cardIndex);

            // Example: slots 0 and 2 hold rank-6 cards and slots 1, 3 and 4 are empty; a rank-6
            // card passes at i = 0 and i = 2 and leaves the loop at the empty slot 4. If slot 1
            // held any card, the method would return false at i = 0.
            for (int i = 0; i < 6; i += 2) // test for card rank to match top, 2nd, and 3rd cards with empty on top
            {
                CardView card = GameUtil.tablePile.getCard(i);

                // The first empty even slot ends the scan, so only the leading run of table cards
                // is compared.
                if (card == null) break;

                int rank = HintEngine.rankOf(card.cardIndex);

                // One rank that differs from this card's refuses the whole play, whichever slot it
                // is in.
                if (rankTest != rank) return false;

                CardView card2 = GameUtil.tablePile.getCard(i + 1);

                // A card lying in the odd slot above means that table card has been answered,
                // which also refuses the play.
                if (card2 != null) return false;
            }

            // Once the table passes, the result is whatever gameView.hasCardsToPlay returns.
            return GameUtil.gameView.hasCardsToPlay();
        }

        catch (Throwable t)
        {
            GameUtil.logDebug("C_CP", t.getMessage());
        }

        return false;
    }

    /**
     * Finds the odd slot where this card, at its current position on screen, would land on a table
     * card, or -1. It refuses when slot 8 is filled, or when slots 2, 4 and 6 before the first
     * empty one don't all share slot 0's rank. It then walks even slots 0 to 6 in order and stops
     * at the first card within half a card width and height of this card; that card must have an
     * empty slot above it and be beaten by this card.
     */
    private int findDropSlot()
    {
        try
        {
            if (GameUtil.playStopped) return -1;

            // A filled slot 8 refuses at once, so drops are matched only while the table uses
            // slots below 8.
            CardView card0 = GameUtil.tablePile.getCard(8);

            if (card0 != null) return -1;

            card0 = GameUtil.tablePile.getCard(0);

            int rankTest = -1;

            // rankTest stays -1 when slot 0 is empty, which skips the rank check; the position
            // loop then returns -1 at slot 0 anyway.
            if (card0 != null)
                rankTest = HintEngine.rankOf(card0.cardIndex);

            if (rankTest >= 0)
            {
                // i takes 2, 4 and 6, and the first empty slot ends the check, so with only slots
                // 0 and 2 filled just slot 2 is compared with slot 0.
                for (int i = 2; i < 8; i += 2) //test rank for middle card piles
                {
                    CardView card = GameUtil.tablePile.getCard(i);

                    if (card == null) break;

                    int rank = HintEngine.rankOf(card.cardIndex);

                    // Any even-slot card of a different rank from slot 0 refuses the drop wherever
                    // the card was released.
                    if (rankTest != rank) return -1;
                }
            }

            // Positions are cut to whole pixels. Both sides use getX and getY, so the test
            // compares card positions, not the touch point.
            int x = (int) getX();
            int y = (int) getY();
            int absX, absY;

            for (int i = 0; i < 8; i += 2)
            {
                CardView card = GameUtil.tablePile.getCard(i);

                // Reaching an empty even slot before any hit ends the search, so a card released
                // over slot 4 is refused when slot 2 is empty.
                if (card == null) return -1;

                int x0 = (int) card.getX();
                int y0 = (int) card.getY();
                // Absolute offsets, taken by flipping the sign of negative values.
                absX = x - x0; if (absX < 0) absX *= -1;
                absY = y - y0; if (absY < 0) absY *= -1;

                // The tolerance is strict. Example: with cardWidth 100 and cardHeight 140, an
                // offset of 49 by 69 is a hit, while 50 across or 70 down is not.
                if (absX < GameUtil.cardWidth / 2 && absY < GameUtil.cardHeight / 2)
                {
                    // These describe the table card that was hit; suit and rank below describe
                    // this card.
                    int suitTest = HintEngine.suitOf(card.cardIndex);
                    int rankTest2 = HintEngine.rankOf(card.cardIndex);

                    // A hit on a card that is already answered returns -1 at once; later even
                    // slots are not tried.
                    if (GameUtil.tablePile.getCard(i + 1) != null) return -1;

                    int suit = HintEngine.suitOf(cardIndex);
                    int rank = HintEngine.rankOf(cardIndex);

                    // Same beating rule as canBeatAnyAttack: same suit with a strictly higher rank, or
                    // this card is trump and the target is not. Equal ranks never beat. The result
                    // is the odd slot right above the matched card, so it is always 1, 3, 5 or 7.
                    if ((suit == suitTest && rank > rankTest2) ||
                        (suit == GameUtil.trumpSuit && suitTest !=
                                                       GameUtil.trumpSuit))
                        return i + 1;

                    // A hit that this card can't beat also ends the search with -1 rather than
                    // going on to the next slot.
                    return -1;
                }
            }
        }

        catch (Throwable t)
        {
            // Exceptions are logged at debug level and give -1, which onTouch treats the same as
            // no slot.
            GameUtil.logDebug("C_IB", t.getMessage());
        }

        return -1;
    }

    /**
     * Accepts 0 to 4. Any other value is logged and the old ownerSeat is kept, so onTouch keeps
     * comparing against the old one.
     */
    void setOwnerSeat(int s)
    {
        try
        {
            if (s < 0 || s > 4)
            {
                // The rejected value is logged under the C_SP tag with the prefix ind_ and the
                // method returns without a change.
                GameUtil.logError("C_SP", "ind_" + s);
            }

            else ownerSeat = s;
        }

        catch (Throwable t)
        {
            // Only a failure in the logging call itself could reach this catch, as the rest is a
            // comparison and an assignment.
            GameUtil.logDebug("C_SP", t.getMessage());
        }
    }

    /**
     * Replaces bitmap with the image for cardIndex from one of four drawable sets, chosen by
     * GameUtil.cardBackStyle: 1, 2 and 3 select cc, cd and ce, and every other value selects cb. A
     * null base falls back to this view's own Resources. The work is posted to the main looper, so
     * it runs later even when called on the main thread, and setFaceUp and onDraw return before
     * the image exists.
     */
    public void loadBitmap(final Resources base)
    {
        // The Runnable reads cardIndex, cardBackStyle and the card size when it runs, not when it
        // is posted, so a change made in between is picked up by this load.
        new Handler(getContext().getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Resources resources;

                    // base lets a caller supply the Resources to decode from; with null,
                    // getResources of this view is used.
                    if (base == null)
                        resources = getResources();

                    else resources = base;

                    // The old image is recycled before decoding. If the decode then throws, bitmap
                    // stays null and the catch logs it; the next onDraw of a face-up card sees
                    // null and posts another load.
                    if (bitmap != null)
                    {
                        bitmap.recycle();
                        bitmap = null;
                    }

                    if (GameUtil.cardBackStyle == 1)
                    {
                        // cardIndex 0 to 35 maps in order to drawables cc0 to cc35; an index
                        // outside that range matches no case and bitmap stays null.
                        switch (cardIndex)
                        {
                            case 0: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc0,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 1: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc1,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 2: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc2,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 3: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc3,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 4: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc4,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 5: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc5,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 6: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc6,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 7: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc7,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 8: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc8,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 9: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc9,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 10: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc10,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 11: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc11,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 12: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc12,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 13: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc13,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 14: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc14,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 15: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc15,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 16: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc16,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 17: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc17,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 18: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc18,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 19: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc19,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 20: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc20,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 21: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc21,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 22: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc22,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 23: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc23,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 24: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc24,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 25: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc25,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 26: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc26,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 27: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc27,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 28: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc28,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 29: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc29,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 30: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc30,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 31: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc31,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 32: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc32,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 33: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc33,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 34: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc34,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 35: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cc35,
                                                GameUtil.cardWidth, GameUtil.cardHeight); break;
                        }
                    }

                    else if (GameUtil.cardBackStyle == 2)
                    {
                        // Same mapping as the style 1 switch, using drawables cd0 to cd35.
                        switch (cardIndex)
                        {
                            case 0: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd0,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 1: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd1,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 2: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd2,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 3: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd3,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 4: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd4,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 5: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd5,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 6: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd6,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 7: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd7,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 8: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd8,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 9: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd9,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 10: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd10,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 11: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd11,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 12: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd12,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 13: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd13,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 14: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd14,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 15: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd15,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 16: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd16,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 17: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd17,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 18: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd18,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 19: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd19,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 20: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd20,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 21: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd21,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 22: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd22,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 23: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd23,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 24: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd24,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 25: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd25,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 26: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd26,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 27: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd27,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 28: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd28,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 29: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd29,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 30: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd30,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 31: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd31,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 32: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd32,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 33: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd33,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 34: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd34,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 35: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cd35,
                                                GameUtil.cardWidth, GameUtil.cardHeight); break;
                        }
                    }

                    else if (GameUtil.cardBackStyle == 3)
                    {
                        // Same mapping again, using drawables ce0 to ce35.
                        switch (cardIndex)
                        {
                            case 0: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce0,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 1: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce1,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 2: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce2,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 3: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce3,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 4: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce4,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 5: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce5,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 6: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce6,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 7: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce7,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 8: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce8,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 9: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce9,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 10: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce10,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 11: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce11,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 12: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce12,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 13: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce13,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 14: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce14,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 15: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce15,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 16: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce16,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 17: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce17,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 18: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce18,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 19: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce19,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 20: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce20,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 21: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce21,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 22: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce22,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 23: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce23,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 24: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce24,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 25: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce25,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 26: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce26,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 27: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce27,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 28: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce28,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 29: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce29,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 30: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce30,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 31: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce31,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 32: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce32,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 33: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce33,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 34: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce34,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 35: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.ce35,
                                                GameUtil.cardWidth, GameUtil.cardHeight); break;
                        }
                    }

                    else
                    {
                        // Any cardBackStyle other than 1, 2 or 3, including 0, lands here and uses
                        // drawables cb0 to cb35.
                        switch (cardIndex)
                        {
                            case 0: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb0,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 1: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb1,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 2: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb2,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 3: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb3,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 4: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb4,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 5: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb5,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 6: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb6,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 7: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb7,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 8: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb8,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 9: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb9,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 10: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb10,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 11: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb11,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 12: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb12,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 13: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb13,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 14: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb14,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 15: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb15,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 16: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb16,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 17: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb17,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 18: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb18,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 19: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb19,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 20: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb20,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 21: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb21,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 22: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb22,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 23: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb23,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 24: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb24,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 25: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb25,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 26: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb26,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 27: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb27,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 28: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb28,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 29: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb29,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 30: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb30,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 31: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb31,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 32: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb32,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 33: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb33,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 34: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb34,
                                                GameUtil.cardWidth, GameUtil.cardHeight);
                                    break;
                            case 35: bitmap = GameUtil.decodeScaledResource(resources, R.drawable.cb35,
                                                GameUtil.cardWidth, GameUtil.cardHeight); break;
                        }
                    }

                    // The redraw comes after the new image is assigned, and it runs on the main
                    // thread because the Runnable was posted to the main looper.
                    invalidate();
                }

                catch (Throwable t)
                {
                    // Decode and Resources failures end here; bitmap is left null or as it was at
                    // the failing step.
                    GameUtil.logError("C_SB", t.getMessage());
                }
            }
        });
    }


    /**
     * A faceUp card draws its own bitmap, otherwise the shared GameUtil.suitIcons[4].
     * Whichever image will be drawn is loaded first if it is missing or recycled.
     */
    public void setFaceUp(boolean faceUp)
    {
        try
        {
            // faceUp is stored before the image checks, so the branch below loads the image that
            // onDraw is about to need.
            this.faceUp = faceUp;

            if (this.faceUp)
            {
                // loadBitmap posts its work, so the face image is not yet present when this method
                // returns.
                if (bitmap == null || bitmap.isRecycled())
                    loadBitmap(null);
            }

            else
            {
                // The shared image is reloaded through GameUtil.loadCardBack, given this view's
                // Resources.
                if (GameUtil.suitIcons[4] == null || GameUtil.suitIcons[4].isRecycled())
                    GameUtil.loadCardBack(getContext().getResources());
            }

            // Posted to the same main looper as any loadBitmap work above, so this redraw is
            // queued behind that decode and the method can be called from any thread.
            new Handler(getContext().getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        invalidate();
                    }

                    catch (Throwable t)
                    {
                        GameUtil.logError("C_FU2", t.getMessage());
                    }
                }
            });
        }

        catch (Throwable t)
        {
            // Errors in setting the state or posting are logged under C_FU, apart from the posted
            // redraw, which logs under C_FU2.
            GameUtil.logError("C_FU", t.getMessage());
        }
    }


    /**
     * Draws the chosen image scaled into bounds, or asks for it to be loaded. A face-up card with
     * a null or recycled bitmap posts loadBitmap, shows toast 39 and draws nothing this frame;
     * loadBitmap's own invalidate brings a later draw. A face-down card with a null or recycled
     * GameUtil.suitIcons[4] only shows the toast; this method does not reload that image.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        try
        {
            if (faceUp)
            {
                if (bitmap == null)
                {
                    // Each frame that finds the image missing posts one more load and one more
                    // toast until a load completes.
                    loadBitmap(null);
                    GameUtil.showToast(39, 1);
                }

                else if (bitmap.isRecycled())
                {
                    loadBitmap(null);
                    GameUtil.showToast(39, 1);
                }

                else canvas.drawBitmap(bitmap, null, bounds, null);
            }

            else
            {
                // The shared image is checked on every draw because any card may be drawing it
                // face down.
                if (GameUtil.suitIcons[4] == null)
                {
                    GameUtil.showToast(39, 1);
                }

                else if (GameUtil.suitIcons[4].isRecycled())
                {
                    GameUtil.showToast(39, 1);
                }

                else canvas.drawBitmap(GameUtil.suitIcons[4], null, bounds, null);
            }
        }

        catch (Throwable t)
        {
            // Any drawing failure is logged and then posts a reload of this card's own bitmap,
            // even when the card is face down.
            GameUtil.logError("C_D", t.getMessage());

            loadBitmap(null);
        }
    }

    /**
     * Returns true when the event is used: each down, move and up event that passes the seat and
     * busy checks, including an up that snaps the card back. A successful play clears
     * GameUtil.busy and returns without moving the card back, so this card and any other that
     * checks busy ignore touches while busy stays false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e)
    {
        try
        {
            // Touches count only when this card's ownerSeat equals the current mode, that mode is
            // attackerSeat or defenderSeat, and busy is set. Anything else returns false and the card does not
            // move.
            if (ownerSeat == GameUtil.localSeat)
            {
                if ((ownerSeat == GameUtil.attackerSeat || ownerSeat == GameUtil.defenderSeat) && GameUtil.busy)
                {
                    // Raw screen coordinates are used because the view itself moves under the
                    // finger; coordinates relative to the view would shift with every move.
                    int x = (int) e.getRawX();
                    int y = (int) e.getRawY();

                    switch (e.getAction() & MotionEvent.ACTION_MASK)
                    {
                    case MotionEvent.ACTION_DOWN:

                        // The offset is measured from origin, not from the card's current
                        // position, so each move places the card at origin plus the distance the
                        // finger has travelled.
                        dragOffsetX = x - origin.x;
                        dragOffsetY = y - origin.y + GameUtil.screenMargin;

                        // Lifts the card by screenMargin as soon as it is touched; the margin
                        // added to dragOffsetY keeps it lifted during moves.
                        setY(getY() - GameUtil.screenMargin);

                        requestLayout(); break;

                    case MotionEvent.ACTION_UP:

                        // The touch is used here, so performClick is called to keep click handling
                        // and accessibility events working for this view.
                        v.performClick();

                        // Example: origin.y 800 and screenMargin 20 need the card to end above y
                        // 760, so a release at y 770 snaps back and one at y 750 is tried as a
                        // play.
                        if (origin.y - getY() > GameUtil.screenMargin * 2) // flick up
                        {
                            // Read once here and used both for the cap of 12 and for the
                            // even-count test below.
                            int tablePileSize = GameUtil.tablePile.getCount();

                            // Same cap as in canAttackWith: at 12 or more nothing is tried and the
                            // card goes back.
                            if (tablePileSize < 12)
                            {
                                // a played card stays where it was dropped
                                if (GameUtil.attackerSeat == ownerSeat)
                                {
                                    // canAttackWith plays the refusal sound itself when no rank
                                    // matches, so this branch adds none.
                                    if (canAttackWith())
                                    {
                                        // With retries left the card goes to throwIn. Otherwise
                                        // attack is tried only on an even count. With an odd count
                                        // and no retries, the card snaps back even though
                                        // canAttackWith passed.
                                        if (GameUtil.addsLeft > 0)
                                        {
                                            // tryAdd decides the outcome; on false the card falls
                                            // through to the snap-back below.
                                            if (GameUtil.gameView.tryAdd(this))
                                            {
                                                GameUtil.busy = false;
                                                return true;
                                            }
                                        }

                                        else if (tablePileSize % 2 == 0)
                                        {
                                            // Example: with four table cards tryMove is called;
                                            // with three it is skipped and the card goes back to
                                            // origin.
                                            if (GameUtil.gameView.tryMove(this))
                                            {
                                                GameUtil.busy = false;
                                                return true;
                                            }
                                        }
                                    }
                                }

                                else if (GameUtil.defenderSeat == ownerSeat)
                                {
                                    // Only client type 1 gets the cover, transfer and packet
                                    // tries. Every client reaches canBeatAnyAttack if those fail.
                                    if (GameUtil.passingGame == 1)
                                    {
                                        // First, a direct answer aimed by where the card was
                                        // released.
                                        int slot = findDropSlot();

                                        // findDropSlot gives only -1 or 1, 3, 5 or 7, so this
                                        // range test passes for every hit.
                                        if (slot > 0 && slot < 8)
                                        {
                                            if (GameUtil.gameView.tryAnswerAt(this, slot))
                                            {
                                                GameUtil.busy = false;
                                                return true;
                                            }
                                        }

                                        // Next, a play by rank; it counts as done when
                                        // findTransferSlot returns a value above zero.
                                        if (canTransferWith())
                                        {
                                            if (GameUtil.gameView.findTransferSlot(this) > 0)
                                            {
                                                GameUtil.busy = false;
                                                return true;
                                            }
                                        }

                                        // Then a slot from GameUtil.findCoverSlot; when it falls
                                        // in 1 to 7, tryAnswerAt is called with -1 rather than
                                        // with that slot.
                                        slot = GameUtil.findCoverSlot(this);

                                        if (slot > 0 && slot < 8)
                                        {
                                            if (GameUtil.gameView.tryAnswerAt(this, -1))
                                            {
                                                GameUtil.busy = false;
                                                return true;
                                            }
                                        }
                                    }

                                    // Last, an answer anywhere on the table; canBeatAnyAttack
                                    // plays the refusal sound itself when nothing can be beaten.
                                    if (canBeatAnyAttack())
                                    {
                                        if (GameUtil.gameView.tryAnswer(this))
                                        {
                                            GameUtil.busy = false;
                                            return true;
                                        }
                                    }
                                }
                            }
                        }

                        // Every refused or untried release ends here: the card returns to origin
                        // and the event still counts as used.
                        setX(origin.x);
                        setY(origin.y);

                        requestLayout(); break;


                    case MotionEvent.ACTION_MOVE:

                        // Example: origin (300, 800), a down at (320, 850) and margin 20 give
                        // offsets 20 and 70; a move to (400, 700) puts the card at (380, 630).
                        setX(x - dragOffsetX);
                        setY(y - dragOffsetY);

                        requestLayout(); break;

                    // Other actions, such as ACTION_CANCEL, are not used and do not reset the
                    // card, which stays where the last move put it.
                    default:
                        return false;
                    }

                    return true;
                }
            }
        }

        catch (Throwable t)
        {
            // A null origin, a missing tablePile or gameView, or a failing call to gameView all
            // end here; the card stays where it was and false is returned.
            GameUtil.logError("C_T", t.getMessage());
        }

        // Reached as well when the ownerSeat or busy checks fail, so such touches are never used
        // and the card never moves.
        return false;
    }
}
