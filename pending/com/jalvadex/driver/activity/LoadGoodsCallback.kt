/*
 * Handles the server reply to a load-goods request for a waybill shown in YsOrderDetailActivity.
 * The reply's responseData is decoded with Des3Util and parsed as JSON. A code of "0000" opens a
 * bottom sheet listing the loading stops that still have no image, sets static fields on
 * YsOrderDetailActivity, and wires the camera and photo buttons to listeners that receive this
 * callback and the sheet. Any other code shows a dialog whose confirm button sends a second
 * encrypted request and, on success, opens WebActivity with the returned URL. Both error paths
 * dismiss the activity's mTipDialog and show a toast.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * OkGo callback bound to one activity and one order detail, so the dialogs and static fields it
 * touches all belong to that screen and order.
 */
class LoadGoodsCallback(
    private val ysOrderDetailActivity: YsOrderDetailActivity,
    private val order: OrderDetailBean
) :
    StringCallback() {

    /**
     * Runs the whole success flow; a null response or a missing JSON field throws into the outer
     * catch, which logs it and shows a failure toast.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            // Wrapped on its own so a failure to dismiss the progress dialog cannot stop the reply
            // from being processed.
            ysOrderDetailActivity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val json = response!!.body().toString()
            val jsonObject = JSONObject(json)
            // The real payload sits encrypted under "responseData" and must be decoded before its
            // code can be read.
            val s = jsonObject.getString("responseData")
            val decodeStr = Des3Util.decode(s)
            Logger.json(decodeStr)
            val data = JSONObject(decodeStr)
            val code = data.getString("code")
            if (code == "0000") {
                // Copies the waybill number onto the activity before the sheet opens, so the later
                // upload steps can read it from there.
                ysOrderDetailActivity.waybillNum = order.response.goodInfo.waybillNum
                // If several stops are of type start_loading, the last one in list order sets the
                // static addressNum.
                for (bean in order.response.goodInfo.pmsGoodsResLuInfoList) {
                    if(bean.positionType == "start_loading"){
                        YsOrderDetailActivity.addressNum = bean.addressNum
                    }
                }
                val bottomView =
                    BaseBottomView(ysOrderDetailActivity.context, R.layout.load_layout)
                bottomView.setCancelable(false)
                // An order with exactly two stops takes this branch, and no count check is made on
                // the candidates. For example, a start_loading stop with an empty image plus one
                // stop of another type gives a single-item list, and loadAddress becomes that
                // start address.
                if (order.response.goodInfo.pmsGoodsResLuInfoList.size == 2) {
                    val listBeans =
                        ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
                    bottomView.findViewById<LinearLayout>(R.id.area_list).visibility = View.GONE
                    for (bean in order.response.goodInfo.pmsGoodsResLuInfoList) {
                        if (bean.positionType == "start_loading" || bean.positionType == "transit_loading") {
                            // Only stops whose image is still empty are offered, so stops that
                            // already have a loading photo drop out of the choice.
                            if (bean.image.isEmpty()) {
                                // loadAddress is overwritten on every match, so with two
                                // unphotographed loading stops the later one wins.
                                YsOrderDetailActivity.loadAddress=bean.address
                                listBeans.add(bean)
                            }
                        }
                    }
                    bottomView.findViewById<LinearLayout>(R.id.area_list).visibility = View.VISIBLE
                    bottomView.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                    val z_rl = bottomView.findViewById<RecyclerView>(R.id.z_rl)
                    val layoutManager = LinearLayoutManager(
                        ysOrderDetailActivity.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    z_rl.layoutManager = layoutManager
                    // BigAdapter gets the RecyclerView itself along with the filtered stops.
                    z_rl.adapter =
                        YsOrderDetailActivity.BigAdapter(ysOrderDetailActivity.context, listBeans, z_rl)
                }else{
                    val listBeans =
                        ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
                    for (bean in order.response.goodInfo.pmsGoodsResLuInfoList) {
                        if (bean.positionType == "start_loading" || bean.positionType == "transit_loading") {
                            if (bean.image.isEmpty()) {
                                listBeans.add(bean)
                            }
                        }
                    }
                    // With exactly one candidate its address is set at once. With more than one,
                    // loadAddress is cleared and the full list is stored in loadingList. With
                    // none, the area list is left as the layout defines it and no adapter is
                    // attached.
                    if(listBeans.size==1){
                        YsOrderDetailActivity.loadAddress=listBeans[0].address
                        bottomView.findViewById<LinearLayout>(R.id.area_list).visibility = View.VISIBLE
                        bottomView.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                        val z_rl = bottomView.findViewById<RecyclerView>(R.id.z_rl)
                        val layoutManager = LinearLayoutManager(
                            ysOrderDetailActivity.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        z_rl.layoutManager = layoutManager
                        z_rl.adapter =
                            YsOrderDetailActivity.BigAdapter(ysOrderDetailActivity.context, listBeans, z_rl)
                    }else if(listBeans.size>1){
                        // Clearing loadAddress here keeps a value from an earlier order from
                        // standing in while several loading stops remain to choose from.
                        YsOrderDetailActivity.loadAddress=""
                        // Stores the candidate stops in a static field of the activity, so later
                        // steps can reach them outside this callback.
                        YsOrderDetailActivity.loadingList=listBeans
                        bottomView.findViewById<LinearLayout>(R.id.area_list).visibility = View.VISIBLE
                        bottomView.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                        val z_rl = bottomView.findViewById<RecyclerView>(R.id.z_rl)
                        val layoutManager = LinearLayoutManager(
                            ysOrderDetailActivity.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        z_rl.layoutManager = layoutManager
                        z_rl.adapter =
                            YsOrderDetailActivity.BigAdapter(ysOrderDetailActivity.context, listBeans, z_rl)
                    }
                }
                bottomView.findViewById<TextView>(R.id.tips)
                    .setText("请上传装货照片，照片需清晰，车牌无遮挡，含货物及现场照片。")
                // The camera and photo listeners get this callback and the sheet, so they can act
                // on both after the user picks a source.
                bottomView.findViewById<View>(R.id.tv_camera)
                    .setOnClickListener(CameraClickListener(this, bottomView))
                bottomView.findViewById<View>(R.id.tv_photo)
                    .setOnClickListener(PhotoClickListener(this, bottomView))
                bottomView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    bottomView.dismiss()
                }
                // The sheet is set non-cancelable while it is built and cancelable again just
                // before it is shown.
                bottomView.setCancelable(true)
                bottomView.show()
            } else {
                // Transport agreement not signed yet: offer to open the signing page
                val commonDialog = CommonDialog(ysOrderDetailActivity.context)
                commonDialog.setContent("系统检测到本运单未签署运输协议，请先签署协议，再上传图片！")
                commonDialog.show()
                commonDialog.setYes("确定")
                // Confirm starts the agreement check request; cancel only closes the dialog.
                commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                    override fun confirm() {
                        commonDialog.dismiss()
                        // The progress dialog is shown again here and is dismissed in both the
                        // success and error callbacks of the nested request.
                        ysOrderDetailActivity.mTipDialog.show()
                        val params = HashMap<String, String>()
                        // The carrier number falls back to an empty string when App has no stored
                        // value.
                        params["carrierNum"] = App.get("carrierNum", "")
                        params["goodsSourceNum"] = order.response.goodInfo.goodsSourceNum
                        val gson = Gson().toJson(params)
                        LogUtils.d(gson)
                        // The parameters are serialized to JSON with Gson, encrypted, and have all
                        // spaces removed before being posted as the single requestData field.
                        val data = Des3Util.encode(gson)
                        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/checkFddAuth.action").params(
                            "requestData",
                            data.replace(" ", ""),
                            *booleanArrayOf()
                        ).execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                try {
                                    ysOrderDetailActivity.mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    val json = response!!.body().toString()
                                    val jsonObject = JSONObject(json)
                                    val data = jsonObject.getString("responseData")
                                    val decode = Des3Util.decode(data)
                                    Logger.json(decode)
                                    val result = JSONObject(decode)
                                    // On "0000" the response field holds the URL to open; any
                                    // other code shows the server's msg text instead.
                                    if (result.getString("code") == "0000") {
                                        // WebActivity receives type "2", the URL, and the goods
                                        // source number, so the page it opens is tied to this
                                        // order.
                                        ysOrderDetailActivity.startActivity(
                                            Intent(
                                                ysOrderDetailActivity.context,
                                                WebActivity::class.java
                                            ).putExtra("type", "2").putExtra(
                                                "url", result.getString("response")
                                            ).putExtra(
                                                "goodsSourceNum",
                                                order.response.goodInfo.goodsSourceNum
                                            )
                                        )
                                    } else {
                                        ToastUtil.ToastCenter(ysOrderDetailActivity.context,result.getString("msg"))
                                    }
                                } catch (e: Exception) {
                                    // A parse or decode failure in the nested reply shows a fixed
                                    // toast rather than crashing.
                                    e.printStackTrace()
                                    ToastUtil.ToastCenter(ysOrderDetailActivity.context,"获取签约状态异常。")

                                }
                            }

                            // Transport-level failure of the nested request: a toast first, then
                            // the progress dialog is dismissed.
                            override fun onError(response: Response<String>?) {
                                ToastUtil.ToastCenter(ysOrderDetailActivity.context,"服务器错误")
                                try {
                                    ysOrderDetailActivity.mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }

                    override fun cancel() {
                        commonDialog.dismiss()
                    }
                })
                // Hides the cancel button so the dialog offers only the confirm action.
                commonDialog.dissmissCancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(ysOrderDetailActivity.context,"请求失败")
        }

    }

    /**
     * Called by OkGo when the first request itself fails. It dismisses the progress dialog the
     * same guarded way as the success path, then shows a fixed toast.
     */
    override fun onError(response: Response<String>?) {
        try {
            ysOrderDetailActivity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(ysOrderDetailActivity.context,"连接超时")
    }
}
