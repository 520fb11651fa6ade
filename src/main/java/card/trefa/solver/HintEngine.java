package card.trefa.solver;

import card.trefa.CardView;
import card.trefa.GameState;
import card.trefa.HandLayout;

/**
 * Basic hint engine for choosing cards from a player's hand against the table piles.
 */
public class HintEngine {

    /** Scratch array of candidate card IDs (up to 36, padded with -1). */
    final int[] candidates = new int[37];
    /** Scratch array of table card IDs, attacks and covers (padded with -1). */
    final int[] tableCards = new int[13];
    /** Number of candidate cards in {@link #candidates}. */
    int size;
    /** Number of table cards in {@link #tableCards}. */
    int tableCount;

    /**
     * Counts active hands from the four seats. In team mode, modes 1 and 3 give 2, or 3 when slot2
     * and slot4 both hold cards; modes 2 and 4 do the same with slot1 and slot3; any other mode
     * gives 0. Outside team mode it counts slots that are non-null, in play and non-empty. On any
     * throwable the count reached so far is returned.
     */
    static int countActiveHands() {
        int result = 0;
        try {
            if (GameState.teamMode > 0) {
                byte nOpen;
                switch (GameState.localSeat) {
                    case 1:
                    case 3:
                        nOpen = 2;
                        if (GameState.slot2.getCount() > 0 && GameState.slot4.getCount() > 0) {
                            nOpen++;
                        }
                        result = nOpen;
                        break;
                    case 2:
                    case 4:
                        nOpen = 2;
                        if (GameState.slot1.getCount() > 0 && GameState.slot3.getCount() > 0) {
                            nOpen++;
                        }
                        result = nOpen;
                        break;
                }
            } else {
                if (GameState.slot1 != null && GameState.slot1.inPlay && GameState.slot1.getCount() > 0) {
                    result++;
                }
                if (GameState.slot2 != null && GameState.slot2.inPlay && GameState.slot2.getCount() > 0) {
                    result++;
                }
                if (GameState.slot3 != null && GameState.slot3.inPlay && GameState.slot3.getCount() > 0) {
                    result++;
                }
                if (GameState.slot4 != null && GameState.slot4.inPlay && GameState.slot4.getCount() > 0) {
                    result++;
                }
            }
        } catch (Throwable err) {
            GameState.logDebug("L1_CP", err.getMessage());
        }
        return result;
    }

    /**
     * Returns the rank value (0–8) embedded in the card ID.
     * Card IDs encode: {@code rank = cardId / 4, suit = cardId % 4}.
     */
    public static int rankOf(int card) {
        // IDs outside 0–35, including the -1 padding, give -1, which equals no real rank. Example:
        // card 22 has rank 5 and suit 2.
        if (card < 0 || card > 35) {
            return -1;
        }
        try {
            return card / 4;
        } catch (Throwable err) {
            GameState.logDebug("L1_V", err.getMessage());
        }
        return -1;
    }

    /**
     * Returns the suit value (0–3) embedded in the card ID.
     */
    public static int suitOf(int card) {
        // Same range guard as rankOf, so padding compares as suit -1.
        if (card < 0 || card > 35) {
            return -1;
        }
        try {
            return card % 4;
        } catch (Throwable err) {
            GameState.logDebug("L1_Mt", err.getMessage());
        }
        return -1;
    }

    /**
     * Finds a card in the player's hand that beats a table card and returns its index in
     * the loaded candidate array. If {@code top} is negative, the last pile top is used.
     * Prefers a higher card of the same suit as the top card; otherwise, if the top card
     * is not a trump, a trump.
     *
     * @param who      the player (2–4); other values fall back to {@code GameState.defenderSeat}
     * @param top      the card to beat, or -1 for the last pile top
     * @param autoLoad whether to call {@link #loadState(int)} before searching
     * @return index into {@link #candidates}, or -1 if no qualifying card exists
     */
    public int findCoverIndex(int who, int top, boolean autoLoad) {
        try {
            // An out-of-range player is replaced by defenderSeat; if that is also outside 2–4 the call
            // logs and returns -1.
            if (who < 2 || who > 4) {
                who = GameState.defenderSeat;
            }
            if (who >= 2 && who <= 4) {
                // With autoLoad false the scratch arrays are searched as they stand; canCoverAll
                // relies on this to search a hand it has already shrunk.
                if (autoLoad) {
                    loadState(who);
                }
                if (tableCount == 0) {
                    GameState.logDebug("L1_An", "cntT_0");
                    return -1;
                }
                if (top < 0) {
                    top = tableCards[tableCount - 1];
                }
                // Scanning from the end, the highest-indexed card of the same suit and higher rank
                // wins.
                for (int idx = size - 1; idx >= 0; --idx) {
                    if (suitOf(candidates[idx]) == suitOf(top) && rankOf(candidates[idx]) > rankOf(top)) {
                        return idx;
                    }
                }
                // Any trump qualifies here regardless of rank, but only against a non-trump top; a
                // trump top can be beaten only by a higher trump from the loop above.
                if (suitOf(top) != GameState.trumpSuit) {
                    for (int idx = size - 1; idx >= 0; --idx) {
                        if (suitOf(candidates[idx]) == GameState.trumpSuit) {
                            return idx;
                        }
                    }
                }
            } else {
                GameState.logDebug("L1_An", "ans_" + who);
            }
        } catch (Throwable err) {
            GameState.logDebug("L1_An", err.getMessage());
        }
        return -1;
    }

    /**
     * Returns true if {@code card} shares a rank with any of the current table pile tops.
     */
    boolean matchesTableRank(int card) {
        try {
            int cardRank = rankOf(card);
            // Only the first tableCount tops are read, so loadState must have run first.
            for (int idx = 0; idx < tableCount; ++idx) {
                if (cardRank == rankOf(tableCards[idx])) {
                    return true;
                }
            }
            return false;
        } catch (Throwable err) {
            GameState.logDebug("L1_OT", err.getMessage());
        }
        return false;
    }

    /**
     * Loads the player's hand and table pile tops into the scratch arrays
     * ({@link #candidates}, {@link #tableCards}).
     *
     * @param who the player whose hand to load (2–4)
     */
    void loadState(int who) {
        try {
            // An invalid player returns before the reset, leaving the previous contents in place.
            if (who < 2 || who > 4) {
                GameState.logDebug("L1_SHT", "who_" + who);
                return;
            }
            int idx;
            // Counts and first slots are cleared before the hand lookup, so a null hand leaves
            // both arrays empty.
            tableCount = 0;
            size = 0;
            candidates[0] = tableCards[0] = -1;
            HandLayout hand = GameState.getSlot(who);
            if (hand == null) {
                GameState.logDebug("L1_SHT", "h_null_who_" + who);
                return;
            }
            // The hand may hold at most 36 cards: candidates has 37 slots, one kept for the -1
            // after the last card.
            size = hand.getCount();
            tableCount = 0;
            for (idx = 0; idx < size; ++idx) {
                CardView cv = hand.getCard(idx);
                candidates[idx] = cv.cardIndex;
            }
            // This terminator is what stops the shift in canCoverAll.
            candidates[idx] = -1;
            // Only table positions 0–11 are read; empty positions are skipped, so the loaded tops
            // are packed from index 0 in table order.
            for (idx = 0; idx < 12; ++idx) {
                CardView cv = GameState.tablePile.getCard(idx);
                if (cv == null) continue;
                tableCards[tableCount++] = cv.cardIndex;
            }
            // idx is always 12 here, so this -1 lands in the last slot rather than right after the
            // loaded tops; readers bound their loops by tableCount.
            tableCards[idx] = -1;
        } catch (Throwable err) {
            GameState.logDebug("L1_SHT", err.getMessage());
        }
    }

    /**
     * Picks the highest-indexed non-trump card of the hand; if all cards are trumps,
     * the last card.
     *
     * @see ScoredHintEngine#findLeadIndex(int)
     */
    public int findLeadIndex(int who) {
        try {
            // Falls back to attackerSeat, unlike findCoverIndex and canCoverAll, which use defenderSeat.
            if (who < 2 || who > 4) {
                who = GameState.attackerSeat;
            }
            if (who >= 2 && who <= 4) {
                loadState(who);
                if (size < 1) {
                    return -1;
                }
                for (int idx = size - 1; idx >= 0; --idx) {
                    if (suitOf(candidates[idx]) == GameState.trumpSuit) continue;
                    return idx;
                }
                // Reached only when every card is a trump; size is at least 1, so this is the last
                // index.
                return size > 0 ? size - 1 : -1;
            }
            GameState.logDebug("L1_M", "mo_" + who);
        } catch (Throwable err) {
            GameState.logDebug("L1_M", err.getMessage());
        }
        return -1;
    }

    /**
     * Finds a non-trump card whose rank matches a table pile top; a trump only when
     * the deck is empty and it is the last card in hand.
     *
     * @see ScoredHintEngine#findThrowInIndex(int)
     */
    public int findThrowInIndex(int who) {
        try {
            if (who < 2 || who > 4) {
                who = GameState.attackerSeat;
            }
            if (who >= 2 && who <= 4) {
                loadState(who);
                if (size < 1) {
                    return -1;
                }
                for (int idx = size - 1; idx >= 0; --idx) {
                    // Only the rank must match a pile top; the suit is not compared with it.
                    if (!matchesTableRank(candidates[idx])) continue;
                    if (suitOf(candidates[idx]) != GameState.trumpSuit) {
                        return idx;
                    }
                    // A trump is given up only as the last card in hand once the deck is empty.
                    if (GameState.deckPile.getCount() == 0 && size == 1) {
                        return idx;
                    }
                }
            } else {
                GameState.logDebug("L1_Ad", "mo_" + who);
            }
        } catch (Throwable err) {
            GameState.logDebug("L1_Ad", err.getMessage());
        }
        return -1;
    }

    /**
     * Safe wrapper for {@link #findThrowInIndex} that catches and logs any exception.
     *
     * @see ScoredHintEngine#findThrowInIndexSafe(int)
     */
    public int findThrowInIndexSafe(int who) {
        try {
            // findThrowInIndex is dispatched virtually, so on a ScoredHintEngine this runs its
            // override.
            return findThrowInIndex(who);
        } catch (Throwable err) {
            GameState.logDebug("L1_Ad2", err.getMessage());
            return -1;
        }
    }

    /**
     * Simulates beating every table pile top by repeatedly calling {@link #findCoverIndex}
     * and removing the selected card from the candidate array.
     *
     * @return true if every pile top can be beaten; false if one cannot or the number of
     *         piles is outside 2–7
     */
    public boolean canCoverAll(int who) {
        try {
            if (who < 2 || who > 4) {
                who = GameState.defenderSeat;
            }
            if (who >= 2 && who <= 4) {
                int index;
                loadState(who);
                // Only 2 to 7 piles are simulated.
                if (tableCount < 2) {
                    GameState.logDebug("L1_AA", "cntT_" + tableCount);
                    return false;
                }
                if (tableCount >= 8) {
                    GameState.logDebug("L1_AA", "cntT_" + tableCount);
                    return false;
                }
                for (index = 0; index < tableCount; ++index) {
                    // Virtual call with autoLoad false: each pile top is matched against the hand
                    // left after earlier removals, and a subclass override is used when present.
                    int cardIdx = findCoverIndex(who, tableCards[index], false);
                    if (cardIdx < 0) {
                        return false;
                    }
                    // Shifts the tail left over the chosen card, stopping once the -1 terminator
                    // has been copied; j+1 reaches at most 36, the last slot. Example: {3, 9, 14,
                    // -1} minus index 1 gives {3, 14, -1, -1}.
                    for (int j = cardIdx; j < 36; ++j) {
                        candidates[j] = candidates[j + 1];
                        if (candidates[j] >= 0) continue;
                        break;
                    }
                    --size;
                }
                return true;
            }
            GameState.logDebug("L1_AA", "ans_" + who);
            return false;
        } catch (Throwable err) {
            GameState.logDebug("L1_AA", err.getMessage());
            return false;
        }
    }

    /**
     * Finds a non-trump card whose rank matches a table pile top, with a maximum rank
     * that depends on how many cards are left in the deck.
     *
     * @return index into {@link #candidates}, or -1 if no such card exists
     */
    public int findAddIndex(int who) {
        try {
            // No fallback player here: an out-of-range value returns -1.
            if (who < 2 || who > 4) {
                GameState.logDebug("L1_T", "add_" + who);
                return -1;
            }
            loadState(who);
            if (tableCount == 0) {
                GameState.logDebug("L1_T", "cntT_0_w_" + who + "_M_" + GameState.attackerSeat + "_A_" + GameState.defenderSeat);
                return -1;
            }
            int hot = GameState.deckPile.getCount();
            // Rank cap from the deck size: empty deck 8 (every rank), 1–6 cards 7, more than 6
            // cards 6. Example: with 4 cards left only rank 8 is excluded.
            int bestRank = hot == 0 ? 8 : (hot <= 6 ? 7 : 6);
            for (int idx = size - 1; idx >= 0; --idx) {
                if (suitOf(candidates[idx]) == GameState.trumpSuit || !matchesTableRank(candidates[idx]) || rankOf(candidates[idx]) > bestRank) continue;
                return idx;
            }
            return -1;
        } catch (Throwable err) {
            GameState.logDebug("L1_T", err.getMessage());
        }
        return -1;
    }

    /**
     * If all table pile tops share one rank, returns the index of a hand card of that
     * rank; of two adjacent such cards, the non-trump one is preferred.
     *
     * @return index into {@link #candidates}, or -1 if no such card exists
     */
    public int findTransferIndex(int who) {
        try {
            if (who < 2 || who > 4) {
                GameState.logDebug("L1_P", "ans_" + who);
                return -1;
            }
            loadState(who);
            if (tableCount == 0) {
                GameState.logDebug("L1_P", "cntT_0");
                return -1;
            }
            if (size == 0) {
                GameState.logDebug("L1_P", "cntH_0");
                return -1;
            }
            // Every pile top must share the first top's rank, or there is no pair.
            int nextRank = rankOf(tableCards[0]);
            for (int k = 1; k < tableCount; ++k) {
                if (nextRank == rankOf(tableCards[k])) continue;
                return -1;
            }
            for (int idx = size - 1; idx >= 0; --idx) {
                if (nextRank != rankOf(candidates[idx])) continue;
                // Of the highest-indexed matching card and the same-rank card just before it, the
                // lower index is returned when the higher one is a trump.
                if (idx > 0) {
                    if (nextRank == rankOf(candidates[idx - 1])) {
                        return GameState.trumpSuit == suitOf(candidates[idx]) ? idx - 1 : idx;
                    }
                    return idx;
                }
                return idx;
            }
            return -1;
        } catch (Throwable err) {
            GameState.logDebug("L1_P", err.getMessage());
        }
        return -1;
    }
}
