/*
 * Checks that save and share write JPEGs of the whole image area into the Insta Square Photo
 * folder on external storage, and what each one reports. Save makes a fresh Image<digits>.jpg
 * every time, with a toast, an ad log line and a media insert. Share rewrites Image.jpg and offers
 * it through a chooser.
 */
package com.teldazo.instasquare.blursnapPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    final File folder = new File(Environment.getExternalStorageDirectory(), "Insta Square Photo");

    static void assertClose(int expected, int actual) {
        // Allows a difference of up to 11 per channel, since the file is JPEG-compressed and the
        // photo is scaled into its view.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 12);
        assertTrue(Math.abs(Color.green(expected) - Color.green(actual)) < 12);
        assertTrue(Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** Checks that the file holds what imagelayout shows: its size, and the photo left of the sticker. */
    static void assertCapture(Home_Activity activity, File file) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(activity.imageLayout.getWidth(), saved.getWidth());
        assertEquals(activity.imageLayout.getHeight(), saved.getHeight());
        ImageView image = activity.mainImage;
        Bitmap photo = activity.originalBitmap;
        // Samples 5 pixels inside the photo view's left edge, halfway down, and maps that point to
        // the photo by the width ratio. For example, a 120-wide photo in a 240-wide view reads
        // photo x 5*120/240=2.
        assertClose(photo.getPixel(5 * photo.getWidth() / image.getWidth(), photo.getHeight() / 2),
                saved.getPixel((int) image.getX() + 5, (int) image.getY() + image.getHeight() / 2));
    }

    @Test
    public void saveWritesTheImageAreaAsANewJpegEachTime() throws Exception {
        Home_Activity activity = Editor.start();
        Editor.click(activity, R.id.iconsticker4);
        Editor.click(activity, R.id.save);
        // The sticker just added was marked; after saving, its square and cross show nothing.
        assertNull(Editor.shown(activity.stickerSquares[3]));
        assertNull(Editor.shown(activity.stickerCrosses[3]));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        assertCapture(activity, saved[0]);
        assertEquals("Photo Saved\n" + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // Exactly one log line under the InterstitialAd tag for this save.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(saved[0].getPath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
        // Keeps the two saves at least 5 ms apart before checking that the second one made a
        // separate file.
        Thread.sleep(5);
        Editor.click(activity, R.id.save);
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void saveThatCannotWriteSaysSoAndRegistersNothing() throws Exception {
        Home_Activity activity = Editor.start();
        // Puts a plain file where the folder should be, so saving cannot write into it.
        assertTrue(folder.createNewFile());
        Editor.click(activity, R.id.save);
        assertEquals("Photo Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void shareWritesImageJpgAndOffersItToOtherApps() throws Exception {
        Home_Activity activity = Editor.start();
        Editor.click(activity, R.id.share);
        // Sharing twice still leaves a single file, so Image.jpg is overwritten rather than
        // numbered.
        Editor.click(activity, R.id.share);
        File file = new File(folder, "Image.jpg");
        assertEquals(Arrays.asList(file), Arrays.asList(folder.listFiles()));
        assertCapture(activity, file);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is a file URI for that path, carried by a SEND intent wrapped in a chooser.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
