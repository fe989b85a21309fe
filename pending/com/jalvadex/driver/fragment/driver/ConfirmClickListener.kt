/*
 * Shows an in-transit item's SMS confirmation details in a cancelable, animated centered dialog
 * when a view is clicked. The details are the phone number and verification code stored on its
 * waybillLuAffirm, and a single button closes the dialog.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View

import androidx.core.content.ContextCompat

import com.just.agentweb.R
import com.jalvadex.driver.bean.OnWayBean
import com.jalvadex.driver.utils.CenterColorDialog

internal class ConfirmClickListener(
    private val adapter: GoodsOnWayFragment.TaskAdapter,
    private val pmsGoodsLuInfosBean: OnWayBean.ResponseBean.PmsGoodsLuInfosBean
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val mDialog = CenterColorDialog(adapter.context)
        mDialog.setTitle("确认信息")
        mDialog.setContentText(
                "确认方式：短信验证 " + "\n" +
                        "手机号：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingPhone + " \n" +
                        "验证码：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingCode
            )
            .setAnimationEnable(true)
            .setColor(ContextCompat.getColor(adapter.context!!, R.color.white))
            .setCancelable(true)
        // The only button is wired as the negative one and uses the shared
        // ConfirmNegativeListener, which just dismisses the dialog.
        mDialog.setNegativeListener("确定", ConfirmNegativeListener)
            .show()
    }
}
