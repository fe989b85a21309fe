/*
 * Shows a searchable list of the carrier's cars. init sets up the RecyclerView and the search box,
 * then calls getInfo. getInfo posts an encoded request and, when the reply code is "0000", stores
 * the decoded list in carList and installs a new CarAdapter. The search watcher filters carList by
 * substring of carNum and passes the subset to that same adapter, so filtering only works after a
 * load has finished. onRestart reloads when MeFragment.refreshData is set, and tapping a row opens
 * ChangeCarInfoActivity with the car number and the intent's type.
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
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CarListBean
import com.jalvadex.driver.fragment.main.MeFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

class MeCarListActivity : BaseActivity() {

    /**
     * A new adapter is created by each successful load and it is null until then, so typing before
     * data arrives changes nothing in the list.
     */
    private var adapter: CarAdapter? = null
    /**
     * Holds the full, unfiltered result of the last successful load; the search always filters
     * from this list and not from the adapter's current subset, so deleting characters widens the
     * list again.
     */
    var carList: ArrayList<CarListBean.ResponseBean>? = null
    /**
     * Sent as the carNum request field; nothing here assigns it, so requests go out with an empty
     * car number.
     */
    var carNum = ""

    override fun initLayout(): Int {
        return R.layout.activity_car_list
    }

    /**
     * Coming back to this screen reloads only while MeFragment.refreshData is true; the flag is
     * read here but never reset.
     */
    override fun onRestart() {
        super.onRestart()
        if (MeFragment.refreshData) {
            getInfo()
        }
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "车辆列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        val rv = findViewById<RecyclerView>(R.id.rv_car_list)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The load starts before the watcher is attached, and filtering only runs on a text
        // change, so text typed during the request is not applied to the list when it arrives.
        getInfo()
        val et = findViewById<EditText>(R.id.et_search)
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The search icon is visible only while the box is empty.
                if (s!!.isEmpty()) {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
                }

                // Nothing to filter until the car list has been loaded
                if(carList.isNullOrEmpty()){
                    return
                }
                // Case-sensitive substring match: with cars "A123" and "B456", typing "12" keeps
                // only "A123".
                var list= ArrayList<CarListBean.ResponseBean>()
                for( i in carList!!){
                   if( i.carNum.contains(s!!)){
                       list.add(i)
                   }
                }
                // The same adapter is kept; setData swaps in the new list, then a full refresh
                // redraws every row.
                if(adapter != null){
                    adapter!!.setData(list)
                    adapter!!.notifyDataSetChanged()
                }

            }

        })
    }

    private fun getInfo() {
        // The "type" extra goes both into the request and, through the adapter, to each row's edit
        // screen.
        val type = intent.getStringExtra("type")
        mTipDialog!!.show()
        val url = "https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/getCarList.action"
        val map = hashMapOf<String, String>()
        map["type"] = type
        map["carrierNum"] = App.get("carrierNum", "")
        map["carNum"] = carNum

        val gson = com.google.gson.Gson()
        var encode = gson.toJson(map)
        LogUtils.d(encode)
        // The map's JSON is encoded by Des3Util, then every space is stripped before it is sent as
        // requestData.
        encode = Des3Util.encode(encode)
        OkGo.post<String>(url).params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The reply's responseData field must be decoded before its code and msg
                        // can be read; any parse or decode failure falls into the catch and shows
                        // the generic failure toast.
                        try {
                            val responseString = response!!.body().toString()
                            val json = JSONObject(responseString)
                            val responseDataEncode = json.getString("responseData")
                            val decode = Des3Util.decode(responseDataEncode)

                            Logger.json(decode)
                            val json2 = JSONObject(decode)
                            val code = json2.getString("code")
                            if ("0000" == code) {

                                val gson = com.google.gson.Gson()
                                val carListBean = gson.fromJson(decode, CarListBean::class.java)
                                carList = carListBean.response
                                val rv = findViewById<RecyclerView>(R.id.rv_car_list)
                                // A new adapter replaces any earlier one, so a reload shows the
                                // full list even if the search box still holds text.
                                adapter = CarAdapter(context, type!!)
                                adapter!!.setData(carList!!)
                                rv.adapter = adapter


                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // Every transport error shows the same timeout message, whatever its cause.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })

    }

    /**
     * Binds each car to a row and opens that car's edit screen, passing its number and the type
     * given at construction.
     */
    class CarAdapter(val context: Activity, var type: String) : RecyclerView.Adapter<CarAdapter.MyHolder>() {
        inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {

        }

        private var status = ArrayMap<Int, Boolean>()

        /**
         * setData must run before the RecyclerView asks for the item count, because this lateinit
         * has no default value.
         */
        private lateinit var data: List<CarListBean.ResponseBean>

        override fun onBindViewHolder(holder: MyHolder, position: Int) {


            holder.itemView.findViewById<TextView>(R.id.tv_car_num).text = data[position].carNum
            holder.itemView.findViewById<TextView>(R.id.tv_car_color).text = data[position].carBrandColor
            // Joins length and appearance with a Chinese enumeration comma, e.g. 9.6 and X become
            // "9.6、X".
            holder.itemView.findViewById<TextView>(R.id.tv_car_des).text = "${data[position].carLength}、${data[position].carAppearance}"

            // The listener is set again on every bind, so a recycled row opens the car it
            // currently shows.
            holder.itemView.setOnClickListener {

                val intent: Intent = Intent(context, ChangeCarInfoActivity ::class.java)
                intent.putExtra("carNum", data[position].carNum)
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(
                    R.layout.car_list_item, parent, false)
            // 创建一个ViewHolder
            val holder = MyHolder(view)
            return holder
        }

        /**
         * Only replaces the reference; callers must notify the adapter themselves, as the search
         * watcher does.
         */
        fun setData(list: List<CarListBean.ResponseBean>) {
            this.data = list
        }
    }
}
