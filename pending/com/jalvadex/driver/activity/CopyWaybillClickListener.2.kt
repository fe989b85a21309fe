/*
 * Copies the waybill number from the good info held in the Ref to the system clipboard on click,
 * then shows a centered toast through the callback's activity.
 */
package com.jalvadex.driver.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

class CopyWaybillClickListener(private val callback: GetInfoCallback, private val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>?) : View.OnClickListener {
    override fun onClick(it: View) {
        val cm = callback.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        val mClipData = ClipData.newPlainText("Label", data!!.element.waybillNum)
        try {
            cm.primaryClip = mClipData
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(callback.activity.context, "复制失败")
        }

        ToastUtil.ToastCenter(callback.activity.context, "复制成功")
    }
}
