/*
 * Handles each comma-separated tap in order. type:text fills the open dialog's text field, ok and
 * cancel press its buttons, and any other name is clicked as a view id; after each tap the looper
 * is drained and report runs. report keeps a toast count and the last dialog seen, so each toast,
 * dialog and started activity is printed once. Without a photo property the intent has no path,
 * and the run stops early with a closing message.
 */
package com.teldazo.instasquare.blursnapPic;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, run by the README's start command (surefire's default patterns skip this class):
 * starts Home_Activity on -Dphoto as Android would, plays -Dtaps as a person's finger, prints what
 * the screen said after each step, and writes what the image area shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartEditor {
    /**
     * How many toasts have been printed, so report prints only newer ones.
     */
    int toasts;
    /**
     * The last dialog seen; type:, ok and cancel act on it while it is showing.
     */
    AlertDialog dialog;

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home_Activity.class);
        if (System.getProperty("photo") != null)
            intent.putExtra("path", new File(System.getProperty("photo")).getAbsolutePath());
        // Only create runs here, so the rest of the lifecycle can be skipped if onCreate finished
        // the activity.
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class, intent).create();
        Home_Activity activity = controller.get();
        // As Android does, an activity that finishes in onCreate is not started and resumed.
        if (!activity.isFinishing()) controller.start().postCreate(null).resume().visible();
        Editor.idle();
        report(activity);
        // An unset taps property splits into one empty string, which the check below skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty() || activity.isFinishing()) continue;
            System.out.println("> " + tap);
            // Decided before acting, so ok or cancel go to the dialog instead of to any view with
            // that id name.
            boolean inDialog = dialog != null && dialog.isShowing();
            // getIdentifier returns 0 when no id has that name.
            View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
            if (inDialog && tap.startsWith("type:") && shadowOf(dialog).getView() instanceof EditText)
                ((EditText) shadowOf(dialog).getView()).setText(tap.substring(5));
            else if (inDialog && (tap.equals("ok") || tap.equals("cancel")))
                dialog.getButton(tap.equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            else if (view != null) view.performClick();
            else System.out.println("unknown here: " + tap);
            Editor.idle();
            report(activity);
        }
        if (activity.isFinishing()) {
            System.out.println("The screen closed.");
            return;
        }
        View area = activity.imageLayout;
        // Draws the layout, children included, at its own current size into a fresh bitmap.
        Bitmap screen = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(screen));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The image area is in " + file);
    }

    void report(Home_Activity activity) {
        if (ShadowToast.shownToastCount() > toasts) {
            // Remembers the count so the same toast is not printed again after the next step.
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        if (latest != null && latest != dialog) {
            dialog = latest;
            CharSequence message = shadowOf(latest).getMessage();
            // A dialog without a message is named by its content view's class, such as EditText
            // for the text-entry dialog.
            System.out.println("dialog opened: " + (!TextUtils.isEmpty(message) ? message : shadowOf(latest).getView().getClass().getSimpleName()));
        }
        // Drains every intent the activity has started since the last report.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
            System.out.println("activity started: " + describe(started));
    }

    static String describe(Intent intent) {
        // Prints the action, then the type if there is one, then each extra. Nested intents, such
        // as a chooser's target, are described inside brackets.
        StringBuilder text = new StringBuilder(intent.getAction() + (intent.getType() != null ? " " + intent.getType() : ""));
        Bundle extras = intent.getExtras();
        // Null extras are treated as an empty set.
        for (String key : extras != null ? extras.keySet() : java.util.Set.<String>of()) {
            Object value = extras.get(key);
            text.append(", ").append(key).append(" = ").append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
        }
        return text.toString();
    }
}
