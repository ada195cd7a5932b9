/*
 * Checks what the activity shows after opening a photo from its intent, and that it gives up when
 * the intent carries no path.
 */
package com.teldazo.instasquare.blursnapPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenPhotoTest {

    @Test
    public void opensThePhotoWithThumbnailsAndTheCommonRow() throws Exception {
        Home_Activity activity = Editor.start();
        Bitmap photo = Editor.shown(activity.findViewById(R.id.image));
        // The 240x160 file from Editor ends up as a 120x80 bitmap, and the back view shows that
        // very same instance.
        assertEquals(120, photo.getWidth());
        assertEquals(80, photo.getHeight());
        assertSame(photo, Editor.shown(activity.findViewById(R.id.backgroundimage)));
        for (int n = 0; n < 10; n++) {
            Bitmap thumbnail = Editor.shown(activity.filterImages[n]);
            assertTrue(thumbnail.getWidth() > 0);
            // Every filter thumbnail is a non-empty square.
            assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.horizontaleditor).getVisibility());
        // The ad view is visible from the start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void withoutAPathItSaysImageNotFoundAndCloses() {
        // Only onCreate runs. An intent without the path extra must produce the toast and finish
        // the activity there.
        Home_Activity activity = Robolectric.buildActivity(Home_Activity.class, new Intent()).create().get();
        assertEquals("Image Not Found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
