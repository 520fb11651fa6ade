/*
 * Draws a read-only statistics screen with the app icon, the player's name, two counter rows taken
 * from `MainActivity`'s static fields and two best-result rows. The best results come from the
 * `best` activity preference, which is split on `^` and read once in the constructor. `onDraw`
 * builds every string, then paints the rows at fixed cell-based columns. Any exception in either
 * step is caught and logged, so drawing stops at the failing row.
 */
package card.trefa.cards;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import card.trefa.MainActivity;
import card.trefa.R;
import card.trefa.GameUtil;
import card.trefa.widget.Texts;

public final class BestScoresView extends BasePanel
{

   /**
    * Decoded once per view and scaled into `bounds` on each draw.
    */
   private final Bitmap icon=BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
   /**
    * Holds the `^`-separated fields of the saved `best` preference. An empty preference splits
    * into a one-element array holding `""`, so every length guard in `onDraw` yields blank
    * entries.
    */
   private String[] bestScores=null;

   public BestScoresView()
   {
      super(3);
      
      try
      {
         // The caret is escaped because a bare `^` is a regex anchor and would not split anything.
         bestScores=((Activity)getContext()).getPreferences(Activity.MODE_PRIVATE).getString("best","").split("\\^");
      }
      catch(Throwable thr)
      {
         GameUtil.logDebug("dSw_", thr.getMessage());
      }
   }
   
   @Override
   public void onDraw(Canvas canvas)
   {
      try
      {
         super.onDraw(canvas);
         
         // A percentage is shown only from 20 games on and uses integer division, e.g. mixedGold
         // 120 and mixedWin 57 give 5700/120 = 47 " %". Each best name and stat pair is guarded by
         // the length needed for its stat field, so index 6 shows only when index 7 also exists.
         final String goldStat1=MainActivity.mixedGold + "  /  " + MainActivity.mixedWin,
                winStat1=  (MainActivity.mixedGold<20)?"":MainActivity.mixedWin*100/MainActivity.mixedGold + " %",
                goldStat2=MainActivity.perevodMixedGold + "  /  " + MainActivity.perevodMixedWin,
                winStat2=  (MainActivity.perevodMixedGold<20)?"":MainActivity.perevodMixedWin*100/MainActivity.perevodMixedGold + " %",
                bestName1= (bestScores.length<8)?"":bestScores[6],
                bestStat1= (bestScores.length<8)?"":bestScores[7]  + " %",
                bestName2= (bestScores.length<16)?"":bestScores[14],
                bestStat2= (bestScores.length<16)?"":bestScores[15]  + " %";
         
         paint.setTypeface(Typeface.DEFAULT);
         paint.setStyle(Paint.Style.FILL);
         paint.setTextSize(GameUtil.unitSize);
         paint.setColor(0xFFF0D8AA);

         // `getWidth()` is an `int`, so this divides in integers before widening, e.g. width 1000
         // gives 111, not 111.1.
         final float cellSize=getWidth()/9;
         
         // Square box from (1, 1) to (2.5, 2.5) cells, which puts the icon left of the name text.
         bounds.set((int)(cellSize), (int)(cellSize), (int)(2.5*cellSize), (int)(cellSize+1.5*cellSize));
         canvas.drawBitmap(icon, null, bounds, null);

         // `drawText`'s y is the text baseline, so one `unitSize` down puts the first line's
         // glyphs below the icon's top edge.
         float currentY=cellSize+GameUtil.unitSize;
         
         // Player name
         canvas.drawText(Texts.getText(41)+":", 4*cellSize, currentY, paint);
         
         // Display user's name
         canvas.drawText(GameUtil.playerName, 4*cellSize, currentY+=GameUtil.unitSize, paint);
         
         // The table restarts at the icon's bottom edge (2.5 cells) regardless of the name lines
         // above.
         currentY=(float)(2.5*cellSize+GameUtil.unitSize);
         
         // Header
         canvas.drawText(Texts.getText(42)+" / "+Texts.getText(43), 4*cellSize, currentY, paint);
         // Columns are labels at 1 cell, counts at 4 cells and percentages at 7 cells.
         canvas.drawText(Texts.getText(44), 7*cellSize, currentY, paint);
         
         canvas.drawText(Texts.getText(16)+":", cellSize, currentY+=GameUtil.unitSize*2, paint);
         canvas.drawText(goldStat1, 4*cellSize, currentY, paint);
         canvas.drawText(winStat1, 7*cellSize, currentY, paint);
         
         canvas.drawText(Texts.getText(17)+":", cellSize, currentY+=GameUtil.unitSize, paint);
         canvas.drawText(goldStat2, 4*cellSize, currentY, paint);
         canvas.drawText(winStat2, 7*cellSize, currentY, paint);
         
         // Best results heading
         canvas.drawText(Texts.getText(45), 4*cellSize, currentY+=GameUtil.unitSize*2, paint);
         
         // Best results
         canvas.drawText(Texts.getText(16)+":", cellSize, currentY+=GameUtil.unitSize*2, paint);
         // The clip keeps a long name within 4 to 6.8 cells so it cannot overrun the percentage
         // column; save/restore limits it to this one draw.
         canvas.save();
         canvas.clipRect(4*cellSize, currentY-GameUtil.unitSize, (float)(6.8*cellSize), currentY);
         canvas.drawText(bestName1, 4*cellSize, currentY, paint);
         canvas.restore();
         canvas.drawText(bestStat1, 7*cellSize, currentY, paint);
         
         canvas.drawText(Texts.getText(17)+":", cellSize, currentY+=GameUtil.unitSize, paint);
         canvas.save();
         canvas.clipRect(4*cellSize, currentY-GameUtil.unitSize, (float)(6.8*cellSize), currentY);
         canvas.drawText(bestName2, 4*cellSize, currentY, paint);
         canvas.restore();
         canvas.drawText(bestStat2, 7*cellSize, currentY, paint);
      }
      catch(Throwable thr)
      {
         // Draw failures are only logged; the frame keeps whatever was painted before the
         // exception.
         GameUtil.logDebug("dSw_D", thr.getMessage());
      }
   }
}
