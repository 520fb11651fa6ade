/*
 * Runs the online lobby. It gets a game port from the server on port 16760, or reuses a connection
 * already held in GameUtil.mainSocket. It then shows the list of players and arranges a table of
 * up to four seats. A ReceiveThread reads server packets and sends them to handlers, which post
 * their view changes to the main looper. A poller thread sends "list_" every three seconds while
 * the player list is shown. The state field and the polling and receiving flags are shared between
 * these threads and the UI. When a "play" packet arrives, the screen switches to a seat-specific
 * network game view, which keeps the socket open.
 */
package card.trefa.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import card.trefa.GameUtil;
import card.trefa.MainActivity;
import card.trefa.R;
import card.trefa.cards.BasePanel;
import card.trefa.cards.PromptCard;
import card.trefa.widget.ChoicePanel;
import card.trefa.widget.IndicatorView;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

public final class OnlineLobbyView extends BasePanel
 {
    private final Bitmap logo=BitmapFactory.decodeResource(getResources(),R.drawable.ico_inet); 
    private ChoicePanel playerList=null; 
    /**
     * Highest seat number filled in the last table listing, where seat 1 is the first name. Team
     * mode is allowed only when this reaches 4.
     */
    private int joinedCount=0;
    /**
     * 5 means the player list is shown. 6 means this side accepted a join prompt, so it may change
     * options and press start. 7 means a table listing arrived while still in state 5, so this
     * side waits for the other side's options and start.
     */
    private int state=5; 
    private String selectedPlayerName="", requesterName="", addresseeName=""; 
    /**
     * The same connection as GameUtil.mainSocket. It is used by sendCommand, sendPhoto and
     * ReceiveThread.
     */
    private Socket socket=null; 
    private Thread receiver=null; 
    /**
     * gameStarted keeps onHide from closing the socket once a game view owns it. receiving and
     * polling are loop flags, and clearing them stops the reader and the poller.
     */
    private boolean gameStarted=false, receiving=false, polling=false; 
    /**
     * Volatile so that an old poller sees that it has been replaced and leaves its loop.
     */
    private volatile Thread poller=null; 
    private TextView infoText; 
    private TextButton teamModeButton, passingButton, startButton, actionButton;
    private IndicatorView waitPanel; 

    public OnlineLobbyView()
    {
     super(2); 
 
     try 
     {
      final float w=getWidth(),h=getHeight(); 
      // Every position below is a multiple of one ninth of the panel width or of
      // GameUtil.screenMargin.
      final float sn9=w/9; 
      // Created with a null parent, so it is attached only when showTableView rebuilds the panel.
      infoText=GameUtil.addTextView(null,sn9*4,sn9+sn9,sn9*4,sn9*4,"",6,true); 
      playerList=GameUtil.addChoicePanel(this,this,sn9*4,sn9,sn9*4,(float)(h-sn9*2-GameUtil.screenMargin*1.2)); 
      float yPos=(float)(h-sn9-GameUtil.screenMargin*3-0.4*GameUtil.screenMargin); 
      teamModeButton=GameUtil.addButton(null,this,sn9*4,yPos,sn9*3,GameUtil.screenMargin,18,R.drawable.but1); 
      yPos+=(float)(GameUtil.screenMargin*1.2); 
      passingButton=GameUtil.addButton(null,this,sn9*4,yPos,sn9*3,GameUtil.screenMargin,GameUtil.passingGame==1?17:16,R.drawable.but2); 
      startButton=GameUtil.addButton(null,this,sn9*7+GameUtil.screenMargin/5,yPos,GameUtil.screenMargin,GameUtil.screenMargin,3,R.drawable.but_r); 
      yPos+=(float)(GameUtil.screenMargin*1.2); 
      actionButton=GameUtil.addButton(this,this,sn9*4,yPos,sn9*3,GameUtil.screenMargin,1,R.drawable.but1);
      waitPanel=GameUtil.addBusyIndicator(this,sn9*7+GameUtil.screenMargin/5+GameUtil.screenMargin/10,yPos+GameUtil.screenMargin/4,GameUtil.screenMargin/2,GameUtil.screenMargin/2); 
      // Team mode is off at the start because it needs four joined seats.
      GameUtil.teamMode=0; 
      
      BluetoothLobbyView.resetBluetooth(); 
      socket=(Socket)GameUtil.mainSocket;
      // With no kept connection, the server handshake runs on a background thread while the busy
      // indicator spins. Otherwise the reader and poller start at once on the existing socket.
      if (socket==null)
      {
       setWaitingPanel(true); 
       connectToServer(); 
      }
      else 
      {
       GameUtil.gameView.stopReaders(); // the board's reader leaves the kept socket to this lobby
       receiver=new ReceiveThread(); 
       receiver.start(); 
       startListPolling(); 
       // Sent only on the reused connection, after the reader is running, so the reply is not
       // missed.
       sendCommand("fish_"); 
      }
     }
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_",tr.getMessage()); 
     }
    }

    private void sendPhoto() 
    {
     try 
     {
      // Only a photo saved as foto.png in the app's files directory is sent. It is first scaled to
      // GameUtil.photoSize.
      File f=new File(getContext().getFilesDir(),"foto.png"); 
      if (f.exists()) 
      {
       Bitmap bmp=GameUtil.decodeScaledFile(f.getAbsolutePath(),GameUtil.photoSize,GameUtil.photoSize); 
       if (bmp!=null) 
       {
        ByteArrayOutputStream bos=new ByteArrayOutputStream();  
        bmp.compress(Bitmap.CompressFormat.PNG,100,bos);   
        byte[] buff=bos.toByteArray(); 
        final int n=buff.length; 
        byte[] buff2="foto_".getBytes(); 
        final int n2=buff2.length; 
        // Frame layout: the "foto_" prefix, then the raw PNG bytes, then the three-byte <X>
        // marker. sendCommand is not used because it takes a String.
        byte[] buff3=new byte[n+n2+3];  
        int i; 
        for (i=0; i<n2; i++) buff3[i]=buff2[i];  
        for (i=0; i<n; i++) buff3[n2+i]=buff[i];  
        for (i=0; i<3; i++) buff3[n2+n+i]=(byte)"<X>".charAt(i); 
        // A write failure here is only logged. Unlike sendCommand, it does not stop the reader or
        // slide the overlay away.
        DataOutputStream dos=new DataOutputStream(socket.getOutputStream()); 
        dos.write(buff3,0,n2+n+3); 
        dos.flush(); 
        return; 
       }
      }
      // Reached when there is no photo file or it cannot be decoded, so the server still gets an
      // answer to its foto request.
      sendCommand("foto_0_"); 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_Mp",tr.getMessage()); 
     }
    }
 
    private void showTablePlayers(final String[] players)
    {
     try 
     {
      final int n=players.length; 
      // A count starting with '0', or fewer than one name after the count, means there is no
      // table. The lobby list is shown again.
      if (players[0].charAt(0)=='0'||n<3) 
      {
       GameUtil.showToast(46,0); 
       showLobbyView(); 
      }
      else 
      {
       new Handler(getContext().getMainLooper()).post(new Runnable() 
       {
           @Override
           public void run()
           {
            try 
            {
             float h=getHeight(); 
             final float size=getWidth()/9; 
             // If the free height under the layout is less than 7 text units, the blank line after
             // the heading is left out so the four rows fit.
             boolean useList=(float)(h-size*2-size-GameUtil.screenMargin*3-0.4*GameUtil.screenMargin)/GameUtil.unitSize<7;
             final int base=useList?1:0; 
             String info=Texts.getText(20)+":\r\n"+(base==0?"\r\n":"")+"1 - "+players[1]+"\r\n"; 
             int i; 
             // players[0] is the number of joined guests and players[1] is seat 1. For example,
             // ["2","A","B","C"] gives n=4 and cnt=2. The loop adds "2 - B" and "3 - C" and leaves
             // joinedCount=3.
             final int cnt=Integer.parseInt(players[0]); 
             final int oldCount=joinedCount; 
             i=2; 
             while (i-1<=cnt&&i<n)
             {
              joinedCount=i; 
              info+=i+" - "+players[i]+"\r\n"; 
              ++i; 
             }
             while (i<=4) info+=i+++" - \r\n"; 
             infoText.setText(info); 
             // If someone leaves so that fewer than four seats remain, team mode is switched off
             // again.
             if (joinedCount<4)
             {
              GameUtil.teamMode=0; 
              teamModeButton.setStatusType(18); 
             }
             // In state 6, a new arrival gets the current options by a resend. In other states it
             // only plays a sound.
             if (oldCount<joinedCount) 
             {
              if (state==6) sendGameState(); 
              else ((MainActivity)getContext()).playSound(R.raw.ding); 
             }
             // The first listing seen in lobby state means this side has been seated at someone's
             // table, so it switches to the waiting table view.
             if (state==5) 
             {
              state=7; 
              showTableView(); 
             }
            }
            catch (Throwable tr) 
            {
             GameUtil.logDebug("dJo_Ms2",tr.getMessage()); 
            }
           }
       }); 
      } 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_Ms",tr.getMessage()); 
     }
    }
    
    // every message to the server ends with the <X> marker
    private void sendCommand(final String cmd)
    {
     try 
     {
      byte[] buff=(cmd+"<X>").getBytes(); 
      socket.getOutputStream().write(buff,0,buff.length); 
      socket.getOutputStream().flush(); 
     } 
     catch (Throwable tr) 
     {
      // A failed write counts as a lost connection. Checking receiving first makes sure the toast
      // and overlay slide happen once, even if the reader fails at the same time.
      if (polling) polling=false; 
      if (receiving) 
      {
       receiving=false; 
       GameUtil.showToast(28,1); 
       new Handler(getContext().getMainLooper()).post(new Runnable() 
       {
           @Override
           public void run()
           {
            try 
            {
             if (GameUtil.gameView.secondOverlay!=null) GameUtil.gameView.secondOverlay.slide(false); 
            }
            catch (Throwable tr) 
            {
             GameUtil.logDebug("dJo_W",tr.getMessage()); 
            }
           } 
       }); 
      } 
     }
    }
     
    private void handleJoinCommand(final String[] args)
    {
     try 
     {
      final int n=args.length; 
      // Fields: requester, addressee, and an optional third field.
      if (n<2) return; 
      // A reply to this side's own request. A third field starting with '0' for the selected
      // player means a decline, so browsing resumes.
      if (args[0].compareTo(GameUtil.userId)==0) 
      {
       if (args[1].compareTo(selectedPlayerName)==0&&n>=3&&args[2].charAt(0)=='0') 
       {
        startListPolling(); 
        setWaitingPanel(false); 
        GameUtil.showToast(62,1); 
       }
      } 
      else if (args[1].compareTo(GameUtil.userId)==0)
      {
       // An incoming request is prompted only when this side is not itself waiting on a request
       // and no fourth overlay is open. Any other case is declined at once with a 0 answer.
       if (!waitPanel.isAnimating()&&GameUtil.gameView.fourthOverlay==null&&n>=3) 
       {
        // The prompt's answer arrives later through onPromptAnswered, which needs these two names.
        requesterName=args[0]; 
        addresseeName=args[1]; 
        new Handler(getContext().getMainLooper()).post(new Runnable() 
        {
            @Override
            public void run()
            {
             try 
             {
              GameUtil.gameView.fourthOverlay=new PromptCard(args[2].charAt(0)=='1',args[2].substring(1)); 
              GameUtil.gameView.addView(GameUtil.gameView.fourthOverlay); 
              GameUtil.gameView.fourthOverlay.slide(true); 
             }
             catch (Throwable tr) 
             {
              GameUtil.logDebug("dJo_Mj2",tr.getMessage());         
             }
            } 
        }); 
       } 
       else sendCommand("join_"+args[0]+"_"+args[1]+"_0_"); 
      }
      else sendCommand("join_"+args[0]+"_"+args[1]+"_0_"); 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_Mj",tr.getMessage()); 
     }
    }
 
    private void setWaitingPanel(final boolean show)
    {
     new Handler(getContext().getMainLooper()).post(new Runnable() 
     {
         @Override
         public void run()
         {
          try 
          {
           waitPanel.setAnimating(show); 
          } 
          catch (Throwable tr) 
          {
           GameUtil.logDebug("dJo_Sp",tr.getMessage()); 
          }
         } 
     }); 
    }
 
    private void applyOptions(final String[] args) 
    {
     final int n=args.length; 
     // Needs two fields: team mode first, then passing. This matches the order sendGameState
     // writes.
     if (n<2) return; 
     new Handler(getContext().getMainLooper()).post(new Runnable() 
     {
         @Override
         public void run()
         {         
           try 
           {
            // Any first character except '1' turns the option off.
            GameUtil.teamMode=(args[0].charAt(0)=='1'?1:0); 
            GameUtil.passingGame=(args[1].charAt(0)=='1'?1:0); 
            teamModeButton.setStatusType(GameUtil.teamMode==1?19:18); 
            passingButton.setStatusType(GameUtil.passingGame==1?17:16); 
           } 
           catch (Throwable tr) 
           {
            GameUtil.logDebug("dJo_Mg",tr.getMessage()); 
           }
         }
     }); 
    }

    private void startListPolling()
    {
      // Sends "list_" every 3 seconds until polling is cleared or a newer poller starts. The flag
      // is set inside the thread, so it is only raised once the thread runs.
      poller=new Thread()
      {
          public void run()
          {
           try 
           {
            polling=true; 
            while (polling && poller==this) 
            {
             sendCommand("list_"); 
             try 
             {
              sleep(3000); 
             } 
             catch (Throwable tr) {} 
            } 
           } 
           catch (Throwable tr) 
           {
            GameUtil.logDebug("dJo_Stl",tr.getMessage()); 
           }
          }
      }; 
      poller.start(); 
    }
    
    private void startGame(final String[] args)
    {
     // Setting gameStarted before anything else keeps onHide from closing the socket that the game
     // view takes over.
     if (args.length<7) return; 
     gameStarted=true; 
     receiving=false; 
     try 
     {
      // The interrupt and the cleared flag stop this reader, so only the new game view reads the
      // socket.
      receiver.interrupt();   
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_Mpl1",tr.getMessage()); 
     }
     new Handler(getContext().getMainLooper()).post(new Runnable() 
     {
         @Override
         public void run()
         {
          try 
          {
           // args[0] is the seat number, from 1 to 4. It picks the view class, and any other value
           // is only logged.
           final int ind=Integer.parseInt(args[0]); 
           if (ind<1||ind>4) GameUtil.logDebug("dJo_Mpl2","ind_"+ind); 
           else 
           {
            // Fields 5 onward form the id passed to the seat view. Fields 1 to 4 form the string
            // passed to switchScreen.
            final String id=args[5]+"_"+args[6]+"_"+args[7]+"_"+args[8]+"_"; 
            NetworkGameView acv=null; 
            switch (ind)
            {
             case 1: acv=new Seat1GameView(getContext(),2,id); break; 
             case 2: acv=new Seat2GameView(getContext(),2,id); break; 
             case 3: acv=new Seat3GameView(getContext(),2,id); break; 
             case 4: acv=new Seat4GameView(getContext(),2,id); break; 
            }
            ((MainActivity)getContext()).switchScreen(acv,args[1]+"_"+args[2]+"_"+args[3]+"_"+args[4]+"_"); 
           } 
          } 
          catch (Throwable tr) 
          {
           GameUtil.logDebug("dJo_Mpl3",tr.getMessage()); 
          } 
         } 
     }); 
    }
    
    private void showLobbyView()
    {
     try 
     {
      // Reset here, before the post, so packets handled meanwhile already see lobby state.
      joinedCount=0; 
      state=5; 
      new Handler(getContext().getMainLooper()).post(new Runnable() 
      {
          @Override
          public void run()
          {
           try 
           {
            removeAllViews(); 
            addView(playerList); 
            addView(actionButton); 
            actionButton.setStatusType(1); 
            addView(waitPanel); 
            setWaitingPanel(false); 
            // Polling restarts because showTableView had stopped it.
            startListPolling(); 
           } 
           catch (Throwable tr) 
           {
            GameUtil.logDebug("dJo_SL2",tr.getMessage()); 
           }
          } 
      }); 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJw_SL",tr.getMessage()); 
     }
    }
    
    private void showTableView()
    {
     new Handler(getContext().getMainLooper()).post(new Runnable() 
     {
         @Override
         public void run()
         {
          try 
          {
           removeAllViews(); 
           // Stops the lobby list poller, because the player list is no longer shown.
           polling=false; 
           setWaitingPanel(false); 
           addView(infoText); 
           addView(teamModeButton); 
           addView(passingButton); 
           // The start button appears only in state 6 and the busy indicator only in state 7. This
           // is how the two sides of a table differ.
           if (state==6) 
           {
            addView(startButton); 
            startButton.setStatusType(3); 
           }
           addView(actionButton); 
           actionButton.setStatusType(41); 
           if (state==7) 
           {
            addView(waitPanel); 
            setWaitingPanel(true); 
           } 
          } 
          catch (Throwable tr) 
          {
           GameUtil.logDebug("dJo_Ss",tr.getMessage()); 
          }
         }
     }); 
    }
    
    private void sendGameState()
    {
     try 
     {
      // Only state 6 sends options, so a waiting side in state 7 never overwrites them.
      if (state==6) 
      {
       String tmp="game_"+GameUtil.teamMode+"_"+GameUtil.passingGame+"_"; 
       sendCommand(tmp); 
      }
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_Sg",tr.getMessage()); 
     }
    }
    
    private void connectToServer()
    {
     new Thread()
     {
         public void run() 
         {
          Socket s=null; 
          try
          {
           // One spare byte beyond the 50 that are read.
           byte[] buff=new byte[51]; 
           InetAddress serverAddr=InetAddress.getByName(GameUtil.serverHost); 
           s=new Socket(); 
           // Handshake on the fixed port, with a 20-second connect timeout. The reply names the
           // port to use for the lobby connection.
           s.connect(new InetSocketAddress(serverAddr,16760),20000); 
           byte[] bytes=(GameUtil.userId+"<X>").getBytes(); 
           s.getOutputStream().write(bytes,0,bytes.length); 
           // Bytes 60, 88 and 62 are '<', 'X' and '>' in ASCII. The scan cuts r to the end of the
           // first marker. For example, the reply "16800<X>" finds the marker at 5 to 7, so i=7
           // and r=8.
           int r=s.getInputStream().read(buff,0,50); 
           if (r>=8) 
           {
            for (int i=2; i<50; i++) 
            {
             if (buff[i-2]==60&&buff[i-1]==88&&buff[i]==62) 
             {
              r=i+1; 
              break; 
             }
            }
           } 
           // The handshake socket is closed before the game port connection is opened.
           s.close(); 
           int port=0; 
           if (r<8) 
           {
            GameUtil.showToast(28,1); 
            setWaitingPanel(false); 
           }
           else 
           {
            // Removes the three marker bytes. In the example, r becomes 5 and the port is 16800.
            r-=3; 
            port=Integer.parseInt(new String(buff,0,r)); 
            // Only ports above 16760 and up to 17760 are accepted. Anything else shows a different
            // toast and no connection is made.
            if (port<=16760||port>17760) 
            {
             GameUtil.showToast(27,1); 
             setWaitingPanel(false); 
            }
            else 
            {
             // Stored in GameUtil.mainSocket so a later OnlineLobbyView reuses this connection instead
             // of connecting again.
             GameUtil.mainSocket=new Socket(serverAddr,port); 
             socket=(Socket)GameUtil.mainSocket; 
             receiver=new ReceiveThread(); receiver.start(); 
            }
           }
          } 
          catch (Throwable tr)
          {
           try 
           {
            if (s!=null) s.close(); 
           } 
           catch (Throwable tr3) {} 
           GameUtil.showToast(28,1); 
           // After two seconds, the second overlay slides out. This happens on any handshake or
           // connect failure.
           new Handler(getContext().getMainLooper()).postDelayed(new Runnable()
           {
               @Override
               public void run()
               {
                try 
                {
                 GameUtil.gameView.secondOverlay.slide(false); 
                }
                catch (Throwable tr2) 
                {
                 GameUtil.logDebug("dJo_Co",tr2.getMessage()); 
                }
               }
           }, 2000); 
          }
         }
     }.start(); 
    }

    @Override
    public void onViewEvent(View v, int button)
    {
     try 
     {
      switch (button) 
      {
       case 41:
        GameUtil.gameView.showScoresPanel(true); 
        break; 
       case 3: 
        // Start works only in state 6 and only when the network is up. It sends the passing, team
        // and loser-seat settings, then spins until the play packet arrives.
        if (!GameUtil.isNetworkConnected()) GameUtil.showToast(28,1); 
        else if (state==6) 
        {
         sendCommand("play_"+GameUtil.passingGame+"_"+GameUtil.teamMode+"_"+GameUtil.loserSeat+"_"); 
         startButton.setStatusType(1); 
         waitPanel.setAnimating(true); 
        } 
        break; 
       case 52: 
        // Stops browsing while the join request is pending. handleJoinCommand restarts polling if
        // the request is declined.
        polling=false; 
        actionButton.setStatusType(1); 
        sendCommand("join_"+GameUtil.userId+"_"+selectedPlayerName+"_"); 
        setWaitingPanel(true); 
        break; 
       case 16: 
       case 17: 
        if (state==6) 
        {
         // The button shows the current value, so tapping 17 (passingGame 1) sets it to 0 and
         // tapping 16 sets it to 1. The same toggle applies to 18 and 19 below.
         GameUtil.passingGame=(button==17?0:1); 
         ((TextButton)v).setStatusType(GameUtil.passingGame==1?17:16); 
         sendGameState(); 
        }
        break; 
       case 18: 
       case 19: 
        // Team mode can change only with four joined seats, matching the reset in
        // showTablePlayers.
        if (state==6&&joinedCount>=4)
        {
         GameUtil.teamMode=(button==19?0:1); 
         ((TextButton)v).setStatusType(GameUtil.teamMode==1?19:18); 
         sendGameState(); 
        } 
        break; 
      }
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_B",tr.getMessage()); 
     }
    }
    
    @Override
    public void onItemChosen(String name)
    {
     try 
     {
      // An empty name is ignored, so the action button stays as it is.
      if (name.length()==0) return; 
      selectedPlayerName=name; 
      actionButton.setStatusType(52); 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_L",tr.getMessage()); 
     }
    }

    @Override
    public void onPromptAnswered(boolean yes)
    {
     try 
     {
      // Accepting while still in the lobby makes this side state 6. The answer is sent in both
      // cases, with a trailing 1 or 0.
      if (yes&&state==5) 
      {
       state=6; 
       showTableView(); 
      }
      sendCommand("join_"+requesterName+"_"+addresseeName+"_"+(yes?"1_":"0_")); 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_Oi",tr.getMessage());  
     }
    }

    @Override
    public void onHide()
    {
     try 
     {
      // Stops both loops and wakes the reader. The shared socket is closed only if no game took it
      // over.
      receiving=false; 
      polling=false; 
      if (waitPanel!=null) waitPanel.setAnimating(false); 
      if (receiver!=null) receiver.interrupt();  
      if (!gameStarted&&GameUtil.mainSocket!=null) 
      {
       ((Socket)GameUtil.mainSocket).close(); 
       GameUtil.mainSocket=null; 
      } 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_Cl",tr.getMessage()); 
     }
    }

    @Override
    public void onDraw(Canvas cnv)
    {
     try 
     {
      super.onDraw(cnv); 
      final float sn9=getWidth()/9; 
      // Draws the logo in a square from one ninth to 2.5 ninths of the width, on both axes.
      bounds.set((int)sn9,(int)sn9,(int)(sn9*2.5),(int)(sn9*2.5)); 
      cnv.drawBitmap(logo,null,bounds,null); 
      // In the lobby state, only the logo is drawn.
      if (state==5) return; 
      paint.setTypeface(Typeface.DEFAULT); 
      paint.setStyle(Paint.Style.FILL); 
      paint.setTextSize(GameUtil.unitSize); 
      paint.setColor(0xfff0d8aa); 
      // Labels sit about half a margin below the top of the team and passing buttons. They are
      // spaced 1.2 margins apart, like the buttons.
      float yPos=(float)(getHeight()-sn9-GameUtil.screenMargin*2.5-0.4*GameUtil.screenMargin); 
      cnv.drawText(Texts.getText(49),sn9,yPos,paint); 
      yPos+=1.2*GameUtil.screenMargin; 
      cnv.drawText(Texts.getText(11),sn9,yPos,paint); 
     } 
     catch (Throwable tr) 
     {
      GameUtil.logDebug("dJo_D",tr.getMessage()); 
     }
    }
   
    private class ReceiveThread extends Thread  
    {
        @Override
        public void run()
        {
         try 
         {
          // The loop runs until receiving is cleared here, by onHide, by startGame or by a failed
          // sendCommand.
          receiving=true; 
          while (receiving)
          {
           int len=0;  
           byte[] buff=null; 
           try 
           {
            buff=GameUtil.readPacket(socket); 
           } 
           catch (Throwable tr) {} 
           // A read exception leaves buff null. A message length of zero or less, taken as four
           // less than the packet length, is treated as a closed connection.
           if (buff==null) len=0; 
           else len=buff.length-4; 
           if (len<=0) 
           {
            // If receiving was already cleared elsewhere, the thread exits silently without a
            // toast.
            if (receiving) 
            {
             receiving=false; 
             GameUtil.showToast(28,1); 
             new Handler(getContext().getMainLooper()).post(new Runnable() 
             {
                 @Override
                 public void run()
                 {
                  try 
                  {
                   if (GameUtil.gameView.secondOverlay!=null) GameUtil.gameView.secondOverlay.slide(false); 
                  }
                  catch (Throwable tr) 
                  {
                   GameUtil.logDebug("dJo_R5",tr.getMessage()); 
                  }
                 }
             }); 
            } 
            return; 
           } 
           // Five-byte messages are bare commands: a four-letter word plus a separator. Longer
           // ones carry a payload starting at offset 5.
           if (len==5) 
           {
            if (buff[0]==110&&buff[1]==97&&buff[2]==109&&buff[3]==101) sendCommand("name_"+GameUtil.playerName); //name 
            else if (buff[0]==99&&buff[1]==111&&buff[2]==117&&buff[3]==110) sendCommand("coun_"+Locale.getDefault().getDisplayCountry(Locale.US)); //coun 
            else if (buff[0]==103&&buff[1]==101&&buff[2]==110&&buff[3]==100) sendCommand("gend_"+GameUtil.playerGender); //gend
            else if (buff[0]==115&&buff[1]==116&&buff[2]==111&&buff[3]==108) //stol 
            {
             GameUtil.showToast(46,0); 
             showLobbyView(); 
            }
            else if (buff[0]==102&&buff[1]==111&&buff[2]==116&&buff[3]==111) //foto
            {
             sendPhoto(); 
             try 
             {
              // The one-second pause comes after the photo is sent and before browsing resumes.
              Thread.sleep(1000); 
             } 
             catch (Throwable tr) {} 
             startListPolling(); 
             setWaitingPanel(false); 
            } 
           }
           else if (len>5) 
           {
            // The payload is read from offset 5 with length len-5. A list is split on '|' and the
            // other payloads on '_'.
            if (buff[0]==108&&buff[1]==105&&buff[2]==115&&buff[3]==116) //list
             playerList.setEntries(GameUtil.splitString(new String(buff,5,len-5),'|')); 
            else if (buff[0]==106&&buff[1]==111&&buff[2]==105&&buff[3]==110) //join
             handleJoinCommand(GameUtil.splitString(new String(buff,5,len-5),'_')); 
            else if (buff[0]==115&&buff[1]==116&&buff[2]==111&&buff[3]==108) //stol 
             showTablePlayers(GameUtil.splitString(new String(buff,5,len-5),'_')); 
            else if (buff[0]==103&&buff[1]==97&&buff[2]==109&&buff[3]==101) //game 
             applyOptions(GameUtil.splitString(new String(buff,5,len-5),'_')); 
            else if (buff[0]==112&&buff[1]==108&&buff[2]==97&&buff[3]==121) //play 
            {
             startGame(GameUtil.splitString(new String(buff,5,len-5),'_')); 
             // The reader ends here, leaving the socket to the game view that startGame switches
             // to.
             return; 
            } 
           } 
          } 
         } 
         catch (Throwable tr) {}
        }
    }
 }
