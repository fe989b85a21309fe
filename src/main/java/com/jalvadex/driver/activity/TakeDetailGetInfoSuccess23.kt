/*
 * Listener for a CommonDialog whose confirm dismisses it and opens TakeSignActivity with driver
 * and car details from the CardDriverBean; cancel only dismisses.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog

class TakeDetailGetInfoSuccess23(private val outer: InfoCallback, private val commonDialog: CommonDialog, private val fromJson: CardDriverBean) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        // The four extras are read from element 0 of pmsDriverInfo and pmsCarInfos, so both must
        // hold at least one entry or confirm fails.
        outer.activity.startActivity(Intent(outer.activity.context, TakeSignActivity::class.java).putExtra("driverName", fromJson.response.pmsDriverInfo[0].driverName).putExtra("driverNum", fromJson.response.pmsDriverInfo[0].idCardNo).putExtra("carNum", fromJson.response.pmsCarInfos[0].carNum).putExtra("carName", fromJson.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }


}
