/*
 * Displays one player as an icon, a photo and a name in a row, built once in the constructor and
 * then changed through small setters. The photo starts as the highlighted male default. setPhoto
 * with null removes the photo from the row for good; after that getPhoto returns null, and
 * rotatePhoto and setPhoto only log. showSuitIcon alone defers its change to the main looper,
 * while the others act at once on the calling thread.
 */
package card.trefa.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import card.trefa.GameState;

/**
 * Horizontal row of suitIcon, photo and name label, bottom-aligned. Every method catches
 * Throwable and logs it, so a failure leaves the row partly built instead of reaching the caller.
 */
public final class PlayerTag
    extends LinearLayout
{
    private TextView        label;
    private HighlightImageView suitIcon;
    private HighlightImageView  photo;

    public PlayerTag(String nameText) {
        super(GameState.gameView.getContext());

        try {
            // Wraps its content and uses RelativeLayout params with zero left and top margins.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.topMargin = 0;

            setLayoutParams(lp);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.BOTTOM);

            // The icon starts empty at unitSize square; spacers a sixth of screenMargin wide
            // separate the three parts.
            suitIcon = GameState.addImageView(this, 0, 0,
                                               GameState.unitSize,
                                               GameState.unitSize, 0, null, false);

            GameState.addSpacer(this, GameState.screenMargin / 6);

            photo = GameState.addImageView(this, 0, 0,
                                           GameState.photoSize, GameState.photoSize, 0, null, false);
            GameState.addSpacer(this, GameState.screenMargin / 6);

            // The label is cardWidth wide and shows nameText, which getText reads back.
            label = GameState.addTextView(this, 0, 0,
                                          GameState.cardWidth, 0,
                                          nameText, 1, false);

            photo.setBitmap(GameState.maleFoto);
            photo.highlight();
            // CENTER_CROP fills the photoSize square and trims the overflow, so photos of any
            // shape keep their aspect ratio.
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_", thr.getMessage());
        }
    }

    public String getText()
    {
        String result = "";

        try {
            result = label.getText().toString();
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_Gt", thr.getMessage());
        }
        return result;
    }

    /**
     * direction goes to setRotation as degrees and turns only the photo, not the rest of the row.
     */
    public void rotatePhoto(float direction)
    {
        try {
            photo.setRotation(direction);
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_R", thr.getMessage());
        }
    }

    public void showSuitIcon(final Bitmap thumb)
    {
        // Posts to the main looper, so any thread may call this; the suitIcon changes later, not
        // before this returns.
        final Handler handler = new Handler(getContext().getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    suitIcon.setBitmap(thumb);
                }
                catch(Throwable thr) {
                    GameState.logDebug("tL_Tr", thr.getMessage());
                }
            }
        });
    }

    /**
     * A null bitmap removes the photo view and clears the field; a non-null one replaces the
     * bitmap and sets the rotation in one call.
     */
    public void setPhoto(Bitmap photoBitmap, float rotation)
    {
        try {
            if (photoBitmap == null) {
                removeView(photo);
                photo = null;
            }
            else {
                photo.setBitmap(photoBitmap);
                photo.setRotation(rotation);
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_Sp", thr.getMessage());
        }
    }

    /**
     * Returns null once the photo is removed, or if reading it throws.
     */
    public Bitmap getPhoto() {
        Bitmap result = null;

        try {
            if (photo != null) {
                result = photo.getBitmap();
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_Sp", thr.getMessage());
        }
        return result;
    }

    /**
     * Moves the row's content from the bottom edge, set in the constructor, to the top edge.
     */
    public void alignTop() {
        try {
            setGravity(Gravity.TOP);
        }
        catch(Throwable thr) {
            GameState.logDebug("tL_G", thr.getMessage());
        }
    }
}
