/*
 * Builds one advertising card panel in one of six layouts chosen by type: 0 and 1 are banners with
 * an image, caption and link, 2 promotes this app's own store page, 3 hosts an AdMob native
 * express view, 4 shows an Appnext ad and 5 an AppLovin ad. Each constructor first runs the
 * type-only constructor, which measures the card into a nine-column grid and stores the type, then
 * adds its own views. Drawing, touch handling, the action button and onHide all switch on that
 * type. The Appnext constructor and the click handlers read the current network ad from the static
 * fields, so those must be assigned before the card is built or clicked. Every method catches
 * Throwable and only logs it.
 */
package card.trefa.cards;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import card.trefa.GameUtil;
import card.trefa.R;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;

/************************************************************************************************************************************************
 * ADVERTISING CARD
 */

public final class AdCard extends BasePanel {
	// Ad API scope vars
	public static com.google.android.gms.ads.NativeExpressAdView nativeAdView = null;
	/**
	 * Held statically rather than per card: the Appnext constructor reads appnextAd, openLink uses
	 * appnextAd and applovinAd, and onHide clears applovinAd and destroys nativeAdView.
	 */
	public static com.appnext.appnextsdk.API.AppnextAd appnextAd = null;
	public static com.applovin.sdk.AppLovinSdk applovinSdk = null;
	public static com.applovin.nativeAds.AppLovinNativeAd applovinAd = null;
	
	/*******************************************************************************************************************************************/
	
	private Bitmap image = null;
	private TextButton actionButton = null;
	private String url = "";
	
	private float width = 0, height = 0;
	private float cellSize = 0;
	/**
	 * Size of the area for the ad image or video, computed in the type-only constructor; see the
	 * worked numbers there.
	 */
	private int contentWidth = 0;
	private int contentHeight = 0;
	private int padding = 0;
	
	/**
	 * Set only by the Appnext constructor; openLink, onHide and onTouchEvent check it for null
	 * before use.
	 */
	private com.appnext.appnextsdk.API.AppnextAPI appnextApi = null;
	/**
	 * Folder of the first media path passed to cacheMediaDir, empty until then; for type 5, onHide
	 * deletes the files listed in it.
	 */
	private String mediaDir = "";
	
	/*******************************************************************************************************************************************/
	
	public AdCard(int type) {
		super(3);

		try {
			width = getWidth();
			height = getHeight();
			// The card is laid out on a grid nine cells wide; a card 900 px wide gives cellSize
			// 100 and, at density 2, padding 20.
			cellSize = width / 9f;
			padding = (int) (10 * GameUtil.density);
			
			// The content area leaves half a cell plus padding on each side: 900 - (100 + 2 * 20)
			// = 760 px. Its height subtracts two cells for title and rating, half a cell at the
			// bottom, the button row (screenMargin) and three paddings.
			contentWidth = (int) (width - (cellSize + 2 * padding));
			contentHeight = (int) (height - (cellSize * 2.5 + GameUtil.screenMargin + 3 * padding));
			
			// The later switches in drawing, touch handling, openLink and onHide all key on this
			// value.
			this.type = type;
			
			// Type 2 advertises this app itself: its launcher icon scaled to 1.5 cells, a market
			// link to its own package, a text view and two buttons.
			if (this.type == 2) {
				// App icon and store URL
				image = GameUtil.decodeScaledResource(getContext().getResources(), R.mipmap.ic_launcher, (int) (cellSize * 1.5), (int) (cellSize * 1.5));
				url = "market://details?id=" + getContext().getPackageName();

				GameUtil.addTextView(this, cellSize * 3, cellSize, cellSize * 5, cellSize * 2, Texts.getText(40), 0, true);
				// Both buttons share the bottom row, one from column 3 and the action one from
				// column 5.5. Each is 2.5 cells wide less a tenth of screenMargin, which leaves a
				// gap of a fifth of screenMargin between them.
				GameUtil.addButton(this, this, cellSize * 3f, height - cellSize - GameUtil.screenMargin, (float) (cellSize * 2.5 - GameUtil.screenMargin / 10), GameUtil.screenMargin, 25, R.drawable.but1);
				actionButton = GameUtil.addButton(this, this, (float) (5.5 * cellSize + GameUtil.screenMargin / 10), height - cellSize - GameUtil.screenMargin, (float) (cellSize * 2.5 - GameUtil.screenMargin / 10), GameUtil.screenMargin, 22, R.drawable.but2);
			}

		} catch (Throwable th) {
			// A failure leaves a partly built card; the error is only logged.
			GameUtil.logDebug("dM_", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Simple banner card
	 *  
	 * @param type		Card type
	 * @param bitmap	Image
	 * @param caption	Text caption or subject
	 * @param link		Action URL
	 */

	public AdCard(int type, Bitmap bitmap, String caption, String link) {
		this(type);

		try {
			url = link;
			image = bitmap;
		
			// Type 0 shows the caption in a scroll view five cells wide from column 3. Type 1
			// shows it as vertical text in the left column, with the image drawn to its right in
			// onDraw. Other types add no caption.
			switch (this.type) {
				case 0:
					TextView area = new TextView(getContext());
					area.setLayoutParams(new FrameLayout.LayoutParams((int) (5 * cellSize), FrameLayout.LayoutParams.WRAP_CONTENT));
					area.setText(caption);
					area.setTextColor(0xfff0d8aa);
					area.setTypeface(Typeface.DEFAULT);
					area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, GameUtil.unitSize / GameUtil.density);

					// The scroll area runs from one cell down to just above the button row, so a
					// long caption scrolls instead of overlapping the buttons.
					GameUtil.addScrollView(this, cellSize * 3, cellSize, cellSize * 5, (float) (height - cellSize * 2 - 1.2 * GameUtil.screenMargin)).addView(area);
					break;
					
				case 1:
					// Left-vertical text
					TextView textView = GameUtil.addTextView(this, cellSize, (float) (height - cellSize - 1.2 * GameUtil.screenMargin), (float) (height - cellSize * 2 - 1.2 * GameUtil.screenMargin), cellSize, caption, 1, true);
					// Text size is two thirds of a cell, turned from pixels into dp by dividing by
					// density.
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * (cellSize / 3) / GameUtil.density);
					// With the pivot at the top-left, a 270 degree rotation makes the view run
					// upward from its origin near the bottom of the card. That is why it was given
					// the column height as its width and one cell as its height.
					textView.setPivotX(0);			
					textView.setPivotY(0);			
					textView.setRotation(270);		
					break;
			
			}
			
			// Buttons
			GameUtil.addButton(this, this, cellSize * 3f, height - cellSize - GameUtil.screenMargin, (float) (2.5 * cellSize - GameUtil.screenMargin / 10), GameUtil.screenMargin, 25, R.drawable.but1);
			// The action button gets code 22 when a link exists and 1 otherwise; openLink also
			// ignores an empty link.
			actionButton = GameUtil.addButton(this, this, (float) (5.5 * cellSize + GameUtil.screenMargin / 10), height - cellSize - GameUtil.screenMargin, (float) (2.5 * cellSize - GameUtil.screenMargin / 10), GameUtil.screenMargin, (this.url.length() > 0) ? 22 : 1, R.drawable.but2);

		} catch (Throwable th) {
			GameUtil.logDebug("dM_mi", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Card by applovin advertising
	 */

	public AdCard(AppLovinNativeAd ad) {
		this(5);

		try {
			// The icon's folder is recorded first so onHide can later delete the cached media. The
			// URL is parsed as a URI, and its path is decoded as a file at one cell square.
			if ((ad.getIconUrl() != null) && (ad.getIconUrl().length() > 0)) {
				cacheMediaDir(ad.getIconUrl());
				
				// Add Icon at top-left
				Bitmap bitmap = GameUtil.decodeScaledFile(new java.net.URI(ad.getIconUrl()).getPath(), (int) cellSize, (int) cellSize);
				if (bitmap != null) {
					GameUtil.addImageView(this, cellSize / 2, cellSize / 2, cellSize, cellSize, 0, bitmap, true);
				}
			}

			if (ad.getTitle() != null) {
				// Add Title at right of Icon
				TextView text = GameUtil.addTextView(this, cellSize * 2, (float) (0.3 * cellSize), (float) (width - 2.5 * cellSize), (float) (0.8 * cellSize), ad.getTitle(), 1, true);
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (0.55 * cellSize / GameUtil.density));
			}

			// Add Stars or Rating dots
			int resId = 0;

			// A rating of 0 counts as absent. From 3 up, ratings round down to the nearest half
			// star, so 4.2 gives star40. Below 3 no stars are drawn and the description takes
			// their place.
			if (ad.getStarRating() != 0f) {
				float rating = ad.getStarRating();
				
				if (rating >= 5) {
					resId = R.drawable.star50;
				} else if (rating >= 4.5f) {
					resId = R.drawable.star45;
				} else if (rating >= 4) {
					resId = R.drawable.star40;
				} else if (rating >= 3.5f) {
					resId = R.drawable.star35;
				} else if (rating >= 3) {
					resId = R.drawable.star30;
				}
			}
			
			if (resId > 0) {
				// Keeps a 530:90 width-to-height ratio at a height of 0.35 cell; with cellSize 100
				// the strip is 35 px tall and about 206 px wide. This local variable shadows the
				// card's width field.
				float width = (float) (530.0 * (0.35 * cellSize)) / 90.0f;
				GameUtil.addImageView(this, cellSize * 2, (float) (1.1 * cellSize), width, (float) (0.35 * cellSize), resId, null, true);

			} else if (ad.getDescriptionText() != null) {
				// Add Description, below Title
				TextView text = GameUtil.addTextView(this, cellSize * 2, (float) (1.0 * cellSize), (float) (width - 2.5 * cellSize), cellSize, ad.getDescriptionText(), 2, true);
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (0.35 * cellSize / GameUtil.density));
			}

			VideoView videoView = null;

			// A non-empty video URL is used instead of the image; either one fills the content
			// area, starting two cells plus padding from the top.
			if ((ad.getVideoUrl() != null) && (ad.getVideoUrl().length() > 0)) {
				videoView = new VideoView(getContext());
			}

			// Add Image or Video under text fields
			if (videoView != null) {
				cacheMediaDir(ad.getVideoUrl());
				
				// Ad video
				videoView.setLayoutParams(new RelativeLayout.LayoutParams(contentWidth, contentHeight));
				videoView.layout(0, 0, contentWidth, contentHeight);
				videoView.setX(cellSize / 2 + padding);
				videoView.setY((int) (2f * cellSize + padding));

				addView(videoView);
				
				// Playback starts once the video is prepared, at 30% volume on both channels.
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer player) {
						if (player != null) {
							player.setVolume(0.3f, 0.3f);
							
							player.start();
						}
					}
				});
					
				// The URI is set after the listener so the prepared callback is already attached
				// when loading starts.
				videoView.setVideoURI(Uri.parse(ad.getVideoUrl()));

			} else if (ad.getImageUrl() != null) {
				// cacheMediaDir keeps only its first value, so this records the image's folder
				// only if the icon did not already set one.
				cacheMediaDir(ad.getImageUrl());
				
				// Ad image
				Bitmap bitmap = GameUtil.decodeScaledFile(new java.net.URI(ad.getImageUrl()).getPath(), contentWidth, contentHeight);
				if (bitmap != null) {
					GameUtil.addImageView(this, cellSize / 2 + padding, 2f * cellSize + padding, contentWidth, contentHeight, 0, bitmap, true);
				}
			}
			
			// Add buttons
			String buttonText = "";

			// The button text falls back to Texts entry 22 when the ad's text is null or empty.
			if (ad.getCtaText() != null) {
				buttonText = ad.getCtaText();
			}

			if (buttonText.length() == 0) {
				buttonText = Texts.getText(22);
			}

			setupButtons(buttonText);

		} catch (Throwable th) {
			GameUtil.logAd("dM_Al", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Card by Appnext advertising
	 */

	public AdCard(AppnextAPI api, Bitmap bitmap) {
		this(4);

		try {
			// The ad itself comes from the static appnextAd, which must already be set. The api is
			// kept for reporting clicks, video start and end, and finish.
			appnextApi = api;
			// This logo is drawn at the top-left by onDraw for type 4, and touches on it report a
			// privacy click.
			image = BitmapFactory.decodeResource(getResources(), R.drawable.ico_anext);
			
			TextView text = GameUtil.addTextView(this, cellSize * 2, (float) (0.3 * cellSize), (float) (width - 2.5 * cellSize), (float) (0.8 * cellSize), appnextAd.getAdTitle(), 1, true);
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (0.55 * cellSize / GameUtil.density));

			// Add Stars or Rating dots
			int resId = 0;
			// parseDouble throws on a non-numeric rating; the outer catch then logs it, and the
			// video or image and the buttons below are never added. The thresholds match the
			// AppLovin card, so 3.7 gives star35.
			double rating = Double.parseDouble(appnextAd.getStoreRating());
			
			if (rating >= 5) {
				resId = R.drawable.star50;
			} else if (rating >= 4.5) {
				resId = R.drawable.star45;
			} else if (rating >= 4) {
				resId = R.drawable.star40;
			} else if (rating >= 3.5) {
				resId = R.drawable.star35;
			} else if (rating >= 3) {
				resId = R.drawable.star30;
			}
		
			if (resId > 0) {
				float width = (float) (530.0 * (0.35 * cellSize)) / 90.0f;
				GameUtil.addImageView(this, cellSize * 2, (float) (1.1 * cellSize), width, (float) (0.35 * cellSize), resId, null, true);
			}

			// A video view is made when any of the four video URLs is non-empty. The one played is
			// the first non-empty URL in the order plain, 30-second, high, high 30-second.
			final VideoView videoView = (!(appnextAd.getVideoUrlHigh30Sec().equals("") && appnextAd.getVideoUrlHigh().equals("") && appnextAd.getVideoUrl().equals("") && appnextAd.getVideoUrl30Sec().equals(""))) ? new VideoView(getContext()) : null;

			if (videoView != null) {
				// Add video view
				videoView.setLayoutParams(new RelativeLayout.LayoutParams(contentWidth, contentHeight));
				videoView.layout(0, 0, contentWidth, contentHeight);
				videoView.setX(cellSize / 2 + padding);
				videoView.setY((int) (2f * cellSize + padding));

				addView(videoView);

				// When prepared, the view is made visible, plays at 30% volume and reports the
				// start; on completion it reports the end.
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer player) {
						if (player != null) {
							videoView.setVisibility(VideoView.VISIBLE);
							
							player.setVolume(0.3f, 0.3f);
							
							player.start();
						
							appnextApi.videoStarted(appnextAd);
						}
					}
				});
					
				videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						appnextApi.videoEnded(appnextAd);
					}
					
				});

				// On a playback error the view is removed from the layout. Returning true marks
				// the error as handled, so VideoView shows no error dialog and does not report
				// completion.
				videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer player, int what, int extra) {
						videoView.setVisibility(VideoView.GONE);
						
						return true;
					}
				});

				videoView.setVideoURI(Uri.parse((!appnextAd.getVideoUrl().equals("")) ? appnextAd.getVideoUrl() : ((!appnextAd.getVideoUrl30Sec().equals("")) ? appnextAd.getVideoUrl30Sec() : ((!appnextAd.getVideoUrlHigh().equals("")) ? appnextAd.getVideoUrlHigh() : appnextAd.getVideoUrlHigh30Sec()))));

			} else {
				// Image instead video
				float imageTop = 2f * cellSize + padding;

				// Without a video, the bitmap passed in fills the content area.
				GameUtil.addImageView(this, cellSize / 2 + padding, imageTop, contentWidth, contentHeight, 0, bitmap, true);
			}

			// Buttons
			setupButtons((appnextAd.getButtonText().length() > 0) ? appnextAd.getButtonText() : Texts.getText(22));

		} catch (Throwable th) {
			GameUtil.logAd("dM_An", th.getMessage());
		}
	}
	
	/*******************************************************************************************************************************************/
	/**
	 * Card by AdMob advertising
	 */

	public AdCard(NativeExpressAdView adView) {
		this(3);
		
		try {
			// Centres a 300 by 250 dp ad view in the card, using the card size measured by the
			// type-only constructor.
			adView.setX((getWidth() - 300 * GameUtil.density) / 2);
			adView.setY((getHeight() - 250 * GameUtil.density) / 2);
			addView(adView);

		} catch (Throwable th) {
			GameUtil.logError("dM_Am", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Opening player to link page
	 */

	private void openLink() {
		try {
			// Types 0 to 2 open their URL with an ACTION_VIEW intent, and types 4 and 5 hand the
			// click to their ad library. Type 3 does nothing here.
			switch (type) {
				case 0:
				case 1:
				case 2:
					// The scheme separator must come after at least one character; an empty URL,
					// or one without the separator, is ignored.
					if ((url.length() != 0) && (url.indexOf("://") > 0)) {
						try {
							getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							// Only the part after the scheme separator is logged.
							GameUtil.sendLogRequest("link", "dM_OB_1", url.substring(url.indexOf("://") + 3));
							
						} catch (Throwable ev) {
							try {
								// If no app handles the URL, it is retried as a web store address:
								// the first characters, as many as the market prefix has, are
								// replaced with the store path. For the link type 2 builds, this
								// turns its details query into a web page.
								getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + url.substring("market://".length()))));
								GameUtil.sendLogRequest("link", "dM_OB_2", url.substring(url.indexOf("://") + 3));

							} catch (Throwable ev2) {
								GameUtil.logDebug("dM_Dc2", ev2.getMessage());
							}
						}
					}
					break;
				
				// Appnext ad
				case 4:
					if (appnextApi == null) {
						GameUtil.logAd("dM_Dc", "aN_api");
						
					} else if (appnextAd == null) {
						GameUtil.logAd("dM_Dc", "aN_ad");
					
					} else {
						appnextApi.adClicked(appnextAd);
					}
					break;

				// AppLovin ad
				case 5:
					if (applovinAd == null) {
						GameUtil.logAd("dM_Dc", "aL_ad");
						
					} else {
						// Uses the static ad, not the one passed to the constructor.
						applovinAd.launchClickTarget(getContext());
					}
					break;
			
			}

		} catch (Throwable th) {
			GameUtil.logAd("dM_Dc", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	
	private void drawFrame(Canvas canvas, float border, float left, float right, float top, float bottom) {
		// Draws a border of eight bitmap pieces around the rectangle: border-sized corners, top
		// and bottom edges stretched across, side edges stretched down. The middle is not painted.
		// Any piece whose bitmap is null is skipped, and the shared bounds rect is reused for each
		// piece.
		try {
			// Top row
			bounds.set((int) left, (int) top, (int) (left + border), (int) (top + border));
			if (GameUtil.frameTopLeft != null) {
				canvas.drawBitmap(GameUtil.frameTopLeft, null, bounds, null);
			}

			bounds.set((int) (left + border), (int) top, (int) (right - border), (int) (top + border));
			if (GameUtil.frameTop != null) {
				canvas.drawBitmap(GameUtil.frameTop, null, bounds, null);
			}

			bounds.set((int) (right - border), (int) top, (int) right, (int) (top + border));
			if (GameUtil.frameTopRight != null) {
				canvas.drawBitmap(GameUtil.frameTopRight, null, bounds, null);
			}

			// Middle row
			bounds.set((int) left, (int) (top + border), (int) (left + border), (int) (bottom - border));
			if (GameUtil.frameLeft != null) {
				canvas.drawBitmap(GameUtil.frameLeft, null, bounds, null);
			}

			bounds.set((int) (right - border), (int) (top + border), (int) right, (int) (bottom - border));
			if (GameUtil.frameRight != null) {
				canvas.drawBitmap(GameUtil.frameRight, null, bounds, null);
			}

			// Bottom row
			bounds.set((int) left, (int) (bottom - border), (int) (left + border), (int) bottom);
			if (GameUtil.frameBottomLeft != null) {
				canvas.drawBitmap(GameUtil.frameBottomLeft, null, bounds, null);
			}

			bounds.set((int) (left + border), (int) (bottom - border), (int) (right - border), (int) bottom);
			if (GameUtil.frameBottom != null) {
				canvas.drawBitmap(GameUtil.frameBottom, null, bounds, null);
			}

			bounds.set((int) (right - border), (int) (bottom - border), (int) right, (int) bottom);
			if (GameUtil.frameBottomRight != null) {
				canvas.drawBitmap(GameUtil.frameBottomRight, null, bounds, null);
			}
			
		} catch (Throwable th) {
			GameUtil.logAd("dM_Df", th.getMessage());
		}
	}
	
	/*******************************************************************************************************************************************/
	/**
	 * Cancel and action buttons
	 * 
	 * @param checkText Action button text
	 */

	private void setupButtons(String checkText) {
		try {
			// Splits the bottom row into two halves, half a cell in from each side edge, with a
			// gap of a fifth of screenMargin. The cancel button is on the left, the action button
			// on the right.
			GameUtil.addButton(this, this, cellSize / 2, height - (cellSize / 2 + GameUtil.screenMargin), width / 2 - (cellSize / 2 + GameUtil.screenMargin / 10), GameUtil.screenMargin, 25, R.drawable.but1);
			actionButton = GameUtil.addButton(this, this, width / 2 + GameUtil.screenMargin / 10, height - (cellSize / 2 + GameUtil.screenMargin), width / 2 - (cellSize / 2 + GameUtil.screenMargin / 10), GameUtil.screenMargin, 1, R.drawable.but2);
			
			// An empty text keeps the label the button got from code 1.
			if (checkText.length() > 0) {
				actionButton.setLabel(checkText);
			}

		} catch (Throwable th) {
			GameUtil.logAd("dM_Db", th.getMessage());
		}
	}
	
	/*******************************************************************************************************************************************/
	
	private void cacheMediaDir(String path) {
		try {
			// Only the first call takes effect; later paths are ignored while mediaDir is
			// non-empty.
			if (mediaDir.length() <= 0) {
				mediaDir = new java.net.URI(path).getPath();

				// Cuts at the last slash or backslash, so /data/ads/icon.png becomes /data/ads.
				// The loop stops before index 0, so a path whose only separator is the leading
				// one, or one with no separator, is kept whole.
				for (int n = mediaDir.length() - 1; n > 0; n--) {
					if ((mediaDir.charAt(n) == '/') || (mediaDir.charAt(n) == '\\')) {
						mediaDir = mediaDir.substring(0, n);
						break;
					}
				}
			}

		} catch (Throwable th) {
			GameUtil.logAd("dM_Dp", th.getMessage());
		}
	}
	
	/*******************************************************************************************************************************************/
	/**
	 * Button actions
	 */

	@Override
	public void onViewEvent(View view, int code) {
		try {
			// Compared by identity: the action button opens the link, and any other view slides
			// the game view's current panel out.
			if (actionButton == view) {
				openLink();

			} else if (GameUtil.gameView != null) {
				// Cancel
				if (GameUtil.gameView.panel != null) {
					GameUtil.gameView.panel.slide(false);
				}
			}

		} catch (Throwable th) {
			GameUtil.logAd("dM_B", th.getMessage());
		}
	}
	
	/*******************************************************************************************************************************************/
	/**
	 * Card removal
	 */

	@Override
	public void onHide() {
		try {
			// Releases the ad by type. Appnext finishes its api, and AppLovin clears the static ad
			// and deletes the files in the cached media folder. AdMob destroys the static native
			// view. Types 0 to 2 need nothing here.
			switch (type) {
				case 4:
					if (appnextApi != null) {
						appnextApi.finish();
					}
					break;

				case 5:
					if (applovinAd != null) {
						applovinAd = null;
					}

					if (mediaDir.length() > 0) {
						File dir = new File(mediaDir);

						if (dir.isDirectory()) {
							File[] list = dir.listFiles();

							// Only files directly inside the folder are deleted; the folder itself
							// stays.
							for (File f : list) {
								f.delete();
							}
						}
					}
					break;

				case 3:
					if (nativeAdView != null) {
						nativeAdView.destroy();
					}
					break;

			}

		} catch (Throwable th) {
			GameUtil.logAd("dM_oC", th.getMessage());
		}
	}
	
	/*******************************************************************************************************************************************/
	/**
	 * Card drawing code
	 * 
	 * @param canvas	Draw canvas
	 */

	@Override
	public void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);

			switch (type) {
				// Draw banner image
				case 0:
					if (image != null) {
						// Type 0 fits the image, using fitRect with its pixel size, into the
						// square from one to 2.5 cells. Type 2 stretches the icon over the same
						// square.
						bounds.set((int) (cellSize), (int) (cellSize), (int) (cellSize * 2.5), (int) (cellSize * 2.5));
						canvas.drawBitmap(image, null, GameUtil.fitRect(bounds, image.getWidth(), image.getHeight()), null);
					}
					break;
					
				// Draw banner image
				case 1:
					if (image != null) {
						// Type 1 uses columns 3 to 8, down to just above the button row, beside
						// the vertical caption.
						bounds.set((int) (cellSize * 3), (int) (cellSize), (int) (cellSize * 8), (int) (height - cellSize - 1.2 * GameUtil.screenMargin));
						canvas.drawBitmap(image, null, GameUtil.fitRect(bounds, image.getWidth(), image.getHeight()), null);
					}
					break;
				
				// App icon
				case 2:
					if (image != null) {
						bounds.set((int) (cellSize), (int) (cellSize), (int) (cellSize * 2.5), (int) (cellSize * 2.5));
						canvas.drawBitmap(image, null, bounds, null);
					}
					break;
				
				// Ad frame
				case 3:
					// The frame is skipped on cards no wider than 320 dp, for example 640 px at
					// density 2.
					if (!(width <= 320 * GameUtil.density)) {
						drawFrame(canvas, padding, cellSize / 2, width - cellSize / 2, cellSize / 2, height - cellSize / 2);
					}
					break;
					
				// Ad frame and logo image
				case 4:
					// The network frames start two cells down, around the content area, and end
					// above the button row.
					drawFrame(canvas, padding, cellSize / 2, width - cellSize / 2, 2f * cellSize, height - (cellSize / 2 + GameUtil.screenMargin + padding));
					// The logo is drawn at alpha 200 in a 20 dp square at the top-left, the same
					// area onTouchEvent treats as the privacy zone.
					paint.setAlpha(200);
					bounds.set((int) cellSize / 2, (int) cellSize / 2, (int) (cellSize / 2 + 20 * GameUtil.density), (int) (cellSize / 2 + 20 * GameUtil.density));
					canvas.drawBitmap(image, null, bounds, paint);
					break;
					
				case 5:
					drawFrame(canvas, padding, cellSize / 2, width - cellSize / 2, 2f * cellSize, height - (cellSize / 2 + GameUtil.screenMargin + padding));
					break;
					
			}
			
		} catch (Throwable th) {
			GameUtil.logAd("dM_D", th.getMessage());
		}
	}

	/**
	 * Touch events
	 */

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		try {
			// Touch
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					switch (type) {
						case 4:
							if ((appnextApi != null) && (appnextAd != null)) {
								if ((event.getX() < (cellSize / 2 + 20 * GameUtil.density)) && (event.getY() < (cellSize / 2 + 20 * GameUtil.density))) {
									appnextApi.privacyClicked(appnextAd);
								
								} else if ((event.getX() > (cellSize / 2)) && (event.getY() > cellSize * 2)) {
									openLink();
								}
							}
							break;
							
						case 5:
							openLink();
							break;
					
					}
					break;
			}

		} catch (Throwable th) {
			GameUtil.logAd("G_T", th.getMessage());
		}
	
		// Returns true for every event, including after an error, so the card consumes all
		// touches.
		return true;
	}
	
}
