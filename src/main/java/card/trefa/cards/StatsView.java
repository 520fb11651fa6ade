/*
 * Draws a statistics screen like the best-scores one, but with a toggle button choosing between
 * two sets of three counter rows and three best-result rows. Status 16 selects the `classic`
 * counters and best fields 0 to 5; any other status selects the `perevod` counters and fields 8 to
 * 13. Tapping the button flips its status between 16 and 17 and invalidates the view. `onDraw`
 * reads the status on every frame, so the table always matches the button. When the panel is
 * short, the gaps between table sections shrink.
 */
package card.trefa.cards;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import card.trefa.MainActivity;
import card.trefa.R;
import card.trefa.GameUtil;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

public final class StatsView extends BasePanel
{

   /**
    * Decoded once and scaled into `bounds` on every draw.
    */
   private final Bitmap icon=BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
   /**
    * Read once in the constructor, so scores saved later show only in a new instance.
    */
   private String[] bestScores=null;
   private TextButton toggleButton;

   public StatsView()
   {
      super(3);
      
      try
      {
         bestScores=((Activity)getContext()).getPreferences(Activity.MODE_PRIVATE).getString("best","").split("\\^");
         
         // Float division here, so cell size keeps its fraction.
         float panelWidth=getWidth(),
               panelHeight=getHeight(),
               cellSize=panelWidth/9f;
         
         // The panel starts on status 17 when passingGame is 1, and on 16 otherwise.
         toggleButton=GameUtil.addButton(this, this, 4*cellSize, panelHeight-GameUtil.screenMargin-cellSize/2f, 4*cellSize, GameUtil.screenMargin, (GameUtil.passingGame==1) ? 17 : 16, R.drawable.but1);
      }
      catch(Throwable thr)
      {
         GameUtil.logDebug("dSa_", thr.getMessage());
      }
   }
   
   @Override
   public void onViewEvent(View view, int eventType)
   {
      try
      {
         // Events other than 16 and 17 change nothing but still trigger the redraw below.
         switch(eventType)
         {
            case 16:
               toggleButton.setStatusType(17);
               break;
            case 17:
               toggleButton.setStatusType(16);
               break;
            default:
               break;
         }
         
         invalidate();
      }
      catch(Throwable thr)
      {
         GameUtil.logDebug("dSa_B", thr.getMessage());
      }
   }
   
   @Override
   public void onDraw(Canvas canvas)
   {
      try
      {
         super.onDraw(canvas);
         
         boolean compactMode;
         
         String goldStat1, winStat1,
                goldStat2, winStat2,
                goldStat3, winStat3,
                bestName1, bestName2, bestName3,
                bestStat1, bestStat2, bestStat3;
         
         // Only status 16 selects the `classic` set; 17 or any other value falls to the `perevod`
         // set.
         if (toggleButton.getStatusType()==16)
         {
            goldStat1 = MainActivity.classicGoldCount + "  /  " + MainActivity.classicWinCount;
            // Blank under 20 games, otherwise a truncated integer percentage, e.g.
            // classicGoldCount 25 and classicWinCount 10 give 1000/25 = 40 " %".
            winStat1 =  (MainActivity.classicGoldCount<20)?"":((MainActivity.classicWinCount*100)/MainActivity.classicGoldCount) + " %";
            
            goldStat2 = MainActivity.classicSecondGold + "  /  " + MainActivity.classicSecondWin;
            winStat2 =  (MainActivity.classicSecondGold<20)?"":((MainActivity.classicSecondWin*100)/MainActivity.classicSecondGold) + " %";
            
            goldStat3 = MainActivity.classicThirdGold + "  /  " + MainActivity.classicThirdWin;
            winStat3 =  (MainActivity.classicThirdGold<20)?"":((MainActivity.classicThirdWin*100)/MainActivity.classicThirdGold) + " %";
            
            // Each field is guarded separately, so a 5-field array shows the third name from index
            // 4 but a blank third stat, since index 5 is missing.
            bestName1=  (bestScores.length<1)?"":bestScores[0];
            bestStat1=  (bestScores.length<2)?"":bestScores[1] + " %";
            
            bestName2=  (bestScores.length<3)?"":bestScores[2];
            bestStat2=  (bestScores.length<4)?"":bestScores[3] + " %";
            
            bestName3=  (bestScores.length<5)?"":bestScores[4];
            bestStat3=  (bestScores.length<6)?"":bestScores[5] + " %";
         }
         else
         {
            goldStat1 = MainActivity.perevodOneGold + "  /  " + MainActivity.perevodOneWin;
            winStat1  = (MainActivity.perevodOneGold<20)?"":((MainActivity.perevodOneWin*100)/MainActivity.perevodOneGold) + " %";
            
            goldStat2 = MainActivity.perevodTwoGold + "  /  " + MainActivity.perevodTwoWin;
            winStat2  = (MainActivity.perevodTwoGold<20)?"":((MainActivity.perevodTwoWin*100)/MainActivity.perevodTwoGold) + " %";
            
            goldStat3 = MainActivity.perevodThreeGold + "  /  " + MainActivity.perevodThreeWin;
            winStat3  = (MainActivity.perevodThreeGold<20)?"":((MainActivity.perevodThreeWin*100)/MainActivity.perevodThreeGold) + " %";
            
            // The `perevod` best entries start at index 8.
            bestName1 =  (bestScores.length<9)?"":bestScores[8];
            bestStat1 =  (bestScores.length<10)?"":bestScores[9] + " %";
            
            bestName2 =  (bestScores.length<11)?"":bestScores[10];
            bestStat2 =  (bestScores.length<12)?"":bestScores[11] + " %";
            
            bestName3 =  (bestScores.length<13)?"":bestScores[12];
            bestStat3 =  (bestScores.length<14)?"":bestScores[13] + " %";
         }
         
         float cellSize=getWidth()/9f;
         
         // Use smaller gaps when the available height holds fewer than 11 text lines
         compactMode=((float)(getHeight()-cellSize/2f-GameUtil.screenMargin-2.5*cellSize)/GameUtil.unitSize < 11);
         
         // Same square icon box as the best-scores screen, 1 to 2.5 cells on each axis.
         bounds.set((int)(cellSize), (int)(cellSize), (int)(2.5*cellSize), (int)(cellSize+1.5*cellSize));
         canvas.drawBitmap(icon, null, bounds, null);
         
         paint.setTypeface(Typeface.DEFAULT);
         paint.setStyle(Paint.Style.FILL);
         paint.setTextSize(GameUtil.unitSize);
         paint.setColor(0xFFF0D8AA);
         
         float currentY=cellSize+GameUtil.unitSize;
         
         // Player name
         canvas.drawText(Texts.getText(41)+":", 4*cellSize, currentY, paint);
         
         // Display user's name
         canvas.drawText(GameUtil.playerName, 4*cellSize, currentY+=GameUtil.unitSize, paint);
         
         // The table restarts at the icon's bottom edge.
         currentY=(float)(2.5*cellSize+GameUtil.unitSize);
         
         // Header
         canvas.drawText(Texts.getText(42)+" / "+Texts.getText(43), 4*cellSize, currentY, paint);
         canvas.drawText(Texts.getText(44), 7*cellSize, currentY, paint);
         
         // Three such section gaps each drop from 2 to 1.4 units, saving 1.8 text lines in compact
         // mode.
         currentY+=(compactMode)?(1.4*GameUtil.unitSize):(GameUtil.unitSize*2);
         
         // Row labels are text 21 followed by the row number.
         canvas.drawText(Texts.getText(21)+" 1:", cellSize, currentY, paint);
         canvas.drawText(goldStat1, 4*cellSize, currentY, paint);
         canvas.drawText(winStat1, 7*cellSize, currentY, paint);
         
         canvas.drawText(Texts.getText(21)+" 2:", cellSize, currentY+=GameUtil.unitSize, paint);
         canvas.drawText(goldStat2, 4*cellSize, currentY, paint);
         canvas.drawText(winStat2, 7*cellSize, currentY, paint);
         
         canvas.drawText(Texts.getText(21)+" 3:", cellSize, currentY+=GameUtil.unitSize, paint);
         canvas.drawText(goldStat3, 4*cellSize, currentY, paint);
         canvas.drawText(winStat3, 7*cellSize, currentY, paint);
         
         currentY+=(compactMode)?(1.4*GameUtil.unitSize):(GameUtil.unitSize*2);
         
         // Best results heading
         canvas.drawText(Texts.getText(45), 4*cellSize, currentY, paint);
         
         currentY+=(compactMode)?(1.4*GameUtil.unitSize):(GameUtil.unitSize*2);
         
         // Best results
         canvas.drawText(Texts.getText(21)+" 1:", cellSize, currentY, paint);
         canvas.save();
         // Clips the name to 4 to 6.8 cells so it cannot overrun the percentage column at 7 cells.
         canvas.clipRect(4*cellSize, currentY-GameUtil.unitSize, (float)(6.8*cellSize), currentY);
         canvas.drawText(bestName1, 4*cellSize, currentY, paint);
         canvas.restore();
         canvas.drawText(bestStat1, 7*cellSize, currentY, paint);
         
         canvas.drawText(Texts.getText(21)+" 2:", cellSize, currentY+=GameUtil.unitSize, paint);
         canvas.save();
         canvas.clipRect(4*cellSize, currentY-GameUtil.unitSize, (float)(6.8*cellSize), currentY);
         canvas.drawText(bestName2, 4*cellSize, currentY, paint);
         canvas.restore();
         canvas.drawText(bestStat2, 7*cellSize, currentY, paint);
         
         canvas.drawText(Texts.getText(21)+" 3:", cellSize, currentY+=GameUtil.unitSize, paint);
         canvas.save();
         canvas.clipRect(4*cellSize, currentY-GameUtil.unitSize, (float)(6.8*cellSize), currentY);
         canvas.drawText(bestName3, 4*cellSize, currentY, paint);
         canvas.restore();
         canvas.drawText(bestStat3, 7*cellSize, currentY, paint);
      }
      catch(Throwable thr)
      {
         // Logged only; rows after the failure are not drawn this frame.
         GameUtil.logDebug("dSa_D", thr.getMessage());
      }
   }
}
