// Stand-in for the AmbilWarna colour-picker dialog: a hue bar whose background is a swatch of the
// current colour. OK hands the chosen colour to the listener, Cancel tells it so.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;

public class a {
    private final float[] hsv = new float[3];
    private final AlertDialog dialog;

    public a(Context context, int color, final b listener) {
        Color.colorToHSV(color, hsv);
        // Only hue can change here, and saturation and value stay those of the given colour,
        // whereas AmbilWarna also offers a saturation and value square.
        SeekBar hue = new SeekBar(context);
        hue.setMax(359);
        hue.setProgress((int) hsv[0]);
        hue.setBackgroundColor(color);
        hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                hsv[0] = progress;
                bar.setBackgroundColor(Color.HSVToColor(hsv));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        dialog = new AlertDialog.Builder(context).setView(hue)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.a(this, Color.HSVToColor(hsv)))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.a(this))
                .create();
    }

    public void c() {
        dialog.show();
    }
}
