/*
 * Listener for a CommonDialog's two buttons: cancel only dismisses the dialog, while confirm
 * dismisses it and then starts InfoActivity from outer's activity.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

class TakeDetailGetInfoSuccess4(private val outer: InfoCallback, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        outer.activity.startActivity(Intent(outer.activity.context, InfoActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }


}
