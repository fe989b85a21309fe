/*
 * Handles the final confirmation dialog. confirm dismisses it, opens OpenSignActivity with the
 * order's goods source, consignor and carrier numbers, type "1" and the activity's signData, then
 * finishes the order detail activity. cancel only dismisses.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

class VerifyInfoDialogListener24(private val outer: VerifyInfoCallback,val commonDialog:CommonDialog):CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()
        outer.activity.startActivity(Intent(outer.activity.context, OpenSignActivity::class.java)
            .putExtra("goodsSourceNum", outer.responseBean.goodsSourceNum)
            .putExtra("consignorNum", outer.responseBean.consignorNum)
            .putExtra("carrierNum", outer.responseBean.carrierNum)
            .putExtra("type", "1")
            .putExtra("data", outer.activity.signData))
        outer.activity.finish()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
