/*
 * On click, opens a cancelable CenterColorDialog that shows the bean's identifyingPhone and
 * identifyingCode, with one button that only closes it through the shared
 * GetDetailDismissListener.
 */
package com.fenlelor.ntocc.activity

import android.view.View

import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.bean.GoodsDetailBean
import com.fenlelor.ntocc.utils.CenterColorDialog

class ConfirmInfoClickListener(private val callback: GetDetailCallback, private val signInAffirmBean: GoodsDetailBean.ResponseBean.signInAffirmBean) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val mDialog = CenterColorDialog(callback.activity.context)
        mDialog.setTitle("确认信息")
        val identifyingPhone = signInAffirmBean.identifyingPhone
        // Phone and code are joined by plain string concatenation, so a null value shows up as the
        // text null.
        mDialog.setContentText("确认方式：短信验证 " + "\n手机号：" + identifyingPhone + " \n验证码：" + signInAffirmBean.identifyingCode)
            .setAnimationEnable(true)
            .setColor(ContextCompat.getColor(callback.activity.context, R.color.white))
            .setCancelable(true)
        // The only button is the negative one and it just dismisses, so nothing about the
        // confirmation is recorded.
        mDialog.setNegativeListener(
            "确定", GetDetailDismissListener
        ).show()
    }
}
