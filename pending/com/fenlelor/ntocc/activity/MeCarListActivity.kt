/*
 * Shows a searchable list of vehicles loaded from a server. init sets up the title, back button
 * and a vertical RecyclerView, then calls getInfo. getInfo encrypts a JSON request with Des3Util
 * and posts it with OkGo; on code "0000" it fills carList and attaches a fresh CarAdapter. Typing
 * in the search box filters carList by plate into a new list for the existing adapter, while
 * carList keeps the full set. Tapping a row opens ChangeCarInfoActivity with that car's carNum and
 * the screen's type.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.CarListBean
import com.fenlelor.ntocc.fragment.main.MeFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class MeCarListActivity:BaseActivity() {
    /**
     * Full server list, never filtered in place; it stays null until the first successful
     * response, and every search keystroke reads from it.
     */
    var carList: ArrayList<CarListBean.ResponseBean>? = null
    var carNum: String = ""
    private var adapter: CarAdapter?=null
    override fun initLayout(): Int {
        return R.layout.activity_car_list
    }

    override fun onRestart() {
        super.onRestart()
        // Refetches on return only while MeFragment.refreshData is true; nothing in this class
        // resets the flag.
        if (MeFragment.refreshData){
            getInfo()
        }
    }
    @SuppressLint("WrongConstant")
    override fun init() {
        (findViewById<TextView>(R.id.top_title)).text = "车辆列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        (findViewById<RecyclerView>(R.id.rv_car_list)).layoutManager = LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false)
        getInfo()
        (findViewById<EditText>(R.id.et_search)).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The search icon is shown only while the box is empty.
                if (s!!.isEmpty()){
                    (findViewById<ImageView>(R.id.iv_search)).visibility = View.VISIBLE
                }else{
                    (findViewById<ImageView>(R.id.iv_search)).visibility = View.GONE
                }
                // The list is still null until the request has succeeded
                if (!carList.isNullOrEmpty()){
                    // Builds a new list on each keystroke by substring match, e.g. typing "A1"
                    // over plates "A12", "B34" and "CA1" keeps "A12" and "CA1". Empty text matches
                    // every plate, since contains("") is true, so clearing the box restores the
                    // whole list.
                    val tmpList = ArrayList<CarListBean.ResponseBean>()
                    for (pmsCarInfo in carList!!) {
                        val carNum:String = pmsCarInfo.carNum
                        if (carNum.contains(s!!)){
                            tmpList.add(pmsCarInfo)
                        }
                    }
                    // carList and adapter are both set in the same success step, so once filtering
                    // can run the adapter normally exists.
                    if (adapter != null){
                        adapter!!.setData(tmpList)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        } )
    }
    private fun getInfo(){
        // The "type" extra is required here; it is sent to the server and later handed to each
        // row's edit screen.
        val type = intent.getStringExtra("type")!!
        getMTipDialog().show()
        val params = HashMap<String, String>()
        params["type"] = type
        // carrierNum is read from App storage, defaulting to empty.
        params["carrierNum"] = App.get("carrierNum", "")
        params["carNum"] = carNum
        val dataStr = Gson().toJson(params)
        LogUtils.d(dataStr)
        // The whole JSON is encrypted into one form field, requestData, and spaces are stripped
        // from the encoded text before posting.
        val requestData = Des3Util.encode(dataStr)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/getCarList.action")
            .params("requestData",requestData.replace(" ".toRegex(),""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    getMTipDialog().dismiss()
                    try {
                        //获取返回值
                        val resultStr: String = response!!.body().toString()
                        // The reply is JSON whose responseData holds the encrypted payload;
                        // decoding it gives JSON with code, msg and response fields.
                        val res = JSONObject(resultStr).getString("responseData")
                        //解密成功,则为json数据
                        val jsonStr: String = Des3Util.decode(res)
                        LogUtils.d("解密数据-----$jsonStr")
                        //将json数据封装到对象中
                        val jsonObj = JSONObject(jsonStr)
                        // Only "0000" counts as success; any other code shows the server's msg as
                        // a toast.
                        if (jsonObj.getString("code") == "0000") {
                            val carListBean = Gson().fromJson(jsonStr,CarListBean::class.java)!!
                            carList = carListBean.response
                            // A new adapter is built on every successful load, so a refresh shows
                            // the full list again even if search text is still present.
                            adapter = CarAdapter(getContext(),type)
                            adapter!!.setData(carList!!)
                            (findViewById<RecyclerView>(R.id.rv_car_list)).adapter = adapter!!
                        } else {
                            ToastUtil.ToastCenter(
                                getContext(), JSONObject(
                                    jsonStr
                                ).getString("msg")
                            )
                        }
                    } catch (e: Exception) {
                        // Any failure to parse, decrypt or find a field ends here with a generic
                        // failure toast.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }
                // Transport or HTTP failures land here; the loading dialog is dismissed on this
                // path as well as on success.
                override fun onError(response: Response<String?>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }
            })
    }

    /**
     * Binds CarListBean.ResponseBean rows to car_list_item views; setData must be called before
     * the RecyclerView asks for the item count.
     */
    class CarAdapter: RecyclerView.Adapter<CarAdapter.MyHolder> {
        private lateinit var data:List<CarListBean.ResponseBean>
        val context: Activity
        var type: String
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status:ArrayMap<Int,Boolean> = ArrayMap()

        constructor(context: Activity, type:String) {
            this.context = context
            this.type = type
        }
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            (holder.itemView.findViewById<TextView>(R.id.tv_car_num)).text = data[position].carNum
            (holder.itemView.findViewById<TextView>(R.id.tv_car_color)).text = data[position].carBrandColor
            (holder.itemView.findViewById<TextView>(R.id.tv_car_des)).text = data[position].carLength +
                    "、" +
                    data[position].carAppearance

            // The listener captures the position at bind time and reads that row's carNum when
            // tapped.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, ChangeCarInfoActivity::class.java)
                intent.putExtra("carNum",data[position].carNum)
                intent.putExtra("type",type)
                context.startActivity(intent)
            }

        }

        override fun getItemCount(): Int {
            return data!!.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.car_list_item, parent, false)
            return MyHolder(view)
        }
        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged, as the search
         * watcher does.
         */
        fun setData(list:List<CarListBean.ResponseBean>){
            this.data = list
        }
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }

}
