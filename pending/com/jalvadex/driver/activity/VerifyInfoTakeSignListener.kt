/*
 * Dialog listener: confirm dismisses the dialog and opens TakeSignActivity with driver and car
 * details taken from fromJson, and cancel only dismisses the dialog.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog

class VerifyInfoTakeSignListener(private val outer : GetVerifyInfoCallback, private val commonDialog: CommonDialog, private val fromJson: CardDriverBean) :CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()
        // Reads element 0 of both pmsDriverInfo and pmsCarInfos, so both must be non-empty or
        // indexing throws; the values go out as the driverName, driverNum, carNum and carName
        // extras.
        outer.activity.startActivity(Intent(outer.activity.context, TakeSignActivity::class.java)
                .putExtra("driverName",fromJson.response.pmsDriverInfo[0].driverName)
                .putExtra("driverNum",fromJson.response.pmsDriverInfo[0].idCardNo)
                .putExtra("carNum",fromJson.response.pmsCarInfos[0].carNum)
                .putExtra("carName",fromJson.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
