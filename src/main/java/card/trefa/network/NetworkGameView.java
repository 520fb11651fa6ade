package card.trefa.network;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Toast;

import card.trefa.CardView;
import card.trefa.GameBoardView;
import card.trefa.GameUtil;
import card.trefa.HandLayout;
import card.trefa.MainActivity;
import card.trefa.R;
import card.trefa.solver.HintEngine;
import card.trefa.widget.MenuIconButton;
import card.trefa.widget.Texts;

import com.google.android.gms.analytics.HitBuilders;

import java.io.OutputStream;
import java.net.Socket;

public class NetworkGameView
    extends GameBoardView
{
    /** flag, when the input reader threads are running */
    private boolean listening = false;

    /** thread listening on the connection channel */
    private Thread hostReader = null;

    /** thread listening on socket 1 */
    private Thread primaryReader = null;

    /** thread listening on socket 2 */
    private Thread secondaryReader = null;

    /** thread listening on socket 3 */
    private Thread tertiaryReader = null;

    /**
     * default constructor
     *
     * @param c  reference to context
     * @param connectionKind  1 Bluetooth, 2 online or 3 Wi-Fi, also the analytics screen name
     * @param localSeat  this device's seat, passed on to the base view
     */
    NetworkGameView(Context c, int connectionKind, int localSeat)
    {
        super(c, connectionKind, localSeat);

        try {
          // reset animation flag
          photosReady = false;

          // add the chat button

          chatButton = new MenuIconButton(c, R.drawable.but_chat);
          addView(chatButton);

          // start thread to listen on the communication channel
          if (GameUtil.connectionKind == 2 || GameUtil.localSeat > 1) {
            hostReader = new HostReaderThread();
            hostReader.start();
          }
          else {
            // otherwise listen on each player's channel
            if (GameUtil.socket1 != null) {
              primaryReader = new PrimaryReaderThread();
              primaryReader.start();
            }
            if (GameUtil.socket2 != null) {
              secondaryReader = new SecondaryReaderThread();
              secondaryReader.start();
            }
            if (GameUtil.socket3 != null) {
              tertiaryReader = new TertiaryReaderThread();
              tertiaryReader.start();
            }
          }

          // report screen name
          if (MainActivity.analyticsTracker != null) {
            MainActivity.analyticsTracker.setScreenName(GameUtil.getConnectionLabel(connectionKind));
            MainActivity.analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
          }
        }
        catch (Throwable t) {
          GameUtil.logError("Go_", t.getMessage());
        }
    }

    /**
     * Reset the round after a closed channel or a "fish" message.
     */
    private void onPartnerLeft()
    {
      try {
        if (listening == true) {
          // reset the round state
          GameUtil.busy = true;
          GameUtil.playStopped = true;
          GameUtil.leadSeat = 0;
          GameUtil.attackerSeat = 0;
          GameUtil.roundCount = 0;

          GameUtil.tablePile.clear();
          GameUtil.showToast(46, Toast.LENGTH_LONG);

          if (GameUtil.connectionKind == 2) {
            if (GameUtil.localSeat == 1) {
              if (GameUtil.slot4.inPlay == true) {
                GameUtil.showToast(47, Toast.LENGTH_LONG);
              }
            }
          }
          else {
            // slot 1 tells the other players

            if (GameUtil.localSeat == 1) {
              broadcast("fish_", false);

              if (GameUtil.slot4.inPlay == true) {
                GameUtil.showToast(47, Toast.LENGTH_LONG);
              }
            }
          }
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_F", t.getMessage());
      }
    }

    /**
     * Reset the round after a "stol" message.
     */
    private void onTableChanged()
    {
      try {
        if (listening == true) {
          // reset the round state
          GameUtil.busy = true;
          GameUtil.playStopped = true;
          GameUtil.leadSeat = 0;
          GameUtil.attackerSeat = 0;
          GameUtil.roundCount = 0;

          GameUtil.tablePile.clear();
          GameUtil.showToast(46, Toast.LENGTH_LONG);

          switch (GameUtil.connectionKind) {

          // on a connection of type 2, also show overlay 14

          case 2:
            showSecondOverlayOfType(14);

            break;
          }
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_S", t.getMessage());
      }
    }

    /**
     * Replace this view with the view for the slot received in a "play"
     * message.
     *
     * @param args  parsed message received from socket: the slot, then four
     *              fields passed on to the activity and four fields passed on
     *              to the new view
     */
    public void startNewGame(final String args[])
    {
        // need to handle all layout modification on the interface thread
        new Handler(getContext().getMainLooper()).post(new Runnable() {
          @Override
          public void run()
          {
            try {
              NetworkGameView newGame = null;

              int ind = Integer.parseInt(args[0]);

              if (ind < 1 || ind > 4) {
                GameUtil.logError("Go_Mp2", "ind_" + ind);
              }
              else {
                String s = args[5] + "_" + args[6] + "_" + args[7] + "_" + args[8] + "_";

                switch (ind) {
                  case 1:  newGame = new Seat1GameView(getContext(), GameUtil.connectionKind, s); break;
                  case 2:  newGame = new Seat2GameView(getContext(), GameUtil.connectionKind, s); break;
                  case 3:  newGame = new Seat3GameView(getContext(), GameUtil.connectionKind, s); break;
                  case 4:  newGame = new Seat4GameView(getContext(), GameUtil.connectionKind, s); break;
                }

                ((MainActivity)getContext()).switchScreen(newGame, args[1] + "_" + args[2] + "_" + args[3] + "_" + args[4] + "_");
              }
            } catch (Throwable t) {
              GameUtil.logError("Go_Mp", t.getMessage());
            }
          }
        });
    }

    /**
     * Play a card ("move"); a move made on this device is sent to the other
     * players.
     *
     * @param c  card to be moved
     */
    @Override
    protected boolean tryMove(final CardView c)
    {
      boolean retval = false;

      try {
        if (super.tryMove(c) == true) {

          // get current hand
          final HandLayout h = GameUtil.getSlot(GameUtil.attackerSeat);

          if (h == null) {
            GameUtil.logError("Go_M2", "hand" + GameUtil.attackerSeat + "_null");
          }
          else {
            if (h.getCount() == 0) {
              super.selectNextHand();
            }
            else {
              if (c == null) {
                inputEnabled = true;
              }
              else {
                // input stays closed until the move is acknowledged, so a reply read meanwhile waits for it
                inputEnabled = false;
                new Thread() {
                  @Override
                  public void run() {
                    try {
                      // a move made on this device is sent to the other players and waits for the acknowledge
                      if (placeCardOnTable(GameUtil.attackerSeat, c, -1) == true
                          && (GameUtil.localSeat != GameUtil.attackerSeat
                              || broadcast("move_" + GameUtil.attackerSeat + "_" + c.cardIndex + "_", true))) {
                        if (GameUtil.attackerSeat < 1) {
                          GameUtil.logMemoryEvent("Go_M4", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                        }
                        else {
                          inputEnabled = true;
                          tryAnswer(null);
                        }
                      }
                    } catch (Throwable t) {
                      GameUtil.logError("Go_M3", t.getMessage());
                    }
                  }
                }.start();
                retval = true;
              }
            }
          }
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_M", t.getMessage());
      }
      return retval;
    }


    /**
     * Place a card into a hand slot ("aper"); a move made on this device is
     * sent to the other players.
     *
     * @param c  card to be placed
     * @param hd  hand slot, or a negative value to look it up
     */
    @Override
    protected boolean tryAnswerAt(final CardView c, int hd)
    {
      boolean retval = false;

      try {
        if (super.tryAnswerAt(c, hd) == true) {

          // get the answering hand
          final HandLayout h = GameUtil.getSlot(GameUtil.defenderSeat);

          if (h == null) {
            GameUtil.logError("Go_Ap2", "hand" + GameUtil.defenderSeat + "_null");
          }
          else {
            if (c != null) {
              if (hd < 0) {
                hd = GameUtil.findCoverSlot(c);
              }

              if (hd < 0) {
                if (GameUtil.localSeat != GameUtil.defenderSeat) {
                }
              }
              else {
                final int hdf = hd;
                // input stays closed until the move is acknowledged, so a reply read meanwhile waits for it
                inputEnabled = false;

                new Thread() {
                  @Override
                  public void run() {
                    try {
                      // a move made on this device is sent to the other players and waits for the acknowledge
                      if (placeCardOnTable(GameUtil.defenderSeat, c, hdf) == true
                          && (GameUtil.localSeat != GameUtil.defenderSeat
                              || broadcast("aper_" + GameUtil.defenderSeat + "_" + c.cardIndex + "_" + hdf + "_", true))) {
                        if (GameUtil.defenderSeat >= 1) {
                          // a pair on the table still misses its second card
                          for (int ii = 0; ii < 8; ii += 2) {
                            if (GameUtil.tablePile.getCard(ii) == null) {
                              break;
                            }
                            if (GameUtil.tablePile.getCard(ii + 1) == null) {
                              inputEnabled = true;
                              tryAnswerAt(null, -1);
                              return;
                            }
                          }

                          int dcx = GameUtil.tablePile.getCount();

                          if (h.getCount() != 0 && dcx < 12) {
                            // four pairs of two alternating ranks close the round
                            if (dcx == 8) {
                              CardView k00 = GameUtil.tablePile.getCard(0);
                              CardView k01 = GameUtil.tablePile.getCard(1);
                              CardView k02 = GameUtil.tablePile.getCard(2);
                              CardView k03 = GameUtil.tablePile.getCard(3);
                              CardView k04 = GameUtil.tablePile.getCard(4);
                              CardView k05 = GameUtil.tablePile.getCard(5);
                              CardView k06 = GameUtil.tablePile.getCard(6);
                              CardView k07 = GameUtil.tablePile.getCard(7);

                              if (k00 != null && k01 != null && k02 != null && k03 != null
                                      && k04 != null && k05 != null && k06 != null && k07 != null) {
                                int evenRank = HintEngine.rankOf(k00.cardIndex);
                                int oddRank = HintEngine.rankOf(k01.cardIndex);
                                if (evenRank == HintEngine.rankOf(k02.cardIndex)
                                        && evenRank == HintEngine.rankOf(k04.cardIndex)
                                        && evenRank == HintEngine.rankOf(k06.cardIndex)
                                        && oddRank == HintEngine.rankOf(k03.cardIndex)
                                        && oddRank == HintEngine.rankOf(k05.cardIndex)
                                        && oddRank == HintEngine.rankOf(k07.cardIndex)) {
                                  discardTable(GameUtil.attackerSeat);
                                  return;
                                }
                              }
                            }
                            inputEnabled = true;
                            tryMove(null);
                            return;
                          }
                          discardTable(GameUtil.attackerSeat);
                          return;
                        }
                        GameUtil.logMemoryEvent("Go_Ap5", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                      }
                    } catch (Throwable t) {
                      GameUtil.logError("Go_Ap3", t.getMessage());
                    }
                  }
                }.start();
                retval = true;
              }
            }
          }
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_Ap", t.getMessage());
      }
      return retval;
    }

    /**
     * sends a message to every connected channel
     *
     * @param cm  command to be encoded and sent to the players
     * @param ack  wait for each acknowledge
     * @return (true) if every send succeeded
     */
    public boolean broadcast(String cm, boolean ack)
    {
      boolean p1 = false;
      boolean p2 = false;
      boolean p3 = false;

      try {

        if (GameUtil.connectionKind == 2) {
          p1 = sendTo(cm, ack, GameUtil.mainSocket);
        }
        else {
          p1 = sendTo(cm, ack, GameUtil.connectionSocket);
          p2 = sendTo(cm, ack, GameUtil.socket1);
          p3 = sendTo(cm, ack, GameUtil.socket2);
          p1 = sendTo(cm, ack, GameUtil.socket3) && p1 && p2 && p3;
        }
      } catch (Throwable t) {
        if (listening == true) {
          listening = false;
          GameUtil.showToast(28, Toast.LENGTH_LONG);
        }
      }

      return p1;
    }

    /**
     * sends a command on one channel
     *
     * @param cm  command to be encoded and sent
     * @param ack  wait for the acknowledge
     * @param mn  BluetoothSocket or Socket to send on; null is skipped
     * @return (true) when OK
     */
    public boolean sendTo(String cm, boolean ack, Object mn)
    {
      boolean p0 = true;

      try {
        if (mn != null) {
          OutputStream os;

          if (ack) {
            ackReceived = false;
          }

          if (mn instanceof BluetoothSocket) {
            os = ((BluetoothSocket)mn).getOutputStream();
          }
          else if (mn instanceof Socket) {
            os = ((Socket)mn).getOutputStream();
          }
          else {
            return false;
          }
          byte[] yy = (cm + "<X>").getBytes();
          os.write(yy, 0, yy.length);
          os.flush();

          if (ack) {
            // wait up to 20 seconds for the acknowledge
            int ii = 0;
            while (ackReceived == false && ii++ < 100) {
              try {
                Thread.sleep(200);
              }
              catch (Throwable t) {}
            }

            if (ackReceived == false) {

            }
            p0 = ackReceived;
          }
        }
      } catch (Throwable t) {
        if (listening == true) {
          listening = false;
          GameUtil.showToast(28, Toast.LENGTH_LONG);
        }
        p0 = false;
      }

      return p0;
    }

    /**
     * stop the reader threads
     */
    @Override
    public void stopReaders()
    {
      try {
        listening = false;

        if (hostReader != null) {
          hostReader.interrupt();
          hostReader = null;
        }
        if (primaryReader != null) {
          primaryReader.interrupt();
          primaryReader = null;
        }
        if (secondaryReader != null) {
          secondaryReader.interrupt();
          secondaryReader = null;
        }
        if (tertiaryReader != null) {
          tertiaryReader.interrupt();
          tertiaryReader = null;
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_C", t.getMessage());
      }
    }

    /**
     * Answer with a card ("answ"); a move made on this device is sent to the
     * other players.
     *
     * @param c  card to be played
     */
    @Override
    protected boolean tryAnswer(final CardView c)
    {
      boolean retval = false;

      try {
        if (super.tryAnswer(c) == true) {
          // get the answering hand
          final HandLayout h = GameUtil.getSlot(GameUtil.defenderSeat);

          if (h == null) {
            GameUtil.logError("Go_An2", "hand" + GameUtil.defenderSeat + "_null");
          }
          else {

            if (c == null) {
              inputEnabled = true;
            }
            else {
              // input stays closed until the move is acknowledged, so a reply read meanwhile waits for it
              inputEnabled = false;
              new Thread() {
                @Override
                public void run() {
                  try {
                    // a move made on this device is sent to the other players and waits for the acknowledge
                    if (placeCardOnTable(GameUtil.defenderSeat, c, -1) == true
                        && (GameUtil.localSeat != GameUtil.defenderSeat
                            || broadcast("answ_" + GameUtil.defenderSeat + "_" + c.cardIndex + "_", true))) {
                      if (GameUtil.defenderSeat < 1) {
                        GameUtil.logMemoryEvent("Go_An4", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                      }
                      else {
                        int dcx = GameUtil.tablePile.getCount();

                        if (h.getCount() != 0 && dcx < 12) {
                          // four pairs of two alternating ranks close the round
                          if (dcx == 8) {
                            CardView k00 = GameUtil.tablePile.getCard(0);
                            CardView k01 = GameUtil.tablePile.getCard(1);
                            CardView k02 = GameUtil.tablePile.getCard(2);
                            CardView k03 = GameUtil.tablePile.getCard(3);
                            CardView k04 = GameUtil.tablePile.getCard(4);
                            CardView k05 = GameUtil.tablePile.getCard(5);
                            CardView k06 = GameUtil.tablePile.getCard(6);
                            CardView k07 = GameUtil.tablePile.getCard(7);

                            if (k00 != null && k01 != null && k02 != null && k03 != null
                                    && k04 != null && k05 != null && k06 != null && k07 != null) {
                              int evenRank = HintEngine.rankOf(k00.cardIndex);
                              int oddRank = HintEngine.rankOf(k01.cardIndex);
                              if (evenRank == HintEngine.rankOf(k02.cardIndex)
                                      && evenRank == HintEngine.rankOf(k04.cardIndex)
                                      && evenRank == HintEngine.rankOf(k06.cardIndex)
                                      && oddRank == HintEngine.rankOf(k03.cardIndex)
                                      && oddRank == HintEngine.rankOf(k05.cardIndex)
                                      && oddRank == HintEngine.rankOf(k07.cardIndex)) {
                                discardTable(GameUtil.attackerSeat);
                                return;
                              }
                            }
                          }
                          inputEnabled = true;
                          tryMove(null);
                        }
                        else {
                          discardTable(GameUtil.attackerSeat);
                        }
                      }
                    }
                  } catch (Throwable t) {
                    GameUtil.logError("Go_An3", t.getMessage());
                  }
                }
              }.start();
              retval = true;
            }
          }
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_An", t.getMessage());
      }

      return retval;
    }

    /**
     * Add a card ("addd"); a move made on this device is sent to the other
     * players.
     *
     * @param c  card to be added
     */
    @Override
    protected boolean tryAdd(final CardView c)
    {
      boolean retval = false;

      try {
        if (super.tryAdd(c) == true) {

         // get current hand
         final HandLayout h = GameUtil.getSlot(GameUtil.attackerSeat);

         if (h == null) {
           GameUtil.logError("Go_Ad2", "hand" + GameUtil.attackerSeat + "_null");
         }
         else {
           if (h.getCount() == 0) {
             super.selectNextAdder();
           }
           else {
             if (c == null) {
               inputEnabled = true;
             }
             else {
               new Thread() {
                  @Override
                  public void run() {
                    try {
                      // a move made on this device is sent to the other players and waits for the acknowledge
                      if (placeCardOnTable(GameUtil.attackerSeat, c, -1) == true
                          && (GameUtil.localSeat != GameUtil.attackerSeat
                              || broadcast("addd_" + GameUtil.attackerSeat + "_" + c.cardIndex + "_", true))) {
                        if (GameUtil.attackerSeat < 1) {
                          GameUtil.logMemoryEvent("Go_Ad4", "f_" + GameUtil.leadSeat + "_M_" + GameUtil.attackerSeat + "_A_" + GameUtil.defenderSeat);
                        }
                        else if (--GameUtil.addsLeft <= 0) {
                          collectTableToHand();
                        }
                        else {
                          inputEnabled = true;
                          tryAdd(null);
                        }
                      }
                    } catch (Throwable t) {
                      GameUtil.logError("Go_Ad3", t.getMessage());
                    }
                  }
                }.start();
                retval = true;
              }
            }
          }
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_Ad", t.getMessage());
      }
      return retval;
    }

    /**
     * Pass a card ("pere"); a move made on this device is sent to the other
     * players.
     *
     * @param c  card to be added to hand
     * @return index of hand slot, or -1
     */
    @Override
    protected int findTransferSlot(final CardView c)
    {
      int ireturn = -1;

      try {
        if (c == null) {
          GameUtil.logError("Go_P2", "c_0");
        }
        else {
          final int index = super.findTransferSlot(c);

          if (index >= 0) {
            // input stays closed until the move is acknowledged, so a reply read meanwhile waits for it
            inputEnabled = false;
            new Thread() {
               @Override
               public void run() {
                 try {
                   // a move made on this device is sent to the other players and waits for the acknowledge
                   if (placeCardOnTable(GameUtil.defenderSeat, c, index) == true
                       && (GameUtil.localSeat != GameUtil.defenderSeat
                           || broadcast("pere_" + GameUtil.defenderSeat + "_" + c.cardIndex + "_", true))) {
                     inputEnabled = true;
                     passTurn();
                   }
                 } catch (Throwable t) {
                   GameUtil.logError("Go_P3", t.getMessage());
                 }
               }
             }.start();
             ireturn = index;
          }
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_P", t.getMessage());
      }

      return ireturn;
    }

    /**
     * Send "nmov" and, when acknowledged, run the base action.
     */
    @Override
    public void selectNextHand()
    {
      try{
        if (broadcast("nmov_1_1_", true)) {
          super.selectNextHand();
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_Nm", t.getMessage());
      }
    }

    /**
     * Send "nadd" and, when acknowledged, run the base action.
     */
    @Override
    public void selectNextAdder()
    {
      try{
        if (broadcast("nadd_1_1_", true)) {
          super.selectNextAdder();
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_Na", t.getMessage());
      }
    }

    /**
     * Send "take" and, when acknowledged, pick up the table cards.
     */
    @Override
    public void pickUpTableCards()
    {
      try {
        if (broadcast("take_1_1_", true)) {
          super.pickUpTableCards();
        }
      } catch (Throwable t) {
        GameUtil.logError("Go_L", t.getMessage());
      }
    }

    /**
     * thread listening on socket 3
     */
    private class TertiaryReaderThread
        extends Thread
    {
      @Override
      public void run()
      {
        Object mcs = null;
        byte[] ba;
        int barray;

        try {
          if (GameUtil.connectionKind == 1) {
            mcs = GameUtil.socket3;
          } else if (GameUtil.connectionKind == 3) {
            mcs = GameUtil.socket3;
          }

          listening = true;
        }
        catch (Throwable t) {
          Thread.currentThread().isInterrupted();
          return;
        }

        while (listening == true) {
          try {
            // read from the 3rd player
            try {
              ba = GameUtil.readPacket(mcs);
            }
            catch (Throwable t) {
              ba = null;
            }

            if (ba == null) {
              barray = 0;
            }
            else {
              barray = ba.length - 4;
            }

            // signal closing the input channel; a reader stopped by stopReaders leaves the socket
            // and its message to the next board
            if (barray <= 0) {
              if (Thread.currentThread().isInterrupted()) {
                break;
              }
              if (GameUtil.connectionKind == 1) {
                ((BluetoothSocket)GameUtil.socket3).close();
                GameUtil.socket3 = null;
             }
             else if (GameUtil.connectionKind == 3) {
                ((Socket)GameUtil.socket3).close();
                GameUtil.socket3 = null;
             }

             // channel closed - reset the round
             onPartnerLeft();
             break;
            }
            else {
              if (barray == 5) {
                if (ba[0] == 99 && ba[1] == 111 && ba[2] == 110 && ba[3] == 102) {
                  // acknowledge received
                  ackReceived = true;
                }
                else if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  GameUtil.photoAck3 = true;
                }
                else if (ba[0] == 102 && ba[1] == 105 && ba[2] == 115 && ba[3] == 104) {
                  onPartnerLeft();
                }
                else if (ba[0] == 115 && ba[1] == 116 && ba[2] == 111 && ba[3] == 108) {
                  onTableChanged();
                }
                else if (ba[0] == 111 && ba[1] == 118 && ba[2] == 101 && ba[3] == 114) {
                  break;
                }
              }
              else if (barray > 5) {
                if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  // reply to the photo message
                  broadcast("foto_", false);

                  // show image
                  showPhoto(ba, barray);
                }
                else if (ba[0] == 99 && ba[1] == 104 && ba[2] == 97 && ba[3] == 116) {
                  // acknowledge the chat message
                  broadcast("conf_", false);

                  // forward it to the other players
                  String x = new String(ba, 5, barray - 5);
                  sendTo("chat_" + x, true, GameUtil.socket1);
                  sendTo("chat_" + x, true, GameUtil.socket2);

                  // show notice
                  barray -= 5;
                  showNotice(GameUtil.splitString(new String(ba, 5, barray), '_'));
                }
                // if a new game is started, stop listening
                else if (ba[0] == 112 && ba[1] == 108 && ba[2] == 97 && ba[3] == 121) {
                  barray -= 5;
                  startNewGame(GameUtil.splitString(new String(ba, 5, barray), '_'));
                  break;
                }
                else {
                  String s = new String(ba, 0, barray);
                  String[] ar = GameUtil.splitString(s, '_');

                  // check there is a player number there
                  if (ar.length >= 3) {
                    // get player number
                    int player = Integer.parseInt(ar[1]);

                    if (player >= 1 && player <= 4) {
                      // check the card index is between 0 and 37
                      int slot = Integer.parseInt(ar[2]);
                      if (slot >= 0 && slot <= 37) {
                        // acknowledge the move
                        sendTo("conf_", false, GameUtil.socket3);
                        // One reader at a time waits for input and takes it, so two moves never run at once.
                        synchronized (NetworkGameView.this) {
                          while (inputEnabled == false) {
                            // wait until input is enabled again
                            try {
                              Thread.sleep(100);
                            } catch (Throwable tz) {
                            }
                          }

                          // force user input waiting
                          inputEnabled = false;
                        }

                        // forward the move to the other two players
                        sendTo(s, true, GameUtil.socket1);
                        sendTo(s, true, GameUtil.socket2);

                        if ("move".compareTo(ar[0]) == 0) {
                          tryMove(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("answ".compareTo(ar[0]) == 0) {
                          tryAnswer(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("addd".compareTo(ar[0]) == 0) {
                          tryAdd(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("nmov".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextHand();
                        }
                        else if ("nadd".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextAdder();
                        }
                        else if ("take".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.pickUpTableCards();
                        }
                        else if ("pere".compareTo(ar[0]) == 0) {
                          findTransferSlot(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("aper".compareTo(ar[0]) == 0) {
                          CardView c = GameUtil.findCardInHand(player, slot);
                          if (c == null) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R2", "ap_c_" + slot);
                            break;
                          }

                          if (ar.length < 4) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R3", "ap_ar_" + ar.length);
                            break;
                          }

                          // get hand index
                          int hand = Integer.parseInt(ar[3]);

                          if (hand >= 1 && hand <= 7) {
                            tryAnswerAt(c, hand);
                          }
                          else {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R4", "ap_in_" + hand);
                            break;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          catch (Throwable t) {
            break;
          }
        }
        Thread.currentThread().isInterrupted();
      }

    }

    /**
     * thread listening on socket 2
     */
    private class SecondaryReaderThread
        extends Thread
    {
      @Override
      public void run()
      {
        Object mcs = null;
        byte[] ba;
        int barray;

        try {
          if (GameUtil.connectionKind == 1) {
            mcs = GameUtil.socket2;
          }
          else if (GameUtil.connectionKind == 3) {
            mcs = GameUtil.socket2;
          }

          listening = true;
        }
        catch (Throwable t) {
          Thread.currentThread().isInterrupted();
          return;
        }

        while (listening == true) {
          try {
            // read from line
            try {
              ba = GameUtil.readPacket(mcs);
            }
            catch (Throwable t) {
              ba = null;
            }

            if (ba == null) {
              barray = 0;
            }
            else {
              barray = ba.length - 4;
            }

            // signal closing the input channel; a reader stopped by stopReaders leaves the socket
            // and its message to the next board
            if (barray <= 0) {
              if (Thread.currentThread().isInterrupted()) {
                break;
              }
              if (GameUtil.connectionKind == 1) {
                ((BluetoothSocket)GameUtil.socket2).close();
                GameUtil.socket2 = null;
              }
              else if (GameUtil.connectionKind == 3) {
                ((Socket)GameUtil.socket2).close();
                GameUtil.socket2 = null;
              }

              // channel closed - reset the round
              onPartnerLeft();
              break;
            }
            else {
              if (barray == 5) {
                if (ba[0] == 99 && ba[1] == 111 && ba[2] == 110 && ba[3] == 102) {
                  // acknowledge received
                  ackReceived = true;
                }
                else if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  GameUtil.photoAck2 = true;
                }
                else if (ba[0] == 102 && ba[1] == 105 && ba[2] == 115 && ba[3] == 104) {
                  onPartnerLeft();
                }
                else if (ba[0] == 115 && ba[1] == 116 && ba[2] == 111 && ba[3] == 108) {
                  onTableChanged();
                }
                else if (ba[0] == 111 && ba[1] == 118 && ba[2] == 101 && ba[3] == 114) {
                  break;
                }
              }
              else if (barray > 5) {
                if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  // reply to the photo message
                  broadcast("foto_", false);

                  // show image
                  showPhoto(ba, barray);
                }
                else if (ba[0] == 99 && ba[1] == 104 && ba[2] == 97 && ba[3] == 116) {
                  // acknowledge the chat message
                  broadcast("conf_", false);

                  // forward it to the other players
                  String x = new String(ba, 5, barray - 5);
                  sendTo("chat_" + x, true, GameUtil.socket1);
                  sendTo("chat_" + x, true, GameUtil.socket3);

                  // show notice
                  barray -= 5;
                  showNotice(GameUtil.splitString(new String(ba, 5, barray), '_'));
                }
               // if a new game is started, stop listening
               else if (ba[0] == 112 && ba[1] == 108 && ba[2] == 97 && ba[3] == 121) {
                  barray -= 5;
                  startNewGame(GameUtil.splitString(new String(ba, 5, barray), '_'));
                  break;
                }
                else {
                  String s = new String(ba, 0, barray);
                  String[] ar = GameUtil.splitString(s, '_');

                  // check there is a player number there
                  if (ar.length >= 3) {
                    // get player number
                    int player = Integer.parseInt(ar[1]);

                    if (player >= 1 && player <= 4) {
                      // check the card index is between 0 and 37
                      int slot = Integer.parseInt(ar[2]);
                      if (slot >= 0 && slot <= 37) {
                        // acknowledge the move
                        sendTo("conf_", false, GameUtil.socket2);
                        // One reader at a time waits for input and takes it, so two moves never run at once.
                        synchronized (NetworkGameView.this) {
                          while (inputEnabled == false) {
                            // wait until input is enabled again
                            try {
                              Thread.sleep(100);
                            } catch (Throwable tz) {
                            }
                          }

                          // force user input waiting
                          inputEnabled = false;
                        }

                        // forward the move to the other two players
                        sendTo(s, true, GameUtil.socket1);
                        sendTo(s, true, GameUtil.socket3);

                        if ("move".compareTo(ar[0]) == 0) {
                          tryMove(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("answ".compareTo(ar[0]) == 0) {
                          tryAnswer(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("addd".compareTo(ar[0]) == 0) {
                          tryAdd(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("nmov".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextHand();
                        }
                        else if ("nadd".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextAdder();
                        }
                        else if ("take".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.pickUpTableCards();
                        }
                        else if ("pere".compareTo(ar[0]) == 0) {
                          findTransferSlot(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("aper".compareTo(ar[0]) == 0) {
                          CardView c = GameUtil.findCardInHand(player, slot);
                          if (c == null) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R2", "ap_c_" + slot);
                            break;
                          }

                          if (ar.length < 4) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R3", "ap_ar_" + ar.length);
                            break;
                          }

                          // get hand index
                          int hand = Integer.parseInt(ar[3]);

                          if (hand >= 1 && hand <= 7) {
                            tryAnswerAt(c, hand);
                          }
                          else {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R4", "ap_in_" + hand);
                            break;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          } catch (Throwable t) {
            break;
          }
        }
        Thread.currentThread().isInterrupted();
      }
    }

    /**
     * thread listening on socket 1
     */
    private class PrimaryReaderThread
        extends Thread
    {
      @Override
      public void run()
      {
        Object mcs = null;
        byte[] ba;
        int barray;

        try {
          if (GameUtil.connectionKind == 1) {
            mcs = GameUtil.socket1;
          }
          else if (GameUtil.connectionKind == 3) {
            mcs = GameUtil.socket1;
          }

          listening = true;
        }
        catch (Throwable t) {
          Thread.currentThread().isInterrupted();
          return;
        }

        while (listening == true) {
          try {
            // read from line
            try {
              ba = GameUtil.readPacket(mcs);
            } catch (Throwable t) {
              ba = null;
            }

            if (ba == null) {
              barray = 0;
            }
            else {
              barray = ba.length - 4;
            }

            // signal closing the input channel; a reader stopped by stopReaders leaves the socket
            // and its message to the next board
            if (barray <= 0) {
              if (Thread.currentThread().isInterrupted()) {
                break;
              }
              if (GameUtil.connectionKind == 1) {
                ((BluetoothSocket)GameUtil.socket1).close();
                GameUtil.socket1 = null;
              }
              else if (GameUtil.connectionKind == 3) {
                ((Socket)GameUtil.socket1).close();
                GameUtil.socket1 = null;
              }

              // channel closed - reset the round
              onPartnerLeft();
              break;
            }
            else {
              if (barray == 5) {
                if (ba[0] == 99 && ba[1] == 111 && ba[2] == 110 && ba[3] == 102) {
                  // acknowledge received
                  ackReceived = true;
                }
                else if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  GameUtil.photoAck1 = true;
                }
                else if (ba[0] == 102 && ba[1] == 105 && ba[2] == 115 && ba[3] == 104) {
                  onPartnerLeft();
                }
                else if (ba[0] == 115 && ba[1] == 116 && ba[2] == 111 && ba[3] == 108) {
                  onTableChanged();
                }
                else if (ba[0] == 111 && ba[1] == 118 && ba[2] == 101 && ba[3] == 114) {
                  break;
                }
              }
              else if (barray > 5) {
                if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  // reply to the photo message
                  broadcast("foto_", false);

                  // show image
                  showPhoto(ba, barray);
                }
                else if (ba[0] == 99 && ba[1] == 104 && ba[2] == 97 && ba[3] == 116) {
                  // acknowledge the chat message
                  broadcast("conf_", false);

                  // forward it to the other players
                  String x = new String(ba, 5, barray - 5);
                  sendTo("chat_" + x, true, GameUtil.socket2);
                  sendTo("chat_" + x, true, GameUtil.socket3);

                  // show notice
                  barray -= 5;
                  showNotice(GameUtil.splitString(new String(ba, 5, barray), '_'));
                }
               // if a new game is started, stop listening
               else if (ba[0] == 112 && ba[1] == 108 && ba[2] == 97 && ba[3] == 121) {
                  barray -= 5;
                  startNewGame(GameUtil.splitString(new String(ba, 5, barray), '_'));
                  break;
                }
                else {
                  String s = new String(ba, 0, barray);
                  String[] ar = GameUtil.splitString(s, '_');

                  // check there is a player number there
                  if (ar.length >= 3) {
                    // get player number
                    int player = Integer.parseInt(ar[1]);

                    if (player >= 1 && player <= 4) {
                      // check the card index is between 0 and 37
                      int slot = Integer.parseInt(ar[2]);
                      if (slot >= 0 && slot <= 37) {
                        // acknowledge the move
                        sendTo("conf_", false, mcs);
                        // One reader at a time waits for input and takes it, so two moves never run at once.
                        synchronized (NetworkGameView.this) {
                          while (inputEnabled == false) {
                            // wait until input is enabled again
                            try {
                              Thread.sleep(100);
                            } catch (Throwable tz) {
                            }
                          }

                          // force user input waiting
                          inputEnabled = false;
                        }

                        // forward the move to the other two players
                        sendTo(s, true, GameUtil.socket2);
                        sendTo(s, true, GameUtil.socket3);

                        if ("move".compareTo(ar[0]) == 0) {
                          tryMove(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("answ".compareTo(ar[0]) == 0) {
                          tryAnswer(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("addd".compareTo(ar[0]) == 0) {
                          tryAdd(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("nmov".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextHand();
                        }
                        else if ("nadd".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextAdder();
                        }
                        else if ("take".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.pickUpTableCards();
                        }
                        else if ("pere".compareTo(ar[0]) == 0) {
                          findTransferSlot(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("aper".compareTo(ar[0]) == 0) {
                          CardView c = GameUtil.findCardInHand(player, slot);
                          if (c == null) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R2", "ap_c_" + slot);
                            break;
                          }

                          if (ar.length < 4) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R3", "ap_ar_" + ar.length);
                            break;
                          }

                          // get hand index
                          int hand = Integer.parseInt(ar[3]);

                          if (hand >= 1 && hand <= 7) {
                            tryAnswerAt(c, hand);
                          }
                          else {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R4", "ap_in_" + hand);
                            break;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          } catch (Throwable t) {
            break;
          }
        }
        Thread.currentThread().isInterrupted();
      }
    }

    /**
     * thread listening on the communication channel
     */
    private class HostReaderThread
        extends Thread
    {
      @Override
      public void run()
      {
        Object mcs = null;
        byte[] ba;
        int barray;

        try {
          // announce this side with "foto_"
          byte[] cn = "foto_<X>".getBytes();

          if (GameUtil.connectionKind == 1) {
            mcs = GameUtil.connectionSocket;
            ((BluetoothSocket)mcs).getOutputStream().write(cn, 0, cn.length);
            ((BluetoothSocket)mcs).getOutputStream().flush();
          }
          else if (GameUtil.connectionKind == 2) {
            mcs = GameUtil.mainSocket;
            ((Socket)mcs).getOutputStream().write(cn, 0, cn.length);
            ((Socket)mcs).getOutputStream().flush();
          }
          else if (GameUtil.connectionKind == 3) {
            mcs = GameUtil.connectionSocket;
            ((Socket)mcs).getOutputStream().write(cn, 0, cn.length);
            ((Socket)mcs).getOutputStream().flush();
          }

          listening = true;
        }
        catch (Throwable t) {
          Thread.currentThread().isInterrupted();
          return;
        }

        while (listening == true) {
          try {
            // read from line
            try {
              ba = GameUtil.readPacket(mcs);
            }
            catch (Throwable t) {
              ba = null;
            }

            if (ba == null) {
              barray = 0;
            }
            else {
              barray = ba.length - 4;
            }

            // signal closing the input channel; a reader stopped by stopReaders leaves the socket
            // and its message to the next board
            if (barray <= 0) {
              if (Thread.currentThread().isInterrupted()) {
                break;
              }
              if (GameUtil.connectionKind == 1) {
                ((BluetoothSocket)GameUtil.connectionSocket).close();
                GameUtil.connectionSocket = null;
              }
              else if (GameUtil.connectionKind == 2) {
                ((Socket)GameUtil.mainSocket).close();
                GameUtil.mainSocket = null;
              }
              else if (GameUtil.connectionKind == 3) {
                ((Socket)GameUtil.connectionSocket).close();
                GameUtil.connectionSocket = null;
              }

              // channel closed - reset the round
              onPartnerLeft();
              break;
            }
            else {
              if (barray == 5) {
                if (ba[0] == 99 && ba[1] == 111 && ba[2] == 110 && ba[3] == 102) {
                  // acknowledge received
                  ackReceived = true;
                }
                else if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  photosReady = true;
                }
                else if (ba[0] == 102 && ba[1] == 105 && ba[2] == 115 && ba[3] == 104) {
                  onPartnerLeft();
                }
                else if (ba[0] == 115 && ba[1] == 116 && ba[2] == 111 && ba[3] == 108) {
                  // the table is gone: the online lobby reads the socket from here on
                  onTableChanged();
                  break;
                }
              }
              else if (barray > 5) {
                if (ba[0] == 102 && ba[1] == 111 && ba[2] == 116 && ba[3] == 111) {
                  // reply to the photo message
                  broadcast("foto_", false);

                  // show image
                  showPhoto(ba, barray);
                }
                else if (ba[0] == 99 && ba[1] == 104 && ba[2] == 97 && ba[3] == 116) {
                  // acknowledge the chat message
                  broadcast("conf_", false);

                  // show notice
                  barray -= 5;
                  showNotice(GameUtil.splitString(new String(ba, 5, barray), '_'));
                }
               // if a new game is started, stop listening
               else if (ba[0] == 112 && ba[1] == 108 && ba[2] == 97 && ba[3] == 121) {
                  // answer "over_", then start the new game
                  barray -= 5;
                  broadcast("over_", false);
                  startNewGame(GameUtil.splitString(new String(ba, 5, barray), '_'));
                  break;
                }
                else {
                  String s = new String(ba, 0, barray);
                  String[] ar = GameUtil.splitString(s, '_');

                  // check there is a player number there
                  if (ar.length >= 3) {
                    // get player number
                    int player = Integer.parseInt(ar[1]);

                    if (player >= 1 && player <= 4) {
                      // check the card index is between 0 and 37
                      int slot = Integer.parseInt(ar[2]);
                      if (slot >= 0 && slot <= 37) {
                        // acknowledge the move
                        broadcast("conf_", false);
                        // One reader at a time waits for input and takes it, so two moves never run at once.
                        synchronized (NetworkGameView.this) {
                          while (inputEnabled == false) {
                            // wait until input is enabled again
                            try {
                              Thread.sleep(100);
                            } catch (Throwable tz) {
                            }
                          }

                          // force user input waiting
                          inputEnabled = false;
                        }

                        if ("move".compareTo(ar[0]) == 0) {
                          tryMove(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("answ".compareTo(ar[0]) == 0) {
                          tryAnswer(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("addd".compareTo(ar[0]) == 0) {
                          tryAdd(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("nmov".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextHand();
                        }
                        else if ("nadd".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.selectNextAdder();
                        }
                        else if ("take".compareTo(ar[0]) == 0) {
                          NetworkGameView.super.pickUpTableCards();
                        }
                        else if ("pere".compareTo(ar[0]) == 0) {
                          findTransferSlot(GameUtil.findCardInHand(player, slot));
                        }
                        else if ("aper".compareTo(ar[0]) == 0) {
                          CardView c = GameUtil.findCardInHand(player, slot);
                          if (c == null) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R2", "ap_c_" + slot);
                            break;
                          }

                          if (ar.length < 4) {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R3", "ap_ar_" + ar.length);
                            break;
                          }

                          // get hand index
                          int hand = Integer.parseInt(ar[3]);

                          if (hand >= 1 && hand <= 7) {
                            tryAnswerAt(c, hand);
                          }
                          else {
                            // failsafe case; advance the hand and stop listening
                            onPartnerLeft();
                            GameUtil.logError("Go_R4", "ap_in_" + hand);
                            break;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          } catch (Throwable t) {
            break;
          }
        }

        Thread.currentThread().isInterrupted();
      }
    }

    /**
     * Show a received photo on the sending player's icon.
     *
     * @param image  received packet; byte 5 holds the sender's slot, the
     *               picture starts at offset 7
     * @param il     packet length without the trailing marker
     */
    private void showPhoto(final byte[] image, final int il)
    {
      // need to perform the next step on the interface thread
      new Handler(getContext().getMainLooper()).post(new Runnable() {
        @Override
        public void run()
        {
          try {
            Bitmap ph = BitmapFactory.decodeByteArray(image, 7, il - 7);

            if (ph != null) {
              switch (GameUtil.localSeat) {

                case 1:
                  switch (image[5]) {
                    case '2': handIcon2.setPhoto(ph, 270); break;
                    case '3': handIcon3.setPhoto(ph,   0); break;
                    case '4': handIcon4.setPhoto(ph,  90); break;
                  }
                  break;

                case 2:
                  switch (image[5]) {
                    case '1': handIcon1.setPhoto(ph,  90); break;
                    case '3': handIcon3.setPhoto(ph, 270); break;
                    case '4': handIcon4.setPhoto(ph,   0); break;
                  }
                  break;

                case 3:
                  switch (image[5]) {
                    case '1': handIcon1.setPhoto(ph,   0); break;
                    case '2': handIcon2.setPhoto(ph,  90); break;
                    case '4': handIcon4.setPhoto(ph, 270); break;
                  }
                  break;

                case 4:
                  switch (image[5]) {
                    case '1': handIcon1.setPhoto(ph, 270); break;
                    case '2': handIcon2.setPhoto(ph,   0); break;
                    case '3': handIcon3.setPhoto(ph,  90); break;
                  }
                  break;
              }
            }
          } catch (Throwable t) {
          }
        }
      });
    }

    /**
     * Show a chat message as a toast.
     *
     * @param args  parsed message received from socket: sender slot (0 for a
     *              system notice), target slot (0 for everyone), message text
     */
    private static void showNotice(final String[] args)
    {
      try {
        int ind;
        int ound;
        String s = "";

        // get the sender slot
        ind = Integer.parseInt(args[0]);

        if (ind < 0 || ind > 4) {
          return;
        }

        // get the target slot
        ound = Integer.parseInt(args[1]);
        if (ound < 0 || ound > 4) {
          return;
        }

        if (ind == 0) {
          switch (ound) {
            case 0: s = Texts.getText(64); break;
          }

          // the toast will be visible on top of the current screen
          if (s.length() > 0) {
            // the final string will be used in a toast performed on the main interface thread
            final String x = s;

            // need to handle all layout modification on the interface thread
            new Handler(GameUtil.gameView.getContext().getMainLooper()).post(new Runnable()
            {
              @Override
              public void run()
              {
                try {
                  Toast.makeText(GameUtil.gameView.getContext(), x, Toast.LENGTH_LONG).show();
                  Toast.makeText(GameUtil.gameView.getContext(), x, Toast.LENGTH_LONG).show();
                } catch (Throwable t) {
                }
              }
            });
          }
        }
        else {
          if (GameUtil.localSeat == ound || ound == 0) {
            switch (ind) {
              case 1: s = GameUtil.gameView.handIcon1.getText(); break;
              case 2: s = GameUtil.gameView.handIcon2.getText(); break;
              case 3: s = GameUtil.gameView.handIcon3.getText(); break;
              case 4: s = GameUtil.gameView.handIcon4.getText(); break;
            }

            // the toast will be visible on top of the current screen
            if (s.length() > 0) {
              // the final string will be used in a toast performed on the main interface thread
              final String x = s + ":\r\n\r\n" + args[2];

              // need to handle all layout modification on the interface thread
              new Handler(GameUtil.gameView.getContext().getMainLooper()).post(new Runnable()
              {
                @Override
                public void run()
                {
                  try {
                    Toast.makeText(GameUtil.gameView.getContext(), x, Toast.LENGTH_LONG).show();
                  } catch (Throwable t) {
                  }
                }
              });
            }
          }
        }
      } catch (Throwable t) {
        // cancel processing message
        GameUtil.logError("Go_Mc", t.getMessage());
      }
    }
}
