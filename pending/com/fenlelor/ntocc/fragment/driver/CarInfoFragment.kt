/*
 * Shows one category of the driver's cars as a list that filters live by plate number. The
 * constructor's type picks the category. It is kept in the fragment arguments, and getInfo maps it
 * to not_verify, reject or sys_lock. getInfo posts an encrypted request, decodes the reply into
 * carList, and either creates the CarAdapter or refreshes it. The search box's watcher then
 * filters carList into the adapter without changing carList itself. Tapping a row opens
 * ChangeCarLockActivity with that car's plate and category string.
 */
package com.fenlelor.ntocc.fragment.driver

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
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

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.ChangeCarLockActivity
import com.fenlelor.ntocc.bean.CarListBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

class CarInfoFragment(type:Int = 0) : BaseFragment() {
    /**
     * The type goes into the arguments Bundle instead of a plain field, and the getter below reads
     * it back from there on every access.
     */
    init { arguments = Bundle().apply { putInt("type", type) } }
    val type get() = requireArguments().getInt("type")
    /**
     * Holds the full, unfiltered result of the last successful getInfo. It is null until then, and
     * the search watcher returns early while it is null or empty.
     */
    var carList: ArrayList<CarListBean.ResponseBean>? = null
    private var carAdapter: CarAdapter? = null
    private var mList: ArrayList<Fragment>? = null
    var isViewCreated = false
    /**
     * Sent as the carNum request parameter and empty by default; searching never changes it.
     */
    var carNum =""

    @SuppressLint("WrongConstant")
    override fun init() {

        isViewCreated = true
        var rv_car_list = requireView().findViewById<RecyclerView>(R.id.rv_car_list)

        rv_car_list.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        // Only category 1 loads its list here; for any other type, nothing in this method fills
        // the list.
        if(type == 1){
            getInfo()
        }
        var et_search = requireView().findViewById<EditText>(R.id.et_search)

        et_search.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            // The search icon shows only while the box is empty. Filtering is a case-sensitive
            // substring match on each car's plate. With cars A123 and B456, typing 12 leaves only
            // A123. Clearing the text matches every car, because every string contains the empty
            // string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isEmpty()) {
                    var iv_search = requireView().findViewById<ImageView>(R.id.iv_search)
                    iv_search.visibility = View.VISIBLE
                } else {
                    var iv_search = requireView().findViewById<ImageView>(R.id.iv_search)
                    iv_search.visibility = View.GONE
                }
                if (carList.isNullOrEmpty()) return
                // Show only the cars whose plate number contains the search text
                val sPos = ArrayList<CarListBean.ResponseBean>()
                for( pos in carList!!){
                    // This local shadows the fragment's carNum field, which is left untouched.
                    var carNum = pos.getCarNum()
                    if (carNum.contains(s!!)) {
                        sPos.add (pos)
                    }
                }
                if (carAdapter != null) {
                    carAdapter!!.setData(sPos)
                    carAdapter!!.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    fun getInfo()
    {
        mTipDialog.show()
        var params = HashMap<Any, Any>()
        // Maps the category to the server's type value. For example, type 2 with an empty carNum
        // builds JSON holding type reject, the stored carrierNum and an empty carNum.
        if(type == 1){
            params.put("type", "not_verify")
        }else if(type == 2){
            params.put("type", "reject")
        }else{
            params.put("type", "sys_lock")
        }
        // The carrier number comes from the app's stored values, with an empty string as the
        // fallback.
        params.put("carrierNum",App.get("carrierNum", ""))
        params.put("carNum",carNum)

        var string = Gson().toJson(params)
        LogUtils.d(string)
        // The request body is sent 3DES-encrypted, with spaces stripped
        var encode = Des3Util.encode(string)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/getCarList.action")
            .params("requestData", encode.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()

                    try {
                        // The reply is a JSON object whose responseData string is decrypted into a
                        // second JSON object that carries code, msg and the car list.
                        var body = response!!.body().toString()
                        var jsonObject1 = JSONObject(body)
                        var responseData = jsonObject1.getString("responseData")
                        var decode = Des3Util.decode(responseData)

                        LogUtils.d("解密数据-----" + decode)
                        var jsonObject = JSONObject(decode)
                        var code = jsonObject.getString("code")
                        // Only code 0000 counts as success; any other code shows the server's msg
                        // instead.
                        if (code == "0000") {
                            var  fromJson = Gson().fromJson(decode, CarListBean::class.java)

                            carList = fromJson.response
                            // The first success builds the adapter and gives it the category and
                            // data before attaching it, because both of its lateinit fields are
                            // read during binding and clicks. Later successes only swap the data
                            // and notify.
                            if (carAdapter == null) {
                                carAdapter = CarAdapter(activity!!)
                                if(type == 1){
                                    carAdapter!!.setcarType("not_verify")
                                }else if(type == 2){
                                    carAdapter!!.setcarType("reject")
                                }else{
                                    carAdapter!!.setcarType("sys_lock")
                                }
                                carAdapter!!.setData(carList!!)
                                requireView().findViewById<RecyclerView>(R.id.rv_car_list).adapter = carAdapter
                            } else {
                                carAdapter!!.setData(carList!!)
                                carAdapter!!.notifyDataSetChanged()
                            }
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }
                // Dismissing here too means the progress dialog is closed on both the success and
                // the error path.
                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })


    }

    class CarAdapter(val context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>() {
        /**
         * Must be set through setData before the adapter is attached, since getItemCount reads it.
         */
        private lateinit var data: List<CarListBean.ResponseBean>
        private lateinit var cartype: String

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.car_list_item, parent, false)
            return MyHolder(view)
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            (holder!!.itemView.findViewById(R.id.tv_car_num) as TextView).setText(data!!.get(position).carNum)
            (holder!!.itemView.findViewById(R.id.tv_car_color) as TextView).setText(data!!.get(position).carBrandColor)
            (holder!!.itemView.findViewById(R.id.tv_car_des) as TextView).setText(data!!.get(position).carLength + "、"+data!!.get(position).carAppearance)

            // The plate is looked up in data only when the row is clicked, using the position
            // bound for that row.
            holder!!.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    var mIntent  = Intent(context,ChangeCarLockActivity::class.java)
                    mIntent.putExtra("carNum",data!!.get(position).carNum)
                    mIntent.putExtra("type",cartype)
                    context.startActivity(mIntent)
                }
            })
        }

        override fun getItemCount(): Int {
            return data!!.size
        }

        /**
         * Only replaces the list reference; callers notify the adapter themselves, as the watcher
         * and getInfo do.
         */
        fun setData(list: List<CarListBean.ResponseBean>) {
            data = list;
        }
        /**
         * This category string is passed to ChangeCarLockActivity as the type extra.
         */
        fun setcarType(cartype: String) {
            this.cartype = cartype;
        }
    }
    /**
     * Inflated with a null parent, so no container is supplied for the root view's layout
     * parameters.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_car_info, null)

    }
}
