/*
 * Handles the car-info response for AddCarActivity. It takes the responseData field, decodes it
 * with Des3Util, parses it with Gson and fills the activity's views, adapters and companion
 * fields. When the intent carries an InfoBean JSON string as the extra "data", its carTcDescribe
 * values are copied into the load fields and companion state. Once the three type buttons have
 * their listeners, the button that matches the stored type name is clicked in code. If any step of
 * the CarInfoBean path throws, the same body is parsed again as CarInfoPctdBean and a parallel set
 * of adapters and listeners is installed.
 */
package com.jalvadex.driver.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.CarInfoBean
import com.jalvadex.driver.bean.CarInfoPctdBean
import com.jalvadex.driver.bean.InfoBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * Every view, the intent, the tip dialog and the adapter fields are reached through outer.
 */
class AddCarActivityGetInfo1 internal constructor(internal val outer: AddCarActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            // Dismissal is guarded on its own, so a failure here does not stop the response from
            // being processed.
            outer.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // response!! throws on a null response. Any exception from here to the end of this
            // block, including view lookups and the list cast, sends control to the
            // CarInfoPctdBean fallback below.
            val body = response!!.body().toString()
            val o = JSONObject(body)
            // Only the responseData string is decoded, and getString throws JSONException when
            // that key is missing.
            val responseData = o.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            val gson = Gson()
            val mCarBean = gson.fromJson<CarInfoBean>(decode, CarInfoBean::class.java)
            // Only code "0000" fills the screen. Any other code shows the server's msg as a toast
            // and does not enter the fallback.
            if (mCarBean.code == "0000") {
                // Without this extra, the load fields and the companion carlength, carType and
                // carValue keep whatever values they already had.
                val data = outer.intent.getStringExtra("data")
                if (data != null) {
                    val gson3 = Gson()
                    val mInfoBean = gson3.fromJson(data, InfoBean::class.java)
                    val tcDescribe = mInfoBean.response.carTcDescribe
                    val carTypeName = tcDescribe.carTypeName
                    outer.carTypeName = carTypeName
                    outer.findViewById<EditText>(R.id.et_width).setText(tcDescribe.carLoadWidth)
                    outer.findViewById<EditText>(R.id.et_height).setText(tcDescribe.carLoadHeight)
                    outer.findViewById<EditText>(R.id.et_cube).setText(tcDescribe.carLoadCube)
                    outer.findViewById<EditText>(R.id.et_weigh).setText(tcDescribe.carLoadWeight)
                    outer.findViewById<EditText>(R.id.et_length).setText(tcDescribe.carLoadLength)
                    val carLength = tcDescribe.carLength
                    // Written to the companion before the length loop below, which compares each
                    // entry against it.
                    AddCarActivity.Companion.carlength = carLength
                    val carType = tcDescribe.carType
                    // This path stores carType here, while the fallback stores carTypeName in the
                    // same companion field.
                    AddCarActivity.Companion.carType = carType
                    val carAppearance = tcDescribe.carAppearance
                    AddCarActivity.Companion.carValue = carAppearance
                }
                //车型外观
                val types = mCarBean.response.freight_car.appearance
                val bigAdapter = AddCarActivity.BigAdapter(outer.context, types, outer.findViewById<RecyclerView>(R.id.rl_car_type), outer.findViewById<ImageView>(R.id.iv_car))
                outer.findViewById<RecyclerView>(R.id.rl_car_type).adapter = bigAdapter
                //选车长
                val lengthBeanList = mCarBean.response.freight_car.length
                // The cast needs Gson to have produced an ArrayList; otherwise a
                // ClassCastException routes to the fallback. The adapter is kept on the activity
                // rather than in a local.
                outer.lengthAdapter = AddCarActivity.LengthAdapter(outer.context, lengthBeanList as ArrayList<CarInfoBean.ResponseBean.CarBean.LengthBean>, outer.findViewById<RecyclerView>(R.id.rl_car_length), outer.findViewById<EditText>(R.id.et_car_length))
                outer.findViewById<RecyclerView>(R.id.rl_car_length).adapter = outer.lengthAdapter
                //车长默认赋值
                var length1 = 0
                // Counts the entries whose value equals the stored length. If carlength is "7.5"
                // and no entry has that value, length1 stays 0 and "7.5" is written into
                // et_car_length. If an entry matches, length1 becomes 1 and the field is cleared.
                for (lengthBean in lengthBeanList) {
                    if (lengthBean.value == AddCarActivity.Companion.carlength) {
                        length1++
                    }
                }
                if (length1 == 0) {
                    outer.findViewById<EditText>(R.id.et_car_length).setText(AddCarActivity.Companion.carlength)
                } else {
                    outer.findViewById<EditText>(R.id.et_car_length).setText("")
                }
                //回显备注
                try {
                    // Guarded separately, so a missing pctd section only skips the remark and
                    // description echo, not the listener setup below.
                    val mPctd = mCarBean.response.pctd
                    val et_des = outer.findViewById<EditText>(R.id.et_des)
                    et_des.setText(mPctd.carRecount)
                    val carDescribe = mPctd.carDescribe
                    AddCarActivity.Companion.descrip = carDescribe
                    // desAdapter may be null here. The inner guard keeps descrip set even when
                    // setCheckInfo cannot run.
                    try {
                        outer.desAdapter!!.setCheckInfo(carDescribe)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Listeners are installed before the clicks in code below, so callOnClick runs the
                // handlers bound to this response's mCarBean.
                outer.findViewById<TextView>(R.id.tv_dhc).setOnClickListener(GetInfoClick1(this, mCarBean))
                outer.findViewById<TextView>(R.id.tv_mbc).setOnClickListener(GetInfoClick2(this, mCarBean))
                outer.findViewById<TextView>(R.id.tv_tzc).setOnClickListener(GetInfoClick3(this, mCarBean))
                // The type name picks a button only when the extra exists. At most one of the
                // three comparisons can match, and if none matches nothing is clicked.
                if (data != null) {
                    if (outer.carTypeName == "大货车") {
                        outer.findViewById<TextView>(R.id.tv_dhc).callOnClick()
                    }
                    if (outer.carTypeName == "面包车") {
                        outer.findViewById<TextView>(R.id.tv_mbc).callOnClick()
                    }
                    if (outer.carTypeName == "特种车") {
                        outer.findViewById<TextView>(R.id.tv_tzc).callOnClick()
                    }
                }
            } else {
                ToastUtil.ToastCenter(outer.context, mCarBean.msg)
            }
        } catch (e: Exception) {
            // The fallback repeats the unwrap and decode. It has no guard of its own, so an
            // exception here propagates out of onSuccess.
            e.printStackTrace()
            // 按 CarInfoPctdBean 结构重新解析
            val body = response!!.body().toString()
            val o = JSONObject(body)
            val responseData = o.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            val gson = Gson()
            val mBaiDuInfoBean = gson.fromJson<CarInfoPctdBean>(decode, CarInfoPctdBean::class.java)
            // Adapters and GetInfoClick4 to 6 are installed before the extra is read, so the
            // clicks at the end of this branch use them.
            if (mBaiDuInfoBean.code == "0000") {
                val bigPctdAdapter = AddCarActivity.BigPctdAdapter(outer.context, mBaiDuInfoBean.response.freight_car.appearance, outer.findViewById<RecyclerView>(R.id.rl_car_type), outer.findViewById<ImageView>(R.id.iv_car))
                outer.findViewById<RecyclerView>(R.id.rl_car_type).adapter = bigPctdAdapter
                outer.lengthPctdAdapter = AddCarActivity.LengthPctdAdapter(outer.context, mBaiDuInfoBean.response.freight_car.length, outer.findViewById<RecyclerView>(R.id.rl_car_length), outer.findViewById<EditText>(R.id.et_car_length))
                outer.findViewById<RecyclerView>(R.id.rl_car_length).adapter = outer.lengthPctdAdapter
                outer.findViewById<TextView>(R.id.tv_dhc).setOnClickListener(GetInfoClick4(this, mBaiDuInfoBean))
                outer.findViewById<TextView>(R.id.tv_mbc).setOnClickListener(GetInfoClick5(this, mBaiDuInfoBean))
                outer.findViewById<TextView>(R.id.tv_tzc).setOnClickListener(GetInfoClick6(this, mBaiDuInfoBean))
                // Unlike the primary path, this branch does not set outer.carTypeName, echo the
                // remark or default the length field. The button choice reads tcDescribe directly.
                val data = outer.intent.getStringExtra("data")
                if (data != null) {
                    val gson2 = Gson()
                    val mInfoBean = gson2.fromJson(data, InfoBean::class.java)
                    val tcDescribe = mInfoBean.response.carTcDescribe
                    outer.findViewById<EditText>(R.id.et_width).setText(tcDescribe.carLoadWidth)
                    outer.findViewById<EditText>(R.id.et_height).setText(tcDescribe.carLoadHeight)
                    outer.findViewById<EditText>(R.id.et_cube).setText(tcDescribe.carLoadCube)
                    outer.findViewById<EditText>(R.id.et_weigh).setText(tcDescribe.carLoadWeight)
                    outer.findViewById<EditText>(R.id.et_length).setText(tcDescribe.carLoadLength)
                    val carLength = tcDescribe.carLength
                    AddCarActivity.Companion.carlength = carLength
                    val carType = tcDescribe.carTypeName
                    AddCarActivity.Companion.carType = carType
                    val carAppearance = tcDescribe.carAppearance
                    AddCarActivity.Companion.carValue = carAppearance
                    if (tcDescribe.carTypeName == "大货车") {
                        outer.findViewById<TextView>(R.id.tv_dhc).callOnClick()
                    }
                    if (tcDescribe.carTypeName == "面包车") {
                        outer.findViewById<TextView>(R.id.tv_mbc).callOnClick()
                    }
                    if (tcDescribe.carTypeName == "特种车") {
                        outer.findViewById<TextView>(R.id.tv_tzc).callOnClick()
                    }
                }
            } else {
                ToastUtil.ToastCenter(outer.context, mBaiDuInfoBean.msg)
            }
        }
    }

    /**
     * On a failed request this only dismisses the dialog and shows a fixed toast, leaving the
     * views as they were.
     */
    override fun onError(response: Response<String>?) {
        try {
            outer.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(outer.context, "连接超时")
    }
}
