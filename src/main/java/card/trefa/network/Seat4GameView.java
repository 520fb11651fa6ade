/*
 * Shows the network table from seat 4, three places on from seat 1: slot 4 at the bottom, 1 on the
 * left, 2 at the top, 3 on the right. Construction applies each '_'-separated state field to its
 * slot and turns the other seats' photo icons to face them. moveDeckCardToHand deals one deck card
 * to a slot and animates it there, and layoutCards repositions hands and icons after the base
 * layout. Everything these methods touch lives in static GameState fields.
 */
package card.trefa.network;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;

import card.trefa.CardView;
import card.trefa.GameState;
import card.trefa.HandLayout;

public class Seat4GameView extends NetworkGameView {
  public Seat4GameView(Context context, int _owner, String _arr) {
    super(context, _owner, 4);
    try {
      // Field i-1 holds slot i. Own slot 4 goes first, then 1, 2 and 3, one seat on from
      // Seat3GameView. A short array is only logged, so the first missing field throws into the outer
      // catch.
      String[] arr = GameState.splitString(_arr, '_');
      if (arr.length < 4) GameState.logError("GaO4_", "arr_" + arr.length);
      GameState.applySlotState(this, 4, arr[3]);
      GameState.applySlotState(this, 1, arr[0]);
      GameState.applySlotState(this, 2, arr[1]);
      GameState.applySlotState(this, 3, arr[2]);
      // This view's own seat shows no photo.
      if (GameState.slot4 != null && GameState.slot4.inPlay && (handIcon4 != null)) handIcon4.setPhoto(null, 0f);
      if (GameState.slot1 != null && GameState.slot1.inPlay && (handIcon1 != null)) {
        // Slot 1, the left seat, is turned 90° about (0, photoSize); a '1' as its field's first
        // character picks maleFoto, otherwise femaleFoto.
        handIcon1.setPivotX(0f);
        handIcon1.setPivotY(GameState.photoSize);
        handIcon1.setRotation(90f);
        handIcon1.setPhoto((arr[0].charAt(0) == '1') ? GameState.maleFoto : GameState.femaleFoto, 270f);
      }
      if (GameState.slot2 != null && GameState.slot2.inPlay && (handIcon2 != null)) {
        // Slot 2 faces this seat from the top, so its icon is aligned to the top without rotation.
        handIcon2.alignTop();
        handIcon2.setPhoto((arr[1].charAt(0) == '1') ? GameState.maleFoto : GameState.femaleFoto, 0f);
      }
      if (GameState.slot3 != null && GameState.slot3.inPlay && (handIcon3 != null)) {
        // Slot 3, on the right, turns 270° about (0, 0), the mirror of slot 1.
        handIcon3.setPivotX(0f);
        handIcon3.setPivotY(0f);
        handIcon3.setRotation(270f);
        handIcon3.setPhoto((arr[2].charAt(0) == '1') ? GameState.maleFoto : GameState.femaleFoto, 90f);
      }
    } catch (Throwable e) {
      GameState.logError("GaO4_", e.getMessage());
    }
  }

  /**
   * Deals deck card 0 toward seat who (1 to 4). It does nothing if the deck is empty or
   * that slot already holds 6 cards.
   */
  @Override
  protected void moveDeckCardToHand(final int who) {
    try {
      if (who < 1 || who > 4) {
        GameState.logError("g4_GC1", "who_" + who);
        return;
      }
      if (GameState.deckPile.getCount() == 0) return;
      // unit is a fortieth of the shorter screen side; on a 720x1280 screen that is 18.
      float unit = Math.min(GameState.screenWidth, GameState.screenHeight) / 40f;
      // Seats 2 and 4 keep tr -180 and trp 0; seats 1 and 3, at the sides here, switch to 180 and
      // -90.
      float tx = 0, ty = 0, tr = -180, trp = 0;
      switch (who) {
        // Side seat: x is the slot's x plus cardSpacing, and y is the vertically centred spot less
        // cardSpacing, plus unit per card already held. The count is taken before this card is
        // added, so a slot with 0 cards on a 720x1280 screen with cardWidth 100 and cardSpacing 8
        // gives y = 590 - 8 - 18 = 564.
        case 1:
          if (GameState.slot1 == null || !GameState.slot1.inPlay || GameState.slot1.getCount() >= 6) return;
          tx = GameState.slot1.x + GameState.cardSpacing;
          ty = ((GameState.screenHeight - GameState.cardWidth) / 2 - GameState.cardSpacing) + unit * (GameState.slot1.getCount() - 1);
          ty = (int)ty;
          tr = 180;
          trp = -90;
          break;
        // Top and bottom seats spread across from the centred spot at the slot's own y; the int
        // cast keeps tx on a whole pixel.
        case 2:
          if (GameState.slot2 == null || !GameState.slot2.inPlay || GameState.slot2.getCount() >= 6) return;
          tx = ((GameState.screenWidth - GameState.cardWidth) / 2) + unit * (GameState.slot2.getCount() - 1);
          ty = GameState.slot2.y;
          tx = (int)tx;
          break;
        case 3:
          if (GameState.slot3 == null || !GameState.slot3.inPlay || GameState.slot3.getCount() >= 6) return;
          tx = GameState.slot3.x + GameState.cardSpacing;
          ty = ((GameState.screenHeight - GameState.cardWidth) / 2 - GameState.cardSpacing) + unit * (GameState.slot3.getCount() - 1);
          ty = (int)ty;
          tr = 180;
          trp = -90;
          break;
        case 4:
          if (GameState.slot4 == null || !GameState.slot4.inPlay || GameState.slot4.getCount() >= 6) return;
          tx = ((GameState.screenWidth - GameState.cardWidth) / 2) + unit * (GameState.slot4.getCount() - 1);
          ty = GameState.slot4.y;
          tx = (int)tx;
          break;
        default:
          tx = 0;
          ty = 0;
          tr = 0;
          break;
      }
      // The card moves from deck to hand before any animation is posted.
      final CardView card = GameState.deckPile.getCard(0);
      if (card == null) return;
      GameState.deckPile.removeCard(card);
      // remove highlight when deck becomes empty
      if (GameState.deckPile.getCount() == 0)
        card.setFaceUp(false);
      HandLayout hand = GameState.getSlot(who);
      if (hand != null) hand.addCard(card);
      // Only the slot equal to localSeat gets the 1.7x enlargement. If building the animator
      // throws, the scale is set at once.
      if (GameState.localSeat == who) {
        // Posting to the main looper runs each animation on the UI thread.
        new Handler(getContext().getMainLooper()).post(
          new Runnable() {
            @Override
            public void run() {
              try {
                AnimatorSet scaleSet = new AnimatorSet();
                try {
                  scaleSet.playTogether(ObjectAnimator.ofFloat(card, "scaleX", 1f, 1.7f), ObjectAnimator.ofFloat(card, "scaleY", 1f, 1.7f));
                } catch (Throwable animError) {
                  card.setScaleX(1.7f);
                  card.setScaleY(1.7f);
                }
                scaleSet.start();
              } catch (Throwable e) {
                GameState.logException("g_Gc3", e.getMessage());
              }
            }
          }
        );
      }
      new Handler(getContext().getMainLooper()).post(
        new Runnable() {
          @Override
          public void run() {
            try {
              AnimatorSet flipSet = new AnimatorSet();
              flipSet.setDuration(GameState.animDuration);
              try {
                // The card untilts from cardTilt to 0 over animDuration; if this throws, rotationX
                // is set to 0 at once.
                flipSet.playTogether(ObjectAnimator.ofFloat(card, "rotationX", GameState.cardTilt, 0f));
              } catch (Throwable animError) {
                card.setRotationX(0f);
              }
              flipSet.start();
            } catch (Throwable e) {
              GameState.logException("g4_Gc2", e.getMessage());
            }
          }
        }
      );
      // Animate the card moving to the hand location.
      animateCardMove(card, card.getX(), card.getY(), tx, ty, tr, trp);
    } catch (Throwable e) {
      GameState.logError("g4_Gc", e.getMessage());
    }
  }

  @Override
  protected void layoutCards() {
    try {
      super.layoutCards();
      // Runs after the base layout, own slot first and then in seat order. bringOverlaysToFront runs once,
      // after every photo view is placed.
      if (GameState.slot4 != null && GameState.slot4.inPlay) {
        GameState.slot4.relayout(GameState.slot4.spread);
        if (handIcon4 != null) {
          // The own icon sits a third of the way across, placed photoSize plus half a unitSize
          // above bottomEdge.
          handIcon4.setX(GameState.screenWidth / 3);
          handIcon4.setY(GameState.bottomEdge - (GameState.photoSize + GameState.unitSize / 2));
        }
      }
      if (GameState.slot1 != null && GameState.slot1.inPlay) {
        GameState.slot1.relayout(GameState.slot1.spread);
        if (handIcon1 != null) {
          // The left icon is half a unit inside leftEdge, a quarter of the way down.
          handIcon1.setX(GameState.leftEdge + GameState.unitSize / 2);
          handIcon1.setY(GameState.screenHeight / 4);
        }
      }
      if (GameState.slot2 != null && GameState.slot2.inPlay) {
        GameState.slot2.relayout(GameState.slot2.spread);
        if (handIcon2 != null) {
          // The top icon starts at mid-width, half a unit under topEdge.
          handIcon2.setX(GameState.screenWidth / 2);
          handIcon2.setY(GameState.topEdge + GameState.unitSize / 2);
        }
      }
      if (GameState.slot3 != null && GameState.slot3.inPlay) {
        GameState.slot3.relayout(GameState.slot3.spread);
        if (handIcon3 != null) {
          // The right icon is inset from rightEdge by photoSize plus half a unit, three quarters
          // of the way down.
          handIcon3.setX(GameState.rightEdge - (GameState.photoSize + GameState.unitSize / 2));
          handIcon3.setY(GameState.screenHeight / 4 * 3);
        }
      }
      bringOverlaysToFront();
    } catch (Throwable e) {
      GameState.logError("GaO4_OR", e.getMessage());
    }
  }

}
