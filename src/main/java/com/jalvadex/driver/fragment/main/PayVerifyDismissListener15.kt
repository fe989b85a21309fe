/*
 * A listener for a CommonDialog whose confirm and cancel buttons do the same thing: each one only
 * dismisses the dialog it was given.
 */
package com.jalvadex.driver.fragment.main

import com.jalvadex.driver.utils.CommonDialog

//******************************************** 弹出通用dialog(取消或者确定关闭) *********************************
class PayVerifyDismissListener15(val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        //确定
        commonDialog.dismiss()
    }

    override fun cancel() {
        //取消
        commonDialog.dismiss()
    }
}
