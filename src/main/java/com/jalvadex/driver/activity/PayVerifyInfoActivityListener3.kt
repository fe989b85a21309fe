/*
 * Handles a CommonDialog prompt. Confirm closes the dialog and opens InfoActivity from the order
 * detail screen, and cancel only closes the dialog.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.jalvadex.driver.utils.CommonDialog

class PayVerifyInfoActivityListener3(private val activity: OrderDetailActivity, private val commonDialog: CommonDialog) :
    CommonDialog.MessageListener {

    override fun confirm() {
        commonDialog.dismiss()
        activity.context.startActivity(
            Intent(
                activity.context,
                InfoActivity::class.java
            )
        )
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
