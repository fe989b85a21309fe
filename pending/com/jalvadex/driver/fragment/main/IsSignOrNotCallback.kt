/*
 * Handles the server's reply to a sign-status check for an order. It parses the JSON body, passes
 * its "responseData" field through Des3Util.decode and branches on the decoded "code". On "0000"
 * it sets isSign, copies the waybill, address and goods-source numbers into OrderDetailFragment's
 * static fields, and builds a bottom sheet listing loading points that still lack a photo, with
 * camera, photo and close buttons. Any other code shows a dialog asking the driver to sign the
 * transport agreement first. Both callbacks dismiss the fragment's mTipDialog, and failures clear
 * imgString and show a toast.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class IsSignOrNotCallback(
    private val orderDetailFragment: OrderDetailFragment,
    private val isSign: Ref.ObjectRef<Any>,
    private val data: OrderDetailFragmentBean.ResponseBean
) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            // The dismissal has its own try, so a failure here does not stop the reply from being
            // processed.
            orderDetailFragment.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // response!! throws on a null response, and that exception goes to the catch below in
            // the same way as a malformed body.
            val result = response!!.body().toString()
            val jsonObject = JSONObject(result)
            val responseData = jsonObject.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            val resultJson = JSONObject(decode)
            val code = resultJson.getString("code")
            if (code == "0000") {
                System.out.println("status----" + OrderDetailFragment.status)
                // isSign is a shared box, so any holder of the same Ref sees the string "true"
                // after a successful check.
                isSign.element = "true"
                OrderDetailFragment.waybillNum = data.waybillNum
                // If several entries are start_loading, the last one's addressNum wins; if there
                // are none, addressNum keeps its earlier value.
                for (i in data.pmsGoodsLuInfoList.indices) {
                    val bean = data.pmsGoodsLuInfoList[i]
                    if (bean.positionType == "start_loading") {
                        OrderDetailFragment.addressNum = bean.addressNum
                    }
                }
                OrderDetailFragment.goodsSourceNum = data.goodsSourceNum
                // The sheet is held in a Ref so the camera, photo and close listeners below all
                // reach the same instance.
                val bottomView = Ref.ObjectRef<Any>()
                // The sheet is created non-cancelable and is made cancelable only just before
                // show().
                bottomView.element = BaseBottomView(orderDetailFragment.context, R.layout.load_layout)
                (bottomView.element as BaseBottomView).setCancelable(false)
                // This tests the total number of points, not the pending ones. With exactly two
                // points, every start or transit loading point without an image is listed, and
                // loadAddress ends up as the address of the last such point, or keeps its old
                // value if none qualifies.
                if (data.pmsGoodsLuInfoList.size == 2) {
                    val loadingList = arrayListOf<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()

                    (bottomView.element as BaseBottomView).findViewById<LinearLayout>(R.id.ll_tips_title)
                        .visibility = View.GONE
                    for (bean in data.pmsGoodsLuInfoList) {
                        if (bean.positionType == "start_loading" || bean.positionType == "transit_loading") {
                            if (bean.image.isEmpty()) {
                                OrderDetailFragment.loadAddress = bean.address
                                loadingList.add(bean)
                            }
                        }
                    }
                    (bottomView.element as BaseBottomView).findViewById<LinearLayout>(R.id.ll_tips_title)
                        .visibility = View.VISIBLE
                    (bottomView.element as BaseBottomView).findViewById<TextView>(R.id.tv_choice).text =
                        "选择装货地址"
                    val rl = (bottomView.element as BaseBottomView).findViewById<RecyclerView>(R.id.z_rl)
                    rl.layoutManager =
                        LinearLayoutManager(orderDetailFragment.context, RecyclerView.VERTICAL, false)
                    rl.adapter = OrderDetailFragment.BigAdapter(orderDetailFragment.context, loadingList, rl)
                } else {
                    // Example: a start_loading point with no image, a transit_loading point with
                    // an image and an unloading point give one pending entry, so the single-entry
                    // branch sets loadAddress to the start address. If both loading points lack
                    // images, two entries result and the multi-entry branch runs.
                    val loadingList = arrayListOf<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                    for (bean in data.pmsGoodsLuInfoList) {
                        if (bean.positionType == "start_loading" || bean.positionType == "transit_loading") {
                            if (bean.image.isEmpty()) {
                                loadingList.add(bean)
                            }
                        }
                    }
                    if (loadingList.size == 1) {
                        val bean = loadingList[0]
                        val loadAddress = bean.address
                        OrderDetailFragment.loadAddress = loadAddress
                        (bottomView.element as BaseBottomView).findViewById<LinearLayout>(R.id.ll_tips_title)
                            .visibility = View.VISIBLE
                        (bottomView.element as BaseBottomView).findViewById<TextView>(R.id.tv_choice).text =
                            "选择装货地址"
                        val rl = (bottomView.element as BaseBottomView).findViewById<RecyclerView>(R.id.z_rl)
                        rl.layoutManager =
                            LinearLayoutManager(orderDetailFragment.context, RecyclerView.VERTICAL, false)
                        rl.adapter = OrderDetailFragment.BigAdapter(orderDetailFragment.context, loadingList, rl)
                    } else if (loadingList.size > 1) {
                        // With several pending points, loadAddress is emptied and the candidates
                        // are stored in OrderDetailFragment.loadingList. When none is pending, no
                        // list is bound and loadAddress keeps its prior value.
                        OrderDetailFragment.loadAddress = ""
                        OrderDetailFragment.loadingList = loadingList
                        (bottomView.element as BaseBottomView).findViewById<LinearLayout>(R.id.ll_tips_title)
                            .visibility = View.VISIBLE
                        (bottomView.element as BaseBottomView).findViewById<TextView>(R.id.tv_choice).text =
                            "选择装货地址"
                        val rl = (bottomView.element as BaseBottomView).findViewById<RecyclerView>(R.id.z_rl)
                        rl.layoutManager =
                            LinearLayoutManager(orderDetailFragment.context, RecyclerView.VERTICAL, false)
                        rl.adapter = OrderDetailFragment.BigAdapter(orderDetailFragment.context, loadingList, rl)
                    }
                }
                (bottomView.element as BaseBottomView).findViewById<TextView>(R.id.tv_tips)
                    .text =
                    "请上传装货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"
                (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_camera)
                    .setOnClickListener(
                        IsSignCameraListener(this, bottomView)
                    )
                (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_photo)
                    .setOnClickListener(
                        IsSignPhotoListener(this, bottomView)
                    )
                (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_close)
                    .setOnClickListener(
                        IsSignCloseListener(bottomView)
                    )
                (bottomView.element as BaseBottomView).setCancelable(true)
                (bottomView.element as BaseBottomView).show()

            } else {
                // Any code other than "0000" is treated as an unsigned agreement: a one-button
                // CommonDialog asks the driver to sign before uploading, and IsSignConfirmListener
                // receives this callback and the dialog.
                val mCaution = CommonDialog(orderDetailFragment.context)
                mCaution.setContent("系统检测到本运单未签署运输协议，请先签署协议，再上传图片！")
                mCaution.show()
                mCaution.setYes("确定")
                mCaution.setMessageListener(
                    IsSignConfirmListener(this, mCaution)
                )
                mCaution.dissmissCancel()
            }
        } catch (e: Exception) {
            // Any exception while parsing or building the sheet ends here: imgString is reset and
            // a centered request-failed toast is shown, and the sheet never appears if the failure
            // came before show().
            orderDetailFragment.imgString = ""
            e.printStackTrace()
            ToastUtil.ToastCenter(
                orderDetailFragment.context,
                "请求失败"
            )
        }
    }

    /**
     * On any network or HTTP error, imgString is cleared before the tip dialog is dismissed, and
     * the same connection-timeout toast is shown whatever the actual cause.
     */
    override fun onError(response: Response<String>?) {
        orderDetailFragment.imgString = ""
        try {
            orderDetailFragment.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(orderDetailFragment.context, "连接超时")
    }
}
