/*
 * Checks stickers and the message text through the activity's own views. Each of the 25 sticker
 * slots has a layout, an image, a selection square and a cross, and assertOnlyMarked reads which
 * slot shows a frame or cross. Touches go through dispatchTouchEvent, so the view tree picks the
 * handler and the return value tells whether anyone consumed the event. Text, colour and style go
 * through dialogs found with ShadowAlertDialog.
 */
package com.teldazo.instasquare.blursnapPic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    Home_Activity activity;

    static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position matter
        // here.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Only slot's square carries the frame, and only its cross shows when crossed. */
    void assertOnlyMarked(int slot, boolean crossed) {
        // slot -1 matches no index, so it checks that no slot is marked at all.
        for (int n = 0; n < 25; n++) {
            assertEquals(n == slot, Editor.shown(activity.stickerSquares[n]) != null);
            assertEquals(n == slot && crossed, Editor.shown(activity.stickerCrosses[n]) != null);
        }
    }

    View topChild() {
        // The last child is drawn above the others.
        return activity.imageLayout.getChildAt(activity.imageLayout.getChildCount() - 1);
    }

    @Test
    public void addSelectRemoveAndDeselectStickers() throws Exception {
        activity = Editor.start();
        Editor.click(activity, R.id.stickerlayout);
        assertEquals(View.VISIBLE, activity.stickerScroll.getVisibility());
        Editor.click(activity, R.id.iconsticker3);
        assertEquals(View.VISIBLE, activity.stickerLayouts[2].getVisibility());
        assertTrue(Editor.shown(activity.stickerImages[2])
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.stick_3)));
        assertOnlyMarked(2, false);
        // Clicking all 25 icons in order leaves the last one added marked and on top.
        for (int n = 0; n < 25; n++) Editor.click(activity, activity.iconStickers[n].getId());
        assertSame(activity.stickerLayouts[24], topChild());
        assertOnlyMarked(24, false);
        for (int n = 0; n < 25; n++) {
            // The square's listener marks its slot without consuming; the layout's drag takes it.
            assertTrue(touch(activity.stickerLayouts[n], MotionEvent.ACTION_DOWN, 40, 40));
            Editor.idle();
            // Touching a slot marks it with its cross and raises it above the rest.
            assertOnlyMarked(n, true);
            assertSame(activity.stickerLayouts[n], topChild());
        }
        Editor.click(activity, R.id.stickercross8);
        assertEquals(View.GONE, activity.stickerLayouts[7].getVisibility());
        // Nothing consumes a touch at (2,2), so dispatch returns false, and every mark is cleared.
        assertFalse(touch(activity.imageLayout, MotionEvent.ACTION_DOWN, 2, 2));
        assertOnlyMarked(-1, false);
    }

    @Test
    public void stickersAndThePhotoAreDraggedEachOnItsOwn() throws Exception {
        activity = Editor.start();
        Editor.click(activity, R.id.iconsticker1);
        Editor.click(activity, R.id.iconsticker2);
        View first = activity.stickerLayouts[0], second = activity.stickerLayouts[1];
        float firstX = first.getX(), firstY = first.getY(), secondX = second.getX();
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        // The second sticker's DOWN comes between the first sticker's DOWN and MOVE, to show that
        // the two drags keep separate last positions.
        touch(second, MotionEvent.ACTION_DOWN, 60, 60);
        touch(first, MotionEvent.ACTION_MOVE, 25, 17);
        touch(first, MotionEvent.ACTION_UP, 25, 17);
        // The first sticker moves by the finger's travel, 25-10=15 across and 17-10=7 down, while
        // the second stays put.
        assertEquals(firstX + 15, first.getX(), 0.01);
        assertEquals(firstY + 7, first.getY(), 0.01);
        assertEquals(secondX, second.getX(), 0.01);
        float imageX = activity.mainImage.getX();
        touch(activity.mainImage, MotionEvent.ACTION_DOWN, 30, 30);
        touch(activity.mainImage, MotionEvent.ACTION_MOVE, 20, 30);
        // The photo drags the same way: moving from 30 to 20 shifts it 10 to the left.
        assertEquals(imageX - 10, activity.mainImage.getX(), 0.01);
    }

    AlertDialog enterText(String text, int button) {
        Editor.click(activity, R.id.layouttextenter);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(button).performClick();
        Editor.idle();
        return dialog;
    }

    @Test
    public void textIsEnteredColouredStyledAndRemoved() throws Exception {
        activity = Editor.start();
        Editor.click(activity, R.id.textlayout);
        assertEquals(View.VISIBLE, activity.messageDetailLayout.getVisibility());
        enterText("Hello", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hello", activity.messageText.getText().toString());
        assertEquals(View.VISIBLE, activity.messageLayout.getVisibility());
        assertEquals(View.GONE, activity.messageDetailLayout.getVisibility());
        // Cancel discards the typed text, so Hello stays.
        enterText("Other", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hello", activity.messageText.getText().toString());

        Editor.click(activity, R.id.layouttextcolor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar hue = (SeekBar) shadowOf(picker).getView();
        // The picker opens with its hue bar at 240; hue 0 confirmed with OK is expected to give
        // pure red.
        assertEquals(240, hue.getProgress());
        hue.setProgress(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertEquals(Color.RED, activity.messageText.getCurrentTextColor());
        Editor.click(activity, R.id.layouttextcolor);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) shadowOf(picker).getView()).setProgress(120);
        // Moving the bar to 120 and cancelling leaves the red in place.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Editor.idle();
        assertEquals(Color.RED, activity.messageText.getCurrentTextColor());

        Editor.click(activity, R.id.layouttextstyle);
        assertEquals(View.VISIBLE, activity.textStyleScroll.getVisibility());
        Editor.click(activity, R.id.style3);
        // style3 selects typefaces[2], the third entry.
        assertSame(activity.typefaces[2], activity.messageText.getTypeface());

        Editor.click(activity, R.id.layouttextcancel);
        assertEquals(View.GONE, activity.messageLayout.getVisibility());
        // Removing the message hides its layout and empties the text.
        assertEquals("", activity.messageText.getText().toString());
    }

    @Test
    public void colourStyleAndRemoveWithoutTextOnlySayNoText() throws Exception {
        activity = Editor.start();
        String noText = activity.getString(R.string.notext);
        Editor.click(activity, R.id.layouttextstyle);
        assertEquals(noText, ShadowToast.getTextOfLatestToast());
        // The style row stays hidden when there is no text.
        assertEquals(View.GONE, activity.textStyleScroll.getVisibility());
        // Reset between steps so each check sees only the toast from the last click.
        ShadowToast.reset();
        Editor.click(activity, R.id.layouttextcancel);
        assertEquals(noText, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Editor.click(activity, R.id.layouttextcolor);
        assertEquals(noText, ShadowToast.getTextOfLatestToast());
        // Colour without text opens no picker dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
