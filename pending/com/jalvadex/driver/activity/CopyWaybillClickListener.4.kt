/*
 * Copies the given goods info's waybill number to the system clipboard as plain text on click,
 * then reports the outcome with centered toasts.
 */
package com.jalvadex.driver.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.ToastUtil

class CopyWaybillClickListener(
    private val activity: PjOrderDetailActivity,
    private val data: OrderDetailBean.ResponseBean.GoodInfoBean
) : View.OnClickListener {

    override fun onClick(it: View) {
        val cm: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", data.waybillNum)
        // 将ClipData内容放到系统剪贴板里。
        try {
            // setPrimaryClip can throw, so the failure is caught, printed and shown as a toast
            // instead of crashing the click handler.
            cm.setPrimaryClip(mClipData)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context,"复制失败")
        }
        ToastUtil.ToastCenter(activity.context,"复制成功")
    }
}
