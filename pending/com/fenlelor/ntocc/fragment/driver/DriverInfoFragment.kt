/*
 * Shows a searchable list of drivers for one of three categories, chosen by the fragment's "type"
 * argument. getInfo sends an encrypted request with the category and the stored carrierNum, then
 * decrypts the reply. When the reply code is "0000" it builds a new CarAdapter that holds the full
 * driver list. Typing in the search box filters that stored list by driver name and pushes the
 * matches into the same adapter. The shared companion flag loadData makes onResume refetch once,
 * and tapping a row opens ChangeDriverLockActivity with the driver and category.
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
import com.fenlelor.ntocc.activity.ChangeDriverLockActivity
import com.fenlelor.ntocc.bean.DriverListBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class DriverInfoFragment(type:Int = 0) : BaseFragment() {
    /**
     * The constructor argument is kept in the arguments Bundle, and type is read back from there;
     * with no argument it is 0, which getInfo maps to sys_lock.
     */
    init { arguments = Bundle().apply { putInt("type", type) } }
    val type get() = requireArguments().getInt("type")

    companion object
    {
        // Shared by every instance; the first instance to resume while it is true clears it and
        // reloads, so instances that resume later do not reload.
        var loadData = false
    }
    var isViewCreated = false
    private var mList: ArrayList<Fragment>?=null
    var carNum = ""
    private var adapter : CarAdapter?= null
    private var driverList:ArrayList<DriverListBean.ResponseBean>?= null
    @SuppressLint("WrongConstant")
    override fun init() {
        isViewCreated = true
        requireView().findViewById<RecyclerView>(R.id.rv_car_list).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        //1 not_verify   2 reject    其他 sys_lock
        if (type==1)
        {
            // Only type 1 loads here; the other types fetch only when onResume finds loadData set.
            getInfo()
        }
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object :  TextWatcher{
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The search icon is hidden while the box holds any text and shown again when it
                // is emptied.
                if (p0!!.isEmpty())
                {
                    requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
                }
                var list:ArrayList<DriverListBean.ResponseBean>
                // Filtering waits until a fetch has stored a non-empty list; until then the
                // adapter keeps whatever it already shows.
                if (driverList.isNullOrEmpty()) return
                list = ArrayList()
                driverList!!.indices.forEach{
                        val item = driverList!![it]
                        // A case-sensitive substring match: "Li" matches "Li Wei" but not "li
                        // wei", and empty text matches every item, so clearing the box restores
                        // the full list.
                        if (item.driverName.contains(p0!!))
                        {
                            list.add(item)
                        }
                }
                // The adapter stays null until the first successful fetch, so earlier typing
                // changes nothing in the list.
                if (adapter!=null)
                {
                    adapter!!.setData(list)
                    adapter!!.notifyDataSetChanged()
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        if (loadData) {
            loadData = false
            getInfo()
        }
    }


//获取司机信息
    fun getInfo(){
        // The dialog comes from BaseFragment and is dismissed in both the success and the error
        // callback.
        mTipDialog!!.show()
        val map = HashMap<String,String>()
        // Maps 1 to not_verify, 2 to reject and any other value to sys_lock; the adapter gets the
        // same string after a successful fetch.
        if (type==1)
        {
            map["type"] = "not_verify"
        } else if (type==2)
        {
            map["type"] = "reject"
        }else{
            map["type"] = "sys_lock"
        }
        map["carrierNum"] = App.get("carrierNum","")
        val json = Gson().toJson(map)
        LogUtils.d(json)
        // The JSON of type and carrierNum is encrypted, and spaces are stripped from the result
        // before it is sent as requestData.
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/getDriverList.action")
            .params("requestData",encode.replace(" ",""))
            .execute(object :StringCallback(){
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog!!.dismiss()
                    try {
                        val body = response!!.body().toString()
                        // The reply wraps an encrypted payload in responseData; once decoded, it
                        // is JSON carrying code, msg and the driver list.
                        val responseData = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----"+ decode)

                        val code = JSONObject(decode).getString("code")
                        // Any other code shows the server's msg; parse or decode failures fall
                        // into the catch and show a generic toast.
                        if (code=="0000")
                        {
                            val pmsCarInfo = Gson().fromJson(decode, DriverListBean::class.java)
                            driverList = pmsCarInfo.response
                            // A new adapter replaces the old one on each successful fetch and gets
                            // the full list, so text already in the search box is not reapplied.
                            adapter =
                                CarAdapter(
                                    activity!!
                                )
                            if (type==1) {
                                adapter!!.setcarType("not_verify")
                            }
                            else if (type == 2) {
                                adapter!!.setcarType("reject")
                            }
                            else {
                                adapter!!.setcarType("sys_lock")
                            }
                            adapter!!.setData(driverList!!)
                            requireView().findViewById<RecyclerView>(R.id.rv_car_list).adapter = adapter
                        }else{
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }
                    }catch (e:Exception)
                    {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }

                }

                // Called on network or HTTP failure; the dialog is closed and a generic
                // server-error toast is shown.
                override fun onError(response: Response<String>?) {
                    mTipDialog!!.dismiss()
                    ToastUtil.ToastCenter(context,"服务器错误")
                }

            })



    }
    
    
    override fun initLayout(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_car_info,null)

        return view
    }

    /**
     * data and cartype are lateinit, so setData and setcarType must run before the RecyclerView
     * counts or binds items; getInfo calls both before attaching the adapter.
     */
    class CarAdapter(val context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>()
    {
        private lateinit var data: List<DriverListBean.ResponseBean>
        private  lateinit var cartype:String
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private val status: ArrayMap<Int, Boolean> = ArrayMap()


        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            try {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = data[position].driverName
                holder.itemView.findViewById<TextView>(R.id.tv_type).text = data[position].licenceType
                // The click reads data at the position captured when the row was bound, and passes
                // the adapter's category string as "type".
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        val intent = Intent(context,ChangeDriverLockActivity::class.java)
                        intent.putExtra("driverName",data[position].driverName)
                        intent.putExtra("driverNum",data[position].driverNum)
                        intent.putExtra("type",cartype)
                        context.startActivity(intent)
                    }

                })
                holder.itemView.findViewById<ImageView>(R.id.iv_phone).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                            // A null phone shows a toast instead of dialing.
                            if (data[position].phone == null) {
                                ToastUtil.ToastCenter(context, "手机号有误")
                            } else {
                                PhoneUtils.Companion.CallPhone(context,data[position].phone)
                            }
                    }

                })
            }catch (e: Exception)
            {
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.driver_list_item,parent,false)

            return MyHolder(view)
        }

        fun setcarType(cartype:String)
        {
            this.cartype = cartype
        }

        /**
         * Only the list reference is swapped; the caller must notify the adapter, as the search
         * watcher does with notifyDataSetChanged.
         */
        fun setData(data: List<DriverListBean.ResponseBean>) {
            this.data = data
        }


    }
}
