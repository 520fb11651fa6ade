/*
 * Chooses which entry of the inherited candidates array to play for four decisions: covering a
 * table card, leading, throwing in, and a cautious throw-in. Each override first forces playerMode
 * into 2..4 using a seat from GameUtil. It then fills the inherited state with loadState, and in
 * places with loadAltState for the defender seat, before reading candidates, size, tableCards,
 * tableCount, reserveCount, altCandidates and altCount. Scans run from size - 1 down to 0, so a
 * higher index wins among equal candidates. When nothing fits or a Throwable is caught, the
 * methods log and give -1 or fall back to the inherited method of the same name.
 */
package card.trefa.solver;

import card.trefa.GameUtil;

/**
 * Move picker that ranks candidates by suit, rank and trump. Most searches that find nothing fall
 * back to the ScoredHintEngine version; findThrowInIndex returns -1 instead.
 */
public class CardSolver extends ScoredHintEngine {
    /**
     * Returns true only when altCount is at most 1 and the first alt card outranks card. A trump
     * alt card outranks any non-trump and any lower trump, while a non-trump alt card outranks
     * only a lower card of its own suit. Example: an alt trump of rank 6 gives true against a
     * trump of rank 4 and against any non-trump, and false against a trump of rank 7. Cards
     * outside 0..35 are logged and give false, as does any Throwable.
     */
    private boolean loneDefenderCardBeats(final int card) {
        boolean quality = false;
        try {
            if ((card < 0) || (card > 35)) {
                GameUtil.logDebug("L3_SM", "val_" + card);
                return quality;
            }
            if (altCount <= 1) {
                if (HintEngine.suitOf(altCandidates[0]) == GameUtil.trumpSuit) {
                    if (HintEngine.suitOf(card) != GameUtil.trumpSuit) {
                        quality = true;
                    } else {
                        if (HintEngine.rankOf(card) < HintEngine.rankOf(altCandidates[0])) {
                            quality = true;
                        }
                    }
                } else if (HintEngine.suitOf(card) == HintEngine.suitOf(altCandidates[0]) &&
                        (HintEngine.rankOf(card) < HintEngine.rankOf(altCandidates[0]))) {
                    quality = true;
                }
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_SM", error.getMessage());
        }
        return quality;
    }

    /**
     * Picks, from the highest index down, a non-trump for which loneDefenderCardBeats is false, then a trump
     * under the same test. With neither, it defers to the inherited findLeadIndex.
     */
    private int findFallbackIndex(int playerMode) {
        try {
            for (int index = size - 1; index >= 0; index--) {
                if ((HintEngine.suitOf(candidates[index]) != GameUtil.trumpSuit) &&
                        !loneDefenderCardBeats(candidates[index])) {
                    return index;
                }
            }
            for (int index = size - 1; index >= 0; index--) {
                if ((HintEngine.suitOf(candidates[index]) == GameUtil.trumpSuit) &&
                        !loneDefenderCardBeats(candidates[index])) {
                    return index;
                }
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_LM", error.getMessage());
        }
        // Calls super rather than this.findLeadIndex, because this class's findLeadIndex can call
        // back into findFallbackIndex and would recurse.
        return super.findLeadIndex(playerMode);
    }

    /**
     * Looks for a candidate that beats referenceCard in the two passes described below. It hands
     * over to the inherited findCoverIndex when both passes find nothing or a Throwable is caught.
     */
    @Override
    public int findCoverIndex(int playerMode, final int topCard, final boolean reload) {
        // a negative topCard is replaced by the last pile top, also for the fallback call
        int referenceCard = topCard;
        try {
            // Out-of-range modes become GameUtil.defenderSeat. If that value is also outside 2..4, the
            // method gives -1 without searching.
            if ((playerMode < 2) || (playerMode > 4)) {
                playerMode = GameUtil.defenderSeat;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_An", error.getMessage());
            // Normalization failed, so the inherited search gets the mode exactly as it was passed
            // in.
            return super.findCoverIndex(playerMode, referenceCard, reload);
        }
        if ((playerMode < 2) || (playerMode > 4)) {
            GameUtil.logDebug("L3_An", "ans_" + playerMode);
            return -1;
        }
        try {
            // With reload false, the state from an earlier loadState call is reused, so the caller
            // must already have loaded it for this mode.
            if (reload) {
                loadState(playerMode);
            }
            // An empty table gives -1 without the fallback; this check also keeps
            // tableCards[tableCount - 1] below in range.
            if (tableCount == 0) {
                GameUtil.logDebug("L3_An", "cntT_0");
                return -1;
            }
            int bestIndex = -1;
            if (referenceCard < 0) {
                referenceCard = tableCards[tableCount - 1];
            }
            // First pass needs the same suit, a higher rank and matchesTableRank. A trump qualifies
            // only at rank 5 or below, or when reserveCount is at most 2, so high trumps are held
            // while the reserve is larger.
            for (int index = size - 1; index >= 0; index--) {
                if ((HintEngine.suitOf(candidates[index]) == HintEngine.suitOf(referenceCard)) &&
                        (HintEngine.rankOf(candidates[index]) > HintEngine.rankOf(referenceCard)) &&
                        matchesTableRank(candidates[index])) {
                    if (HintEngine.suitOf(candidates[index]) != GameUtil.trumpSuit) {
                        return index;
                    } else if (HintEngine.rankOf(candidates[index]) <= 5) {
                        return index;
                    } else if (reserveCount <= 2) {
                        return index;
                    }
                }
            }
            // The second pass drops matchesTableRank but keeps the suit, rank and trump rules.
            // bestIndex holds the first, highest-index card that passes, and a card whose rank
            // equals that of the candidate just below it can take its place.
            for (int index = size - 1; index >= 0; index--) {
                if ((HintEngine.suitOf(candidates[index]) == HintEngine.suitOf(referenceCard)) &&
                        (HintEngine.rankOf(candidates[index]) > HintEngine.rankOf(referenceCard))) {
                    if ((HintEngine.suitOf(candidates[index]) != GameUtil.trumpSuit) ||
                            (HintEngine.rankOf(candidates[index]) <= 5) ||
                            (reserveCount <= 2)) {
                        if ((index > 0) && (HintEngine.rankOf(candidates[index]) == HintEngine.rankOf(candidates[index - 1]))) {
                            // The scan goes downward and index is above 0 here, so any bestIndex
                            // already set is greater than index; bestIndex > 0 therefore just
                            // means one was found.
                            if (bestIndex > 0) {
                                // The paired card wins when its rank step from the best card is no
                                // larger than the best card's margin over referenceCard and its
                                // rank is below 7. Example: reference rank 2, best rank 6, paired
                                // rank 4 gives 4 - 6 = -2, which is at most 6 - 2 = 4, and 4 < 7,
                                // so index is returned.
                                if (((HintEngine.rankOf(candidates[index]) - HintEngine.rankOf(candidates[bestIndex])) <=
                                        (HintEngine.rankOf(candidates[bestIndex]) - HintEngine.rankOf(referenceCard))) &&
                                        (HintEngine.rankOf(candidates[index]) < 7)) {
                                    return index;
                                } else {
                                    return bestIndex;
                                }
                            } else {
                                // No earlier card passed, so the first paired card is taken at
                                // once.
                                return index;
                            }
                        }
                        if (bestIndex == -1) {
                            bestIndex = index;
                        }
                    }
                }
            }
            if (bestIndex >= 0) {
                return bestIndex;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_An", error.getMessage());
        }
        // Reached when neither pass finds a card or a Throwable is caught after normalization.
        return super.findCoverIndex(playerMode, referenceCard, reload);
    }

    /**
     * Invalid modes become GameUtil.attackerSeat, unlike findCoverIndex, which uses defenderSeat.
     */
    @Override
    public int findLeadIndex(int playerMode) {
        try {
            if ((playerMode < 2) || (playerMode > 4)) {
                playerMode = GameUtil.attackerSeat;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_M", error.getMessage());
            return super.findLeadIndex(playerMode);
        }
        try {
            if ((playerMode >= 2) && (playerMode <= 4)) {
                super.loadState(playerMode);
                // With no candidates there is nothing to lead, and the inherited search is not
                // tried.
                if (size < 1) {
                    return -1;
                }
                // The alt state is always read for defenderSeat, whatever mode is being searched.
                super.loadAltState(GameUtil.defenderSeat);
                // One alt card together with exactly two active hands switches to
                // findFallbackIndex; every other case runs the scan below.
                if ((altCount != 1) || (countActiveHands() != 2)) {
                    int topValue = -1;
                    // topValue is the rank of the highest-index non-trump, or -1 when every
                    // candidate is a trump.
                    for (int index = size - 1; index >= 0; index--) {
                        if (HintEngine.suitOf(candidates[index]) != GameUtil.trumpSuit) {
                            topValue = HintEngine.rankOf(candidates[index]);
                            break;
                        }
                    }
                    for (int index = size - 1; index >= 0; index--) {
                        final int suit = HintEngine.suitOf(candidates[index]);
                        final int value = HintEngine.rankOf(candidates[index]);
                        boolean goodMove = true;
                        // A card is dropped when any alt card of its suit has a higher rank.
                        for (int scan = 0; scan < altCount; scan++) {
                            if ((HintEngine.suitOf(altCandidates[scan]) == suit) &&
                                    (HintEngine.rankOf(altCandidates[scan]) > value)) {
                                goodMove = false;
                                break;
                            }
                        }
                        if ((goodMove) && (suit != GameUtil.trumpSuit)) {
                            // Accepts a non-trump no more than 3 ranks above topValue whose rank
                            // is 5 or less, or whose doubled rank plus reserveCount stays under
                            // 16. Example: rank 6 passes with reserveCount 3 (15) but not with 4
                            // (16).
                            if ((topValue == -1) || (value - topValue <= 3)) {
                                if ((value <= 5) || ((value * 2 + reserveCount) < 16)) {
                                    return index;
                                }
                            }
                        }
                    }
                } else {
                    return findFallbackIndex(playerMode);
                }
            } else {
                GameUtil.logDebug("L3_M", "mov_" + playerMode);
                return -1;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_M", error.getMessage());
        }
        // Reached when no candidate passes the scan or a Throwable is caught.
        return super.findLeadIndex(playerMode);
    }

    @Override
    public int findThrowInIndex(int playerMode) {
        try {
            if ((playerMode < 2) || (playerMode > 4)) {
                playerMode = GameUtil.attackerSeat;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_Ad", error.getMessage());
            return -1;
        }
        if ((playerMode < 2) || (playerMode > 4)) {
            GameUtil.logDebug("L3_Ad", "mov_" + playerMode);
            return -1;
        }
        try {
            loadState(playerMode);
            if (size < 1) {
                return -1;
            }
            int suitA = -1;
            int suitB = -1;
            // Marks suits of non-trump pile tops below rank 8 that sit directly before a trump
            // pile top. The loop stops one short so index + 1 stays inside tableCards. suitA keeps
            // the first such suit; suitB keeps the last of the rest.
            for (int index = 0; index < (tableCount - 1); index++) {
                if ((HintEngine.rankOf(tableCards[index]) < 8) &&
                        (HintEngine.suitOf(tableCards[index]) != GameUtil.trumpSuit) &&
                        (HintEngine.suitOf(tableCards[index + 1]) == GameUtil.trumpSuit)) {
                    if (suitA < 0) {
                        suitA = HintEngine.suitOf(tableCards[index]);
                    } else {
                        suitB = HintEngine.suitOf(tableCards[index]);
                    }
                }
            }
            // First pass takes a candidate of a marked suit that also matches a table rank and is
            // below rank 8.
            for (int index = size - 1; index >= 0; index--) {
                if (((HintEngine.suitOf(candidates[index]) == suitA) || (HintEngine.suitOf(candidates[index]) == suitB)) &&
                        matchesTableRank(candidates[index]) &&
                        (HintEngine.rankOf(candidates[index]) < 8)) {
                    return index;
                }
            }
            // Second pass takes any non-trump that matches a table rank, unless the defender seat
            // has exactly one alt card and it shares that suit.
            for (int index = size - 1; index >= 0; index--) {
                if ((HintEngine.suitOf(candidates[index]) != GameUtil.trumpSuit) && matchesTableRank(candidates[index])) {
                    super.loadAltState(GameUtil.defenderSeat);
                    if ((altCount != 1) || (HintEngine.suitOf(candidates[index]) != HintEngine.suitOf(altCandidates[0]))) {
                        return index;
                    }
                }
            }
            // Counts trumps among the candidates, not in tableCards.
            int trumpInPile = 0;
            for (int pileIndex = 0; pileIndex < size; pileIndex++) {
                if (HintEngine.suitOf(candidates[pileIndex]) == GameUtil.trumpSuit) {
                    trumpInPile++;
                }
            }
            // Third pass takes any card that matches a table rank. With more than one trump among
            // the candidates, it passes at rank 4 or less or when doubled rank plus reserveCount
            // is under 16. Any other matching card passes only when reserveCount is 0. Example:
            // rank 6 with reserveCount 5 gives 17, and 5 is not 0, so it is skipped.
            for (int index = size - 1; index >= 0; index--) {
                if (matchesTableRank(candidates[index])) {
                    if ((trumpInPile > 1) &&
                            (HintEngine.rankOf(candidates[index]) <= 4 ||
                                    (HintEngine.rankOf(candidates[index]) * 2 + reserveCount) < 16)) {
                        return index;
                    } else if (reserveCount == 0) {
                        return index;
                    }
                }
            }
            // -1 means no throw-in is offered; the inherited method is not consulted here.
            return -1;
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_Ad", error.getMessage());
            return -1;
        }
    }

    /**
     * Offers a throw-in only while reserveCount is at most 2, taking the highest-index non-trump
     * that matches a table rank; otherwise it defers to the inherited version.
     */
    @Override
    public int findThrowInIndexSafe(int playerMode) {
        try {
            if ((playerMode < 2) || (playerMode > 4)) {
                playerMode = GameUtil.attackerSeat;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_Ad2", error.getMessage());
            return super.findThrowInIndexSafe(playerMode);
        }
        try {
            if ((playerMode >= 2) && (playerMode <= 4)) {
                super.loadState(playerMode);
                if (size < 1) {
                    return -1;
                }
                if (reserveCount <= 2) {
                    for (int index = size - 1; index >= 0; index--) {
                        if ((HintEngine.suitOf(candidates[index]) != GameUtil.trumpSuit) &&
                                matchesTableRank(candidates[index])) {
                            return index;
                        }
                    }
                }
            } else {
                GameUtil.logDebug("L3_Ad2", "mov_" + playerMode);
                return -1;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("L3_Ad2", error.getMessage());
        }
        return super.findThrowInIndexSafe(playerMode);
    }
}
