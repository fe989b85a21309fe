/*
 * Handles the two buttons of a CommonDialog. Both close the dialog, and only confirm then opens
 * InfoActivity from the callback's activity.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.content.Intent
import com.jalvadex.driver.utils.CommonDialog

class GetInfoConfirmListener(private val getInfoCallback: GetInfoCallback,private var commonDialog: CommonDialog) : CommonDialog.MessageListener{

    override fun confirm() {
        commonDialog.dismiss()
        getInfoCallback.activity.startActivity(Intent(getInfoCallback.activity.context as Context,InfoActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }


}
