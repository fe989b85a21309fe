/*
 * Requests the "plate_color" dictionary and lets the user pick a plate color from a bottom sheet.
 * onClick does not run the request itself: it builds a join point and hands a closure to
 * AspectDoubleClick, and clickBody is reached through onClick_aroundBody0. clickBody sends the
 * encrypted request and shows the tip dialog. The callback dismisses that dialog, decrypts the
 * reply and either fills the sheet or shows a toast. Picking an item writes the visible text into
 * tv_color and the matching key into the activity's colorKey.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.bean.DictBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

class PlateColorClickListener(val activity: AddXsActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        // Runs the click body through the double-click aspect
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The array holds the listener, the view and the join point, in the same order as the
        // parameters of onClick_aroundBody0.
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(PlateColorClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    private fun clickBody(it: View) {
        activity.mTipDialog.show()
        var params = HashMap<String, String>()
        params["type"] = "plate_color"

        var requestData = Gson().toJson(params)
        LogUtils.d(requestData)

        activity.mTipDialog.show()
        var enContent = Des3Util.encode(requestData)
        // The body is the Gson JSON of the params map, encrypted by Des3Util, with every space
        // removed, sent as the "requestData" form field.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
            .params("requestData", enContent.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        // The dismiss has its own try, so a failure there does not stop the
                        // response from being handled.
                        activity.mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The reply is JSON whose "responseData" field holds encrypted text, and
                        // the decrypted text is JSON again, with a "code" field.
                        var responseBody = response.body().toString()
                        val jsonObject = JSONObject(responseBody)
                        val msg = jsonObject.getString("responseData")
                        var content = Des3Util.decode(msg)
                        Logger.json(content)
                        val root = JSONObject(content)
                        val state = root.getString("code")
                        // Only code "0000" leads to the sheet; any other code shows the reply's
                        // "msg" field as a toast.
                        if (state == "0000") {
                            val result = Gson().fromJson(content, DictBean::class.java)
                            val list: List<DictBean.ResponseBean> = result.response
                            // An empty list shows a toast and returns before any sheet is built.
                            if (list.isEmpty()) {
                                ToastUtil.ToastCenter(activity.context, "无数据")
                                return
                            }
                            val builder =
                                QMUIBottomSheet.BottomListSheetBuilder(activity.context)
                            var headView = activity.layoutInflater.inflate(R.layout.bottom_header, null, false)
                            headView.findViewById<TextView>(R.id.tv_title).text = "车牌颜色"
                            builder.addHeaderView(headView)
                            // Items are added in list order, so a sheet position equals its index
                            // in list, which the item click relies on.
                            for (bean in list) {
                                builder.addItem(bean.value)
                            }
                            val dialog = builder.setOnSheetItemClickListener(object :
                                QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                                override fun onClick(
                                    dialog: QMUIBottomSheet,
                                    itemView: View,
                                    position: Int,
                                    tag: String?
                                ) {
                                    dialog.dismiss()
                                    activity.findViewById<TextView>(R.id.tv_color).text =
                                        tag
                                    // list[position] yields the key of the chosen entry, while
                                    // tv_color shows the item's tag.
                                    activity.colorKey = list[position].key
                                }
                            }).build()
                            dialog.show()

                            // The header's tv_finish view gets a DismissSheetClickListener that
                            // holds the built dialog.
                            headView.findViewById<ImageView>(R.id.tv_finish)
                                .setOnClickListener(DismissSheetClickListener(dialog))

                        } else {
                            ToastUtil.ToastCenter(activity.context, JSONObject(content).getString("msg"))
                        }
                    } catch (e: Exception) {
                        // Any failure in decrypting or parsing ends here with only a stack trace:
                        // no toast and no sheet.
                        e.printStackTrace()
                    }

                }

                // Every request error dismisses the dialog and shows the same fixed toast,
                // whatever the cause.
                override fun onError(response: Response<String>) {
                    try {
                        activity.mTipDialog.dismiss()

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }


                    ToastUtil.ToastCenter(activity.context, "连接超时")

                }
            })

    }

    companion object {
        /**
         * This static description of onClick is built once for the class, and each click passes it
         * to Factory.makeJP.
         */
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("PlateColorClickListener.kt", PlateColorClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.PlateColorClickListener",
                        "android.view.View", "it", "", "void"
                    ), 491
                )
            }

        /**
         * Static entry that runs the real click body for the given listener; the join point
         * argument is not used.
         */
        fun onClick_aroundBody0(listener: PlateColorClickListener, it: View, point: JoinPoint) {
            listener.clickBody(it)
        }
    }
}
