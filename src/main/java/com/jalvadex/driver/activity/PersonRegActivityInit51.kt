/*
 * Listener for the face-photo prompt from PersonRegActivityInit5. Both buttons close the dialog,
 * and confirm then asks the registration activity to take an IDCARD_HAND photo.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.CommonDialog

class PersonRegActivityInit51(private val activity: PersonRegActivityInit5, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun cancel() {
        commonDialog.dismiss()
    }

    override fun confirm() {
        commonDialog.dismiss()
        activity.activity.takePhoto(activity.activity.IDCARD_HAND)
    }
}
