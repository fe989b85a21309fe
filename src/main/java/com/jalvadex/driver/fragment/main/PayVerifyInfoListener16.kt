/*
 * Closes the CommonDialog on either button, and confirm also opens InfoActivity.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent

import com.jalvadex.driver.activity.InfoActivity
import com.jalvadex.driver.utils.CommonDialog

class PayVerifyInfoListener16(val outer: PayVerifyInfoCallback, val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        // The dialog is dismissed first, so it closes before InfoActivity starts, using the
        // context of the adapter in outer.
        outer.adapter.context.startActivity(Intent(outer.adapter.context, InfoActivity::class.java))
    }

    override fun cancel() {
        //取消
        commonDialog.dismiss()
    }
}
