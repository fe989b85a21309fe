/*
 * Click listeners for the order detail that GetInfoCallback builds. Each one holds the callback,
 * whose activity starts screens or reaches system services, plus either an image url or the parsed
 * OrderDetailBean. Fields are read from data.response.goodInfo when the click happens, not at
 * construction, so every listener works from the bean it was given. AppraiseClickListener carries
 * the rating logic, and the two cancel listeners inherit it unchanged. The others call the
 * consignor, open the complaint screen or copy the waybill number.
 */
package com.jalvadex.driver.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

// The click listeners that GetInfoCallback (the order detail of PjOrderDetailActivity) creates, written
// after the screen's extracted listeners PjOrderDetailActivity$getInfo$1$onSuccess$N (PhotoClickListener.7,
// GoodsInfoClickListener2..4, $7, JudgeClickListener.2, CopyWaybillClickListener.4) for the callback's arguments.

/** An order image: opens it full size. */
class ImageClickListener(private val outer: GetInfoCallback, private val img: String) : View.OnClickListener {
    /**
     * The url goes under the "url" extra, so PhotoActivity gets only the single image this
     * listener was built for.
     */
    override fun onClick(it: View) {
        outer.activity.startActivity(Intent(outer.activity.context, PhotoActivity::class.java).putExtra("url", img))
    }
}

/** Rates the consignor of the order (CommonActivity). */
open class AppraiseClickListener(private val outer: GetInfoCallback, private val data: OrderDetailBean) : View.OnClickListener {
    override fun onClick(it: View) {
        val good = data.response.goodInfo
        // The "info" extra joins consignor name, goods type and goods name with single spaces. For
        // example, "A", "B" and "C" give "A B C".
        outer.activity.startActivity(Intent(outer.activity.context, CommonActivity::class.java)
                .putExtra("waybillNum", good.waybillNum)
                .putExtra("appraisesum", good.appraisesum)
                .putExtra("consignorNum", good.consignorNum)
                .putExtra("start", good.startProvinceCity)
                .putExtra("end", good.endProvinceCity)
                .putExtra("path", good.consignorPath)
                .putExtra("info", good.consignorName + " " + good.goodsType + " " + good.goodsName))
    }
}

/** The button under the order (tv_cancel): rates the consignor while the order has no rating. */
class CancelClickListener(outer: GetInfoCallback, data: OrderDetailBean) : AppraiseClickListener(outer, data)

/** The same button once the status is shown. */
class CancelClickListener2(outer: GetInfoCallback, data: OrderDetailBean) : AppraiseClickListener(outer, data)

/** Calls the consignor. */
class CallClickListener(private val outer: GetInfoCallback, private val data: OrderDetailBean) : View.OnClickListener {
    override fun onClick(it: View) {
        // The number is read from the bean at click time and passed unchanged.
        PhoneUtils.CallPhone(outer.activity.context, data.response.goodInfo.consignorPhone)
    }
}

/** Files a complaint about the order (the judge screen of the complaints part). */
class ComplaintClickListener(private val outer: GetInfoCallback, private val data: OrderDetailBean) : View.OnClickListener {
    override fun onClick(it: View) {
        val good = data.response.goodInfo
        // JudgeActivity is named by a string through setClassName, and the status extra is always
        // the fixed value "待评价".
        outer.activity.startActivity(Intent().setClassName(outer.activity, "com.jalvadex.driver.activity.JudgeActivity")
                .putExtra("goodsSourceNum", good.goodsSourceNum)
                .putExtra("consignorNum", good.consignorNum)
                .putExtra("waybillNum", good.waybillNum)
                .putExtra("carrierNum", good.carrierNum)
                .putExtra("status", "待评价"))
    }
}

/** Copies the waybill number. */
class CopyClickListener(private val outer: GetInfoCallback, private val data: OrderDetailBean) : View.OnClickListener {
    override fun onClick(it: View) {
        val cm = outer.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            // Any exception while setting the clip prints its trace, shows the failure toast and
            // returns, so the success toast below is never shown after a failure.
            cm.setPrimaryClip(ClipData.newPlainText("Label", data.response.goodInfo.waybillNum))
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(outer.activity.context, "复制失败")
            return
        }
        ToastUtil.ToastCenter(outer.activity.context, "复制成功")
    }
}
