/*
 * Fetches the "plate_color" dictionary list when clicked and shows it in a bottom sheet. Choosing
 * an entry writes its text into the activity's tv_color view and its key into activity.colorKey.
 * The request is encoded with Des3Util and posted through OkGo. The success callback decodes a
 * nested responseData payload and builds the sheet only when the code is "0000" and the list is
 * non-empty. The sheet is held in a Ref.ObjectRef so the header's close icon can dismiss it.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.bean.DictBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ColorClickListener(private val activity: AddDriverActivity): View.OnClickListener {
    override fun onClick(ctt: View?) {
        activity!!.mTipDialog.show()
        // The payload is the one-entry map {"type":"plate_color"}, serialized by Gson.
        val paramMap  = HashMap<String,String >()
        paramMap["type"] = "plate_color"
        val jsonString = Gson().toJson(paramMap)
        LogUtils.d(jsonString)
        activity!!.mTipDialog.show()
        val data = Des3Util.encode(jsonString)
        // This matches single spaces only. Other whitespace in the encoded data is kept.
        val regex = Regex(" ")
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
            .params("requestData",data.replace(regex,""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // Dismissal is guarded separately, so a failure here still lets the
                        // response be processed.
                        activity!!.mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Parsing goes body JSON, then responseData, then Des3Util.decode, then inner
                    // JSON with a code field. Any failure along that chain is only printed, with
                    // no toast.
                    try {
                        val responseData = response!!.body().toString()
                        val data = JSONObject(responseData).getString("responseData")
                        val data_decode = Des3Util.decode(data)
                        Logger.json(data_decode)
                        val code = JSONObject(data_decode).getString("code")
                        if (code == "0000"){
                            val gson = Gson()
                            val dictBean = gson.fromJson(data_decode, DictBean::class.java)
                            val list = dictBean.getResponse()
                            // With no entries, a toast is shown and no sheet is created.
                            if (list.isEmpty()) {
                                ToastUtil.ToastCenter(activity.context, "无数据")
                                return
                            }
                            val bottomListSheetBuilder = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
                            //添加头部布局
                            val headView = activity.layoutInflater.inflate(R.layout.bottom_header, null, false)
                            val tvTitle = headView.findViewById<TextView>(R.id.tv_title)
                            tvTitle.text = "车牌颜色"
                            bottomListSheetBuilder.addHeaderView(headView)
                            // One item per entry, in list order, so sheet position n corresponds
                            // to list[n].
                            for (element in list) {
                                bottomListSheetBuilder.addItem(element.value)
                            }
                            // ColorDismissListener receives this holder rather than the sheet
                            // itself. element is assigned before the holder is passed on, so the
                            // holder already contains the built sheet.
                            val build = Ref.ObjectRef<QMUIBottomSheet>()
                            build.element = bottomListSheetBuilder.setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                                override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
                                    dialog.dismiss()
                                    val tvColor = activity.findViewById<TextView>(R.id.tv_color)
                                    tvColor.text = tag
                                    // The key is looked up by the clicked position in the same
                                    // list the items came from. The visible tag text goes to
                                    // tv_color, while the entry's key is stored separately in
                                    // colorKey.
                                    activity.colorKey = list[position].key
                                }
                            })
                                .build()
                            build.element.show()
                            headView.findViewById<ImageView>(R.id.tv_finish).setOnClickListener(ColorDismissListener(build))
                        } else {
                            // A non-"0000" code shows the server's msg. If msg is absent, the
                            // exception is swallowed by the catch below.
                            ToastUtil.ToastCenter(activity.context, JSONObject(data_decode).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // Any request failure dismisses the tip dialog and shows the same fixed timeout
                // toast.
                override  fun onError(response: Response<String>?) {
                    try {
                        activity!!.mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    ToastUtil.ToastCenter(activity.context, "连接超时")
                }

            })
    }
}
