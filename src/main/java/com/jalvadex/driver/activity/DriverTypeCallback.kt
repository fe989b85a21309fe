/*
 * Handles the HTTP response of a dictionary lookup for the add-driver-license screen. It dismisses
 * the activity's loading dialog, reads the encrypted responseData string and decrypts it with
 * Des3Util. On code "0000" it parses a DictBean and fills a QMUI bottom sheet with each entry's
 * value. Picking a row writes that row's tag into the activity's tv_type text; any other code
 * shows the server's msg as a toast.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.bean.DictBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

internal class DriverTypeCallback(
    private val activity: AddDriverLicenseActivity
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        try {
            // The dialog is dismissed in its own try so that a failure here cannot stop the
            // response from being parsed.
            activity.mTipDialog.dismiss()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

        try {
            val body = response.body().toString()
            // A body without responseData, or a decrypted payload without code, throws here; the
            // outer catch only logs it, so the user sees nothing.
            val string = JSONObject(body).getString("responseData")
            val decode = Des3Util.decode(string)
            Logger.json(decode)
            if(JSONObject(decode).getString("code")=="0000"){
                try {
                    val dictBean = Gson().fromJson(decode, DictBean::class.java)
                    val list = dictBean.response
                    // An empty list shows a toast and returns before any sheet is built.
                    if(list.isEmpty()){
                        ToastUtil.ToastCenter(activity.context,"无数据")
                        return
                    }
                    val builder = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
                    val inflate = activity.getLayoutInflater().inflate(R.layout.bottom_header, null, false)
                    val viewById:TextView = inflate.findViewById(R.id.title) as TextView
                    viewById.setText("准驾车型")
                    builder.addHeaderView(inflate)
                    for(i in list){
                        // Rows are added in list order, so a row's position matches its index in
                        // list.
                        builder.addItem(i.value)
                    }
                    val build = builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        val mBtn_commit: TextView = activity.findViewById(R.id.tv_type)
                        // Only the tag of the clicked row is used; position and itemView are
                        // ignored.
                        mBtn_commit.setText(tag)
                    }.build()
                    build.show()
                    // The close icon lives in the inflated header and dismisses the same sheet
                    // that was just shown.
                    val tv_finish = inflate.findViewById<ImageView>(R.id.tv_finish)
                    tv_finish.setOnClickListener {
                        try {
                            build.dismiss()
                        }catch (e:java.lang.Exception){
                            e.printStackTrace()
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }else{
                // A missing msg field throws, and the outer catch swallows it without a toast.
                ToastUtil.ToastCenter(activity.context,JSONObject(decode).getString("msg"))
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onError(response: Response<String>) {
        try {
            activity.mTipDialog.dismiss()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
        // Any request error only shows a toast after the dialog is closed; nothing is retried.
        ToastUtil.ToastCenter(activity.context,"连接超时")
    }
}
