/*
 * Fetches and shows a list of cars for one of three status categories chosen by an integer
 * argument, and filters that list locally as the user types. The category is stored in the
 * fragment arguments by the constructor and read back through `type`. `init` sets up the list
 * view, loads data automatically only for type 1, and attaches a search watcher that filters
 * `carList`. `getInfo` sends an encrypted JSON request, decrypts the reply, stores it in `carList`
 * and either creates `CarAdapter` or refreshes it. Tapping a row opens `ChangeCarLockActivity`
 * with the car number and the status string.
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
import androidx.recyclerview.widget.RecyclerView
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.ChangeCarLockActivity
import com.jalvadex.driver.bean.CarListBean
import com.jalvadex.driver.bean.CarListBean.ResponseBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class CarInfoFragment(type:Int = 0) : BaseFragment() {
    /**
     * Read from the arguments Bundle on every access; `requireArguments` throws if no Bundle is
     * set, and the init block below always sets one.
     */
    val type get() = requireArguments().getInt("type")
    var isViewCreated = false
    /**
     * Sent as the `carNum` field of every request; empty by default.
     */
    var carNum = ""
    private var carAdapter: CarAdapter? = null
    private var mList: ArrayList<Fragment>? = null
    /**
     * Unfiltered list from the last successful response; the search filter reads it and `getInfo`
     * replaces it.
     */
    var carList:ArrayList<ResponseBean>? = null
    init {
        arguments = Bundle().apply { putInt("type", type) }
    }
    override fun init() {
        isViewCreated = true
        // Only the layout manager is set here; the adapter is attached in `getInfo` once data
        // arrives.
        requireView().findViewById<RecyclerView>(R.id.rv_car_list).apply {
            layoutManager = LinearLayoutManager(this@CarInfoFragment.context,RecyclerView.VERTICAL, false)
        }
        // For types other than 1, `init` makes no request, so `getInfo` must be called for the
        // list to fill.
        if (type==1){
            getInfo()
        }
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The search icon shows only while the field is empty.
                    if (p0!!.isEmpty()){
                        requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
                    }
                    // Before the first successful load there is nothing to filter, so typing only
                    // toggles the icon.
                    if (carList.isNullOrEmpty()){
                        return
                    }
                    val tip = ArrayList<ResponseBean>()
                    for (pmsCarInfo in carList!!) {
                        // Case-sensitive substring match: the query "A1" keeps "XA123". An empty
                        // query matches every car and restores the full list.
                        if (pmsCarInfo.carNum.contains(p0))
                            tip.add(pmsCarInfo)
                    }
                // `carAdapter` is null until the first successful load, in which case the filtered
                // list is dropped.
                carAdapter?.apply {
                    setData(tip)
                    notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_car_info, null)
    }
    class CarAdapter(val context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>() {

        /**
         * Must be set through `setData` before the adapter is attached, because `getItemCount`
         * reads it; `getInfo` does this in that order.
         */
        private lateinit var data:List<ResponseBean>
        private val status:ArrayMap<Int, Boolean> = ArrayMap()
        /**
         * Must be set through `setcarType` before any row is clicked, since the click handler
         * passes it on.
         */
        private lateinit var cartype:String
        inner class MyHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.car_list_item, parent, false))
        }

        /**
         * Only swaps the reference; the caller must call `notifyDataSetChanged` to redraw.
         */
        fun setData(res:List<ResponseBean>){
            data = res
        }
        fun setcarType(type:String){
            cartype = type
        }
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_car_num).text = data[position].carNum
            holder.itemView.findViewById<TextView>(R.id.tv_car_color).text = data[position].carBrandColor
            holder.itemView.findViewById<TextView>(R.id.tv_car_des).text = data[position].carLength + "、" + data[position].carAppearance
            // `position` is the one captured at bind time, used to pick the car number passed as
            // the `carNum` extra.
            holder.itemView.setOnClickListener {
                context.startActivity(Intent(context,ChangeCarLockActivity::class.java).apply {
                    putExtra("carNum", this@CarAdapter.data[position].carNum)
                    putExtra("type", cartype)
                })
            }
        }

    }
    /**
     * Shows the progress dialog, then posts the request; the dialog is dismissed in both
     * `onSuccess` and `onError`.
     */
    fun getInfo(){

        mTipDialog.show()
        val body = HashMap<String, String>()
        // Type 1 maps to "not_verify", 2 to "reject", and any other value, including the default
        // 0, to "sys_lock". The adapter repeats the same mapping for its click extra.
        if (type==1){
            body.put("type","not_verify")
        }else if (type==2){
            body.put("type","reject")
        }else{
            body.put("type","sys_lock")
        }
        body.put("carrierNum", App.get("carrierNum", ""))
        body.put("carNum", carNum)

        val g = Gson()
        val json = g.toJson(body)
        LogUtils.d(json)
        // The JSON body is encrypted with `Des3Util`, and all spaces are stripped from the result
        // before it is sent as `requestData`.
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmscarinfoController/getCarList.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                        try {
                            // Wrapped so that a failure to dismiss the dialog does not stop the
                            // response from being parsed.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val res_json = response.body().toString()
                            val jsonObject = JSONObject(res_json)
                            // The reply carries an encrypted `responseData` string, which is
                            // decrypted and parsed again as JSON.
                            val responseData = jsonObject.getString("responseData")
                            val dec = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$dec")
                            val jsonObject1 = JSONObject(dec)
                            // Only code "0000" counts as success; any other code shows the
                            // server's `msg` as a toast.
                            if (jsonObject1.getString("code")=="0000") {
                                val b: CarListBean = g.fromJson(dec, CarListBean::class.java)
                                carList = b.response
                                // The adapter is created once, on the first success; later calls
                                // reuse it and only swap its data.
                                if (carAdapter == null) {
                                    carAdapter = CarAdapter(activity!!).apply {
                                        if (type==1){
                                            setcarType("not_verify")
                                        }else if (type==2){
                                            setcarType("reject")
                                        }else{
                                            setcarType("sys_lock")
                                        }
                                        setData(carList!!)
                                    }
                                    requireView().findViewById<RecyclerView>(R.id.rv_car_list).apply {
                                        adapter = carAdapter
                                    }
                                }else{
                                    carAdapter!!.apply {
                                        setData(carList!!)
                                        notifyDataSetChanged()
                                    }
                                }
                            }else
                                ToastUtil.ToastCenter(context, JSONObject(dec).getString("msg"))

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any exception while parsing, decrypting or binding ends here with
                            // one generic failure toast.
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Every transport error shows the same timeout toast, whatever its actual
                        // cause.
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

}
