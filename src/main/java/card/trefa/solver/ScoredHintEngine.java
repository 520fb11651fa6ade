/*
 * Extends the basic hint engine with searches that weigh the deck size and, when leading with an
 * empty deck, the defenderSeat hand. The deck size is kept in reserveCount by the loadState
 * override, and that hand is loaded into altCandidates. The cover and lead overrides and the
 * throw-in wrapper load the seat's hand and table tops, try their own choice, and hand over to the
 * base version when their search finds nothing or on an exception; findThrowInIndex instead
 * returns -1 in that case. The private helpers read candidates and size as loadState left them, so
 * they must run after a load. Because the base class calls findCoverIndex, findThrowInIndex and
 * loadState virtually, its canCoverAll and throw-in wrapper also use these overrides.
 */
package card.trefa.solver;

import card.trefa.CardView;
import card.trefa.GameState;
import card.trefa.HandLayout;

/**
 * Hint engine that refines the basic choices using the deck size and another player's hand,
 * falling back to {@link HintEngine} when no refined choice is found.
 */
public class ScoredHintEngine extends HintEngine {
    /** Number of cards left in the deck pile. */
    int reserveCount;
    /** Scratch array of another player's hand cards (padded with -1). */
    final int[] altCandidates = new int[37];
    /** Number of cards in {@link #altCandidates}. */
    int altCount;

    /**
     * Returns the lowest index among the first size candidates holding exactly that rank and suit,
     * or -1 when the hand lacks it; pickSafeMove uses it to turn a chosen trump rank back into a
     * hand index.
     */
    private int indexOfCard(int rank, int suit) {
        try {
            if (rank < 0 || rank > 9) {
                GameState.logDebug("L2_Se", "val_" + rank);
                return -1;
            }
            if (suit < 0 || suit > 3) {
                GameState.logDebug("L2_Se", "mas_" + suit);
                return -1;
            }
            for (int idx = 0; idx < size; ++idx) {
                if (rankOf(candidates[idx]) != rank || suitOf(candidates[idx]) != suit) continue;
                return idx;
            }
        } catch (Throwable err) {
            GameState.logDebug("L2_Se", err.getMessage());
        }
        return -1;
    }

    /**
     * Chooses a trump to lead when at most two piles are open, comparing the hand's trumps
     * with those in {@link #altCandidates}; -1 if none fits.
     */
    private int pickSafeMove() {
        try {
            int bestTwoTrumps;
            int bestThreeTrumps;
            int rankGroups;

            // With three or more active hands no trump lead is suggested here.
            if (countActiveHands() > 2) {
                return -1;
            }
            int bestAnswerTrump = -1;
            // The loop runs downward and overwrites on each trump, so it ends with the rank of the
            // lowest-indexed trump in the other hand; trumps at index 4 (rank 7) and index 1 (rank
            // 2) leave 2. Without trumps it stays -1.
            for (int idx = altCount - 1; idx >= 0; --idx) {
                if (suitOf(altCandidates[idx]) != GameState.trumpSuit) continue;
                bestAnswerTrump = rankOf(altCandidates[idx]);
            }

            bestThreeTrumps = -1;
            bestTwoTrumps = -1;
            rankGroups = 1;
            // Trumps are met from the top down: the first fills bestTwoTrumps, the second
            // bestThreeTrumps, and each later one shifts them down, so the pair ends as the two
            // lowest-indexed trumps. Trace trumps at 5 (rank 6), 3 (rank 4), 1 (rank 2): two=6;
            // then three=4; then two=4, three=2.
            for (int idx = size - 1; idx >= 0; --idx) {
                if (suitOf(candidates[idx]) == GameState.trumpSuit) {
                    if (bestTwoTrumps < 0) {
                        bestTwoTrumps = rankOf(candidates[idx]);
                    } else if (bestThreeTrumps < 0) {
                        bestThreeTrumps = rankOf(candidates[idx]);
                    } else {
                        int nextTrump = rankOf(candidates[idx]);
                        bestTwoTrumps = bestThreeTrumps;
                        bestThreeTrumps = nextTrump;
                    }
                }
                // count the distinct ranks in the hand
                if (idx > 0 && rankOf(candidates[idx]) != rankOf(candidates[idx - 1])) {
                    // Each rank change between neighbours adds one, so ranks 2,2,5,7 give 3.
                    ++rankGroups;
                }
            }
            // With no trump in hand both trump ranks are -1, which never exceeds bestAnswerTrump,
            // so this and the later branch are skipped and -1 results.
            if (bestTwoTrumps > bestAnswerTrump && countOfRank(bestTwoTrumps) <= altCount && countActiveHands() < 3) {
                if (rankGroups < 3) {
                    return indexOfCard(bestTwoTrumps, GameState.trumpSuit);
                }
                // Reached only with exactly three rank groups, since fewer returned above; a
                // second trump must exist.
                if (rankGroups <= 3 && bestThreeTrumps >= 0) {
                    return indexOfCard(bestTwoTrumps, GameState.trumpSuit);
                }
            }
            if (bestThreeTrumps > bestAnswerTrump) {
                if (rankGroups <= 2 && countOfRank(bestThreeTrumps) <= altCount) {
                    return indexOfCard(bestThreeTrumps, GameState.trumpSuit);
                }
                if (rankGroups <= 3) {
                    // countOfRank of 1 means the trump is the only card of its rank in the hand.
                    if (bestTwoTrumps > bestAnswerTrump && (countOfRank(bestTwoTrumps) <= altCount || countOfRank(bestTwoTrumps) == 1)) {
                        return indexOfCard(bestTwoTrumps, GameState.trumpSuit);
                    }
                    if (countOfRank(bestTwoTrumps) == 1 && countOfRank(bestThreeTrumps) <= altCount) {
                        return indexOfCard(bestThreeTrumps, GameState.trumpSuit);
                    }
                }
            }
            return -1;
        } catch (Throwable err) {
            GameState.logDebug("L2_TE", err.getMessage());
        }
        return -1;
    }

    /**
     * Counts the cards of that rank among the first size candidates; a rank outside 0–8, including
     * the -1 no-trump marker, yields 0.
     */
    private int countOfRank(int rank) {
        int count = 0;
        try {
            if (rank < 0 || rank > 8) {
                GameState.logDebug("L2_BC", "val_" + rank);
                return 0;
            }
            for (int idx = 0; idx < size; ++idx) {
                if (rankOf(candidates[idx]) != rank) continue;
                ++count;
            }
        } catch (Throwable err) {
            GameState.logDebug("L2_BC", err.getMessage());
        }
        return count;
    }

    /**
     * Also reached from the base canCoverAll with autoLoad false, so it searches the hand that
     * loop shrinks after each pick, using the reserveCount from canCoverAll's own load.
     */
    @Override
    public int findCoverIndex(int who, int top, boolean autoLoad) {
        try {
            if (who < 2 || who > 4) {
                who = GameState.defenderSeat;
            }
            if (who >= 2 && who <= 4) {
                if (autoLoad) {
                    loadState(who);
                }
                if (tableCount == 0) {
                    GameState.logDebug("L2_An", "cntT_0");
                    return -1;
                }
                if (top < 0) {
                    top = tableCards[tableCount - 1];
                }
                for (int idx = size - 1; idx >= 0; --idx) {
                    // Any trump beats a non-trump top, so rank is not compared with the top here;
                    // a trump top skips both scans. The trump must share a rank with a table top,
                    // and ranks 6 and up are held back while more than two cards remain in the
                    // deck.
                    if (suitOf(candidates[idx]) != GameState.trumpSuit || suitOf(top) == GameState.trumpSuit || !super.matchesTableRank(candidates[idx]) || rankOf(candidates[idx]) >= 6 && reserveCount > 2) continue;
                    return idx;
                }
                int backupTrumpIdx = -1;
                for (int idx = size - 1; idx >= 0; --idx) {
                    if (suitOf(candidates[idx]) != GameState.trumpSuit || suitOf(top) == GameState.trumpSuit) continue;
                    if (rankOf(candidates[idx]) >= 6 && reserveCount > 2) {
                        // The first such high trump ends this scan outright, leaving the choice to
                        // the base search.
                        break;
                    }
                    // a trump without a neighbour of the same rank
                    if ((idx <= 0 || rankOf(candidates[idx]) != rankOf(candidates[idx - 1])) && (idx >= size - 1 || rankOf(candidates[idx]) != rankOf(candidates[idx + 1]))) {
                        // Only the first lone trump met, the highest-indexed one, is kept as
                        // backup; lone trumps are never returned unless a paired trump above the
                        // top's rank is found later.
                        if (backupTrumpIdx != -1) continue;
                        backupTrumpIdx = idx;
                        continue;
                    }
                    if (rankOf(candidates[idx]) <= rankOf(top)) continue;
                    // A paired trump is played unless it is more than two ranks above the backup:
                    // backup rank 3 with pair rank 5 returns the pair, with pair rank 7 the
                    // backup.
                    if (backupTrumpIdx < 0 || rankOf(candidates[idx]) - rankOf(candidates[backupTrumpIdx]) <= 2) {
                        return idx;
                    }
                    return backupTrumpIdx;
                }
            } else {
                GameState.logDebug("L2_An", "ans_" + who);
                return -1;
            }
        } catch (Throwable err) {
            GameState.logDebug("L2_An", err.getMessage());
        }
        // Reached when neither scan returns or after an exception; top is then usually already
        // resolved, and with autoLoad true the base reload goes through the override, so
        // reserveCount is refreshed.
        return super.findCoverIndex(who, top, autoLoad);
    }

    @Override
    void loadState(int who) {
        try {
            super.loadState(who);
            // Every load through this engine, including those the base methods start, refreshes
            // the deck count after the hand and table are read.
            reserveCount = GameState.deckPile.getCount();
        } catch (Throwable err) {
            GameState.logDebug("L2_SHT", err.getMessage());
        }
    }

    @Override
    public int findLeadIndex(int who) {
        try {
            int trumpCount;
            int idx;
            int previousIdx;

            if (who < 2 || who > 4) {
                who = GameState.attackerSeat;
            }
            if (who >= 2 && who <= 4) {
                loadState(who);
                if (size < 1) {
                    return -1;
                }
                // Only with an empty deck is the defenderSeat hand consulted.
                if (reserveCount == 0) {
                    // The lead seat's hand stays in candidates; only altCandidates is replaced.
                    loadAltState(GameState.defenderSeat);
                    idx = pickSafeMove();
                    if (idx >= 0) {
                        return idx;
                    }
                }
                previousIdx = -1;
                // previousIdx becomes the highest-indexed non-trump, or -1 when every card is a
                // trump.
                for (idx = size - 1; idx >= 0; --idx) {
                    if (suitOf(candidates[idx]) == GameState.trumpSuit) continue;
                    previousIdx = idx;
                    break;
                }
                trumpCount = 0;
                for (idx = 0; idx < size; ++idx) {
                    if (suitOf(candidates[idx]) != GameState.trumpSuit) continue;
                    ++trumpCount;
                }
                // Looks for equal-rank neighbours from the top; a break at any test hands over to
                // super.findLeadIndex.
                for (idx = size - 1; idx >= 1; --idx) {
                    if (rankOf(candidates[idx]) != rankOf(candidates[idx - 1])) continue;
                    // The pair's rank may be at most 2 above that non-trump; a hand of trumps only
                    // has none to compare with.
                    if (previousIdx < 0 || rankOf(candidates[idx]) - rankOf(candidates[previousIdx]) <= 2) {
                        // The reserve is rounded down to even: rank 5 with five deck cards gives
                        // 10 + 4 = 14 and passes; rank 6 with four gives 16 and stops the scan.
                        if (rankOf(candidates[idx]) * 2 + reserveCount / 2 * 2 > 14) {
                            break;
                        }
                        if (suitOf(candidates[idx]) == GameState.trumpSuit || suitOf(candidates[idx - 1]) == GameState.trumpSuit) {
                            // With at most one trump in hand a pair holding it is skipped and
                            // lower pairs are tried.
                            if (trumpCount <= 1) continue;
                            if (rankOf(candidates[idx]) * 2 + reserveCount / 2 * 2 > 14) continue;
                        }
                        if (suitOf(candidates[idx]) == GameState.trumpSuit) {
                            // When the upper card is the trump its lower partner is returned
                            // instead.
                            --idx;
                        }
                        return idx;
                    }
                    break;
                }
            } else {
                GameState.logDebug("L2_M", "mov_" + who);
                return -1;
            }
        } catch (Throwable err) {
            GameState.logDebug("L2_M", err.getMessage());
        }
        // Reloads through the override before the basic pick.
        return super.findLeadIndex(who);
    }

    @Override
    public int findThrowInIndex(int who) {
        try {
            int idx;
            int trumpCount;
            int flashTrump;
            int flashPile;
            if (who < 2 || who > 4) {
                who = GameState.attackerSeat;
            }
            if (who >= 2 && who <= 4) {
                loadState(who);
                if (size < 1) {
                    return -1;
                }
                flashPile = -1;
                flashTrump = -1;
                // Scans adjacent table tops for a non-trump below rank 8 followed by a trump; the
                // first such card's suit goes to flashPile and the last later one's to flashTrump.
                // With non-trump, trump, non-trump, trump tops, index 0 sets flashPile and index 2
                // sets flashTrump.
                for (idx = 0; idx < tableCount - 1; ++idx) {
                    if (rankOf(tableCards[idx]) >= 8 || suitOf(tableCards[idx]) == GameState.trumpSuit || suitOf(tableCards[idx + 1]) != GameState.trumpSuit) continue;
                    if (flashPile < 0) {
                        flashPile = suitOf(tableCards[idx]);
                        continue;
                    }
                    flashTrump = suitOf(tableCards[idx]);
                }
                for (idx = size - 1; idx >= 0; --idx) {
                    // With no such pair both stay -1, which no card's suit equals, so this pass
                    // finds nothing.
                    if (suitOf(candidates[idx]) != flashPile && suitOf(candidates[idx]) != flashTrump || !super.matchesTableRank(candidates[idx]) || rankOf(candidates[idx]) >= 8) continue;
                    return idx;
                }
                for (idx = size - 1; idx >= 0; --idx) {
                    // Any non-trump matching a table rank is taken here, so the final pass can
                    // only find trumps.
                    if (suitOf(candidates[idx]) == GameState.trumpSuit || !super.matchesTableRank(candidates[idx])) continue;
                    return idx;
                }
                trumpCount = 0;
                for (idx = 0; idx < size; ++idx) {
                    if (suitOf(candidates[idx]) != GameState.trumpSuit) continue;
                    ++trumpCount;
                }
                for (idx = size - 1; idx >= 0; --idx) {
                    if (!super.matchesTableRank(candidates[idx])) continue;
                    // With more than one trump, a low trump or one where twice the rank plus the
                    // deck count stays under 16 is thrown in: rank 6 with three deck cards gives
                    // 15 and is taken, with four cards 16 is not. Otherwise only an empty deck
                    // lets the card through.
                    if (trumpCount > 1 && (rankOf(candidates[idx]) <= 4 || rankOf(candidates[idx]) * 2 + reserveCount < 16)) {
                        return idx;
                    }
                    if (reserveCount != 0) continue;
                    return idx;
                }
                // Unlike the other overrides there is no handover to the base search here.
                return -1;
            }
            GameState.logDebug("L2_Ad", "mov_" + who);
            return -1;
        } catch (Throwable err) {
            GameState.logDebug("L2_Ad", err.getMessage());
        }
        return -1;
    }

    @Override
    public int findThrowInIndexSafe(int who) {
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
                    // Only non-trumps below rank 6 that match a table rank are picked before the
                    // fallback.
                    if (suitOf(candidates[idx]) == GameState.trumpSuit || rankOf(candidates[idx]) >= 6 || !super.matchesTableRank(candidates[idx])) continue;
                    return idx;
                }
            } else {
                GameState.logDebug("L2_Ad2", "mov_" + who);
                return -1;
            }
        } catch (Throwable err) {
            GameState.logDebug("L2_Ad2", err.getMessage());
        }
        // The base wrapper calls findThrowInIndex virtually, so this runs the override above, not
        // the basic search.
        return super.findThrowInIndexSafe(who);
    }

    /**
     * Loads the given player's hand into {@link #altCandidates}.
     */
    void loadAltState(int who) {
        try {
            // Reset before the checks, so a bad seat or null hand leaves an empty other hand,
            // which pickSafeMove reads as having no trumps.
            altCount = 0;
            altCandidates[0] = -1;
            // Seat 1 is accepted here, unlike loadState's 2–4 range.
            if (who < 1 || who > 4) {
                GameState.logDebug("L2_Sp", "ans_" + who);
                return;
            }
            HandLayout hand = GameState.getSlot(who);
            if (hand == null) {
                GameState.logDebug("L2_Sp", "h_null_ans_" + who);
                return;
            }
            altCount = hand.getCount();
            int idx = 0;
            while (idx < altCount) {
                CardView cv = hand.getCard(idx);
                altCandidates[idx] = cv.cardIndex;
                ++idx;
            }
            // Marks the end of the loaded hand.
            altCandidates[idx] = -1;
        } catch (Throwable err) {
            GameState.logDebug("L2_Sp", err.getMessage());
        }
    }
}
