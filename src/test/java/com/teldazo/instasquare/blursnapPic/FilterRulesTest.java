/*
 * Checks blur and mosaic on a tiny known row where the expected means can be worked out by hand,
 * and that neither call changes its source.
 */
package com.teldazo.instasquare.blursnapPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterRulesTest {

    /** A 4x1 row: black, white, black, white. */
    static Bitmap stripes() {
        Bitmap row = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 4; x++) row.setPixel(x, 0, x % 2 == 0 ? Color.BLACK : Color.WHITE);
        return row;
    }

    @Test
    public void blurAveragesOverTheRadiusAndZeroCopies() {
        Bitmap source = stripes();
        assertTrue(ImageBlur.blur(null, source, 0).sameAs(source));
        Bitmap blurred = ImageBlur.blur(null, source, 1);
        // With radius 1 the window is clipped at the edges. x=0 averages black and white to
        // 255/2=127, x=1 averages black, white, black to 255/3=85, and x=2 averages white, black,
        // white to 510/3=170.
        assertEquals(Color.rgb(127, 127, 127), blurred.getPixel(0, 0));
        assertEquals(Color.rgb(85, 85, 85), blurred.getPixel(1, 0));
        assertEquals(Color.rgb(170, 170, 170), blurred.getPixel(2, 0));
        assertTrue(source.sameAs(stripes()));
    }

    @Test
    public void mosaicFillsEachBlockWithItsMeanAndZeroOrOneCopies() {
        Bitmap source = stripes();
        // Block sizes 0 and 1 are both expected to return the row unchanged.
        assertTrue(cn.Ragnarok.h.a(source, 0).sameAs(source));
        assertTrue(cn.Ragnarok.h.a(source, 1).sameAs(source));
        Bitmap mosaic = cn.Ragnarok.h.a(source, 3);
        // The expected values fit blocks of 3 starting at x=0. x 0..2 average to (0+255+0)/3=85,
        // and x=3, alone in a cut-off block, stays white.
        assertEquals(Color.rgb(85, 85, 85), mosaic.getPixel(0, 0));
        assertEquals(Color.rgb(85, 85, 85), mosaic.getPixel(2, 0));
        assertEquals(Color.WHITE, mosaic.getPixel(3, 0));
        assertTrue(source.sameAs(stripes()));
    }
}
