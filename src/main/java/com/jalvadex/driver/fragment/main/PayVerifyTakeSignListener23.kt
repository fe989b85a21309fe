/*
 * On confirm, it closes the dialog and opens TakeSignActivity. It passes driver and car fields
 * from a CardDriverBean as the extras driverName, driverNum, carNum and carName. Cancel only
 * closes the dialog.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent

import com.jalvadex.driver.activity.TakeSignActivity
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog

class PayVerifyTakeSignListener23(val outer: PayVerifyInfoCallback, val commonDialog: CommonDialog, val fromJson: CardDriverBean) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        // The code reads index 0 of both pmsDriverInfo and pmsCarInfos, so each list must hold at
        // least one entry.
        outer.adapter.context.startActivity(Intent(outer.adapter.context, TakeSignActivity::class.java)
            .putExtra("driverName", fromJson.response.pmsDriverInfo[0].driverName)
            .putExtra("driverNum", fromJson.response.pmsDriverInfo[0].idCardNo)
            .putExtra("carNum", fromJson.response.pmsCarInfos[0].carNum)
            .putExtra("carName", fromJson.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm)
        )
    }

    override fun cancel() {
        //取消
        commonDialog.dismiss()
    }
}
