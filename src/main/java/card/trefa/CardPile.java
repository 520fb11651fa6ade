package card.trefa;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * An ordered pile of cards, used three ways. A hand (HandLayout) and the deck keep their cards
 * packed from index 0: add/addCard append, remove/removeCard close the gap, so deck card 0 is the
 * one dealt next and the last one is the trump. The table uses 12 fixed slots, even for an attack
 * and odd for the card covering it: addCardAt puts a card in its slot, and from then on until
 * clear() the pile is slotted, so removeCard only empties the card's slot and the others keep
 * their indexes. getCard/get give null for an empty slot or an index out of range; getCount/size
 * count the cards, not the slots. The methods are synchronized because the dealing and move
 * threads change the piles while the main thread lays them out.
 */
public final class CardPile {

    /** The table has six pairs. */
    public static final int SLOTS = 12;

    /** Only used in log tags, e.g. "hand2", "deck" or "table". */
    private final String name;
    private final ArrayList<CardView> cards = new ArrayList<CardView>();
    private boolean slotted = false;

    public CardPile(String name) {
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    /** Appends the card; null and a card already in the pile are ignored. */
    public synchronized void add(CardView c) {
        try {
            if (c == null) {
                GameUtil.logDebug("P_A", name + "_c_null");
            } else if (!cards.contains(c)) {
                cards.add(c);
            }
        } catch (Throwable e) {
            GameUtil.logException("P_A", e.getMessage());
        }
    }

    public void addCard(CardView c) {
        add(c);
    }

    /**
     * Puts the card in table slot 0 to 11, moving it if it was in another slot. A slot that holds
     * another card is left as it is and the call is logged, so the count does not grow then.
     */
    public synchronized void addCardAt(CardView c, int slot) {
        try {
            if (c == null || slot < 0 || slot >= SLOTS) {
                GameUtil.logError("P_AA", name + "_ind_" + slot + (c == null ? "_c_null" : ""));
                return;
            }
            CardView there = get(slot);
            if (there != null && there != c) {
                GameUtil.logError("P_AA", name + "_taken_" + slot);
                return;
            }
            slotted = true;
            int old = cards.indexOf(c);
            if (old >= 0) {
                cards.set(old, null);
            }
            while (cards.size() <= slot) {
                cards.add(null);
            }
            cards.set(slot, c);
            trim();
        } catch (Throwable e) {
            GameUtil.logException("P_AA", e.getMessage());
        }
    }

    /** Takes the card out: a slotted pile empties its slot, any other pile closes the gap. */
    public synchronized void remove(CardView c) {
        try {
            int i = c == null ? -1 : cards.indexOf(c);
            if (i < 0) {
                return;
            }
            if (slotted) {
                cards.set(i, null);
                trim();
            } else {
                cards.remove(i);
            }
        } catch (Throwable e) {
            GameUtil.logException("P_R", e.getMessage());
        }
    }

    public void removeCard(CardView c) {
        remove(c);
    }

    /** The card at index i, or null for an empty slot or an index out of range. */
    public synchronized CardView get(int i) {
        return (i >= 0 && i < cards.size()) ? cards.get(i) : null;
    }

    public CardView getCard(int i) {
        return get(i);
    }

    /** The number of cards held; empty table slots are not counted. */
    public synchronized int size() {
        int n = 0;
        for (CardView c : cards) {
            if (c != null) {
                n++;
            }
        }
        return n;
    }

    public int getCount() {
        return size();
    }

    public synchronized boolean contains(CardView c) {
        return c != null && cards.contains(c);
    }

    public synchronized void clear() {
        cards.clear();
        slotted = false;
    }

    /**
     * Sorts by suit: the suits in order 0 to 3 with the trump suit (GameUtil.trumpSuit) last, and
     * each suit by rank, low to high. The card id is rank * 4 + suit. HandLayout calls this for the
     * local hand when sortOption is 1. A slotted pile is left as it is.
     */
    public synchronized void sort() {
        try {
            if (slotted) {
                return;
            }
            // insertion sort, stable, on at most 36 cards
            for (int i = 1; i < cards.size(); i++) {
                CardView c = cards.get(i);
                int j = i - 1;
                while (j >= 0 && sortKey(cards.get(j)) > sortKey(c)) {
                    cards.set(j + 1, cards.get(j));
                    j--;
                }
                cards.set(j + 1, c);
            }
        } catch (Throwable e) {
            GameUtil.logException("P_S", e.getMessage());
        }
    }

    private static int sortKey(CardView c) {
        int suit = c.cardIndex % 4;
        int rank = c.cardIndex / 4;
        return (suit == GameUtil.trumpSuit ? 4 : suit) * 16 + rank;
    }

    /**
     * Restacks the cards on screen in pile order, so each card is drawn over the one before it.
     * The order of the pile is not changed. The views are moved on the main thread, after what is
     * already posted there.
     */
    public void reorder() {
        try {
            final CardView[] snapshot;
            synchronized (this) {
                snapshot = cards.toArray(new CardView[0]);
            }
            if (snapshot.length == 0) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (CardView c : snapshot) {
                            if (c != null) {
                                c.bringToFront();
                            }
                        }
                    } catch (Throwable e) {
                        GameUtil.logDebug("P_O2", name + "_" + e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            GameUtil.logException("P_O", e.getMessage());
        }
    }

    /** Drops empty slots at the end, so size of the list is one past the last card. */
    private void trim() {
        while (!cards.isEmpty() && cards.get(cards.size() - 1) == null) {
            cards.remove(cards.size() - 1);
        }
    }
}
