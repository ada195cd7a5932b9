/*
 * On touch, selects one sticker slot: it shows that slot's box and cross images, raises its layout
 * above the others and redraws the image area.
 */
package com.teldazo.instasquare.blursnapPic;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {
    final Home_Activity activity;
    /**
     * Index shared by the activity's parallel sticker square, cross and layout arrays.
     */
    final int slot;

    HomeTouchListener(Home_Activity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // Clears all stickers first, leaving only this listener's slot marked.
        this.activity.clearStickerImages();
        this.activity.stickerSquares[slot].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.imgbox));
        this.activity.stickerCrosses[slot].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.cross));
        this.activity.stickerLayouts[slot].bringToFront();
        this.activity.imageLayout.invalidate();
        // Returning false leaves the touch unconsumed, so other handling may still receive it.
        return false;
    }
}
