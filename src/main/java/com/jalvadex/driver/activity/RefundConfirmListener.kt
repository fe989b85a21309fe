/*
 * Confirms a deposit refund from a CommonDialog. On confirm it closes the dialog and posts the
 * goods source number of clickListener's order data to the deposit-return endpoint. The payload is
 * built like the other requests here: carrierNum from App, JSON through Des3Util, sent as
 * requestData. When the reply code is 0000, the activity's ll_bottom layout is hidden. The
 * server's msg is shown as a toast whatever the code. Cancel only closes the dialog.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import com.jalvadex.driver.bean.OrderDetailBean
import org.json.JSONObject

class RefundConfirmListener(val clickListener: RefundClickListener?,val commonDialog:CommonDialog) : CommonDialog.MessageListener {

    override fun confirm() {

        commonDialog.dismiss()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        // The cast throws if clickListener or its element is null or not a GoodInfoBean, so
        // confirm needs the clicked data to hold that type.
        val data = clickListener?.data?.element  as OrderDetailBean.ResponseBean.GoodInfoBean
        params["goodsSourceNum"] = data.goodsSourceNum
        val json = Gson().toJson(params)
        LogUtils.d(json)
        clickListener?.callback?.activity?.mTipDialog?.show()
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/updatedepositReturn.action")                    //请求方式和请求url
                .params("requestData", encode.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // Failures while dismissing the tip dialog are caught here so that parsing
                        // the response still runs.
                        try {
                            clickListener?.callback?.activity?.mTipDialog?.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        try {
                            // With toString(), a null body becomes the text "null", which fails to
                            // parse and ends in the failure toast.
                            val jsonObject = JSONObject(response?.body().toString())
                            val decode = Des3Util.decode(jsonObject.getString("responseData"))
                            Logger.json(decode)
                            val jsonObject2 = JSONObject(decode)
                            if (jsonObject2.getString("code")=="0000"){
                                // Only a 0000 code hides ll_bottom; the msg toast below runs for
                                // every reply that parses.
                                clickListener?.callback?.activity?.findViewById<LinearLayout>(R.id.ll_bottom)?.visibility = View.GONE
                            }
                            ToastUtil.ToastCenter(clickListener?.callback?.activity?.context,jsonObject2.getString("msg"))
                        }catch (e:Exception){
                            e.printStackTrace()
                            ToastUtil.ToastCenter(clickListener?.callback?.activity?.context,"请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            // The dismiss is guarded here as well, so the timeout toast is shown
                            // even if dismissing fails.
                            clickListener?.callback?.activity?.mTipDialog?.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        // Every network error shows the connection-timeout toast, whatever its
                        // actual cause.
                        ToastUtil.ToastCenter(clickListener?.callback?.activity?.context,"连接超时")
                    }
                })
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
