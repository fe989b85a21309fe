/*
 * Lists the drivers returned for the carrier stored in App and filters them by name as the user
 * types. init sets up the screen and calls getInfo, which sends the intent's "type" and the
 * carrier number as an encrypted request. On a "0000" reply it stores the decoded list in
 * driverList and attaches a new CarAdapter. The search watcher reads driverList and pushes
 * matching entries into that same adapter, so filtering has no effect until a load has succeeded.
 * Tapping a row opens ChangeDriverActivity with that driver and the same type, and returning here
 * reloads the list when MeFragment.refreshData is set.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.DriverListBean
import com.jalvadex.driver.fragment.main.MeFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class MeDriverListActivity : BaseActivity() {

    override fun initLayout(): Int = R.layout.activity_driver_list

    /**
     * Full list from the last successful load, null until then; the search always filters this
     * list, not what the adapter currently shows.
     */
    private var driverList:ArrayList<DriverListBean.ResponseBean>? = null

    /**
     * A new instance replaces this on every successful load; it stays null before the first one,
     * so the filter's safe call skips the update.
     */
    private var adapter: CarAdapter? = null

    override fun init() {
        //初始化标题
        findViewById<TextView>(R.id.top_title).text = "司机列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_driver_list).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

        getInfo()

        //搜索框改变监听
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            // Matching is a case-sensitive substring search: with names "Wang" and "Li", typing
            // "an" shows only "Wang", and clearing the box shows every name again because any
            // string contains the empty string.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //关键字为空 提示姓名
                if (s.isEmpty()) findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                else findViewById<ImageView>(R.id.iv_search).visibility = View.GONE

                //驾驶员列表为空(或尚未加载)
                if (driverList.isNullOrEmpty()) return

                //匹配到的司机列表
                val matchingData = arrayListOf<DriverListBean.ResponseBean>()

                for (list in driverList!!) {
                    val name = list.driverName
                    //包含该关键字
                    if (name.contains(s)) matchingData.add(list)
                }

                // Only the adapter's data is replaced by the filtered copy; driverList stays
                // whole, so the next edit filters from the full set again.
                adapter?.apply {
                    setData(matchingData)
                    notifyDataSetChanged()
                }
            }
        })
    }


    private fun getInfo() {
        val type = intent.getStringExtra("type")

        mTipDialog.show()

        val dataMap = HashMap<String,String>()
        dataMap["type"] = type
        dataMap["carrierNum"] = App.get("carrierNum","")

        // The map is serialized to JSON, DES3-encoded and posted as the single "requestData" form
        // field; the reply carries its payload encoded the same way under "responseData".
        val dataJson = Gson().toJson(dataMap)

        LogUtils.d(dataJson)

        // Spaces are stripped from the encoded text before it is posted.
        val data = Des3Util.encode(dataJson).replace(" ".toRegex(), "")

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverList.action").params("requestData",data).execute(object :StringCallback(){
            override fun onSuccess(response: Response<String>) {
                //关闭进度条
                try { mTipDialog.dismiss() } catch ( e:Exception) { e.printStackTrace() }

                try {
                    //原始数据
                    val js = response.body().toString()
                    val json = JSONObject(js)
                    val responseData = json.getString("responseData")

                    //解密后
                    val decodeData = Des3Util.decode(responseData)
                    Logger.json(decodeData)

                    val decodeJson = JSONObject(decodeData)
                    // Only code "0000" fills the list; any other code shows the server's "msg" and
                    // leaves the previous list and adapter in place.
                    if (decodeJson.getString("code") == "0000"){
                        val bean = Gson().fromJson(decodeData, DriverListBean::class.java)
                        driverList = bean.response

                        // The type is handed to the adapter so each row can forward it to
                        // ChangeDriverActivity.
                        adapter = CarAdapter(context, type)
                        adapter!!.setData(driverList!!)
                        findViewById<RecyclerView>(R.id.rv_driver_list).adapter = adapter
                    }else {
                        ToastUtil.ToastCenter(context, decodeJson.getString("msg"))
                    }

                }catch (e: Exception){
                    // Any parse or decode failure, including a missing field, ends here with a
                    // generic failure toast.
                    e.printStackTrace()
                    ToastUtil.ToastCenter(context, "请求失败")
                }
            }

            override fun onError(response: Response<String>) {
                //关闭进度条
                try { mTipDialog.dismiss() } catch ( e:Exception) { e.printStackTrace() }

                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    class CarAdapter(val context: Activity, var type:String): RecyclerView.Adapter<CarAdapter.MyHolder>() {

        /**
         * Must be set through setData before the adapter is attached, because getItemCount reads
         * it.
         */
        private lateinit var data: ArrayList<DriverListBean.ResponseBean>

        private val status: ArrayMap<Int, Boolean> = ArrayMap()


        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            try {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = data[position].driverName
                holder.itemView.findViewById<TextView>(R.id.tv_type).text = data[position].licenceType

                //点击条目
                holder.itemView.setOnClickListener {
                    // Listeners are set again on every bind and read data[position] with the
                    // position captured at bind time.
                    val intent = Intent(context, ChangeDriverActivity::class.java)
                    intent.putExtra("driverName",data[position].driverName)
                    intent.putExtra("driverNum",data[position].driverNum)
                    intent.putExtra("type",type)
                    context.startActivity(intent)
                }

                //电话
                holder.itemView.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
                    // A null phone shows an error toast instead of dialing.
                    if (data[position].phone == null)
                        ToastUtil.ToastCenter(context,"手机号有误")
                    else{
                        val phone = data[position].phone
                        PhoneUtils.CallPhone(context,phone)
                    }
                }

            }catch (ignored:Exception){ }
        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.driver_list_item, parent, false)
            return MyHolder(view)
        }

        inner class MyHolder( itemView: View) : RecyclerView.ViewHolder(itemView)

        fun setData(arrayList: java.util.ArrayList<DriverListBean.ResponseBean>) {
            this.data = arrayList
        }

    }

    override fun onRestart() {
        super.onRestart()
        // Reloads on every return to this screen while the flag is true, because the flag is not
        // cleared here.
        if (MeFragment.refreshData) getInfo()
    }
}
