/*
 * Answers both buttons of a CommonDialog: confirm closes it and opens InfoActivity, while cancel
 * only closes it.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.jalvadex.driver.utils.CommonDialog

class CheckInfoOpenInfoListener1(private val outer: CheckInfoCallback, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    /**
     * Dismisses first, then builds the Intent from outer's activity context.
     */
    override fun confirm() {
        commonDialog.dismiss()
        outer.activity.startActivity(Intent(outer.activity.getContext(), InfoActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
