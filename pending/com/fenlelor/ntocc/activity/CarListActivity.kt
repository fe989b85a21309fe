/*
 * Lists vehicles from a JSON string passed in the intent extra "data", which Gson parses into a
 * WantTakeBean. The search box filters the shown vehicles by plate number as the user types.
 * Tapping a row sends that vehicle's load weight, plate and vcltn to WantTakeActivity's setters
 * and then closes this screen. The adapter only holds the list currently on screen, while the full
 * parsed list stays in init's scope as the source for every filter.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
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

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.WantTakeBean
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson

class CarListActivity : BaseActivity() {

    var adapter: CarAdapter? = null

    override fun initLayout(): Int {
        return R.layout.activity_car_list
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        val titleView = findViewById<TextView>(R.id.top_title)
        titleView.text = "车辆列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            this.finish()
        }
        val rvCarList = findViewById<RecyclerView>(R.id.rv_car_list)
        rvCarList.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // With no extra the method returns early, so the list gets no adapter and the search box
        // gets no listener.
        val jsonData = this.intent.getStringExtra("data") ?: return
        val takeBean = Gson().fromJson(jsonData, WantTakeBean::class.java)
        val pmsCarInfos =  takeBean.response.pmsCarInfos
        // Only null stops here with a toast; an empty list still goes on to build an empty
        // adapter.
        if (pmsCarInfos == null) {
            ToastUtil.ToastCenter(this.context, "没有查询到数据")
            return
        }
        adapter = CarAdapter(this.context)
        adapter!!.setData(pmsCarInfos)
        findViewById<RecyclerView>(R.id.rv_car_list).adapter = adapter
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each keystroke rebuilds the result from the full pmsCarInfos, not from the previous
            // result, so deleting characters widens the list again. Typing "A1" keeps plates
            // containing "A1" and uses a case-sensitive match. The search icon shows only while
            // the box is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.iv_search).visibility = if (s!!.isEmpty()) View.VISIBLE else View.GONE
                // Filter the full list by plate number
                val tempList = ArrayList<WantTakeBean.ResponseBean.PmsCarInfosBean>()
                for (pmsCarInfo in pmsCarInfos) {
                    if (pmsCarInfo.carNum.contains(s)) {
                        tempList.add(pmsCarInfo)
                    }
                }
                if (adapter != null) {
                    adapter!!.setData(tempList)
                    adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    class CarAdapter(val context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>() {

        /**
         * setData must run before the RecyclerView asks for getItemCount, or the unset lateinit
         * throws; init calls setData before attaching the adapter.
         */
        private lateinit var pmsCarInfos: List<WantTakeBean.ResponseBean.PmsCarInfosBean>

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        fun setData(pmsCarInfos: List<WantTakeBean.ResponseBean.PmsCarInfosBean>) {
            this.pmsCarInfos = pmsCarInfos
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            // The listener uses the position from this bind; notifyDataSetChanged after filtering
            // rebinds rows, so it points into the new list.
            holder.itemView.setOnClickListener {
                var loadWeight = pmsCarInfos[position].pmsCarDlInfo.loadWeight
                // Strips every "T" from the weight, so "30T" becomes "30".
                if (loadWeight.contains("T")) {
                    loadWeight = loadWeight.replace("T", "")
                }
                WantTakeActivity.setWeight(loadWeight)
                WantTakeActivity.setCarNum(pmsCarInfos[position].carNum)
                WantTakeActivity.setTone(pmsCarInfos[position].pmsCarDlInfo.vcltn)
                // Values are handed over before the hosting activity finishes.
                context.finish()
            }
            holder.itemView.findViewById<TextView>(R.id.tv_car_num).text = pmsCarInfos[position].carNum
            holder.itemView.findViewById<TextView>(R.id.tv_car_color).text = pmsCarInfos[position].carBrandColor
            // Length and appearance share one line, separated by a space.
            holder.itemView.findViewById<TextView>(R.id.tv_car_des).text = "${pmsCarInfos[position].carLength} ${pmsCarInfos[position].carAppearance}"
        }

        override fun getItemCount(): Int {
            // Counts the list last given to setData, which is the filtered list after any search.
            return pmsCarInfos.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.car_list_item, parent, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }
}
