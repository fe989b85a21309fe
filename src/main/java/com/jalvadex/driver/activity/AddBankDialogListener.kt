/*
 * Handles the buttons of the no-bank-card dialog shown by WithdrawClickListener: cancel only
 * dismisses it, while confirm dismisses it and opens AddBankActivity from the balance callback's
 * activity.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

class AddBankDialogListener(val withdraw: WithdrawClickListener, val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun cancel() {
        commonDialog.dismiss()
    }

    override fun confirm() {//立即添加
        commonDialog.dismiss()
        withdraw.callback.activity.startActivity(Intent(withdraw.callback.activity.context, AddBankActivity::class.java))
    }

}
