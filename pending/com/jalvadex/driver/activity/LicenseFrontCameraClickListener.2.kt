/*
 * When the view is clicked, this listener first dismisses the bottom sheet held in the shared
 * reference. It then opens the certificate camera on the owner's activity, using the
 * LICIENSE_FROUNT code and a fixed prompt label.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import win.smartown.android.library.certificateCamera.CameraActivity

class LicenseFrontCameraClickListener(
    private val owner: AddDriverLicenseActivity.LicenseSetUpListener,
    private val bottomView: Ref.ObjectRef<BaseBottomView>
) : View.OnClickListener {
    override fun onClick(it: View) {
        // The sheet is read through the reference at click time, so it must be assigned before any
        // click arrives.
        bottomView.element.dismiss()
        CameraActivity.openCertificateCamera(owner.activity, owner.activity.LICIENSE_FROUNT, "驾驶证主页")
    }
}
