/*
 * Handles the upload-receipt click by saving the waybill number, unloading address number and
 * goods source number into static fields of OrderDetailFragment, then showing a bottom sheet for
 * the receipt photo. Its camera, photo and cancel buttons each get a listener that is handed the
 * sheet holder, and the camera and photo listeners also get this object.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment.OrderAdapter
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref

//上传回单
class UploadReceiptClick(val adapter: OrderAdapter, private val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>): View.OnClickListener {
    override fun onClick(it: View) {
        OrderDetailFragment.waybillNum = data.element.waybillNum
        // If several entries have the end_unloading type, the last one wins; if none do,
        // addressNum keeps the value it held before.
        for (pmsGoodsLuInfoListBean in data.element.pmsGoodsLuInfoList) {
            if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                OrderDetailFragment.addressNum = pmsGoodsLuInfoListBean.addressNum
            }
        }
        OrderDetailFragment.goodsSourceNum = data.element.goodsSourceNum
        // The sheet sits in a holder so the button listeners share the same sheet instance.
        val bottomView: Ref.ObjectRef<BaseBottomView> =
            Ref.ObjectRef<BaseBottomView>()
        bottomView.element = BaseBottomView(adapter.context, R.layout.load_layout)
        (bottomView.element.findViewById<View>(R.id.iv_hint) as ImageView)
            .setImageResource(R.drawable.huidan)
        bottomView.element.setCancelable(false)
        (bottomView.element.findViewById<View>(R.id.tv_1) as TextView).text =
            "请上传回单照片，照片文字需要清晰可见。"
        bottomView.element.findViewById<View>(R.id.tv_camera)
            .setOnClickListener(CameraClick(this, bottomView))
        bottomView.element.findViewById<View>(R.id.tv_photo)
            .setOnClickListener(PhotoClick(this, bottomView))
        bottomView.element.findViewById<View>(R.id.tv_cancel)
            .setOnClickListener(CloseReceiptClick(bottomView))
        bottomView.element.setCancelable(true)
        bottomView.element.show()
    }
}
