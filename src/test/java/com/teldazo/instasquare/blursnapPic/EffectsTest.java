/*
 * Drives Home_Activity through its editing tools on the Editor photo and compares what mainImage
 * and backgroundImage show against the same effect computed directly on activity.originalBitmap.
 * Each test starts a fresh activity and clicks through Editor so the looper is drained, then
 * checks the row or seek bar the tool opened. Filters replace the front photo, while blur, mosaic,
 * gradients and backgrounds replace only the back layer.
 */
package com.teldazo.instasquare.blursnapPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import java.util.List;
import java.util.function.UnaryOperator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    /** What filter1..10 apply, in order, as Home_Activity names them. */
    static final List<UnaryOperator<Bitmap>> FILTERS = List.of(cn.Ragnarok.b::a, cn.Ragnarok.c::a,
            s -> cn.Ragnarok.d.a(s, 0, 0, 2), s -> cn.Ragnarok.e.a(s, 0.0), cn.Ragnarok.g::a,
            s -> cn.Ragnarok.f.a(s, 4), cn.Ragnarok.i::a, cn.Ragnarok.j::a, cn.Ragnarok.a::a, cn.Ragnarok.k::a);

    Home_Activity activity;

    /**
     * The bitmap behind the photo, or null once reset has cleared it.
     */
    Bitmap back() {
        return Editor.shown(activity.backgroundImage);
    }

    @Test
    public void blurFollowsTheSeekBarFromTheOriginal() throws Exception {
        activity = Editor.start();
        // Opening blur applies the seek bar's starting value, which the checks below expect to be
        // 5.
        Editor.click(activity, R.id.blurlayout);
        assertEquals(View.VISIBLE, activity.seekBar.getVisibility());
        assertTrue(back().sameAs(ImageBlur.blur(activity, activity.originalBitmap, 5)));
        activity.seekBar.setProgress(12);
        // Each progress change reblurs activity.originalBitmap, not the previous blur. Progress 0
        // gives radius 0, which is an unblurred copy.
        assertTrue(back().sameAs(ImageBlur.blur(activity, activity.originalBitmap, 12)));
        activity.seekBar.setProgress(0);
        assertTrue(back().sameAs(ImageBlur.blur(activity, activity.originalBitmap, 0)));
    }

    @Test
    public void mosaicFollowsTheSeekBarInBlocks() throws Exception {
        activity = Editor.start();
        Editor.click(activity, R.id.mosaiclayout);
        assertEquals(View.VISIBLE, activity.seekBar.getVisibility());
        // At the starting value, (0,0) and (4,4) fall in one block, so blocks are at least 5
        // pixels wide.
        assertEquals(back().getPixel(0, 0), back().getPixel(4, 4));
        activity.seekBar.setProgress(8);
        // At progress 8, x and y from 8 to 15 share one block, which fits 8-pixel blocks aligned
        // at 0.
        assertEquals(back().getPixel(8, 8), back().getPixel(15, 15));
        assertTrue(back().sameAs(cn.Ragnarok.h.a(activity.originalBitmap, 8)));
    }

    @Test
    public void resetRestoresThePhotoClearsTheBackLayerAndTheBarStillDrivesTheLastMode() throws Exception {
        activity = Editor.start();
        Editor.click(activity, R.id.filterlayout);
        Editor.click(activity, R.id.filter2);
        Editor.click(activity, R.id.blurlayout);
        activity.seekBar.setProgress(9);
        // Clicked without Editor.idle, so the checks see the state straight after the click, with
        // mainImage's animation still set.
        activity.findViewById(R.id.resetlayout).performClick();
        assertSame(activity.originalBitmap, Editor.shown(activity.mainImage));
        assertNull(back());
        assertNotNull(activity.mainImage.getAnimation());
        // Reset puts the bar back to 5 but keeps blur as the mode, so progress 3 still reblurs the
        // original.
        assertEquals(5, activity.seekBar.getProgress());
        activity.seekBar.setProgress(3);
        assertTrue(back().sameAs(ImageBlur.blur(activity, activity.originalBitmap, 3)));
    }

    @Test
    public void gradientsAndBackgroundsReplaceOnlyTheBackLayer() throws Exception {
        activity = Editor.start();
        Editor.click(activity, R.id.filterlayout);
        Editor.click(activity, R.id.filter3);
        Bitmap filtered = Editor.shown(activity.mainImage);
        Editor.click(activity, R.id.gradientlayout);
        assertEquals(View.VISIBLE, activity.gradientScroll.getVisibility());
        Editor.click(activity, R.id.gradient4);
        // The back layer must equal the decoded drawable exactly, at the drawable's own size.
        assertTrue(back().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.gradient_bg4)));
        Editor.click(activity, R.id.backgroundlayout);
        assertEquals(View.VISIBLE, activity.backgroundScroll.getVisibility());
        Editor.click(activity, R.id.background7);
        assertTrue(back().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.big7)));
        // Both swaps left the filtered front photo as the very same bitmap instance.
        assertSame(filtered, Editor.shown(activity.mainImage));
    }

    @Test
    public void shadowDrawsTheOriginalInsideAHalo() throws Exception {
        activity = Editor.start();
        Bitmap original = activity.originalBitmap;
        Editor.click(activity, R.id.shadowlayout);
        Bitmap shadow = Editor.shown(activity.mainImage);
        // The shadow image is wider by a halo on each side. For example, a result 20 pixels wider
        // gives halo 10, and photo pixel (30,20) must then appear at (40,30).
        int halo = (shadow.getWidth() - original.getWidth()) / 2;
        assertTrue(halo > 0);
        assertEquals(original.getHeight() + 2 * halo, shadow.getHeight());
        assertEquals(original.getPixel(30, 20), shadow.getPixel(30 + halo, 20 + halo));
        // The corner lies in the halo, which is expected to be partly transparent.
        assertTrue(Color.alpha(shadow.getPixel(0, 0)) < 255);
    }

    @Test
    public void featherKeepsThePhotoWhereSampleIsOpaque() throws Exception {
        activity = Editor.start();
        Bitmap original = activity.originalBitmap;
        Editor.click(activity, R.id.featherlayout);
        Bitmap feathered = Editor.shown(activity.mainImage);
        assertEquals(original.getPixel(60, 40), feathered.getPixel(60, 40));
        assertEquals(0, Color.alpha(feathered.getPixel(0, 0)));
        Editor.click(activity, R.id.featherlayout);
        // A second click gives an equal bitmap, so feathering starts from the original each time
        // instead of compounding.
        assertTrue(feathered.sameAs(Editor.shown(activity.mainImage)));
    }

    @Test
    public void eachFilterReplacesThePhotoWithItsOwnFilterOfTheOriginal() throws Exception {
        activity = Editor.start();
        // A private copy, so each expected result is computed from pixels no click could have
        // changed.
        Bitmap original = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, false);
        Editor.click(activity, R.id.filterlayout);
        assertEquals(View.VISIBLE, activity.filterScroll.getVisibility());
        Bitmap[] results = new Bitmap[10];
        for (int n = 0; n < 10; n++) {
            Editor.click(activity, activity.filterImages[n].getId());
            results[n] = Editor.shown(activity.mainImage);
            assertTrue(results[n].sameAs(FILTERS.get(n).apply(original)));
            // Each thumbnail is the same filter applied to squareBitmap.
            assertTrue(Editor.shown(activity.filterImages[n]).sameAs(FILTERS.get(n).apply(activity.squareBitmap)));
            // Each new result must differ from every earlier one, so no two buttons share a
            // filter.
            for (int m = 0; m < n; m++) assertFalse(results[n].sameAs(results[m]));
        }
        // Filtering must leave originalBitmap's pixels untouched.
        assertTrue(activity.originalBitmap.sameAs(original));
    }

    @Test
    public void eachToolButtonShowsOnlyItsOwnRow() throws Exception {
        activity = Editor.start();
        int[][] rows = { { R.id.commonlayout, R.id.horizontaleditor }, { R.id.backgroundlayout, R.id.backgroundhorizontal },
                { R.id.stickerlayout, R.id.horizontalscrollsticker }, { R.id.filterlayout, R.id.filterhorizontal },
                { R.id.textlayout, R.id.messagedetailayout } };
        for (int[] button : rows) {
            // Opens the blur seek bar, the gradient row and the text style row before each button,
            // so the button itself must hide them.
            Editor.click(activity, R.id.blurlayout);
            Editor.click(activity, R.id.gradientlayout);
            activity.textStyleScroll.setVisibility(View.VISIBLE);
            Editor.click(activity, button[0]);
            for (int[] other : rows) {
                // The identity comparison works because both loops read the same row arrays.
                int expected = other == button ? View.VISIBLE : View.GONE;
                assertEquals(expected, activity.findViewById(other[1]).getVisibility());
            }
            assertEquals(View.GONE, activity.gradientScroll.getVisibility());
            // The seek bar is hidden with INVISIBLE, not GONE, so it keeps its place in the
            // layout.
            assertEquals(View.INVISIBLE, activity.seekBar.getVisibility());
            assertEquals(View.GONE, activity.textStyleScroll.getVisibility());
        }
    }
}
