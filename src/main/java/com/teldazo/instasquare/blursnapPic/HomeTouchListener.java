package com.teldazo.instasquare.blursnapPic;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {
    final Home_Activity activity;

    HomeTouchListener(Home_Activity Home_Activity) {
        this.activity = Home_Activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // Clears all stickers first, leaving only slot 1 marked.
        this.activity.clearStickerImages();
        this.activity.stickerSquares[1].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.imgbox));
        this.activity.crossButtons[1].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.cross));
        this.activity.stickerLayouts[1].bringToFront();
        this.activity.imageLayout.invalidate();
        // Returns false so the touch stays unconsumed and the view's own handling still runs.
        return false;
    }
}
