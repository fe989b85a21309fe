/*
 * Runs the launcher activity under Robolectric and replays a scripted list of clicks and text
 * entries taken from a system property. It keeps track of which activity is on top as steps start
 * or finish screens. After the start and after each step, show prints the visible texts and saves
 * a PNG of the window. A stack of covered activities lets a finishing screen hand control back to
 * the one below it.
 */
package com.jalvadex.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import platform.PlatformServer;

/**
 * The host's part of starting the app (skipped by the normal test run): boots App with the server
 * stand-in, gives the device a camera, starts the launcher activity, then follows -Dstart.clicks (comma-separated view id names:
 * the view on screen, else on the dialog on top; "id#N" clicks row N of that list; "id=text" types text into a field). For each step it prints the visible texts and writes
 * target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // a phone-size screen
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server must be running before the launcher activity makes its first request.
        PlatformServer.start();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the device has a camera
        java.util.Deque<Activity> below = new java.util.ArrayDeque<>(); // the screens a finished one goes back to
        // The launcher class comes from the package manager's launch intent, and setup drives it
        // through its lifecycle until it is visible.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher()).asSubclass(Activity.class)).setup().get();
        show(screen, 0, "start");
        // An empty or absent property means only the start screen is shown.
        String clicks = System.getProperty("start.clicks", "");
        int step = 1;
        // Splitting an empty string would yield one empty entry, hence the explicit empty array.
        for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            // "et_phone=abc" gives parts [et_phone, abc], and "rv_list#2" gives row [rv_list, 2];
            // the limit of 2 keeps any later = signs inside the typed text.
            String[] parts = click.split("=", 2), row = parts[0].split("#", 2);
            // Names are resolved against the app's own package; an unknown name yields 0.
            int id = screen.getResources().getIdentifier(row[0], "id", screen.getPackageName());
            // The view the user can see wins first, then a match in a showing dialog, then any
            // view with that id in the activity.
            View view = onScreen(screen.getWindow().getDecorView(), id);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) view = dialog.findViewById(id); // a button of the dialog on top
            if (view == null) view = screen.findViewById(id);
            // Only rows the list has already laid out have a view holder at that position.
            if (row.length == 2) view = ((androidx.recyclerview.widget.RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(row[1])).itemView; // a list row
            // With "=text" the view must be an EditText, and it is filled but not clicked.
            if (parts.length == 2) ((EditText) view).setText(parts[1]);
            else view.performClick();
            // Two rounds of sleep then idle give background work time to post to the main looper
            // and then let it run what was posted.
            Thread.sleep(300);
            shadowOf(screen.getMainLooper()).idle();
            Thread.sleep(300);
            shadowOf(screen.getMainLooper()).idle();
            Intent next = null; // the screen this step started (permission requests go to no screen of the app)
            // Drains every started intent and keeps the last one that names a component.
            for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
                if (i.getComponent() != null) next = i;
            }
            if (next != null) {
                // A screen that finished while starting the next one is not pushed, so going back
                // never returns to it.
                if (!screen.isFinishing()) below.push(screen);
                // The new activity is built from the started intent itself, so its extras reach
                // it.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else if (screen.isFinishing() && !below.isEmpty()) {
                screen = below.pop();
            }
            // The start screen is step 0, so the scripted steps write 01.png, 02.png and onward.
            show(screen, step++, click);
        }
    }

    /**
     * Expects the package to have a launch intent that names a component; start loads its class by
     * name.
     */
    private String launcher() {
        Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        return launch.getComponent().getClassName();
    }

    private void show(Activity screen, int step, String what) throws Exception {
        System.out.println("== step " + step + " (" + what + "): " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        texts(root);
        // Taking the max with 1 keeps the bitmap valid when the window has never been laid out and
        // has zero size.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        // %02d pads to two digits, so step 3 writes 03.png; a later run overwrites files with the
        // same names.
        try (FileOutputStream out = new FileOutputStream(String.format("target/screens/%02d.png", step))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The view with that id that the user sees (a page the pager keeps off screen may hold the same id). */
    private View onScreen(View view, int id) {
        // getGlobalVisibleRect is false for a view laid out off screen, so a same-id view on a
        // hidden pager page is skipped; the search goes depth-first in child order.
        if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private void texts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // An empty field falls back to its hint; if both are empty, nothing is printed.
            if (t.length() == 0) t = ((TextView) view).getHint();
            if (t != null && t.length() > 0) System.out.println("  " + t);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
