/*
 * Shows a searchable list of drivers fetched from a remote service, filtered by a status derived
 * from the constructor's type. init sets up the RecyclerView and a search watcher, and getInfo
 * posts an encrypted request, decrypts the reply, stores driverList and attaches a new CarAdapter.
 * The watcher filters driverList by name and pushes the matches into that same adapter. The shared
 * loadData flag makes the next resumed instance reload, and tapping a row opens
 * ChangeDriverLockActivity for that driver.
 */
package com.jalvadex.driver.fragment.driver

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.ChangeDriverLockActivity
import com.jalvadex.driver.bean.DriverListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class DriverInfoFragment(type: Int = 0) : BaseFragment() {
    /**
     * The type is kept in the arguments bundle, and the type getter reads it back from there on
     * each access.
     */
    init { arguments = Bundle().apply { putInt("type", type) } }
    val type get() = requireArguments().getInt("type")
    private var driverList: ArrayList<DriverListBean.ResponseBean>? = null
    companion object{
        /**
         * Shared by every instance; the first instance to resume clears it, so only that instance
         * reloads.
         */
        var loadData = false
    }
    private var mList: ArrayList<Fragment>? = null
    private var adapter: CarAdapter? = null
    var carNum=""


    override fun init() {
        isViewCreated=true
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rv_car_list)
        val linearLayoutManager = LinearLayoutManager(context, OrientationHelper.VERTICAL, false)

        recyclerView.layoutManager = linearLayoutManager

        // Only type 1 loads when the view is first set up; the other types load only through the
        // loadData flag in onResume.
        if (type == 1)
            getInfo()
        view!!.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            /**
             * 输入框的内容发生变化时，进行模糊搜索
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search icon is hidden while the box holds any text.
                if (s!!.isEmpty()) {
                    view!!.findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
                }
                // Before the first successful load there is nothing to filter, so only the icon is
                // toggled.
                if (driverList.isNullOrEmpty()) {
                    return
                }
                //符合搜索条件的数据
                val list = ArrayList<DriverListBean.ResponseBean>()
                for (pmsCarInfo in driverList!!) {
                    //查找出含有搜索文本的数据对象，并添加到集合
                    if (pmsCarInfo.driverName.contains(s)) {
                        list.add(pmsCarInfo)
                    }
                }
                //刷新数据
                if (null != adapter) {
                    // driverList itself is never replaced here, so each keystroke filters the full
                    // loaded list rather than the previous result.
                    adapter!!.setData(list)
                    adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    var isViewCreated = false

    override fun onResume() {
        super.onResume()
        // The flag is cleared before fetching, so one request to reload triggers exactly one
        // fetch.
        if (loadData) {
            loadData = false
            getInfo()
        }
    }

    override fun initLayout(): View {

        return LayoutInflater.from(context).inflate(R.layout.fragment_car_info, null)
    }

    fun getInfo() {

        mTipDialog.show()
        val params = HashMap<String, String>()

        // Maps type to the status string sent to the server: 1 is not_verify and 2 is reject; 0, 3
        // and any other value give sys_lock.
        if (type == 1) {
            params.put("type", "not_verify")//1代表待审核车辆
        } else if (type == 2) {
            params.put("type", "reject")
        } else
            params.put("type", "sys_lock")//3代表已停用



        params.put("carrierNum", App.get("carrierNum",""))

        var gson = Gson()
        val requestJsonData = gson.toJson(params)
        LogUtils.d(requestJsonData)
        // The JSON request is encrypted with Des3Util and sent as the requestData form field, with
        // spaces stripped from the encoded text.
        var desData = Des3Util.encode(requestJsonData)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsdriverinfo/getDriverList.action").params("requestData", desData.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // A failure while dismissing the dialog is only printed, so parsing of
                            // the reply still goes ahead.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val result = response!!.body().toString()

                            var jsonObject = JSONObject(result)
                            // The reply wraps its encrypted payload in responseData. Once decoded,
                            // that payload is JSON with code, msg and, on success, the response
                            // list.
                            var entrpSecCode = jsonObject.getString("responseData")

                            var finalStr = Des3Util.decode(entrpSecCode)


                            LogUtils.d("解密数据-----" + finalStr)
                            var decData = JSONObject(finalStr)
                            if (decData.getString("code")=="0000") {
                                var gson1 = Gson()
                                val tm: DriverListBean = gson1.fromJson(finalStr, DriverListBean::class.java)
                                driverList = tm.response

                                // Each successful load builds a fresh adapter and replaces the
                                // RecyclerView's adapter. Text already in the search box is not
                                // reapplied, so the full list is shown.
                                adapter = CarAdapter(activity!!)
                                if (type == 1)
                                    adapter!!.setcarType("not_verify")
                                else if (type == 2)
                                    adapter!!.setcarType("reject")
                                else
                                    adapter!!.setcarType("sys_lock")

                                adapter!!.setData(driverList!!)
                                view!!.findViewById<RecyclerView>(R.id.rv_car_list).adapter = adapter


                            } else {
                                // For any code other than "0000", the server's msg is shown and
                                // the current list stays as it is.
                                ToastUtil.ToastCenter(context, JSONObject(finalStr).getString("msg"))
                            }
                        } catch (e: Exception) {
                            // Any exception from parsing, decoding or a detached view ends here
                            // and shows a generic failure toast.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }


    class CarAdapter(val context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>() {
        /**
         * data must be set through setData before the RecyclerView queries getItemCount; getInfo
         * always does this before attaching the adapter.
         */
        private lateinit var data: List<DriverListBean.ResponseBean>
        private lateinit var cartype: String
        private val status = ArrayMap<Int, Boolean>()

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.driver_list_item, parent, false))
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            // An exception while binding is swallowed, so a row can be left partly filled.
            try {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = data[position].driverName
                holder.itemView.findViewById<TextView>(R.id.tv_type).text = data[position].licenceType

                // data[position] is read when the click happens, so it uses whatever list setData
                // last supplied.
                holder.itemView.setOnClickListener {
                    val intent = Intent(context, ChangeDriverLockActivity::class.java)
                    intent.putExtra("driverName", data[position].driverName)
                    intent.putExtra("driverNum", data[position].driverNum)
                    // The status string set by setcarType tells the next screen which list the
                    // driver came from.
                    intent.putExtra("type", cartype)

                    context.startActivity(intent)
                }

                holder.itemView.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
                    // A null phone number shows an error toast; otherwise PhoneUtils.CallPhone is
                    // given the number.
                    if (data[position].phone == null) {
                        ToastUtil.ToastCenter(context, "手机号有误")
                    } else {
                        val phone = data[position].phone
                        PhoneUtils.CallPhone(context, phone)
                    }
                }

            } catch (e: Exception) {
            }

        }

        fun setcarType(cartype: String) {
            this.cartype = cartype
        }

        /**
         * Only swaps the reference; callers must call notifyDataSetChanged unless the adapter is
         * being newly attached.
         */
        fun setData(list: List<DriverListBean.ResponseBean>) {
            this.data = list
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

    }

}
