/*
 * Builds the network table as seen from seat 1: it splits the state string on '_', applies the
 * four fields to slots 1 to 4 through GameState.applySlotState, then sets up each in-play slot's
 * photo icon. Slot 1's icon gets no photo, slot 2's is turned 90° about the point (0, photoSize),
 * slot 3's is aligned to the top, and slot 4's is turned 270° about (0, 0).
 */
package card.trefa.network;

import android.content.Context;

import card.trefa.GameState;

public class Seat1GameView extends NetworkGameView {
  public Seat1GameView(Context context, int _owner, String _arr) {
    super(context, _owner, 1);
    try {
      // Field i-1 holds slot i's state; slot 1, this view's own, is applied first. A short array
      // is only logged, so the first missing field then throws into the outer catch.
      String[] arr = GameState.splitString(_arr, '_');
      if (arr.length < 4) GameState.logError("GaO1_", "arr_" + arr.length);
      GameState.applySlotState(this, 1, arr[0]);
      GameState.applySlotState(this, 2, arr[1]);
      GameState.applySlotState(this, 3, arr[2]);
      GameState.applySlotState(this, 4, arr[3]);
      if (GameState.slot1 != null && GameState.slot1.inPlay && (handIcon1 != null)) handIcon1.setPhoto(null, 0f);
      if (GameState.slot2 != null && GameState.slot2.inPlay && (handIcon2 != null)) {
        handIcon2.setPivotX(0f);
        handIcon2.setPivotY(GameState.photoSize);
        handIcon2.setRotation(90f);
        // A field whose first character is '1' picks maleFoto; any other first character picks
        // femaleFoto.
        handIcon2.setPhoto((arr[1].charAt(0) == '1') ? GameState.maleFoto : GameState.femaleFoto, 270f);
      }
      if (GameState.slot3 != null && GameState.slot3.inPlay && (handIcon3 != null)) {
        handIcon3.alignTop();
        handIcon3.setPhoto((arr[2].charAt(0) == '1') ? GameState.maleFoto : GameState.femaleFoto, 0f);
      }
      if (GameState.slot4 != null && GameState.slot4.inPlay && (handIcon4 != null)) {
        handIcon4.setPivotX(0f);
        handIcon4.setPivotY(0f);
        handIcon4.setRotation(270f);
        handIcon4.setPhoto((arr[3].charAt(0) == '1') ? GameState.maleFoto : GameState.femaleFoto, 90f);
      }
    } catch (Throwable e) {
      GameState.logError("GaO1_", e.getMessage());
    }
  }
}
