/*
 * Listener whose confirm swaps the current dialog for a second, non-cancelable CommonDialog
 * showing driver and car; confirming that one calls goTake on outer's activity, while either
 * cancel only dismisses.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog

class TakeDetailGetInfoSuccess24(private val outer: InfoCallback, private val commonDialog: CommonDialog, private val fromJson: CardDriverBean) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        val confirmDialog = CommonDialog(outer.activity.context)
        confirmDialog.setTitle("运输资源确认")
        // The driver name comes from the first pmsDriverInfo entry, which must exist, but the car
        // number comes from the activity's carNum, not the bean.
        confirmDialog.setContent("司机：${fromJson.response.pmsDriverInfo[0].driverName}" + "\n" + "车辆：${outer.activity.carNum}")
        confirmDialog.setCancelable(false)
        confirmDialog.show()
        confirmDialog.setMessageListener(object : CommonDialog.MessageListener {
            override fun confirm() {
                confirmDialog.dismiss()
                // The nested dialog dismisses itself before handing off to goTake.
                outer.activity.goTake("判断")
            }

            override fun cancel() {
                confirmDialog.dismiss()
            }
        })
    }

    override fun cancel() {
        commonDialog.dismiss()
    }


}
