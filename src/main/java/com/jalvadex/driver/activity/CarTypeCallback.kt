/*
 * Handles the car-type list reply. The loading dialog is closed first; then the body's
 * responseData field is decoded and parsed into CarTypeBean. On code "0000" the list is stored on
 * the activity and a two-column bottom sheet is built: the left column lists groups, and the right
 * column lists the car types of a group, starting with group 0. Closing the sheet copies the
 * chosen type's name and code back onto the activity. Any other code shows the server's msg, and
 * any exception or transport error ends in a toast.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.alertview.OnDismissListener
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.CarTypeBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class CarTypeCallback(private val listener: CarTypeClickListener) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        try {
            // The dismiss is in its own try, so a failure here does not stop the reply from being
            // handled.
            listener.activity.mTipDialog.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // A null response throws at the !!. Like malformed JSON or a missing responseData key,
            // it lands in the catch below and shows the failure toast.
            var body = response!!.body().toString()
            var jsonObject = JSONObject(body)
            var responseData = jsonObject.getString("responseData")
            var decode = Des3Util.decode(responseData)
            var carTypeBean = Gson().fromJson(decode, CarTypeBean::class.java)
            Logger.json(decode)
            if (carTypeBean.code == "0000") {
                listener.activity.carTypeData =
                    carTypeBean.response
                // The sheet is held in a Ref.ObjectRef so that CarTypeDismissClickListener can
                // close the same instance through the shared holder.
                val bottomView: Ref.ObjectRef<BaseBottomView> =
                    Ref.ObjectRef<BaseBottomView>()
                bottomView.element =
                    BaseBottomView(listener.activity.context as Context, R.layout.common_dialog_list_layout)
                bottomView.element!!.setCancelable(true)
                bottomView.element!!.show()
                bottomView.element!!.setOnDismissListener(object : OnDismissListener {

                    // Runs on every dismissal, including the one from the finish button. It reads
                    // whatever parentPosition and childPosition the activity holds at that moment;
                    // these must index a valid group in carTypeData and a valid entry in that
                    // group's data list.
                    override fun onDismiss(it: Any?) {
                        val parentPosition = listener.activity.parentPosition
                        println(parentPosition)
                        val childPosition = listener.activity.childPosition
                        println(childPosition)
                        listener.activity.findViewById<TextView>(R.id.tv_car_Type).setText(
                            (listener.activity.carTypeData[listener.activity.parentPosition]).data.get(
                                listener.activity.childPosition
                            ).carTypeName
                        )
                        listener.activity.carTypeCode =
                            (listener.activity.carTypeData[listener.activity.parentPosition]).data.get(
                                listener.activity.childPosition
                            ).carTypeCode
                    }
                })
                // The finish button only closes the sheet; the selection is applied by the dismiss
                // listener above.
                bottomView.element!!.findViewById<View>(R.id.tv_finish).setOnClickListener(
                    CarTypeDismissClickListener(bottomView)
                )
                val left_list =
                    bottomView.element!!.findViewById<RecyclerView>(R.id.left_list)
                val right_list =
                    bottomView.element!!.findViewById<RecyclerView>(R.id.right_list)
                left_list.layoutManager = LinearLayoutManager(
                    listener.activity.context as Context,
                    RecyclerView.VERTICAL,
                    false
                )
                right_list.layoutManager = LinearLayoutManager(
                    listener.activity.context as Context,
                    RecyclerView.VERTICAL,
                    false
                )
                left_list.adapter =
                    listener.activity.LeftAdapter(
                        listener.activity.context as Context,
                        listener.activity.carTypeData,
                        left_list
                    )
                // The right list starts on group 0's data, so an empty response list throws here
                // and ends in the failure toast. The adapter is kept on the activity as
                // rightAdapter and also receives the sheet.
                listener.activity.rightAdapter =
                    listener.activity.RightAdapter(
                        listener.activity.context as Context,
                        (listener.activity.carTypeData[0]).data,
                        right_list,
                        bottomView.element!!
                    )
                right_list.adapter = listener.activity.rightAdapter
            } else {
                ToastUtil.ToastCenter(
                    listener.activity.context as Context,
                    carTypeBean.msg
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(listener.activity.context as Context, "请求失败")
        }
    }



    /**
     * A transport failure closes the dialog in the same guarded way and shows a timeout toast; the
     * response is not read.
     */
    override fun onError(response: Response<String>?) {
        try {
            listener.activity.mTipDialog.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(listener.activity.context as Context, "连接超时")

    }
}
