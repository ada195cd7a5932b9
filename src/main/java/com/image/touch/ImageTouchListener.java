/*
 * Shifts the view by how far the raw touch point moved since the previous event this instance
 * received.
 */
package com.image.touch;

import android.view.MotionEvent;
import android.view.View;

/** Drags the view it is set on with the finger. Each instance keeps its own drag state. */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX, lastY;

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // Raw screen coordinates, since the view itself moves under the finger.
        if (m.getActionMasked() == MotionEvent.ACTION_MOVE) {
            v.setX(v.getX() + m.getRawX() - lastX);
            v.setY(v.getY() + m.getRawY() - lastY);
        }
        // Recorded on every event, DOWN included, so after a DOWN at raw (10,10) a MOVE at (25,17)
        // shifts the view by (15,7).
        lastX = m.getRawX();
        lastY = m.getRawY();
        // Consuming the DOWN keeps the rest of the gesture's events coming to this listener.
        return true;
    }
}
