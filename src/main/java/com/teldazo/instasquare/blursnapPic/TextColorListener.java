/*
 * Bridges the picker's callbacks to the activity's messageText: the a overload that takes a colour
 * sets it directly on the text, and the other overload changes nothing.
 */
package com.teldazo.instasquare.blursnapPic;

/** Listens to the colour picker: OK colours the message, Cancel leaves it as it was. */
class TextColorListener implements yuku.ambilwarna.b {
    final Home_Activity activity;

    TextColorListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(yuku.ambilwarna.a dialog, int color) {
        this.activity.messageText.setTextColor(color);
    }

    @Override
    public void a(yuku.ambilwarna.a dialog) {
    }
}
