/*
 * On click, this builds a confirmation dialog that shows the order's goodsDeposit formatted to two
 * decimals. It attaches a RefundConfirmListener, which sends the refund request if the user
 * confirms. The Ref's element must already hold a GoodInfoBean, or the cast fails.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.CommonDialog
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

class RefundClickListener(val callback: GetInfoCallback?, val data: Ref.ObjectRef<*>) : View.OnClickListener {


    override fun onClick(v: View?) {
        val commonDialog = CommonDialog(callback?.activity?.context)
        commonDialog.setTitle("退还申请")
        commonDialog.setYes("确定")
        commonDialog.setCacel("取消")
        val decimalFormat = DecimalFormat("0.00")
        val datas = data.element as OrderDetailBean.ResponseBean.GoodInfoBean
        commonDialog.setContent("您确认发起￥${decimalFormat.format(datas.goodsDeposit.toDouble())}的定金退还申请吗？")
        commonDialog.show()
        commonDialog.setMessageListener(RefundConfirmListener(this,commonDialog))
    }
}
