/*
 * Writes a fixed photo, launches Home_Activity through a Robolectric controller with that photo's
 * path, and drains the main looper after each action so posted work has run before any assertion.
 */
package com.teldazo.instasquare.blursnapPic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts Home_Activity as its host does, on a 240x160 JPEG photo of colour ramps, and acts on it. */
class Editor {

    static Home_Activity start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        // x reaches 239 and y reaches 159, so every channel stays a valid 0..255 component.
        for (int y = 0; y < 160; y++)
            for (int x = 0; x < 240; x++) photo.setPixel(x, y, Color.rgb(x, y, 255 - x));
        // Every call uses the same cache path, so each start overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home_Activity.class)
                .putExtra("path", file.getPath());
        // setup() runs create, start, postCreate, resume and visible, in that order.
        Home_Activity activity = Robolectric.buildActivity(Home_Activity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void click(Home_Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bitmap an ImageView shows, or null: setImageBitmap(null) leaves an empty drawable. */
    static Bitmap shown(View view) {
        // Returns null when the view has no drawable. A drawable that is not a BitmapDrawable
        // makes the cast throw.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }
}
