/*
 * Runs a card game in which every hand other than localSeat is played by a computer engine chosen
 * from computerLevel. Each overridden turn step first asks the base class whether the step is
 * allowed now. For a computer seat it then gets a hand index from GameUtil.computerEngine, takes
 * that card from the seat's HandLayout and places it on tablePile on a new thread. That thread
 * sleeps for a multiple of animDuration and calls the next step, so attacking and answering
 * alternate until the table is discarded, picked up or collected. The steps share static GameUtil
 * state (attackerSeat, defenderSeat, leadSeat, tablePile, addsLeft) and the inherited flags
 * passSoundPending, cardSoundPending and addSoundPending, and the table holds attacks at even
 * positions with each cover at the next odd one.
 */
package card.trefa.solver;

import android.content.Context;

import card.trefa.CardView;
import card.trefa.GameBoardView;
import card.trefa.GameUtil;
import card.trefa.HandLayout;
import card.trefa.MainActivity;
import card.trefa.network.BluetoothLobbyView;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Plays hands other than localSeat automatically. Each overridden step picks a card through
 * GameUtil.computerEngine and places it on a background thread, which then triggers the next step. Most
 * steps return true only when such a thread was started.
 */
public class ComputerGameView extends GameBoardView {
    /**
     * Prepares the offline table: Bluetooth is reset, the engine chosen, the four seats filled and
     * the seat icons turned. Any Throwable is logged and swallowed, so a failure part way leaves
     * the view only partly set up.
     */
    public ComputerGameView(Context context) {
        super(context, 0, 1);
        try {
            BluetoothLobbyView.resetBluetooth();
            // Level 2 uses ScoredHintEngine, level 3 uses CardSolver, and every other value uses
            // HintEngine. Every later card choice goes through this computerEngine.
            switch (GameUtil.computerLevel) {
                case 2: GameUtil.computerEngine = new ScoredHintEngine(); break;
                case 3: GameUtil.computerEngine = new CardSolver(); break;
                default: GameUtil.computerEngine = new HintEngine(); break;
            }
            // Seat 1 carries the player's name and seat 3 is always filled. Seat 4 is filled only
            // when maxPlayers is above 2, and seat 2 only when it is above 3, so with maxPlayers 3
            // seats 1, 3 and 4 are given a name. Each state string begins with a digit ahead of
            // the name, and seat 3's is the only one beginning with 0.
            GameUtil.applySlotState(this, 1, "1"+ GameUtil.playerName);
            GameUtil.applySlotState(this, 2, GameUtil.maxPlayers > 3? "1Paul": "");
            GameUtil.applySlotState(this, 3, "0Mary");
            GameUtil.applySlotState(this, 4, GameUtil.maxPlayers > 2? "1Peter": "");
            // Each icon is changed only when its slot exists, is inPlay and has an icon view. Seat
            // 1's photo is cleared with a null image.
            if (GameUtil.slot1!= null && GameUtil.slot1.inPlay && handIcon1!= null)
                handIcon1.setPhoto(null, 0.0F);
            // Seat 2's icon turns 90 degrees about a pivot on its left edge at photoSize down, and
            // its photo is turned 270 degrees, so the two angles add up to 360.
            if (GameUtil.slot2!= null && GameUtil.slot2.inPlay && handIcon2!= null) {
                handIcon2.setPivotX(0);
                handIcon2.setPivotY(GameUtil.photoSize);
                handIcon2.setRotation(90);
                handIcon2.rotatePhoto(270.0F);
            }
            // Seat 3's icon is aligned to the top and shows femaleFoto without rotation.
            if (GameUtil.slot3!= null && GameUtil.slot3.inPlay && handIcon3!= null) {
                handIcon3.alignTop();
                handIcon3.setPhoto(GameUtil.femaleFoto, 0.0F);
            }
            // Seat 4's icon turns 270 degrees about its top-left corner and its photo 90 degrees,
            // again adding up to 360.
            if (GameUtil.slot4!= null && GameUtil.slot4.inPlay && handIcon4!= null) {
                handIcon4.setPivotX(0);
                handIcon4.setPivotY(0);
                handIcon4.setRotation(270);
                handIcon4.rotatePhoto(90.0F);
            }
            // A screen view hit is sent only when an analytics tracker exists, named by
            // getConnectionLabel(0).
            if (MainActivity.analyticsTracker!= null) {
                MainActivity.analyticsTracker.setScreenName(GameUtil.getConnectionLabel(0));
                MainActivity.analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch(Throwable ea) {
            GameUtil.logException("GaA_", ea.getMessage());
        }
    }
    /**
     * Plays one attacking card for attackerSeat. The base tryMove is always called with null, so
     * it decides only whether a move is allowed now and never sees the caller's card. The result
     * is true only after a placing thread has started. A pass, an empty hand, a missing card or
     * any Throwable gives false.
     */
    @Override
    protected boolean tryMove(CardView cardView) {
        try {
            if (super.tryMove(null)) {
                // plays is the number of cards already on the table before this move, so 0 means
                // this card opens the round.
                final int plays = GameUtil.tablePile.getCount();
                final HandLayout hand = GameUtil.getSlot(GameUtil.attackerSeat);
                if (hand== null) {
                    GameUtil.logException("GaA_M1", "hand"+ GameUtil.attackerSeat + "_null");
                    return false;
                }
                // An empty hand passes the turn on with selectNextHand at once, with no sound and
                // no delay.
                if (hand.getCount()== 0) {
                    super.selectNextHand();
                    return false;
                }
                // A card is chosen automatically only when attackerSeat differs from localSeat. For
                // localSeat, a null cardView plays nothing and the method returns false.
                if (cardView== null && GameUtil.localSeat!= GameUtil.attackerSeat) {
                    // A negative index from the engine means it found no card to play.
                    int cardIndex = -1;
                    // With no cards on the table an opening card is picked, otherwise a follow-up.
                    // Only a follow-up may fall back to findThrowInIndex.
                    if (plays== 0)
                        cardIndex = GameUtil.computerEngine.findLeadIndex(GameUtil.attackerSeat);
                    else
                        cardIndex = GameUtil.computerEngine.findThrowInIndexSafe(GameUtil.attackerSeat);
                    // For example, with plays 3 and findThrowInIndexSafe returning -1,
                    // findThrowInIndex is tried as a second chance. With plays 0 and findLeadIndex
                    // returning -1 there is no second try, and the seat passes.
                    if (cardIndex< 0 && plays> 0)
                        cardIndex =  GameUtil.computerEngine.findThrowInIndex(GameUtil.attackerSeat);
                    if (cardIndex< 0) {
                        // With no card to play, the turn passes to the next hand after animDuration.
                        // The sound plays only while passSoundPending is set and clears it, and the
                        // flag is set again only when attackerSeat equals leadSeat.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    if (passSoundPending) {
                                        passSoundPending = false;
                                        ((MainActivity) getContext()).playNemaSound(hand.maleVoice);
                                        // Waits 500 ms after the sound before the wait for
                                        // animDuration.
                                        try { Thread.sleep(500); } catch (Throwable excp) { }
                                    }
                                    if (GameUtil.attackerSeat== GameUtil.leadSeat)
                                        passSoundPending = true;
                                    try { Thread.sleep(GameUtil.animDuration); } catch (Throwable excp) { }
                                    // The qualified ComputerGameView.super is needed because a
                                    // plain super inside the anonymous Thread would refer to
                                    // Thread.
                                    ComputerGameView.super.selectNextHand();
                                } catch (Throwable err) { GameUtil.logException("GaA_M2", err.getMessage()); }
                            }
                        }.start();
                        return false;
                    }
                    // cardIndex is a position in the hand, so a null card means the engine's index
                    // and the hand disagree. This is logged and the move is dropped.
                    cardView = hand.getCard(cardIndex);
                    if (cardView== null) {
                        GameUtil.logException("GaA_M3", "c"+ cardIndex + "_null");
                        return false;
                    }
                }
                // A non-null cardView passed in by the caller skips the engine and is placed as it
                // is.
                if (cardView!= null) {
                    // The final copy is needed because cardView is reassigned above, and the
                    // anonymous thread can only capture a final or effectively final local.
                    final CardView c = cardView;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // When placing fails, nothing further is scheduled and the
                                // automatic chain stops here.
                                if (!placeCardOnTable(GameUtil.attackerSeat, c, -1))
                                    return;
                                // An attackerSeat below 1 after placement stops the chain after
                                // logging the lead, attacker and defender seats.
                                if (GameUtil.attackerSeat< 1) {
                                    GameUtil.logMemoryEvent("GaA_M5", "f_"+  GameUtil.leadSeat+ "_M_"+  GameUtil.attackerSeat+ "_A_"+ GameUtil.defenderSeat);
                                    return;
                                }
                                // cardSoundPending is cleared so the card sound plays once, and only
                                // for a hand other than localSeat.
                                if (GameUtil.localSeat!= GameUtil.attackerSeat && cardSoundPending) {
                                    // The sound has a 300 ms pause before it and another after it,
                                    // ahead of the longer wait below.
                                    try { Thread.sleep(300); }
                                    catch (Throwable excp) { }
                                    cardSoundPending = false;
                                    ((MainActivity) getContext()).playCardSound(hand.maleVoice, HintEngine.rankOf(c.cardIndex));
                                    try {
                                        Thread.sleep(300);
                                    } catch (Throwable excp) {
                                    }
                                }
                                // Waits four times animDuration before the answering side is asked to
                                // move.
                                try { Thread.sleep(GameUtil.animDuration* 4); } catch (Throwable excp) { }
                                // Each step returns at once and runs its card on a thread that,
                                // after a pause, calls the next step. A pile play leads to
                                // tryAnswer, and an answer leads back to tryMove, so
                                // an automatic turn is a chain of such threads.
                                ComputerGameView.this.tryAnswer(null);
                            } catch (Throwable er) { GameUtil.logException("GaA_M6", er.getMessage()); }
                        }
                    }.start();
                    return true;
                }
            }
        } catch (Throwable err) { GameUtil.logException("GaA_M", err.getMessage()); }
        // Reached when the base class refuses the move or a Throwable was caught.
        return false;
    }
    /**
     * Covers one attacking card for defenderSeat. plays carries a table position here, not a count
     * as in tryMove, and a negative value lets findCoverSlot choose the position. Its placing
     * thread calls this method again while an attack stays uncovered, and otherwise moves on to
     * the next attack or ends the round.
     */
    @Override
    protected boolean tryAnswerAt(CardView cardView, int plays) {
        try {
            if (super.tryAnswerAt(null, -1)) {
                final HandLayout hand = GameUtil.getSlot(GameUtil.defenderSeat);
                if (hand== null) {
                    GameUtil.logException("GaA_AP1", "hand"+ GameUtil.defenderSeat+ "_null");
                    return false;
                }
                if (cardView== null && GameUtil.localSeat!= GameUtil.defenderSeat) {
                    int cardIndex = -1;
                    // Only positions 0 to 7 are scanned, so at most four attacks. For example,
                    // with cards at 0, 1 and 2 and none at 3, the card at position 2 is the first
                    // uncovered attack and its card index goes to findCoverIndex.
                    for (int i = 0; i< 8; i+= 2) {
                        CardView c = GameUtil.tablePile.getCard(i);
                        if (c!=null && GameUtil.tablePile.getCard(i+1)== null) {
                            cardIndex = GameUtil.computerEngine.findCoverIndex(GameUtil.defenderSeat, c.cardIndex, true);
                            break;
                        }
                    }
                    // The defender picks up when the engine has no cover. It also picks up when no
                    // uncovered attack was found in positions 0 to 7, because cardIndex then stays
                    // -1.
                    if (cardIndex< 0) {
                        super.pickUpTableCards();
                        return false;
                    }
                    cardView = hand.getCard(cardIndex);
                    if (cardView== null) {
                        GameUtil.logException("GaA_AP2", "c"+ cardIndex+ "_null");
                        return false;
                    }
                }
                if (cardView!= null) {
                    // A negative plays means no index was given, so the index is read from the
                    // card through findCoverSlot. A negative result aborts without placing anything.
                    final int index = (plays< 0? GameUtil.findCoverSlot(cardView): plays);
                    if (index< 0) {
                        // Logged only for a hand other than localSeat; for localSeat the
                        // failure stays silent.
                        if (GameUtil.localSeat!= GameUtil.defenderSeat)
                            GameUtil.logException("GaA_AP3",  "f_"+ GameUtil.leadSeat+ "_M_"+  GameUtil.attackerSeat+ "_A_"+ GameUtil.defenderSeat+ "_pl_"+ GameUtil.localSeat);
                        return false;
                    }
                    final CardView c = cardView;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The card goes to the position worked out above, not to one
                                // chosen by placeCardOnTable.
                                if (!placeCardOnTable(GameUtil.defenderSeat, c, index))
                                    return;
                                if (GameUtil.defenderSeat< 1) {
                                    GameUtil.logMemoryEvent("GaA_AP5", "f_"+  GameUtil.leadSeat+ "_M_"+  GameUtil.attackerSeat+ "_A_"+ GameUtil.defenderSeat);
                                    return;
                                }
                                // The scan stops at the first empty attack position. An attack
                                // still uncovered after this placement is answered by calling this
                                // method again after twice animDuration.
                                for (int i = 0; i< 8; i+= 2) {
                                    if (GameUtil.tablePile.getCard(i)== null)
                                        break;
                                    if (GameUtil.tablePile.getCard(i+1)== null) {
                                        try { Thread.sleep(GameUtil.animDuration* 2); } catch (Throwable excp) { }
                                        ComputerGameView.this.tryAnswerAt(null, -1);
                                        return;
                                    }
                                }
                                // Play goes on only while the hand still has cards and the table
                                // holds fewer than 12 cards (six pairs); otherwise the table is
                                // swept to attackerSeat.
                                if (hand.getCount() != 0 && GameUtil.tablePile.getCount() < 12) {
                                    // Exactly 8 cards means four attacks, each with its cover.
                                    if (GameUtil.tablePile.getCount() == 8) {
                                        CardView t0 = GameUtil.tablePile.getCard(0);
                                        CardView t1 = GameUtil.tablePile.getCard(1);
                                        CardView t2 = GameUtil.tablePile.getCard(2);
                                        CardView t3 = GameUtil.tablePile.getCard(3);
                                        CardView t4 = GameUtil.tablePile.getCard(4);
                                        CardView t5 = GameUtil.tablePile.getCard(5);
                                        CardView t6 = GameUtil.tablePile.getCard(6);
                                        CardView t7 = GameUtil.tablePile.getCard(7);
                                        // The null checks guard against gaps among positions 0 to
                                        // 7 even when the count is 8.
                                        if (t0!= null && t1!= null && t2!= null && t3!= null && t4!= null && t5!= null && t6!= null && t7!= null) {
                                            // every attacking card shares one rank and every covering card another
                                            int r0 = HintEngine.rankOf(t0.cardIndex);
                                            int r1 = HintEngine.rankOf(t1.cardIndex);
                                            // For example, attacks all of rank r0 at positions 0,
                                            // 2, 4 and 6, with covers all of rank r1 at 1, 3, 5
                                            // and 7, end the round at once with a sweep to
                                            // attackerSeat.
                                            if (r0== HintEngine.rankOf(t2.cardIndex) && r0== HintEngine.rankOf(t4.cardIndex) && r0== HintEngine.rankOf(t6.cardIndex) && r1== HintEngine.rankOf(t3.cardIndex) && r1== HintEngine.rankOf(t5.cardIndex) && r1== HintEngine.rankOf(t7.cardIndex)) {
                                                ComputerGameView.this.discardTable(GameUtil.attackerSeat);
                                                // Returning here keeps tryMove from being scheduled
                                                // after the table was discarded.
                                                return;
                                            }
                                        }
                                    }

                                    // Waits four times animDuration, then asks attackerSeat for
                                    // the next attack.
                                    try { Thread.sleep(GameUtil.animDuration* 4); } catch (Throwable excp) { }
                                    ComputerGameView.this.tryMove(null);
                                } else ComputerGameView.this.discardTable(GameUtil.attackerSeat);
                            } catch (Throwable err) { GameUtil.logException("GaA_AP6", err.getMessage()); }
                        }
                    }.start();
                    return true;
                }
            }
        } catch (Throwable err) { GameUtil.logException("GaA_AP", err.getMessage()); }
        // Reached when the base class refuses the answer or a Throwable was caught.
        return false;
    }
    /**
     * Answers a newly placed attack for defenderSeat. This is the step that tryMove's thread calls
     * after each attack. Unlike the other steps, a started transfer and a pending pair both return
     * false, even though work has begun.
     */
    @Override
    protected boolean tryAnswer(CardView cardView) {
        try {
            if (super.tryAnswer(null)) {
                final HandLayout hand = GameUtil.getSlot(GameUtil.defenderSeat);
                if (hand== null) {
                    GameUtil.logException("GaA_An1", "hand"+GameUtil.attackerSeat+"_null");
                    return false;
                }
                if (cardView== null && GameUtil.localSeat!= GameUtil.defenderSeat) {
                    // In a Passing game (passingGame above 0), a transfer is tried first when
                    // hasCardsToPlay allows it. Then a pending pair is either answered or picked
                    // up, as canCoverAll decides.
                    if (GameUtil.passingGame > 0) {
                        if (super.hasCardsToPlay()) {
                            // A non-negative index names the card in the defender's hand that is
                            // played as a transfer.
                            int cardIndex =  GameUtil.computerEngine.findTransferIndex(GameUtil.defenderSeat);
                            if (cardIndex>= 0) {
                                final CardView card = hand.getCard(cardIndex);
                                if (card== null) {
                                    GameUtil.logException("GaA_An2", "loPe_cnt_"+ hand.getCount()+"_ind_"+ cardIndex);
                                    return false;
                                }
                                // findTransferSlot runs on its own thread and starts a second
                                // thread to place the card, so this method returns before anything
                                // moves.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            findTransferSlot(card);
                                        } catch (Throwable error) { GameUtil.logException("GaA_An3", error.getMessage()); }
                                    }
                                }.start();
                                return false;
                            }
                        }
                        if (GameUtil.hasPairPending()) {
                            // Both ways return false. tryAnswerAt covers one attack and chains on
                            // to the rest, while pickUpTableCards ends the defence.
                            if (GameUtil.computerEngine.canCoverAll(GameUtil.defenderSeat))
                                tryAnswerAt(null, -1);
                            else
                                pickUpTableCards();
                            return false;
                        }
                    }
                    // Here -1 is passed where tryAnswerAt passes an attacking card's index, so the
                    // engine gets no specific card to beat.
                    int cardIndex =  GameUtil.computerEngine.findCoverIndex(GameUtil.defenderSeat, -1, true);
                    if (cardIndex < 0) {
                        pickUpTableCards();
                        return false;
                    }
                    cardView = hand.getCard(cardIndex);
                    if (cardView== null) {
                        GameUtil.logException("GaA_An6", "loAn_cnt_"+ hand.getCount()+"_ind_"+ cardIndex);
                        return false;
                    }
                }
                if (cardView!= null) {
                    final CardView c = cardView;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Passing -1 leaves the choice of table position to
                                // placeCardOnTable.
                                if (!placeCardOnTable(GameUtil.defenderSeat, c, -1))
                                    return;
                                // A defenderSeat below 1 after placement stops the chain after
                                // logging the seats.
                                if (GameUtil.defenderSeat< 1) {
                                    GameUtil.logMemoryEvent("GaA_An8", "f_" + GameUtil.leadSeat+ "_M_"+ GameUtil.attackerSeat+ "_A_"+ GameUtil.defenderSeat);
                                    return;
                                }
                                // The kiss sound plays only for a hand other than localSeat that
                                // has just emptied itself with a non-trump card.
                                if (GameUtil.defenderSeat!= GameUtil.localSeat && hand.getCount()== 0 && HintEngine.suitOf(c.cardIndex)!= GameUtil.trumpSuit) {
                                    try { Thread.sleep(300); } catch (Throwable excp) { }
                                    ((MainActivity) getContext()).playKissSound(hand.maleVoice);
                                    try { Thread.sleep(1000); } catch (Throwable excp) { }
                                }
                                // An empty hand or 12 table cards ends the round with a sweep to
                                // attackerSeat.
                                if (hand.getCount()== 0 || GameUtil.tablePile.getCount()>= 12)
                                    ComputerGameView.this.discardTable(GameUtil.attackerSeat);
                                else {
                                    // The check for 8 cards is the same as in tryAnswerAt. Four
                                    // pairs with one attack rank and one cover rank end the round
                                    // at once.
                                    if (GameUtil.tablePile.getCount() == 8) {
                                        CardView t0 = GameUtil.tablePile.getCard(0);
                                        CardView t1 = GameUtil.tablePile.getCard(1);
                                        CardView t2 = GameUtil.tablePile.getCard(2);
                                        CardView t3 = GameUtil.tablePile.getCard(3);
                                        CardView t4 = GameUtil.tablePile.getCard(4);
                                        CardView t5 = GameUtil.tablePile.getCard(5);
                                        CardView t6 = GameUtil.tablePile.getCard(6);
                                        CardView t7 = GameUtil.tablePile.getCard(7);
                                        if (t0 != null && t1 != null && t2 != null && t3 != null && t4 != null && t5 != null && t6 != null && t7 != null) {
                                            // every attacking card shares one rank and every covering card another
                                            int r0 = HintEngine.rankOf(t0.cardIndex);
                                            int r1 = HintEngine.rankOf(t1.cardIndex);
                                            if (r0 == HintEngine.rankOf(t2.cardIndex) && r0 == HintEngine.rankOf(t4.cardIndex) && r0 == HintEngine.rankOf(t6.cardIndex) && r1 == HintEngine.rankOf(t3.cardIndex) && r1 == HintEngine.rankOf(t5.cardIndex) && r1 == HintEngine.rankOf(t7.cardIndex)) {
                                                ComputerGameView.this.discardTable(GameUtil.attackerSeat);
                                                return;
                                            }
                                        }
                                    }
                                    try {
                                        Thread.sleep(GameUtil.animDuration * 4);
                                    } catch (Throwable excp) {
                                    }
                                    // Waits four times animDuration before asking attackerSeat for
                                    // the next attack.
                                    ComputerGameView.this.tryMove(null);
                                }
                            } catch (Throwable error) { GameUtil.logException("GaA_An9", error.getMessage()); }
                        }
                    }.start();
                    return true;
                }
            }
        } catch (Throwable err) { GameUtil.logException("GaA_An", err.getMessage()); }
        // Reached when the base class refuses or a Throwable was caught.
        return false;
    }
    /**
     * Adds further cards for attackerSeat one at a time. Each placed card schedules another tryAdd
     * until addsLeft runs out, the hand empties, or the engine finds nothing to add.
     */
    @Override
    protected boolean tryAdd(CardView cardView) {
        try {
            if (super.tryAdd(null)) {
                final HandLayout hand = GameUtil.getSlot(GameUtil.attackerSeat);
                if (hand== null) {
                    GameUtil.logException("GaA_Ad1", "hand"+ GameUtil.attackerSeat+ "_null");
                    return false;
                }
                // An empty hand hands over at once to selectNextAdder, with no sound.
                if (hand.getCount()== 0) {
                    super.selectNextAdder();
                    return false;
                }
                if (cardView== null && GameUtil.localSeat!= GameUtil.attackerSeat) {
                    // findAddIndex returns a position in the attacker's hand, or a negative value
                    // when nothing can be added.
                    int cardIndex = GameUtil.computerEngine.findAddIndex(GameUtil.attackerSeat);
                    if (cardIndex < 0) {
                        // Unlike the no-card path in tryMove, this waits animDuration before
                        // the sound and then hands the turn back with selectNextAdder.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    try { Thread.sleep(GameUtil.animDuration); } catch (Throwable excp) { }
                                    if(passSoundPending) {
                                        passSoundPending = false;
                                        ((MainActivity)getContext()).playNemaSound(hand.maleVoice);
                                        try { Thread.sleep(500); } catch (Throwable excp) { }
                                    }
                                    // The call goes through this view, so an override of
                                    // selectNextAdder applies. tryMove's pass, by contrast, calls
                                    // the base selectNextHand directly.
                                    ComputerGameView.this.selectNextAdder();
                                } catch (Throwable error) { GameUtil.logException("GaA_Ad2", error.getMessage()); }
                            }
                        }.start();
                        return false;
                    }
                    cardView = hand.getCard(cardIndex);
                    if (cardView== null) {
                        GameUtil.logException("GaA_Ad3", "loTa_cnt_"+ hand.getCount()+"_ind_"+ cardIndex);
                        return false;
                    }
                }
                if (cardView!= null) {
                    final CardView card = cardView;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // addSoundPending is cleared so the add sound plays once per run of
                                // added cards. passSoundPending is cleared with it, so the no-card
                                // sound does not follow.
                                if (GameUtil.localSeat != GameUtil.attackerSeat && addSoundPending) {
                                    addSoundPending = false;
                                    passSoundPending = false;
                                    ((MainActivity) getContext()).playAddSound(hand.maleVoice);
                                    try { Thread.sleep(1000); } catch (Throwable excp) { }
                                }
                                // The add sound plays before the card is placed, while in tryMove
                                // the card sound plays after placing.
                                if (!placeCardOnTable(GameUtil.attackerSeat, card, -1))
                                    return;
                                // A seat below 1 is logged and the chain stops, since no further
                                // tryAdd is scheduled.
                                if (GameUtil.attackerSeat< 1)
                                    GameUtil.logMemoryEvent("GaA_Ad5", "f_"+ GameUtil.leadSeat+ "_M_"+  GameUtil.attackerSeat+ "_A_"+ GameUtil.defenderSeat);
                                else {
                                    // addsLeft is shared and counts down once per card added
                                    // here. Starting at 2, the first add leaves 1 and adds again;
                                    // the second leaves 0 and collects the table instead.
                                    if (--GameUtil.addsLeft <= 0) { collectTableToHand(); return; }
                                    // Waits animDuration between added cards, which is shorter
                                    // than the fourfold wait used between attack and answer.
                                    try { Thread.sleep(GameUtil.animDuration); } catch (Throwable excp) { }
                                    ComputerGameView.this.tryAdd(null);
                                }
                            } catch (Throwable error) { GameUtil.logException("GaA_Ad6", error.getMessage()); }
                        }
                    }.start();
                    return true;
                }
            }
        } catch (Throwable err) { GameUtil.logException("GaA_Ad", err.getMessage()); }
        return false;
    }
    /**
     * Places card as a transfer for defenderSeat. A null card is logged and gives -1. Otherwise
     * the base class is asked for the target position, and a negative position also gives -1 with
     * nothing placed.
     */
    @Override
    protected int findTransferSlot(CardView card) {
        try {
            if (card== null)
                GameUtil.logException("GaA_P1", "c_0");
            else {
                // The base class receives null, not the card, so the position it returns does not
                // depend on which card is moved.
                final int index = super.findTransferSlot(null);
                if (index>= 0) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                if (!placeCardOnTable(GameUtil.defenderSeat, card, index)) return;
                                // The transfer sound, with the rank of the moved card, plays only
                                // for a seat other than localSeat and only when its hand is found.
                                if (GameUtil.localSeat != GameUtil.defenderSeat) {
                                    HandLayout hand = GameUtil.getSlot(GameUtil.defenderSeat);
                                    if (hand != null) {
                                        try { Thread.sleep(300); } catch (Throwable excp) { }
                                        ((MainActivity) getContext()).playTranslationSound(hand.maleVoice, HintEngine.rankOf(card.cardIndex));
                                    }
                                }
                                // passTurn runs only after a successful placement, never when
                                // placeCardOnTable fails.
                                passTurn();
                            } catch (Throwable error) { GameUtil.logException("GaA_P2", error.getMessage()); }
                        }
                    }.start();
                    // The index is returned at once, before the thread has placed the card.
                    return index;
                }
            }
        } catch (Throwable err) { GameUtil.logException("GaA_P", err.getMessage()); }
        return -1;
    }
}
