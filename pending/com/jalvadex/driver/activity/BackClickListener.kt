/*
 * Finishes the given AddDriverLicenseActivity whenever the view it is attached to is clicked.
 */
package com.jalvadex.driver.activity

import android.view.View

class BackClickListener(private val activity: AddDriverLicenseActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        activity.finish()
    }
}
