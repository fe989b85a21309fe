/*
 * Handles both buttons of a CommonDialog: each one closes it, and confirm also opens
 * AddDriverActivity.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent

import com.jalvadex.driver.activity.AddDriverActivity
import com.jalvadex.driver.utils.CommonDialog

class PayVerifyAddDriverListener17(val outer: PayVerifyInfoCallback, val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        // The intent is built from the context of the adapter reached through outer.
        outer.adapter.context.startActivity(Intent(outer.adapter.context, AddDriverActivity::class.java))
    }

    override fun cancel() {
        //取消
        commonDialog.dismiss()
    }
}
