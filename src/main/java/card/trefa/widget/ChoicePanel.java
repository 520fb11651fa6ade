/*
 * Shows a framed, scrollable column of choices and reports taps to its owner. Three fillers build
 * the rows. addItem appends one text row unless a row with equal text is already there. setEntries
 * rebuilds the list from name, value and key triples sorted by name, leaving out the own player's
 * triple. showLabels rebuilds it from labels shown without their first six characters. Every
 * filler posts its work to the main looper, so it may be called from any thread and the rows
 * appear later; setEntries and showLabels clear the list inside that posted work before refilling.
 */
package card.trefa.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import card.trefa.GameState;
import card.trefa.cards.BasePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable list of tappable text rows inside a frame drawn in onDraw. A tap bolds the row white
 * and hands a string to the owner's onItemChosen; a non-null owner must be a BasePanel, since each
 * click casts it outside any catch.
 */
public final class ChoicePanel
    extends RelativeLayout
{
    /**
     * Receives onItemChosen on each tap; while null, a tap only bolds the row.
     */
    private View            owner;
    /**
     * Column inside the scroll view that holds every row; it stays null if the constructor fails,
     * which clearList and addItem check for.
     */
    private LinearLayout    list;
    /**
     * Reused for each of the eight frame pieces in onDraw, so drawing allocates no Rect.
     */
    private final Rect      bounds = new Rect();

    /**
     * Sizes itself at once with layout() and insets the scroll view by a fifth of screenMargin on
     * every side. With screenMargin 50, the scroll view sits at (10,10) and is 20 px narrower and
     * 20 px shorter than the panel. Any failure is logged and leaves list null.
     */
    public ChoicePanel(View parent, float width, float height) {
        super(GameState.gameView.getContext());

        int w = (int)width;
        int h = (int)height;

        try {
            layout(0, 0, w, h);
            setBackgroundColor(Color.TRANSPARENT);

            owner = parent;

            list = GameState.addOrientedLayout(GameState.addScrollView(this, GameState.screenMargin / 5, GameState.screenMargin / 5,
                                                                       width - 2 * (GameState.screenMargin / 5), height - 2 * (GameState.screenMargin / 5)),
                                               width, true);
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_", thr.getMessage());
        }
     }

    /**
     * Removes every row; setEntries and showLabels call it on the main thread before refilling.
     */
    public void clearList() {
        try {
            if (list != null) {
                list.removeAllViews();
            }
        }
        catch (Throwable thr) {
            GameState.logDebug("tL_C", thr.getMessage());
        }
    }

    /**
     * Appends one clickable row after the existing ones; when list is null nothing is posted at
     * all.
     */
    public void addItem(final String item) {
        if (list != null) {
            final Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Linear scan over the current rows: an item whose text equals an existing
                        // row adds nothing, so two calls with the same string give one row. Each
                        // child is cast to TextView, which matches rows added here or by
                        // showLabels.
                        int count = list.getChildCount();
                        for (int i = 0; i < count; i++) {
                            if (((TextView)list.getChildAt(i)).getText().toString().compareTo(item) == 0) {
                               return;
                           }
                        }
                        // The row spans the panel's full width and is one screenMargin tall; its
                        // text size is 1.2 units, converted from pixels to dip by dividing by
                        // density.
                        TextView tv = GameState.addTextView(list, 0, 0, getWidth(), GameState.screenMargin, item,
                                                            1, false);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)(1.2 * GameState.unitSize / GameState.density));

                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((TextView)v).setTypeface(Typeface.DEFAULT_BOLD);
                                ((TextView)v).setTextColor(Color.WHITE);

                                // The tapped row stays bold and white, and its own text is the
                                // chosen value.
                                if (owner != null) {
                                    ((BasePanel)owner).onItemChosen(((TextView) v).getText().toString());
                                }
                            }
                        });
                        // Asks for a new layout so the added row is measured and the scroll range
                        // grows.
                        list.requestLayout();
                        list.computeScroll();
                    }
                    catch(Throwable thr) {
                        GameState.logDebug("tL_A", thr.getMessage());
                     }
                }
            });
        }
    }

    /**
     * Needs at least one full triple; with fewer than three entries nothing is posted and the old
     * rows stay.
     */
    public void setEntries(final String[] entries)
    {
        if (entries.length >= 3) {
            final Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        clearList();

                            // In each triple, [i] is shown on the left, [i+1] on the right, and
                            // [i+2] is compared to userId and sent on a tap.
                            String values = GameState.userId;
                            List<String[]> scores = new ArrayList<>();
                            // entries come in triples; the own player's entry is skipped, the rest sorted by name
                            for (int i = 0; i < entries.length; i += 3) {
                                if (entries[i + 2].compareTo(values) == 0) {
                                    continue;
                                }
                                String name = entries[i].toUpperCase();
                                int index = 0;

                                // Insertion sort by upper-cased name: the scan stops at the first
                                // stored name that is strictly greater, so equal names keep their
                                // arrival order. With ANNA and CARL stored, bob becomes BOB, stops
                                // at index 1 and lands between them; a second ANNA passes the
                                // first and goes after it.
                                while (index < scores.size()) {
                                    if (name.compareTo(scores.get(index)[0].toUpperCase()) < 0) {
                                        break;
                                    }
                                    index++;
                                }
                                // An index equal to the size means no greater name was found, so
                                // the triple goes at the end.
                                if (index < scores.size()) {
                                    scores.add(index, new String[]{entries[i], entries[i + 1], entries[i + 2]});
                                }
                                else {
                                    scores.add(new String[]{entries[i], entries[i + 1], entries[i + 2]});
                                }
                            }
                            // The columns split the panel width 50/5/45, which adds up to the full
                            // width: on a 400 px panel the names get 200, the gap 20 and the
                            // values 180.
                            float width1 = (float)(0.5 * getWidth());
                            float space = (float)(0.05 * getWidth());
                            float width2 = (float)(0.45 * getWidth());

                            for (int i = 0; i < scores.size(); i++) {
                                final String[] p = scores.get(i);
                                // Captured per row, so both labels of that row report the same
                                // key.
                                final String status = p[2];

                                // Each row is a horizontal layout one screenMargin tall that holds
                                // the name, a spacer and the value.
                                LinearLayout hs = GameState.addHorizontalLayout(list, GameState.screenMargin);
                                TextView label1 = GameState.addTextView(hs, 0, 0, width1, GameState.screenMargin, p[0], 1, false);
                                label1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (1.2 * GameState.unitSize / GameState.density));
                                label1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((TextView)v).setTypeface(Typeface.DEFAULT_BOLD);
                                            ((TextView) v).setTextColor(Color.WHITE);
                                            if (owner != null) {
                                                ((BasePanel)owner).onItemChosen(status);
                                            }
                                        }
                                    });

                                GameState.addSpacer(hs, space);
                                // The value label keeps the default text size, unlike the name
                                // label.
                                TextView label2 = GameState.addTextView(hs, 0, 0, width2, GameState.screenMargin, p[1], 1, false);
                                label2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((TextView)v).setTypeface(Typeface.DEFAULT_BOLD);
                                        ((TextView) v).setTextColor(Color.WHITE);
                                        if (owner != null) {
                                            ((BasePanel)owner).onItemChosen(status);
                                        }
                                    }
                                });
                            }
                            list.requestLayout();
                            list.computeScroll();
                    }
                    catch(Throwable thr) {
                        GameState.logDebug("tL_So", thr.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Unlike setEntries, this runs for an array of any length; an empty array just clears the
     * list.
     */
    public void showLabels(final String[] labels)
    {
        final Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    clearList();

                    for (int i = 0; i < labels.length; i++) {
                        // Copied into a final local so the listener can read labels[index] when
                        // tapped.
                        final int index = i;
                        // Shows each label from its seventh character on, while a tap sends the
                        // whole label. A label of exactly six characters shows as empty; a shorter
                        // one throws, the catch logs it, and the labels after it get no row.
                        TextView tL = GameState.addTextView(list, 0, 0, getWidth(), GameState.screenMargin,
                                                            labels[i].substring(6), 1, false);
                        tL.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (1.2 * GameState.unitSize / GameState.density));
                        tL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((TextView)v).setTypeface(Typeface.DEFAULT_BOLD);
                                ((TextView) v).setTextColor(Color.WHITE);
                                if (owner != null) {
                                    ((BasePanel)owner).onItemChosen(labels[index]);
                                }
                            }
                        });
                    }
                    list.requestLayout();
                    list.computeScroll();
                }
                catch(Throwable thr) {
                    GameState.logDebug("tL_Sw", thr.getMessage());
                }
            }
        });
    }

    /**
     * Draws four corner pieces, each rW by rW, and four edges stretched between them. rW is 6 dp
     * in pixels, so at density 2 the corners are 12 px and the top edge runs from 12 to width
     * minus 12. A missing bitmap leaves its piece blank.
     */
    @Override
    public void onDraw(Canvas c) {
        try {
            int pW = getWidth();
            int pH = getHeight();

            // frame: corners and edges drawn from separate bitmaps
            int rW = (int)(6.0F * GameState.density);
            bounds.set(0, 0, rW, rW);
            if (GameState.frameTopLeft != null) {
                c.drawBitmap(GameState.frameTopLeft, null, bounds, null);
            }
            bounds.set(rW, 0, pW - rW, rW);
            if (GameState.frameTop != null) {
                c.drawBitmap(GameState.frameTop, null, bounds, null);
            }
            bounds.set(pW - rW, 0, pW, rW);
            if (GameState.frameTopRight != null) {
                c.drawBitmap(GameState.frameTopRight, null, bounds, null);
            }
            bounds.set(0, rW, rW, pH - rW);
            if (GameState.frameLeft != null) {
                c.drawBitmap(GameState.frameLeft, null, bounds, null);
            }
            bounds.set(pW - rW, rW, pW, pH - rW);
            if (GameState.frameRight != null) {
                c.drawBitmap(GameState.frameRight, null, bounds, null);
            }
            bounds.set(0, pH - rW, rW, pH);
            if (GameState.frameBottomLeft != null) {
                c.drawBitmap(GameState.frameBottomLeft, null, bounds, null);
            }
            bounds.set(rW, pH - rW, pW - rW, pH);
            if (GameState.frameBottom != null) {
                c.drawBitmap(GameState.frameBottom, null, bounds, null);
            }
            bounds.set(pW - rW, pH - rW, pW, pH);
            if (GameState.frameBottomRight != null) {
                c.drawBitmap(GameState.frameBottomRight, null, bounds, null);
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_D", thr.getMessage());
        }
    }
}
