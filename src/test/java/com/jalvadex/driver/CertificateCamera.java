/*
 * Drives the certificate photo flow in tests: click the photo frame, wait for the choice dialog,
 * pick its camera entry, then feed the camera activity's result back into the calling screen.
 */
package com.jalvadex.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.fenlelor.ntocc.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import win.smartown.android.library.certificateCamera.CameraActivity;

/** A certificate photo as the user takes it: the photo frame, "camera" in its sheet, the camera stand-in's picture handed back. */
public final class CertificateCamera {
    private CertificateCamera() {
    }

    public static void take(Activity screen, int frame) {
        screen.findViewById(frame).performClick();
        // The dialog may only appear after queued main-looper work has run, so the helper polls
        // for it.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Skips started intents that name no component or name another class until the camera's
        // intent comes up.
        while (asked.intent.getComponent() == null || !CameraActivity.class.getName().equals(asked.intent.getComponent().getClassName())) {
            asked = shadowOf(screen).getNextStartedActivityForResult();
        }
        // The camera activity is built from the very intent the screen started, so it receives the
        // screen's extras.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).create().get();
        // The result the camera activity set while it was being created is delivered to the screen
        // as if the camera had finished.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
