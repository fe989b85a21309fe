/*
 * Answers both buttons of a CommonDialog: confirm closes it and opens AddDriverActivity, while
 * cancel only closes it.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.jalvadex.driver.utils.CommonDialog

class CheckInfoOpenAddDriverListener17(private val outer: CheckInfoCallback, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    /**
     * Dismisses first, then builds the Intent from the context of the activity that outer holds.
     */
    override fun confirm() {
        commonDialog.dismiss()
        outer.activity.startActivity(Intent(outer.activity.getContext(), AddDriverActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
