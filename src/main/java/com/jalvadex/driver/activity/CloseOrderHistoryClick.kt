/*
 * Closes the order-history bottom sheet it was built with when its close icon is tapped.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView

//关闭订单历史弹窗点击事件
class CloseOrderHistoryClick(private val bottomView: BaseBottomView) : View.OnClickListener {
    override fun onClick(it: View) {
        bottomView.dismiss()
    }
}
