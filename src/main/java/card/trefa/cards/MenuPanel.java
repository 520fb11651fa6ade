/*
 * Builds the settings menu: a scroll view holds a vertical layout of five menu rows, a name input,
 * a gender toggle, two image choosers side by side, a spacer and a store link. Every widget is
 * sized in ninths of the panel width. The Start event reads and checks the name, reloads the
 * background, and reloads the card deck when a new valid set was chosen. It then closes sockets
 * with an order derived from the connection row and opens the matching overlay. `reset` refreshes
 * the kept widgets so they show current settings.
 */
package card.trefa.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import card.trefa.GameUtil;
import card.trefa.widget.FlipToggleLayout;
import card.trefa.widget.GameMenuLayout;
import card.trefa.widget.InputPanel;
import card.trefa.widget.ImageChooser;
import card.trefa.widget.StoreLinkView;

public final class MenuPanel extends BasePanel
{
   /**
    * Only rows that `reset` must refresh or `onViewEvent` reads are kept; row 1 is added but not
    * stored.
    */
   private GameMenuLayout  soundRow,
                           speedRow,
                           sortRow,
                           connectionRow;
   private InputPanel      nameInput;
   private FlipToggleLayout    genderToggle;
   private ImageChooser    cardSetChooser;
   private StoreLinkView     storeLink;

   public MenuPanel()
   {
      super(1);
      
      try
      {
         // One cell is a ninth of the width; the scroll view is inset one cell at left and top,
         // making the content 7 cells wide, e.g. width 900 gives cell 100 and content 700.
         float panelWidth=getWidth(),
               panelHeight=getHeight(),
               cellSize=panelWidth/9f;
         
         LinearLayout mainPanel=GameUtil.addOrientedLayout(GameUtil.addScrollView(this, cellSize, cellSize, panelWidth-2*cellSize, (float)(panelHeight-1.5*cellSize)), panelWidth-2*cellSize, true);
         
         GameUtil.addMenuLayout(mainPanel,
            panelWidth-2*cellSize, (float)(1.2*GameUtil.screenMargin),
            1);

         soundRow=GameUtil.addMenuLayout(mainPanel,
            panelWidth-2*cellSize, (float)(1.2*GameUtil.screenMargin),
            2);

         speedRow=GameUtil.addMenuLayout(mainPanel,
            panelWidth-2*cellSize, (float)(1.2*GameUtil.screenMargin),
            3);
         
         sortRow=GameUtil.addMenuLayout(mainPanel,
            panelWidth-2*cellSize, (float)(1.2*GameUtil.screenMargin),
            4);

         // This row is taller than the others (2 margins against 1.2) and is later queried for the
         // connection type.
         connectionRow=GameUtil.addMenuLayout(mainPanel,
            panelWidth-2*cellSize, 2*GameUtil.screenMargin,
            5);

         // The 7-cell width equals `panelWidth - 2 * cellSize`, so the widgets below fill the
         // scroll content exactly.
         nameInput=new InputPanel(7*cellSize, (float)(1.7*GameUtil.screenMargin));
         mainPanel.addView(nameInput);
         
         genderToggle=new FlipToggleLayout(7*cellSize, (float)(1.2*GameUtil.screenMargin));
         mainPanel.addView(genderToggle);
         
         // Row 2.7 cells high holding two choosers: the first spans 0 to just under 3 cells, the
         // second 3 to 7 cells.
         RelativeLayout chooserRow=GameUtil.addRelativeLayout(mainPanel, 7*cellSize, 2.7f*cellSize);
         
         GameUtil.addImageChooser(chooserRow, 0, 3*cellSize-GameUtil.screenMargin/5, 2.5f*cellSize, 1);
         
         cardSetChooser=GameUtil.addImageChooser(chooserRow, 3*cellSize, 4*cellSize, 2.5f*cellSize, 2);
         
         // Empty layout used as a vertical gap before the store link.
         GameUtil.addRelativeLayout(mainPanel, 7*cellSize, (float)(0.8*GameUtil.screenMargin));
         storeLink=new StoreLinkView(7*cellSize, (float)(1.8*cellSize));
         mainPanel.addView(storeLink);
      }
      catch(Throwable thr)
      {
         GameUtil.logDebug("dO_", thr.getMessage());
      }
   }

   @Override
   public void onViewEvent(View view, int eventType)
   {
      // Stays 0 unless the connection type is 13, 14 or 15.
      int order=0;
      
      switch(eventType)
      {
         // Start button
         case 3:
            
            try
            {
               // First check user's name
               GameUtil.playerName=nameInput.readInput();
               
               // An empty name only shows toast 50; nothing is reloaded and no overlay opens.
               if (GameUtil.playerName.length()==0)
               {
                  GameUtil.showToast(50, 1);
               }
               else
               {
                  // The background is reloaded on every successful Start, unlike the deck below.
                  GameUtil.loadBackground(getContext().getResources());
                  
                  // The deck is reloaded only when the selection differs from the current style
                  // and lies in 0..3. After a reload, all 36 cards load their faces again.
                  if (GameUtil.cardBackStyle!=cardSetChooser.selectedIndex && 0<=cardSetChooser.selectedIndex && 4>cardSetChooser.selectedIndex)
                  {
                     // An index outside 0..3, e.g. -1, fails the guard above and keeps the current
                     // style.
                     GameUtil.cardBackStyle=cardSetChooser.selectedIndex;
                     GameUtil.reloadCardBack(getContext().getResources());

                     // Passing null to every one of the 36 cards makes them load their faces again
                     // after the new back is set.
                     for (int cardIndex=0; cardIndex<36; cardIndex++)
                     {
                        GameUtil.cards[cardIndex].loadBitmap(null);
                     }
                  }
                  
                  // eventType is reused here, so showSecondOverlayOfType receives the sort button's
                  // secondary status rather than 3. Statuses 13, 14 and 15 map to order 1, 2 and 3;
                  // any other status leaves order at 0.
                  eventType=connectionRow.getConnectionType();
         
                  switch(eventType)
                  {
                     case 13:
                        order=1;
                        break;
                     case 14:
                        order=2;
                        break;
                     case 15:
                        order=3;
                        break;
                  }
                  
                  // closeSockets runs before showSecondOverlayOfType and gets the order derived above.
                  GameUtil.closeSockets(order);
                  
                  // Example: a connection type of 14 closes sockets with order 2, then requests
                  // overlay 14; type 12 gives order 0 and overlay 12.
                  GameUtil.gameView.showSecondOverlayOfType(eventType);
               }
            }
            catch(Throwable thr)
            {
               GameUtil.logDebug("dO_B", thr.getMessage());
            }
            
            // Every other event type is ignored.
            break;
      }
   }

   @Override
   public void reset()
   {
      try
      {
         // Each field is checked because a constructor exception may have left later widgets
         // unassigned.
         if (null!=soundRow)   soundRow.refresh();
         if (null!=speedRow)     speedRow.refresh();
         if (null!=sortRow)   sortRow.refresh();
         if (null!=connectionRow)     connectionRow.refresh();
         if (null!=nameInput)       nameInput.refresh();
         // The toggle is only redrawn, not refreshed like the rows above.
         if (null!=genderToggle)   genderToggle.invalidate();
         if (null!=storeLink)     storeLink.updateLabel();
      }
      catch(Throwable thr)
      {
         // Refresh errors are logged and the remaining widgets are skipped.
         GameUtil.logDebug("dO_I", thr.getMessage());
      }
   }
}
