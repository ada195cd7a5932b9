/*
 * Clears every sticker's selection on any touch this listener receives and returns false, leaving
 * the touch unconsumed.
 */
package com.teldazo.instasquare.blursnapPic;

import android.view.MotionEvent;
import android.view.View;

class ImageLayoutTouchListener implements View.OnTouchListener {
    final Home_Activity activity;

    ImageLayoutTouchListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // A touch that no sticker or photo took deselects every sticker.
        this.activity.clearStickerImages();
        return false;
    }
}
