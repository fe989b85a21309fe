/*
 * Dismisses the dialog on either button. Confirm then opens TakeSignActivity with the driver name,
 * ID card number, car number and car model taken from the parsed CardDriverBean.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import com.jalvadex.driver.activity.TakeSignActivity
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog

class TakeSignDialogListener(
    private val callback: VerifyInfoCallback,
    private val commonDialog: CommonDialog,
    private val fromJson: CardDriverBean
) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        // Only the first driver and the first car are used. An empty pmsDriverInfo or pmsCarInfos
        // list throws here, after the dialog has already been dismissed.
        callback.adapter.context.startActivity(
            Intent(
                callback.adapter.context, TakeSignActivity::class.java
            )
                .putExtra("driverName", fromJson.response.pmsDriverInfo[0].driverName)
                .putExtra("driverNum", fromJson.response.pmsDriverInfo[0].idCardNo)
                .putExtra("carNum", fromJson.response.pmsCarInfos[0].carNum)
                .putExtra("carName", fromJson.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm)
        )
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
