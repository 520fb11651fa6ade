/*
 * Serves as a base view that fixes its own position and size from given float values and reports
 * that size in onMeasure, whatever the parent asks. The constructor and updateBounds share one
 * path, so a later updateBounds moves and resizes the view the same way. Subclasses use the
 * listener, bounds and paint fields.
 */
package card.trefa.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import card.trefa.GameUtil;

public class SizedView extends View {
	
	/**
	 * The view that subclasses notify on a tap. It may be null.
	 */
	View listener = null;
	private int boundsWidth = 0;
	private int boundsHeight = 0;
	
	protected final Rect bounds = new Rect();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	protected SizedView(Context context, View listener,
			float x, float y, float w, float h) {
		super(context);
		try {
			setBackgroundColor(Color.TRANSPARENT);
			
			this.listener = listener;
			updateBounds(x, y, w, h);
		}
		catch (Exception e) {
			GameUtil.logDebug("tC_", e.getMessage());
		}
	}
	
	public void updateBounds(float x, float y, float w, float h) {
		try {
			// Position
			setX(x);
			setY(y);
			
			// Size
			boundsWidth = (int)w;
			boundsHeight = (int)h;
			setLayoutParams(
					new RelativeLayout.LayoutParams(boundsWidth, boundsHeight));
			// Laying out at once applies the new size before the parent's next layout pass.
			layout(0, 0, boundsWidth, boundsHeight);
			invalidate();
		}
		catch (Exception e) {
			GameUtil.logDebug("tC_S", e.getMessage());
		}
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		try {
			// Ignores the parent's specs, so the view always measures at the size last given to
			// updateBounds.
			setMeasuredDimension(boundsWidth, boundsHeight);
		}
		catch (Exception e) {
			GameUtil.logDebug("tC_M", e.getMessage());
		}
	}
}
