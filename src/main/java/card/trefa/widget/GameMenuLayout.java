/*
 * Builds one menu row whose controls depend on mode 1 to 5, and handles taps on its own buttons.
 * The width is split into seven columns: the caption takes the left three and the controls the
 * right four, except in mode 1, which fills the row with two buttons and a stepper. The layout is
 * the listener for the buttons it adds. onViewEvent dispatches on the button's type id to start a
 * game, open a rules page or the info panel, toggle GameUtil.sortOption, or cycle the connection
 * type. onDraw writes a caption for modes 2 to 5, and getConnectionType reads the chosen type back
 * in mode 5.
 */
package card.trefa.widget;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import card.trefa.R;
import card.trefa.GameUtil;
import card.trefa.cards.AdCard;

public final class GameMenuLayout extends RelativeLayout implements GameUtil.ViewListener {

	// Mode
	private int mode = 0;
	
	// Text
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	// Panels
	private SettingStepper stepper = null;
	/**
	 * Set only in modes 4 and 5. getConnectionType reads it only in mode 5.
	 */
	private TextButton optionButton = null;
	
	public GameMenuLayout(float width, int mode) {
		super(GameUtil.gameView.getContext());
		try {
			setBackgroundColor(Color.TRANSPARENT);
						
			// Text
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(Typeface.DEFAULT);
			paint.setColor(0xFFF0D8AA);
			paint.setTextSize(GameUtil.unitSize);
			
			// Layout sizes
			float gridWidth = width / 7f;		
			float stdMargin = GameUtil.screenMargin / 5;
			
			// Variants
			this.mode = mode;
			// Any mode outside 1 to 5 adds no controls.
			switch(this.mode)
			{
				case 1:
					// This layout is both parent and listener, so a tap arrives in onViewEvent
					// with the button's type: here 4, and 5 for the next button.
					GameUtil.addButton(this, this, 
								0, 0, 
								(float)(1.5 * gridWidth - stdMargin), GameUtil.screenMargin, 
								4, R.drawable.but1);
					GameUtil.addButton(this, this, 
								(float)(1.5 * gridWidth), 0, 
								(float)(1.5 * gridWidth - stdMargin), GameUtil.screenMargin, 
								5, R.drawable.but2);
					GameUtil.addStepper(this, null, 
								3f * gridWidth, 0, 
								4f * gridWidth, GameUtil.screenMargin, 
								1);
					break;
					
				case 2:
					stepper = GameUtil.addStepper(this, null, 
								3f * gridWidth, 0, 
								4f * gridWidth, GameUtil.screenMargin, 
								2);
					break;
					
				case 3:
					stepper = GameUtil.addStepper(this, null, 
								3f * gridWidth, 0, 
								4f * gridWidth, GameUtil.screenMargin, 
								3);
					break;
					
				case 4:
					// The id mirrors the hand layout, 7 (By Suit) when sortOption is 1 and 8 (By
					// Value) otherwise. A tap swaps it.
					optionButton = GameUtil.addButton(this, this, 
								3f * gridWidth, 0, 
								4f * gridWidth, GameUtil.screenMargin, 
								(GameUtil.sortOption == 1 ? 7 : 8), R.drawable.but1);
					break;
					
				case 5:
					// Connection type icon
					int typ;
					// A connectionKind of 1, 2 or 3 maps to type 13, 14 or 15. Any other value maps to
					// 12.
					switch(GameUtil.connectionKind) {
						case 1:
							typ = 13;
							break;
						case 2:
							typ = 14;
							break;
						case 3:
							typ = 15;
							break;
						default:
							typ = 12;
							break;
					}
					// The connection button is narrowed by screenMargin plus stdMargin. This
					// leaves room for the square start button (type 3) at the right edge.
					optionButton = GameUtil.addButton(this, this, 
								3f * gridWidth, 0, 
								4f * gridWidth - GameUtil.screenMargin - stdMargin, GameUtil.screenMargin, 
								typ, R.drawable.but2);
					GameUtil.addButton(this, this, 
								width - GameUtil.screenMargin, 0, 
								GameUtil.screenMargin, GameUtil.screenMargin, 
								3, R.drawable.but_r);
					break;
			}
		}
		catch (Throwable e) {
			GameUtil.logDebug("tCo_", e.getMessage());
		}
	}
	
	/**
	 * Invalidates the kept stepper and option button as well as this row, so their type-dependent
	 * drawing is refreshed.
	 */
	public void refresh() {
		// Tells the system that the View needs to be updated
		try {
        	if(stepper != null) {
        		stepper.invalidate();
        	}
			if(optionButton != null) {
       			optionButton.invalidate();
       		}
        	invalidate();
		}
		catch (Throwable e) {
			GameUtil.logDebug("tCo_I", e.getMessage());
		}
    }

	@Override
	public void onViewEvent(View view, int id) {
		// Start
		if (id == 3) {
			try {
				if (GameUtil.gameView != null) 
				{
					// While upgradeAvailable is set, the ad card is shown instead of forwarding to
					// firstOverlay.
					if(GameUtil.upgradeAvailable) {
						// The ad card is added to gameView and slid in. It replaces whatever panel
						// reference gameView held.
						GameUtil.gameView.panel = new AdCard(2);
						GameUtil.gameView.addView(GameUtil.gameView.panel);
						GameUtil.gameView.panel.slide(true);
					}
					else if(GameUtil.gameView.firstOverlay != null) {
						// The start tap is passed on unchanged, with the same view and id.
						GameUtil.gameView.firstOverlay.onViewEvent(view, id);
					}
				}
			}
			catch (Throwable e) {
				GameUtil.logDebug("tCo_B", e.getMessage());
			}
		}
		// Webpage
		else if (id == 4) {
			try {
				// The language code picks a localized article about the game. Any code without a
				// case keeps this default page.
				String url = "http://en.wikipedia.org/wiki/Durak";
				switch (Texts.language) {
					case 1:
						url = "http://uk.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B5%D0%BD%D1%8C_%28%D0%BA%D0%B0%D1%80%D1%82%D0%B8%29";
						break;
					case 2:
						url = "http://be.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BD%D1%8C,_%D0%BA%D0%B0%D1%80%D1%82%D0%B0%D1%87%D0%BD%D0%B0%D1%8F_%D0%B3%D1%83%D0%BB%D1%8C%D0%BD%D1%8F";
						break;
					case 4:
						url = "http://ru.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BA_%28%D0%BA%D0%B0%D1%80%D1%82%D0%BE%D1%87%D0%BD%D0%B0%D1%8F_%D0%B8%D0%B3%D1%80%D0%B0%29";
						break;
					case 8:
						url = "http://et.wikipedia.org/wiki/Turakas";
						break;
					case 9:
						url = "http://fi.wikipedia.org/wiki/Durak_%28korttipeli%29";
						break;
					case 10:
						url = "http://fr.wikipedia.org/wiki/Durak";
						break;
					case 11:
						url = "http://de.wikipedia.org/wiki/Durak_%28Kartenspiel%29";
						break;
					case 16:
						url = "http://lv.wikipedia.org/wiki/C%C5%ABkas_%28k%C4%81r%C5%A1u_sp%C4%93le%29";
						break;
					case 17:
						url = "http://lt.wikipedia.org/wiki/Durnius_%28kort%C5%B3_%C5%BEaidimas%29";
						break;
					case 18:
						url = "http://nl.wikipedia.org/wiki/Doerak_%28kaartspel%29";
						break;
					case 19:
						url = "http://pl.wikipedia.org/wiki/Dure%C5%84";
						break;
					case 22:
						url = "http://es.wikipedia.org/wiki/Durak";
						break;
					case 23:
						url = "http://sv.wikipedia.org/wiki/Durak";
						break;
					case 26:
						url = "http://ja.wikipedia.org/wiki/%E3%83%89%E3%82%A5%E3%83%A9%E3%83%BC%E3%82%AF";
						break;
				}
				// If no app can handle the view intent, startActivity throws, and the catch below
				// logs the error.
				Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				getContext().startActivity(browseIntent);
			}
			catch (Throwable e) {
				GameUtil.logDebug("tCo_B", e.getMessage());
			}
		}
		else if (id == 5) {
			try {
				GameUtil.gameView.showInfoPanel();
			}
			catch (Throwable e) {
				GameUtil.logDebug("tCo_B", e.getMessage());
			}
		}
		// By Suit
		else if (id == 7) {
			try {
				// Id 7 means the hand is sorted by suit; this tap stops sorting and shows type 8.
				GameUtil.sortOption = 0;
				((TextButton)view).setStatusType(8);
			}
			catch (Throwable e) {
				GameUtil.logDebug("tCo_B", e.getMessage());
			}
		}
		// By Value
		else if (id == 8) {
			try {
				// Mirrors the id 7 branch: sorting by value sets sortOption to 1 and shows type 7,
				// matching the constructor's rule.
				GameUtil.sortOption = 1;
				((TextButton)view).setStatusType(7);
			}
			catch (Throwable e) {
				GameUtil.logDebug("tCo_B", e.getMessage());
			}
		}
		// Cycle connection type
		else if (id == 12 ||
				id == 13 ||
				id == 14 ||
				id == 15) {
			try {
				// For variants 0, 3 and 4 the cycle is 12 to 15 to 13 to 12, and 14 also goes to
				// 12. For variants 1, 2 and 5 the cycle is 12 to 15 to 14 to 12, and 13 goes to
				// 12. Any other variant id leaves the type unchanged.
				switch (GameUtil.getVariantId(getContext())) 
				{
					case 0:
					case 3:
					case 4:
					{
						if (12 == id) {
							((TextButton)view).setStatusType(15);
						}
						else if (15 == id) {
							((TextButton)view).setStatusType(13);
						}
						else {
							((TextButton)view).setStatusType(12);
						}
						break;
					}
					case 1:
					case 2:
					case 5:
					{
						if (12 == id) {
							((TextButton)view).setStatusType(15);
						}
						else if (15 == id) {
							((TextButton)view).setStatusType(14);
						}
						else {
							((TextButton)view).setStatusType(12);
						}
						break;
					}
				}
			}
			catch (Throwable e) {
				GameUtil.logDebug("tCo_B", e.getMessage());
			}
		}
	}
	
	/**
	 * Returns 0 outside mode 5 or when the button was not created. Otherwise it returns the type
	 * 12 to 15 currently shown.
	 */
	public int getConnectionType() {
		int res = 0;
		try {
			if(5==mode && optionButton != null) {
				res = optionButton.getStatusType();
			}
		}
		catch (Throwable e) {
			GameUtil.logDebug("tCo_GB", e.getMessage());
		}
		return res;
	}
	
	@Override
    public void onDraw(Canvas canvas) {
        try {
			String text = "";
			// Mode 1 draws no caption. An unknown mode draws an empty string.
			switch(mode) {
				case 1:
						return;
				case 2:
						text = Texts.getText(9);
						break;
				case 3:
						text = Texts.getText(10);
						break;
				case 4:
						text = Texts.getText(6);
						break;
				case 5:
						text = Texts.getText(11);
						break;
			}
			
			canvas.drawText(text, 0, GameUtil.screenMargin / 5 + GameUtil.unitSize, paint);
        }
        catch (Throwable e) {
			GameUtil.logDebug("tCo_D", e.getMessage());
		}
    }

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// The row never consumes touches itself, so they reach its child buttons or pass through.
		return false;
	}

}
