/*
 * On click, shows a cancelable white dialog with the SMS confirmation method and the row's phone
 * number and verification code, closed by one button.
 */
package com.jalvadex.driver.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.just.agentweb.R
import com.jalvadex.driver.bean.GoodsDetailBean
import com.jalvadex.driver.utils.CenterColorDialog

class ConfirmClickListener(private val adapter: GoodsDetailActivity.ItemAdapter, private val pmsGoodsLuInfosBean: GoodsDetailBean.ResponseBean.PmsGoodsLuInfosBean) : View.OnClickListener {
    override fun onClick(view: View) {
        val mDialog = CenterColorDialog(adapter.context)
        //设置标题
        mDialog.setTitle("确认信息")
        // The phone and code are read when clicked and joined into three lines of text.
        mDialog.setContentText("确认方式：短信验证 \n手机号：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingPhone + " \n验证码：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingCode)
            .setAnimationEnable(true)
            .setColor(ContextCompat.getColor(adapter.context, R.color.white))
            .setCancelable(true)
        // The "确定" (OK) button only closes the dialog, through the shared
        // DismissOnNegativeListener object.
        mDialog.setNegativeListener("确定", DismissOnNegativeListener).show()
    }
}
