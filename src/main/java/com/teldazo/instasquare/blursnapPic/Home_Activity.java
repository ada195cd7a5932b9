/*
 * Runs a one-screen photo editor for the image file named by the launching intent's "path" extra.
 * onCreate decodes that file twice: a half-size working copy shown in the main and background
 * views, and a small center-cropped square used only for filter thumbnails. The tool buttons,
 * sticker icons, close marks, style chips, filter, gradient and background thumbnails all send
 * clicks to the single onClick switch, which picks the action by view id. The photo effects
 * (filters, shadow, feather, blur, mosaic) each start from originalBitmap, and editMode tells the
 * seek bar listener which background effect to redraw. Save and share capture imageLayout through
 * its drawing cache and write it as a JPEG on external storage.
 */
package com.teldazo.instasquare.blursnapPic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.image.touch.ImageTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The lint suppression covers the setOnTouchListener calls in onCreate and
 * setStickerTouchListeners. The activity is also the single View.OnClickListener that
 * bindClickListeners registers on every clickable control.
 */
@SuppressLint("ClickableViewAccessibility")
public class Home_Activity extends Activity implements View.OnClickListener {

	/**
	 * Reassigned by each saveImage and shareImage call to a stream on that call's JPEG file.
	 */
	private FileOutputStream fileOutputStream;

	/**
	 * Controls of the text bar: textEnterLayout opens the input dialog, textColorLayout and
	 * textStyleLayout act on messageText, and textCancelLayout removes it. messageLayout is the
	 * container that holds messageText.
	 */
	RelativeLayout imageLayout, textEnterLayout, textColorLayout,
			textStyleLayout, textCancelLayout, messageLayout;

	/**
	 * Holds the text controls. The text tool button shows it, and hideToolbars and either dialog
	 * button hide it again.
	 */
	LinearLayout messageDetailLayout;

	/**
	 * Tool buttons, each bound to onClick in bindClickListeners and told apart there by view id.
	 */
	LinearLayout resetLayout, blurLayout, mosaicLayout, gradientLayout,
			shadowLayout, featherLayout, commonLayout, backgroundLayout,
			stickerLayout, filterLayout, textLayout;

	/**
	 * Parallel arrays that findViews creates with 25 slots. One index names one sticker across all
	 * of them: slot 3 is stickerLayouts[3] showing stickerImages[3], with frame stickerSquares[3],
	 * close mark stickerCrosses[3] and picker icon iconStickers[3].
	 */
	ImageView[] stickerSquares, stickerImages, stickerCrosses, iconStickers;
	RelativeLayout[] stickerLayouts;

	/**
	 * Horizontal picker strips. hideToolbars hides the common, background, sticker and filter
	 * strips, and hideEditors hides the gradient and text style strips, so each tool leaves only
	 * its own strip showing.
	 */
	HorizontalScrollView gradientScroll, commonScroll, backgroundScroll,
			stickerScroll, textStyleScroll, filterScroll;

	/**
	 * originalBitmap is the half-size working photo that every effect starts from. squareBitmap is
	 * the small square source for filter thumbnails, and backgroundBitmap is the last background
	 * or gradient drawable decoded.
	 */
	Bitmap originalBitmap, squareBitmap, backgroundBitmap;

	/**
	 * Strength control for the background effect; onCreate sets its range to 0 to 25 and its start
	 * to 5.
	 */
	SeekBar seekBar;
	Intent intent;
	/**
	 * File path read from the launching intent's "path" extra. When the extra is missing, onCreate
	 * closes the activity.
	 */
	String imagePath;
	int unusedFlag;

	/**
	 * mainImage receives the filter, shadow and feather results. backgroundImage receives the blur
	 * and mosaic results and the background or gradient pictures.
	 */
	ImageView mainImage, backgroundImage, shareButton, saveButton;

	/**
	 * Stays 0 until blur or mosaic is pressed, then becomes 1 after the blur button and 2 after
	 * the mosaic button. The seek bar listener redraws only for 1 or 2, so with 0 moving the bar
	 * does nothing, and reset leaves the value unchanged.
	 */
	int editMode = 0;

	TextView messageText;

	/**
	 * Filled by applyFonts. typefaces[i] belongs to style chip i+1, so tapping style4 applies
	 * typefaces[3].
	 */
	Typeface[] typefaces;

	TextView[] styleTexts;

	/**
	 * State of the last save or share: the target folder, the captured layout bitmap, the file
	 * name and the file.
	 */
	private File photoDirectory;
	private Bitmap captureBitmap;
	private String imageFileName;
	private File imageFile;

	/**
	 * Looked up and loaded only when hasNetwork reports a network; otherwise it stays null.
	 */
	AdView adView;

	/**
	 * Sticker drawables, indexed by addSticker's second argument. onClick passes the icon's
	 * position, so iconsticker7 decodes stick_7 from index 6.
	 */
	int[] stickerResIds = { R.drawable.stick_1, R.drawable.stick_2,
			R.drawable.stick_3, R.drawable.stick_4, R.drawable.stick_5,
			R.drawable.stick_6, R.drawable.stick_7, R.drawable.stick_8,
			R.drawable.stick_9, R.drawable.stick_10, R.drawable.stick_11,
			R.drawable.stick_12, R.drawable.stick_13, R.drawable.stick_14,
			R.drawable.stick_15, R.drawable.stick_16, R.drawable.stick_17,
			R.drawable.stick_18, R.drawable.stick_19, R.drawable.stick_20,
			R.drawable.stick_21, R.drawable.stick_22, R.drawable.stick_23,
			R.drawable.stick_24, R.drawable.stick_25 };

	/**
	 * Ten filter thumbnails. onResume paints them from squareBitmap, and onClick matches each one
	 * to the same filter run on originalBitmap.
	 */
	ImageView[] filterImages = new ImageView[10];
	/**
	 * findViews fills positions 0 to 9, one per background thumbnail view.
	 */
	ImageView[] backgroundImages = new ImageView[25];
	/**
	 * Gradient thumbnails gradient1 to gradient10, shown in gradientScroll.
	 */
	ImageView[] gradientImages = new ImageView[10];
	
	/**
	 * onClick reads positions 0 to 9, so gradient1 maps to gradient_bg1 and gradient10 maps to
	 * gradient_bg10.
	 */
	int[] gradientResIds={R.drawable.gradient_bg1,
			R.drawable.gradient_bg2,R.drawable.gradient_bg3,R.drawable.gradient_bg4,R.drawable.gradient_bg5,
			R.drawable.gradient_bg6,R.drawable.gradient_bg7,
			R.drawable.gradient_bg8,R.drawable.gradient_bg9,R.drawable.gradient_bg10,R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
	
	/**
	 * Indexed by the thumbnail number minus one. The background1 case names big1 directly, which
	 * is the same drawable as position 0.
	 */
	int[] backgroundResIds={R.drawable.big1,
			R.drawable.big2,R.drawable.big3,R.drawable.big4,R.drawable.big5,
			R.drawable.big6,R.drawable.big7,
			R.drawable.big8,R.drawable.big9,R.drawable.big10};

	/**
	 * Hides the gradient and text style strips and the seek bar. The bar becomes INVISIBLE rather
	 * than GONE, so it keeps its space in the layout. The blur and mosaic cases call this first
	 * and then show the bar again.
	 */
	public void hideEditors() {
		gradientScroll.setVisibility(View.GONE);
		seekBar.setVisibility(View.INVISIBLE);
		textStyleScroll.setVisibility(View.GONE);
	}

	/**
	 * Puts the bitmap on the view and starts the standard fade-out on it.
	 */
	public static void fadeOutView(Context ctx, ImageView image, Bitmap bitmap) {
		// The reset case passes originalBitmap here, so the main view shows the unedited photo and
		// runs the fade animation on it.
		image.setImageBitmap(bitmap);
		image.startAnimation(AnimationUtils.loadAnimation(ctx,
				android.R.anim.fade_out));

	}

	public void hideSticker(int id) {
		// id is the slot index 0 to 24, one less than the close mark's number. GONE frees the
		// slot's space, and a later addSticker on the same slot makes it visible again with a new
		// drawable.
		stickerLayouts[id].setVisibility(View.GONE);
	}

	private boolean hasNetwork() {
		// True when the system reports an active default network. onCreate uses it only to decide
		// whether to request the banner ad.
		return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo() != null;
	}

	/**
	 * stickerNum picks the on-screen slot and id picks the drawable in stickerResIds; onClick
	 * always passes the same number for both. Tapping iconsticker3 calls addSticker(2, 2), which
	 * shows slot 2 holding stick_3 inside a fresh frame.
	 */
	public void addSticker(int stickerNum, int id) {

		// Clears the frames and close marks on all slots first, so only the sticker just added
		// carries a frame. Stickers already placed in other slots stay visible.
		clearStickerImages();

		stickerLayouts[stickerNum].setVisibility(View.VISIBLE);
		// Restores the frame on this slot only.
		stickerSquares[stickerNum].setImageDrawable(getResources().getDrawable(
				R.drawable.imgbox));
		stickerImages[stickerNum].setImageBitmap(BitmapFactory.decodeResource(
				getResources(), stickerResIds[id]));
		// Raises the slot above its siblings, so a new sticker covers the ones added before it.
		// invalidate then asks imageLayout to redraw.
		stickerLayouts[stickerNum].bringToFront();
		imageLayout.invalidate();

	}

	/**
	 * Hides the four tool strips and the text controls. Each strip button calls this before it
	 * shows its own strip.
	 */
	public void hideToolbars() {
		commonScroll.setVisibility(View.GONE);
		backgroundScroll.setVisibility(View.GONE);
		messageDetailLayout.setVisibility(View.GONE);
		stickerScroll.setVisibility(View.GONE);
		filterScroll.setVisibility(View.GONE);
	}

	// Keeps only the parts of the bitmap covered by the alpha of the sample drawable
	Bitmap applyFeather(Bitmap bitmap) {
		// The mask is decoded on every call and stretched to the photo's size with filtering off,
		// so its alpha lines up pixel for pixel. A 1000x750 photo gets a 1000x750 mask, whatever
		// the drawable's own size.
		Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sample);
		Bitmap photoCopy = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
				bitmap.getHeight(), false);
		maskBitmap = Bitmap.createScaledBitmap(maskBitmap, photoCopy.getWidth(),
				photoCopy.getHeight(), false);

		// ARGB_8888 keeps a full alpha channel, which the result needs because the mask's
		// transparency ends up in it.
		Bitmap feathered = Bitmap.createBitmap(photoCopy.getWidth(),
				photoCopy.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(feathered);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the pixels already on the canvas and scales them by the mask's alpha, so
		// the photo must be drawn first and the mask second. Swapping the order would keep the
		// mask's colors instead. A mask pixel with alpha 128 leaves an opaque photo pixel at about
		// half alpha, and alpha 0 erases it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(photoCopy, 0, 0, null);
		canvas.drawBitmap(maskBitmap, 0, 0, paint);
		paint.setXfermode(null);
		return feathered;
	}

	/**
	 * Must run after setContentView, because every lookup searches that layout. It creates the
	 * sticker, style and typeface arrays, and it calls setStickerTouchListeners and applyFonts
	 * last because both index arrays filled here.
	 */
	public void findViews() {

		gradientImages[0] = (ImageView) findViewById(R.id.gradient1);
		gradientImages[1] = (ImageView) findViewById(R.id.gradient2);
		gradientImages[2] = (ImageView) findViewById(R.id.gradient3);
		gradientImages[3] = (ImageView) findViewById(R.id.gradient4);
		gradientImages[4] = (ImageView) findViewById(R.id.gradient5);
		gradientImages[5] = (ImageView) findViewById(R.id.gradient6);
		gradientImages[6] = (ImageView) findViewById(R.id.gradient7);
		gradientImages[7] = (ImageView) findViewById(R.id.gradient8);
		gradientImages[8] = (ImageView) findViewById(R.id.gradient9);
		gradientImages[9] = (ImageView) findViewById(R.id.gradient10);

		// These arrays exist only after findViews has run. onCreate registers the click listeners
		// and the frame touch listeners only after this call.
		stickerImages = new ImageView[25];
		stickerSquares = new ImageView[25];
		stickerCrosses = new ImageView[25];
		stickerLayouts = new RelativeLayout[25];
		iconStickers = new ImageView[25];
		styleTexts = new TextView[10];
		typefaces = new Typeface[10];

		styleTexts[0] = (TextView) findViewById(R.id.style1);
		styleTexts[1] = (TextView) findViewById(R.id.style2);
		styleTexts[2] = (TextView) findViewById(R.id.style3);
		styleTexts[3] = (TextView) findViewById(R.id.style4);
		styleTexts[4] = (TextView) findViewById(R.id.style5);
		styleTexts[5] = (TextView) findViewById(R.id.style6);
		styleTexts[6] = (TextView) findViewById(R.id.style7);
		styleTexts[7] = (TextView) findViewById(R.id.style8);
		styleTexts[8] = (TextView) findViewById(R.id.style9);
		styleTexts[9] = (TextView) findViewById(R.id.style10);

		stickerLayouts[0] = (RelativeLayout) findViewById(R.id.layoutsticker1);
		stickerLayouts[1] = (RelativeLayout) findViewById(R.id.layoutsticker2);
		stickerLayouts[2] = (RelativeLayout) findViewById(R.id.layoutsticker3);
		stickerLayouts[3] = (RelativeLayout) findViewById(R.id.layoutsticker4);
		stickerLayouts[4] = (RelativeLayout) findViewById(R.id.layoutsticker5);
		stickerLayouts[5] = (RelativeLayout) findViewById(R.id.layoutsticker6);
		stickerLayouts[6] = (RelativeLayout) findViewById(R.id.layoutsticker7);
		stickerLayouts[7] = (RelativeLayout) findViewById(R.id.layoutsticker8);
		stickerLayouts[8] = (RelativeLayout) findViewById(R.id.layoutsticker9);
		stickerLayouts[9] = (RelativeLayout) findViewById(R.id.layoutsticker10);
		stickerLayouts[10] = (RelativeLayout) findViewById(R.id.layoutsticker11);
		stickerLayouts[11] = (RelativeLayout) findViewById(R.id.layoutsticker12);
		stickerLayouts[12] = (RelativeLayout) findViewById(R.id.layoutsticker13);
		stickerLayouts[13] = (RelativeLayout) findViewById(R.id.layoutsticker14);
		stickerLayouts[14] = (RelativeLayout) findViewById(R.id.layoutsticker15);
		stickerLayouts[15] = (RelativeLayout) findViewById(R.id.layoutsticker16);
		stickerLayouts[16] = (RelativeLayout) findViewById(R.id.layoutsticker17);
		stickerLayouts[17] = (RelativeLayout) findViewById(R.id.layoutsticker18);
		stickerLayouts[18] = (RelativeLayout) findViewById(R.id.layoutsticker19);
		stickerLayouts[19] = (RelativeLayout) findViewById(R.id.layoutsticker20);
		stickerLayouts[20] = (RelativeLayout) findViewById(R.id.layoutsticker21);
		stickerLayouts[21] = (RelativeLayout) findViewById(R.id.layoutsticker22);
		stickerLayouts[22] = (RelativeLayout) findViewById(R.id.layoutsticker23);
		stickerLayouts[23] = (RelativeLayout) findViewById(R.id.layoutsticker24);
		stickerLayouts[24] = (RelativeLayout) findViewById(R.id.layoutsticker25);

		stickerImages[0] = (ImageView) findViewById(R.id.sticker1);
		stickerImages[1] = (ImageView) findViewById(R.id.sticker2);
		stickerImages[2] = (ImageView) findViewById(R.id.sticker3);
		stickerImages[3] = (ImageView) findViewById(R.id.sticker4);
		stickerImages[4] = (ImageView) findViewById(R.id.sticker5);
		stickerImages[5] = (ImageView) findViewById(R.id.sticker6);
		stickerImages[6] = (ImageView) findViewById(R.id.sticker7);
		stickerImages[7] = (ImageView) findViewById(R.id.sticker8);
		stickerImages[8] = (ImageView) findViewById(R.id.sticker9);
		stickerImages[9] = (ImageView) findViewById(R.id.sticker10);
		stickerImages[10] = (ImageView) findViewById(R.id.sticker11);
		stickerImages[11] = (ImageView) findViewById(R.id.sticker12);
		stickerImages[12] = (ImageView) findViewById(R.id.sticker13);
		stickerImages[13] = (ImageView) findViewById(R.id.sticker14);
		stickerImages[14] = (ImageView) findViewById(R.id.sticker15);
		stickerImages[15] = (ImageView) findViewById(R.id.sticker16);
		stickerImages[16] = (ImageView) findViewById(R.id.sticker17);
		stickerImages[17] = (ImageView) findViewById(R.id.sticker18);
		stickerImages[18] = (ImageView) findViewById(R.id.sticker19);
		stickerImages[19] = (ImageView) findViewById(R.id.sticker20);
		stickerImages[20] = (ImageView) findViewById(R.id.sticker21);
		stickerImages[21] = (ImageView) findViewById(R.id.sticker22);
		stickerImages[22] = (ImageView) findViewById(R.id.sticker23);
		stickerImages[23] = (ImageView) findViewById(R.id.sticker24);
		stickerImages[24] = (ImageView) findViewById(R.id.sticker25);

		stickerSquares[0] = (ImageView) findViewById(R.id.stickersquare1);
		stickerSquares[1] = (ImageView) findViewById(R.id.stickersquare2);
		stickerSquares[2] = (ImageView) findViewById(R.id.stickersquare3);
		stickerSquares[3] = (ImageView) findViewById(R.id.stickersquare4);
		stickerSquares[4] = (ImageView) findViewById(R.id.stickersquare5);
		stickerSquares[5] = (ImageView) findViewById(R.id.stickersquare6);
		stickerSquares[6] = (ImageView) findViewById(R.id.stickersquare7);
		stickerSquares[7] = (ImageView) findViewById(R.id.stickersquare8);
		stickerSquares[8] = (ImageView) findViewById(R.id.stickersquare9);
		stickerSquares[9] = (ImageView) findViewById(R.id.stickersquare10);
		stickerSquares[10] = (ImageView) findViewById(R.id.stickersquare11);
		stickerSquares[11] = (ImageView) findViewById(R.id.stickersquare12);
		stickerSquares[12] = (ImageView) findViewById(R.id.stickersquare13);
		stickerSquares[13] = (ImageView) findViewById(R.id.stickersquare14);
		stickerSquares[14] = (ImageView) findViewById(R.id.stickersquare15);
		stickerSquares[15] = (ImageView) findViewById(R.id.stickersquare16);
		stickerSquares[16] = (ImageView) findViewById(R.id.stickersquare17);
		stickerSquares[17] = (ImageView) findViewById(R.id.stickersquare18);
		stickerSquares[18] = (ImageView) findViewById(R.id.stickersquare19);
		stickerSquares[19] = (ImageView) findViewById(R.id.stickersquare20);
		stickerSquares[20] = (ImageView) findViewById(R.id.stickersquare21);
		stickerSquares[21] = (ImageView) findViewById(R.id.stickersquare22);
		stickerSquares[22] = (ImageView) findViewById(R.id.stickersquare23);
		stickerSquares[23] = (ImageView) findViewById(R.id.stickersquare24);
		stickerSquares[24] = (ImageView) findViewById(R.id.stickersquare25);

		iconStickers[0] = (ImageView) findViewById(R.id.iconsticker1);
		iconStickers[1] = (ImageView) findViewById(R.id.iconsticker2);
		iconStickers[2] = (ImageView) findViewById(R.id.iconsticker3);
		iconStickers[3] = (ImageView) findViewById(R.id.iconsticker4);
		iconStickers[4] = (ImageView) findViewById(R.id.iconsticker5);
		iconStickers[5] = (ImageView) findViewById(R.id.iconsticker6);
		iconStickers[6] = (ImageView) findViewById(R.id.iconsticker7);
		iconStickers[7] = (ImageView) findViewById(R.id.iconsticker8);
		iconStickers[8] = (ImageView) findViewById(R.id.iconsticker9);
		iconStickers[9] = (ImageView) findViewById(R.id.iconsticker10);
		iconStickers[10] = (ImageView) findViewById(R.id.iconsticker11);
		iconStickers[11] = (ImageView) findViewById(R.id.iconsticker12);
		iconStickers[12] = (ImageView) findViewById(R.id.iconsticker13);
		iconStickers[13] = (ImageView) findViewById(R.id.iconsticker14);
		iconStickers[14] = (ImageView) findViewById(R.id.iconsticker15);
		iconStickers[15] = (ImageView) findViewById(R.id.iconsticker16);
		iconStickers[16] = (ImageView) findViewById(R.id.iconsticker17);
		iconStickers[17] = (ImageView) findViewById(R.id.iconsticker18);
		iconStickers[18] = (ImageView) findViewById(R.id.iconsticker19);
		iconStickers[19] = (ImageView) findViewById(R.id.iconsticker20);
		iconStickers[20] = (ImageView) findViewById(R.id.iconsticker21);
		iconStickers[21] = (ImageView) findViewById(R.id.iconsticker22);
		iconStickers[22] = (ImageView) findViewById(R.id.iconsticker23);
		iconStickers[23] = (ImageView) findViewById(R.id.iconsticker24);
		iconStickers[24] = (ImageView) findViewById(R.id.iconsticker25);

		stickerCrosses[0] = (ImageView) findViewById(R.id.stickercross1);
		stickerCrosses[1] = (ImageView) findViewById(R.id.stickercross2);
		stickerCrosses[2] = (ImageView) findViewById(R.id.stickercross3);
		stickerCrosses[3] = (ImageView) findViewById(R.id.stickercross4);
		stickerCrosses[4] = (ImageView) findViewById(R.id.stickercross5);
		stickerCrosses[5] = (ImageView) findViewById(R.id.stickercross6);
		stickerCrosses[6] = (ImageView) findViewById(R.id.stickercross7);
		stickerCrosses[7] = (ImageView) findViewById(R.id.stickercross8);
		stickerCrosses[8] = (ImageView) findViewById(R.id.stickercross9);
		stickerCrosses[9] = (ImageView) findViewById(R.id.stickercross10);
		stickerCrosses[10] = (ImageView) findViewById(R.id.stickercross11);
		stickerCrosses[11] = (ImageView) findViewById(R.id.stickercross12);
		stickerCrosses[12] = (ImageView) findViewById(R.id.stickercross13);
		stickerCrosses[13] = (ImageView) findViewById(R.id.stickercross14);
		stickerCrosses[14] = (ImageView) findViewById(R.id.stickercross15);
		stickerCrosses[15] = (ImageView) findViewById(R.id.stickercross16);
		stickerCrosses[16] = (ImageView) findViewById(R.id.stickercross17);
		stickerCrosses[17] = (ImageView) findViewById(R.id.stickercross18);
		stickerCrosses[18] = (ImageView) findViewById(R.id.stickercross19);
		stickerCrosses[19] = (ImageView) findViewById(R.id.stickercross20);
		stickerCrosses[20] = (ImageView) findViewById(R.id.stickercross21);
		stickerCrosses[21] = (ImageView) findViewById(R.id.stickercross22);
		stickerCrosses[22] = (ImageView) findViewById(R.id.stickercross23);
		stickerCrosses[23] = (ImageView) findViewById(R.id.stickercross24);
		stickerCrosses[24] = (ImageView) findViewById(R.id.stickercross25);

		backgroundImages[0] = (ImageView) findViewById(R.id.background1);
		backgroundImages[1] = (ImageView) findViewById(R.id.background2);
		backgroundImages[2] = (ImageView) findViewById(R.id.background3);
		backgroundImages[3] = (ImageView) findViewById(R.id.background4);
		backgroundImages[4] = (ImageView) findViewById(R.id.background5);
		backgroundImages[5] = (ImageView) findViewById(R.id.background6);
		backgroundImages[6] = (ImageView) findViewById(R.id.background7);
		backgroundImages[7] = (ImageView) findViewById(R.id.background8);
		backgroundImages[8] = (ImageView) findViewById(R.id.background9);
		backgroundImages[9] = (ImageView) findViewById(R.id.background10);

		filterImages[0] = (ImageView) findViewById(R.id.filter1);
		filterImages[1] = (ImageView) findViewById(R.id.filter2);
		filterImages[2] = (ImageView) findViewById(R.id.filter3);
		filterImages[3] = (ImageView) findViewById(R.id.filter4);
		filterImages[4] = (ImageView) findViewById(R.id.filter5);
		filterImages[5] = (ImageView) findViewById(R.id.filter6);
		filterImages[6] = (ImageView) findViewById(R.id.filter7);
		filterImages[7] = (ImageView) findViewById(R.id.filter8);
		filterImages[8] = (ImageView) findViewById(R.id.filter9);
		filterImages[9] = (ImageView) findViewById(R.id.filter10);

		// Both calls read arrays filled above, so they must stay at the end.
		setStickerTouchListeners();
		applyFonts();
	}

	/**
	 * Clears the frame and close mark images on all 25 slots and leaves the sticker images and
	 * their visibility alone. addSticker, save and share call it, so a capture shows the stickers
	 * without frames or close marks.
	 */
	public void clearStickerImages() {
		stickerSquares[0].setImageBitmap(null);
		stickerSquares[1].setImageBitmap(null);
		stickerSquares[2].setImageBitmap(null);
		stickerSquares[3].setImageBitmap(null);
		stickerSquares[4].setImageBitmap(null);
		stickerSquares[5].setImageBitmap(null);
		stickerSquares[6].setImageBitmap(null);
		stickerSquares[7].setImageBitmap(null);
		stickerSquares[8].setImageBitmap(null);
		stickerSquares[9].setImageBitmap(null);
		stickerSquares[10].setImageBitmap(null);
		stickerSquares[11].setImageBitmap(null);
		stickerSquares[12].setImageBitmap(null);
		stickerSquares[13].setImageBitmap(null);
		stickerSquares[14].setImageBitmap(null);
		stickerSquares[15].setImageBitmap(null);
		stickerSquares[16].setImageBitmap(null);
		stickerSquares[17].setImageBitmap(null);
		stickerSquares[18].setImageBitmap(null);
		stickerSquares[19].setImageBitmap(null);
		stickerSquares[20].setImageBitmap(null);
		stickerSquares[21].setImageBitmap(null);
		stickerSquares[22].setImageBitmap(null);
		stickerSquares[23].setImageBitmap(null);
		stickerSquares[24].setImageBitmap(null);

		stickerCrosses[0].setImageBitmap(null);
		stickerCrosses[1].setImageBitmap(null);
		stickerCrosses[2].setImageBitmap(null);
		stickerCrosses[3].setImageBitmap(null);
		stickerCrosses[4].setImageBitmap(null);
		stickerCrosses[5].setImageBitmap(null);
		stickerCrosses[6].setImageBitmap(null);
		stickerCrosses[7].setImageBitmap(null);
		stickerCrosses[8].setImageBitmap(null);
		stickerCrosses[9].setImageBitmap(null);
		stickerCrosses[10].setImageBitmap(null);
		stickerCrosses[11].setImageBitmap(null);
		stickerCrosses[12].setImageBitmap(null);
		stickerCrosses[13].setImageBitmap(null);
		stickerCrosses[14].setImageBitmap(null);
		stickerCrosses[15].setImageBitmap(null);
		stickerCrosses[16].setImageBitmap(null);
		stickerCrosses[17].setImageBitmap(null);
		stickerCrosses[18].setImageBitmap(null);
		stickerCrosses[19].setImageBitmap(null);
		stickerCrosses[20].setImageBitmap(null);
		stickerCrosses[21].setImageBitmap(null);
		stickerCrosses[22].setImageBitmap(null);
		stickerCrosses[23].setImageBitmap(null);
		stickerCrosses[24].setImageBitmap(null);
	}

	/**
	 * Each slot layout gets its own ImageTouchListener instance rather than one shared listener,
	 * so a touch on one sticker goes to that sticker's listener.
	 */
	public void setStickerTouchListeners() {
		stickerLayouts[0].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[1].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[2].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[3].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[4].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[5].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[6].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[7].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[8].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[9].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[10].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[11].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[12].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[13].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[14].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[15].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[16].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[17].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[18].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[19].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[20].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[21].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[22].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[23].setOnTouchListener(new ImageTouchListener());
		stickerLayouts[24].setOnTouchListener(new ImageTouchListener());
	}

	/**
	 * Captures imageLayout through its drawing cache and writes it as a JPEG at quality 90 under
	 * the fixed name Image.jpg in the photo folder, so each share replaces the previous file. The
	 * file is then offered through the system chooser with ACTION_SEND.
	 */
	private void shareImage() {
		imageLayout.setDrawingCacheEnabled(true);
		// The bitmap is taken while the cache is enabled; the cache is switched off again on the
		// next line.
		captureBitmap = Bitmap.createBitmap(imageLayout.getDrawingCache());
		imageLayout.setDrawingCacheEnabled(false);

		photoDirectory = new File(Environment.getExternalStorageDirectory()
				.toString() + "/Insta Square Photo");

		// mkdirs creates any missing parent folders. If the folder still cannot be made, opening
		// the stream throws and the catch shows the failure toast.
		if (!photoDirectory.exists())
			photoDirectory.mkdirs();

		imageFileName = "Image.jpg";
		imageFile = new File(photoDirectory, imageFileName);

		try {
			fileOutputStream = new FileOutputStream(imageFile);
			// compress returns false when it cannot encode the image. Turning that into an
			// IOException sends it to the same catch as file errors, so the user sees one toast
			// for either case.
			if (!captureBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
					fileOutputStream))
				throw new IOException("Image not written");

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
			startActivity(Intent.createChooser(sharingIntent, "shared"));

			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Image Not Shared",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Captures imageLayout the same way as shareImage, but names the file Image plus the current
	 * time in milliseconds, so saves do not overwrite each other: a time of 123456789 gives
	 * Image123456789.jpg. On success it shows the path, displays an interstitial ad and registers
	 * the file with the media store.
	 */
	private void saveImage() {

		imageLayout.setDrawingCacheEnabled(true);
		captureBitmap = Bitmap.createBitmap(imageLayout.getDrawingCache());
		imageLayout.setDrawingCacheEnabled(false);

		photoDirectory = new File(Environment.getExternalStorageDirectory()
				.toString() + "/Insta Square Photo");

		if (!photoDirectory.exists())
			photoDirectory.mkdirs();

		imageFileName = "Image" + System.currentTimeMillis() + ".jpg";
		imageFile = new File(photoDirectory, imageFileName);

		try {
			fileOutputStream = new FileOutputStream(imageFile);
			if (!captureBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
					fileOutputStream))
				throw new IOException("Image not written");
			Toast.makeText(
					getApplicationContext(),
					"Photo Saved\n" + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
			// Reached only after the JPEG was compressed without error.
			InterstitialAd.display(this);
			fileOutputStream.flush();
			fileOutputStream.close();

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Photo Not Saved",
					Toast.LENGTH_LONG).show();
			// Returning here keeps a failed file out of the media store entries below.
			return;
		}

		ContentValues values = new ContentValues();

		// DATA gives the media store the file path, and DATE_TAKEN gives it the file's
		// modification time in milliseconds.
		values.put(Media.DATA, imageFile.getPath());
		values.put(Media.DATE_TAKEN, imageFile.lastModified());

		getApplication()
				.getContentResolver()
				.insert(Media.EXTERNAL_CONTENT_URI,
						values);

		// notifyChange tells observers of this file URI that its content changed; null as the
		// observer means none of them is skipped.
		getApplication()
				.getContentResolver()
				.notifyChange(Uri.parse("file://" + imageFile.getPath()), null);

	}

	/**
	 * Both dialog buttons show messageLayout and close the text controls. Only OK copies the typed
	 * text, so cancel keeps whatever messageText showed before, including an empty string.
	 */
	public void showTextDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Declared final so the OK listener's anonymous class can read it.
		final EditText edittext = new EditText(this);
		alert.setMessage("Enter Text Here");
		alert.setView(edittext);
		alert.setPositiveButton(
				getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						messageLayout.setVisibility(View.VISIBLE);
						messageDetailLayout.setVisibility(View.GONE);
						messageText.setText(edittext.getText().toString());
					}
				});
		alert.setNegativeButton("cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						messageLayout.setVisibility(View.VISIBLE);
						messageDetailLayout.setVisibility(View.GONE);
					}
				});
		alert.show();
	}

	/**
	 * A single handler for all bound views, chosen by view id. Numbered ids map to zero-based
	 * indexes: stickercrossN hides slot N-1, iconstickerN adds sticker N-1 to slot N-1, styleN
	 * applies typefaces[N-1], and backgroundN, gradientN and filterN use the matching index.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// A close mark only hides its slot. The slot's drawables stay set until addSticker
		// replaces them.
		case R.id.stickercross1:
			hideSticker(0);
			break;

		case R.id.stickercross2:
			hideSticker(1);
			break;

		case R.id.stickercross3:
			hideSticker(2);
			break;

		case R.id.stickercross4:
			hideSticker(3);
			break;

		case R.id.stickercross5:
			hideSticker(4);
			break;

		case R.id.stickercross6:

			hideSticker(5);
			break;

		case R.id.stickercross7:
			hideSticker(6);
			break;

		case R.id.stickercross8:
			hideSticker(7);
			break;

		case R.id.stickercross9:
			hideSticker(8);
			break;

		case R.id.stickercross10:
			hideSticker(9);
			break;
		case R.id.stickercross11:
			hideSticker(10);
			break;
		case R.id.stickercross12:
			hideSticker(11);
			break;
		case R.id.stickercross13:
			hideSticker(12);

			break;
		case R.id.stickercross14:
			hideSticker(13);
			break;
		case R.id.stickercross15:
			hideSticker(14);
			break;

		case R.id.stickercross16:
			hideSticker(15);
			break;

		case R.id.stickercross17:
			hideSticker(16);
			break;
		case R.id.stickercross18:
			hideSticker(17);
			break;

		case R.id.stickercross19:
			hideSticker(18);
			break;
		case R.id.stickercross20:
			hideSticker(19);
			break;
		case R.id.stickercross21:
			hideSticker(20);
			break;
		case R.id.stickercross22:
			hideSticker(21);
			break;
		case R.id.stickercross23:
			hideSticker(22);
			break;
		case R.id.stickercross24:
			hideSticker(23);
			break;
		case R.id.stickercross25:
			hideSticker(24);
			break;

		// Hides every strip and the seek bar first, then shows only the text controls.
		case R.id.textlayout:
			hideEditors();
			hideToolbars();
			messageDetailLayout.setVisibility(View.VISIBLE);
			break;

		// Tapping the same icon again while its slot is visible reloads that slot rather than
		// adding a second copy, because each icon owns exactly one slot.
		case R.id.iconsticker1:
			addSticker(0, 0);

			break;

		case R.id.iconsticker2:

			addSticker(1, 1);
			break;

		case R.id.iconsticker3:

			addSticker(2, 2);
			break;

		case R.id.iconsticker4:

			addSticker(3, 3);
			break;

		case R.id.iconsticker5:

			addSticker(4, 4);
			break;

		case R.id.iconsticker6:

			addSticker(5, 5);
			break;

		case R.id.iconsticker7:

			addSticker(6, 6);
			break;

		case R.id.iconsticker8:

			addSticker(7, 7);
			break;

		case R.id.iconsticker9:

			addSticker(8, 8);
			break;

		case R.id.iconsticker10:

			addSticker(9, 9);
			break;

		case R.id.iconsticker11:

			addSticker(10, 10);
			break;
		case R.id.iconsticker12:

			addSticker(11, 11);
			break;
		case R.id.iconsticker13:

			addSticker(12, 12);
			break;
		case R.id.iconsticker14:

			addSticker(13, 13);
			break;
		case R.id.iconsticker15:

			addSticker(14, 14);
			break;
		case R.id.iconsticker16:

			addSticker(15, 15);
			break;

		case R.id.iconsticker17:

			addSticker(16, 16);
			break;

		case R.id.iconsticker18:

			addSticker(17, 17);
			break;
		case R.id.iconsticker19:

			addSticker(18, 18);
			break;
		case R.id.iconsticker20:

			addSticker(19, 19);
			break;

		case R.id.iconsticker21:

			addSticker(20, 20);
			break;

		case R.id.iconsticker22:

			addSticker(21, 21);
			break;

		case R.id.iconsticker23:

			addSticker(22, 22);
			break;

		case R.id.iconsticker24:

			addSticker(23, 23);
			break;

		case R.id.iconsticker25:

			addSticker(24, 24);
			break;

		// Changes only the message on the image. The chip itself already got this typeface in
		// applyFonts.
		case R.id.style1:
			messageText.setTypeface(typefaces[0]);
			break;

		case R.id.style2:
			messageText.setTypeface(typefaces[1]);
			break;

		case R.id.style3:
			messageText.setTypeface(typefaces[2]);
			break;

		case R.id.style4:
			messageText.setTypeface(typefaces[3]);
			break;
		case R.id.style5:
			messageText.setTypeface(typefaces[4]);
			break;
		case R.id.style6:
			messageText.setTypeface(typefaces[5]);
			break;
		case R.id.style7:
			messageText.setTypeface(typefaces[6]);
			break;
		case R.id.style8:
			messageText.setTypeface(typefaces[7]);
			break;
		case R.id.style9:
			messageText.setTypeface(typefaces[8]);
			break;
		case R.id.style10:
			messageText.setTypeface(typefaces[9]);
			break;

		// A background picture replaces whatever backgroundImage showed. editMode is left
		// unchanged here, so a later seek bar move in blur or mosaic mode replaces this picture
		// again.
		case R.id.background1:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.big1);

			backgroundImage.setImageBitmap(backgroundBitmap);

			Toast.makeText(getApplicationContext(), "one", 555).show();

			break;

		case R.id.background2:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[1]);
			backgroundImage.setImageBitmap(backgroundBitmap);
			break;

		case R.id.background3:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[2]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;

		case R.id.background4:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[3]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.background5:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[4]);

			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.background6:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[5]);
			backgroundImage.setImageBitmap(backgroundBitmap);
			break;
		case R.id.background7:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[6]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.background8:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[7]);

			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.background9:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[8]);

			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.background10:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					backgroundResIds[9]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;

		// Gradients use the same backgroundImage view and backgroundBitmap field as the pictures,
		// so the latest pick of either kind wins.
		case R.id.gradient1:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[0]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;

		case R.id.gradient2:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[1]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.gradient3:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[2]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;

		case R.id.gradient4:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[3]);
			backgroundImage.setImageBitmap(backgroundBitmap);
			break;
		case R.id.gradient5:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[4]);
			backgroundImage.setImageBitmap(backgroundBitmap);
			break;
		case R.id.gradient6:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[5]);

			backgroundImage.setImageBitmap(backgroundBitmap);
			break;

		case R.id.gradient7:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[6]);
			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.gradient8:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[7]);
			backgroundImage.setImageBitmap(backgroundBitmap);
			break;
		case R.id.gradient9:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[8]);

			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.gradient10:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					gradientResIds[9]);

			backgroundImage.setImageBitmap(backgroundBitmap);

			break;
		case R.id.resetlayout:

			hideEditors();
			// Putting the bar back at 5 keeps it in step with the strength a fresh blur or mosaic
			// press uses. editMode is not cleared, so moving the bar afterwards redraws the
			// background in the last mode; the bar moves first so its redraw is cleared below.
			seekBar.setProgress(5);
			// Clearing backgroundImage removes any blur, mosaic, gradient or picture background.
			// backgroundBitmap still holds the last picture decoded.
			backgroundImage.setImageBitmap(null);

			fadeOutView(getApplicationContext(), mainImage, originalBitmap);
			break;

		// Starts at strength 5 whatever the bar currently shows. editMode is set before the bar
		// appears, so later moves redraw with ImageBlur.blur at the bar's value.
		case R.id.blurlayout:

			hideEditors();
			editMode = 1;
			seekBar.setVisibility(View.VISIBLE);
			backgroundImage.setImageBitmap(ImageBlur.blur(this,
					originalBitmap, 5));

			break;

		// Follows the same pattern as blur with editMode 2. The seek bar listener then calls the
		// same method with the bar's value in place of 5.
		case R.id.mosaiclayout:

			hideEditors();
			editMode = 2;
			seekBar.setVisibility(View.VISIBLE);
			backgroundImage.setImageBitmap(cn.Ragnarok.h.a(originalBitmap, 5));
			break;

		case R.id.gradientlayout:

			hideEditors();
			// Only shows the gradient strip. backgroundImage changes when a gradient thumbnail is
			// tapped.
			gradientScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.shadowlayout:

			hideEditors();

			// BlurMaskFilter OUTER with radius 6 makes extractAlpha return only the blurred halo
			// outside the opaque shape. That halo sits in a bitmap larger than the photo by the
			// blur margin.
			Paint shadowPaint = new Paint();
			shadowPaint.setMaskFilter(new BlurMaskFilter(6,
					BlurMaskFilter.Blur.OUTER));

			// extractAlpha writes the halo bitmap's position relative to the photo here. The
			// values are negative when the halo reaches up and to the left; for a margin m they
			// are (-m, -m).
			int[] offsetXY = new int[2];
			Bitmap shadowImage = originalBitmap.extractAlpha(shadowPaint,
					offsetXY);
			// The extracted bitmap holds only alpha, and a Canvas needs a mutable bitmap, so it is
			// copied into a mutable ARGB_8888 bitmap before drawing.
			shadowImage = shadowImage.copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(shadowImage);
			// Drawing at minus the offset puts the photo back where it sat relative to the halo. A
			// halo offset of (-m, -m) places the photo at (m, m), framed by the glow.
			canvas.drawBitmap(originalBitmap, -offsetXY[0], -offsetXY[1], null);

			// Built from originalBitmap, so shadow replaces any earlier filter or feather instead
			// of stacking on it.
			mainImage.setImageBitmap(shadowImage);

			break;

		case R.id.featherlayout:

			hideEditors();

			// Also built from originalBitmap, so feather replaces the current main image rather
			// than adding to it.
			mainImage.setImageBitmap(applyFeather(originalBitmap));

			break;

		case R.id.commonlayout:

			// Each strip button hides all strips and the effect controls before showing its own,
			// which leaves one strip on screen.
			hideToolbars();
			hideEditors();
			commonScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.backgroundlayout:
			hideToolbars();
			hideEditors();
			backgroundScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.stickerlayout:
			hideToolbars();
			hideEditors();
			stickerScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.filterlayout:
			hideToolbars();
			hideEditors();
			filterScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.save:

			// Frames and close marks are cleared before capture, so the saved JPEG shows only the
			// stickers.
			clearStickerImages();
			saveImage();
			break;

		case R.id.layouttextenter:

			showTextDialog();
			break;

		case R.id.layouttextcolor:

			// matches("") is true only for an empty string, so a message made of spaces counts as
			// text. The style and cancel buttons use the same test.
			if (messageText.getText().toString().matches("")) {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.notext),
						Toast.LENGTH_SHORT).show();
			} else {

				// The picker starts from Color.BLUE, and the chosen color reaches the activity
				// through TextColorListener, which is given this activity.
				new yuku.ambilwarna.a(this, Color.BLUE,
						new TextColorListener(this)).c();
			}

			break;

		case R.id.layouttextstyle:
			if (messageText.getText().toString().matches("")) {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.notext),
						Toast.LENGTH_SHORT).show();
			} else {
				// hideEditors also hides the seek bar and the gradient strip, so the style strip
				// is the only editor left.
				hideEditors();
				textStyleScroll.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.layouttextcancel:
			if (messageText.getText().toString().matches("")) {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.notext),
						Toast.LENGTH_SHORT).show();
			} else {
				// Once messageLayout is hidden and the text is emptied, the color, style and
				// cancel buttons answer with the no-text toast until new text is entered.
				messageLayout.setVisibility(View.GONE);
				messageText.setText("");
			}
			break;

		// Each filter runs on originalBitmap, so choosing a second filter replaces the first
		// instead of stacking. The call and its arguments match the thumbnail at the same index in
		// onResume, so the preview and the result agree.
		case R.id.filter1:

			mainImage
					.setImageBitmap(cn.Ragnarok.b
							.a(originalBitmap));
			break;

		case R.id.filter2:

			mainImage
					.setImageBitmap(cn.Ragnarok.c
							.a(originalBitmap));
			break;

		case R.id.filter3:
			mainImage
					.setImageBitmap(cn.Ragnarok.d.a(
							originalBitmap, 0, 0, 2));
			break;

		case R.id.filter4:

			mainImage.setImageBitmap(cn.Ragnarok.e.a(
					originalBitmap, 0.0));

			break;

		case R.id.filter5:
			mainImage
					.setImageBitmap(cn.Ragnarok.g
							.a(originalBitmap));
			break;

		case R.id.filter6:
			mainImage.setImageBitmap(cn.Ragnarok.f
					.a(originalBitmap, 4));
			break;

		case R.id.filter7:
			mainImage
					.setImageBitmap(cn.Ragnarok.i
							.a(originalBitmap));
			break;

		case R.id.filter8:

			mainImage
					.setImageBitmap(cn.Ragnarok.j
							.a(originalBitmap));

			break;

		case R.id.filter9:
			mainImage
					.setImageBitmap(cn.Ragnarok.a
							.a(originalBitmap));
			break;

		case R.id.filter10:

			mainImage.setImageBitmap(cn.Ragnarok.k
					.a(originalBitmap));
			break;

		case R.id.share:
			// Clears the frames first, as save does, so they stay out of the shared image.
			clearStickerImages();
			shareImage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById. The path check comes next, so a missing
		// extra finishes the activity before anything reads the image.
		setContentView(R.layout.next_activity);
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
		intent = getIntent();
		imagePath = intent.getStringExtra("path");
		// The return after finish stops onCreate before the bitmaps and views are set up; finish
		// on its own does not end this method.
		if (imagePath == null) {
			Toast.makeText(getApplicationContext(), "Image Not Found", Toast.LENGTH_SHORT)
					.show();
			this.finish();
			return;
		}

		BitmapFactory.Options optionsOriginal = new BitmapFactory.Options();
		BitmapFactory.Options optionsSquare = new BitmapFactory.Options();

		// inSampleSize 2 keeps about one pixel in two along each side, so a 4000x3000 photo
		// becomes a working copy of about 2000x1500. The square source is sampled far more
		// coarsely, and it only feeds the thumbnails painted in onResume.
		optionsOriginal.inSampleSize = 2;
		optionsSquare.inSampleSize = 7;

		// The banner view is looked up and loaded only when a network is present. Otherwise adView
		// stays null and the view keeps the visibility set in the layout.
		if (hasNetwork()) {
			adView = (AdView) this.findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
		}

		originalBitmap = BitmapFactory.decodeFile(imagePath, // ORIGINAL
				optionsOriginal);

		// The file is decoded a second time from the same path rather than scaled down from
		// originalBitmap.
		squareBitmap = BitmapFactory.decodeFile(imagePath, // square
				optionsSquare);

		// Center-crop the small preview to a square
		if (squareBitmap.getWidth() >= squareBitmap.getHeight()) {
			// Landscape or square input keeps its full height and takes a centered square. For
			// 500x300 the left edge is 250 - 150 = 100, so columns 100 to 399 remain.
			squareBitmap = Bitmap
					.createBitmap(
							squareBitmap,
							squareBitmap.getWidth() / 2
									- squareBitmap.getHeight() / 2, 0,
							squareBitmap.getHeight(), squareBitmap.getHeight());

		} else {
			// Portrait input keeps its full width and takes a centered square. For 300x500 the top
			// edge is 250 - 150 = 100, so rows 100 to 399 remain.
			squareBitmap = Bitmap.createBitmap(squareBitmap, 0,
					squareBitmap.getHeight() / 2 - squareBitmap.getWidth() / 2,
					squareBitmap.getWidth(), squareBitmap.getWidth());
		}

		mainImage = (ImageView) findViewById(R.id.image);
		backgroundImage = (ImageView) findViewById(R.id.backgroundimage);
		imageLayout = (RelativeLayout) findViewById(R.id.imagelayout);
		commonLayout = (LinearLayout) findViewById(R.id.commonlayout);
		backgroundLayout = (LinearLayout) findViewById(R.id.backgroundlayout);
		stickerLayout = (LinearLayout) findViewById(R.id.stickerlayout);
		filterLayout = (LinearLayout) findViewById(R.id.filterlayout);
		textLayout = (LinearLayout) findViewById(R.id.textlayout);
		resetLayout = (LinearLayout) findViewById(R.id.resetlayout);
		blurLayout = (LinearLayout) findViewById(R.id.blurlayout);
		mosaicLayout = (LinearLayout) findViewById(R.id.mosaiclayout);
		gradientLayout = (LinearLayout) findViewById(R.id.gradientlayout);
		shadowLayout = (LinearLayout) findViewById(R.id.shadowlayout);
		featherLayout = (LinearLayout) findViewById(R.id.featherlayout);
		gradientScroll = (HorizontalScrollView) findViewById(R.id.gradienthorizontal);
		commonScroll = (HorizontalScrollView) findViewById(R.id.horizontaleditor);
		backgroundScroll = (HorizontalScrollView) findViewById(R.id.backgroundhorizontal);
		stickerScroll = (HorizontalScrollView) findViewById(R.id.horizontalscrollsticker);
		messageText = (TextView) findViewById(R.id.message);
		messageLayout = (RelativeLayout) findViewById(R.id.messagelayoutrelative);
		textStyleScroll = (HorizontalScrollView) findViewById(R.id.textstylehorizontal);
		filterScroll = (HorizontalScrollView) findViewById(R.id.filterhorizontal);
		textEnterLayout = (RelativeLayout) findViewById(R.id.layouttextenter);
		textColorLayout = (RelativeLayout) findViewById(R.id.layouttextcolor);
		textStyleLayout = (RelativeLayout) findViewById(R.id.layouttextstyle);
		textCancelLayout = (RelativeLayout) findViewById(R.id.layouttextcancel);
		messageDetailLayout = (LinearLayout) findViewById(R.id.messagedetailayout);
		saveButton = (ImageView) findViewById(R.id.save);
		shareButton = (ImageView) findViewById(R.id.share);
		// findViews must follow the lookups above and come before bindClickListeners, which
		// registers views from the arrays it fills.
		findViews();

		seekBar = (SeekBar) findViewById(R.id.seekbar);

		mainImage.setImageBitmap(originalBitmap);

		mainImage.setOnTouchListener(new ImageTouchListener());
		// Registers this activity as the click listener on the views from findViews and on the
		// lookups above.
		bindClickListeners();
		commonScroll.setVisibility(View.VISIBLE);

		// The range and start value are set before the change listener is attached, so
		// setProgress(5) causes no redraw here, and the background starts as the plain
		// originalBitmap.
		seekBar.setMax(25);
		seekBar.setProgress(5);
		backgroundImage.setImageBitmap(originalBitmap);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// progress runs from 0 to 25 and is passed straight through. editMode 0, or any
				// value other than 1 or 2, leaves the background unchanged. Each change recomputes
				// from originalBitmap, so dragging from 5 to 10 gives the result for 10, not 10
				// applied on top of 5.
				switch (editMode) {
				case 1:

					backgroundImage
							.setImageBitmap(ImageBlur.blur(
									Home_Activity.this,
									originalBitmap,
									progress));
					break;

				case 2:

					backgroundImage.setImageBitmap(cn.Ragnarok.h.a(
							originalBitmap, progress));
					break;
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		imageLayout.setOnTouchListener(new ImageLayoutTouchListener(this));

		// Each frame view gets a HomeTouchListener carrying its slot index, the same index the
		// sticker arrays and hideSticker use.
		stickerSquares[0].setOnTouchListener(new HomeTouchListener(this, 0));

		stickerSquares[1].setOnTouchListener(new HomeTouchListener(this, 1));

		stickerSquares[2].setOnTouchListener(new HomeTouchListener(this, 2));

		stickerSquares[3].setOnTouchListener(new HomeTouchListener(this, 3));

		stickerSquares[4].setOnTouchListener(new HomeTouchListener(this, 4));

		stickerSquares[5].setOnTouchListener(new HomeTouchListener(this, 5));

		stickerSquares[6].setOnTouchListener(new HomeTouchListener(this, 6));

		stickerSquares[7].setOnTouchListener(new HomeTouchListener(this, 7));

		stickerSquares[8].setOnTouchListener(new HomeTouchListener(this, 8));

		stickerSquares[9].setOnTouchListener(new HomeTouchListener(this, 9));

		stickerSquares[9].setOnTouchListener(new HomeTouchListener(this, 9));

		stickerSquares[10].setOnTouchListener(new HomeTouchListener(this, 10));

		stickerSquares[11].setOnTouchListener(new HomeTouchListener(this, 11));

		stickerSquares[12].setOnTouchListener(new HomeTouchListener(this, 12));

		stickerSquares[13].setOnTouchListener(new HomeTouchListener(this, 13));

		stickerSquares[14].setOnTouchListener(new HomeTouchListener(this, 14));

		stickerSquares[15].setOnTouchListener(new HomeTouchListener(this, 15));

		stickerSquares[16].setOnTouchListener(new HomeTouchListener(this, 16));

		stickerSquares[17].setOnTouchListener(new HomeTouchListener(this, 17));

		stickerSquares[18].setOnTouchListener(new HomeTouchListener(this, 18));

		stickerSquares[19].setOnTouchListener(new HomeTouchListener(this, 19));

		stickerSquares[20].setOnTouchListener(new HomeTouchListener(this, 20));
		stickerSquares[21].setOnTouchListener(new HomeTouchListener(this, 21));

		stickerSquares[22].setOnTouchListener(new HomeTouchListener(this, 22));
		stickerSquares[23].setOnTouchListener(new HomeTouchListener(this, 23));

		stickerSquares[24].setOnTouchListener(new HomeTouchListener(this, 24));
	}

	/**
	 * Must run after findViews and the lookups in onCreate, because it reads the arrays and fields
	 * they fill. Every registration points at this activity, so a new clickable view needs only a
	 * case in onClick's switch.
	 */
	private void bindClickListeners() {

		resetLayout.setOnClickListener(this);
		blurLayout.setOnClickListener(this);
		mosaicLayout.setOnClickListener(this);
		gradientLayout.setOnClickListener(this);
		shadowLayout.setOnClickListener(this);
		featherLayout.setOnClickListener(this);
		commonLayout.setOnClickListener(this);
		backgroundLayout.setOnClickListener(this);
		stickerLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		textLayout.setOnClickListener(this);

		gradientImages[0].setOnClickListener(this);
		gradientImages[1].setOnClickListener(this);
		gradientImages[2].setOnClickListener(this);
		gradientImages[3].setOnClickListener(this);
		gradientImages[4].setOnClickListener(this);
		gradientImages[5].setOnClickListener(this);
		gradientImages[6].setOnClickListener(this);
		gradientImages[7].setOnClickListener(this);
		gradientImages[8].setOnClickListener(this);
		gradientImages[9].setOnClickListener(this);

		saveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		backgroundImages[0].setOnClickListener(this);
		backgroundImages[1].setOnClickListener(this);
		backgroundImages[2].setOnClickListener(this);
		backgroundImages[3].setOnClickListener(this);
		backgroundImages[4].setOnClickListener(this);
		backgroundImages[5].setOnClickListener(this);
		backgroundImages[6].setOnClickListener(this);
		backgroundImages[7].setOnClickListener(this);
		backgroundImages[8].setOnClickListener(this);
		backgroundImages[9].setOnClickListener(this);

		iconStickers[0].setOnClickListener(this);
		iconStickers[1].setOnClickListener(this);
		iconStickers[2].setOnClickListener(this);
		iconStickers[3].setOnClickListener(this);
		iconStickers[4].setOnClickListener(this);
		iconStickers[5].setOnClickListener(this);
		iconStickers[6].setOnClickListener(this);
		iconStickers[7].setOnClickListener(this);
		iconStickers[8].setOnClickListener(this);
		iconStickers[9].setOnClickListener(this);
		iconStickers[10].setOnClickListener(this);
		iconStickers[11].setOnClickListener(this);
		iconStickers[12].setOnClickListener(this);
		iconStickers[13].setOnClickListener(this);
		iconStickers[14].setOnClickListener(this);

		iconStickers[15].setOnClickListener(this);
		iconStickers[16].setOnClickListener(this);
		iconStickers[17].setOnClickListener(this);
		iconStickers[18].setOnClickListener(this);
		iconStickers[19].setOnClickListener(this);
		iconStickers[20].setOnClickListener(this);
		iconStickers[21].setOnClickListener(this);
		iconStickers[22].setOnClickListener(this);
		iconStickers[23].setOnClickListener(this);
		iconStickers[24].setOnClickListener(this);

		stickerCrosses[0].setOnClickListener(this);
		stickerCrosses[1].setOnClickListener(this);
		stickerCrosses[2].setOnClickListener(this);
		stickerCrosses[3].setOnClickListener(this);
		stickerCrosses[4].setOnClickListener(this);
		stickerCrosses[5].setOnClickListener(this);
		stickerCrosses[6].setOnClickListener(this);
		stickerCrosses[7].setOnClickListener(this);
		stickerCrosses[8].setOnClickListener(this);
		stickerCrosses[9].setOnClickListener(this);
		stickerCrosses[10].setOnClickListener(this);
		stickerCrosses[11].setOnClickListener(this);
		stickerCrosses[12].setOnClickListener(this);
		stickerCrosses[13].setOnClickListener(this);
		stickerCrosses[14].setOnClickListener(this);

		stickerCrosses[15].setOnClickListener(this);
		stickerCrosses[16].setOnClickListener(this);
		stickerCrosses[17].setOnClickListener(this);
		stickerCrosses[18].setOnClickListener(this);
		stickerCrosses[19].setOnClickListener(this);
		stickerCrosses[20].setOnClickListener(this);
		stickerCrosses[21].setOnClickListener(this);
		stickerCrosses[22].setOnClickListener(this);
		stickerCrosses[23].setOnClickListener(this);
		stickerCrosses[24].setOnClickListener(this);

		textStyleLayout.setOnClickListener(this);
		textEnterLayout.setOnClickListener(this);
		textColorLayout.setOnClickListener(this);
		textCancelLayout.setOnClickListener(this);

		filterImages[0].setOnClickListener(this);
		filterImages[1].setOnClickListener(this);
		filterImages[2].setOnClickListener(this);
		filterImages[3].setOnClickListener(this);
		filterImages[4].setOnClickListener(this);
		filterImages[5].setOnClickListener(this);
		filterImages[6].setOnClickListener(this);
		filterImages[7].setOnClickListener(this);
		filterImages[8].setOnClickListener(this);
		filterImages[9].setOnClickListener(this);

		styleTexts[0].setOnClickListener(this);
		styleTexts[1].setOnClickListener(this);
		styleTexts[2].setOnClickListener(this);
		styleTexts[3].setOnClickListener(this);
		styleTexts[4].setOnClickListener(this);
		styleTexts[5].setOnClickListener(this);
		styleTexts[6].setOnClickListener(this);
		styleTexts[7].setOnClickListener(this);
		styleTexts[8].setOnClickListener(this);
		styleTexts[9].setOnClickListener(this);

	}

	/**
	 * Loads ten typefaces from the fonts folder in the assets. The file names mix .TTF and .ttf
	 * and must match exactly, because asset lookup is case-sensitive. Each style chip is then
	 * drawn in its own typeface, so it previews what tapping it will apply.
	 */
	private void applyFonts() {
		typefaces[0] = Typeface.createFromAsset(getAssets(), "fonts/a1.TTF");
		typefaces[1] = Typeface.createFromAsset(getAssets(), "fonts/a2.ttf");
		typefaces[2] = Typeface.createFromAsset(getAssets(), "fonts/a3.TTF");
		typefaces[3] = Typeface.createFromAsset(getAssets(), "fonts/a4.TTF");
		typefaces[4] = Typeface.createFromAsset(getAssets(), "fonts/a5.TTF");
		typefaces[5] = Typeface.createFromAsset(getAssets(), "fonts/a6.TTF");
		typefaces[6] = Typeface.createFromAsset(getAssets(), "fonts/a7.TTF");
		typefaces[7] = Typeface.createFromAsset(getAssets(), "fonts/a8.TTF");
		typefaces[8] = Typeface.createFromAsset(getAssets(), "fonts/a9.ttf");
		typefaces[9] = Typeface.createFromAsset(getAssets(), "fonts/a10.TTF");

		styleTexts[0].setTypeface(typefaces[0]);
		styleTexts[1].setTypeface(typefaces[1]);
		styleTexts[2].setTypeface(typefaces[2]);
		styleTexts[3].setTypeface(typefaces[3]);
		styleTexts[4].setTypeface(typefaces[4]);
		styleTexts[5].setTypeface(typefaces[5]);
		styleTexts[6].setTypeface(typefaces[6]);
		styleTexts[7].setTypeface(typefaces[7]);
		styleTexts[8].setTypeface(typefaces[8]);
		styleTexts[9].setTypeface(typefaces[9]);
	}

	/**
	 * Repaints the ten filter thumbnails from squareBitmap on every resume, using the same calls
	 * and arguments as the filter cases in onClick, so thumbnail N previews filter N. squareBitmap
	 * is set in onCreate, which runs before the first onResume.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		filterImages[0].setImageBitmap(cn.Ragnarok.b
				.a(squareBitmap));
		filterImages[1].setImageBitmap(cn.Ragnarok.c
				.a(squareBitmap));
		filterImages[2].setImageBitmap(cn.Ragnarok.d.a(
				squareBitmap, 0, 0, 2));
		filterImages[3].setImageBitmap(cn.Ragnarok.e.a(
				squareBitmap, 0.0));
		filterImages[4].setImageBitmap(cn.Ragnarok.g
				.a(squareBitmap));
		filterImages[5].setImageBitmap(cn.Ragnarok.f.a(
				squareBitmap, 4));
		filterImages[6].setImageBitmap(cn.Ragnarok.i
				.a(squareBitmap));
		filterImages[7].setImageBitmap(cn.Ragnarok.j
				.a(squareBitmap));
		filterImages[8].setImageBitmap(cn.Ragnarok.a
				.a(squareBitmap));
		filterImages[9].setImageBitmap(cn.Ragnarok.k
				.a(squareBitmap));

	}

}
