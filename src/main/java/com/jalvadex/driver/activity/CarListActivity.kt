/*
 * Shows a searchable list of cars and hands the picked car back to WantTakeActivity. The cars come
 * from a JSON string in the "data" intent extra, which Gson parses into WantTakeBean. Each search
 * keystroke rebuilds a filtered list from the full parsed list and swaps it into the adapter.
 * Tapping a row writes the car's weight, number and vcltn into WantTakeActivity's fields, then
 * closes this screen.
 */
package com.jalvadex.driver.activity

import android.annotation.SuppressLint
import android.app.Activity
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
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.WantTakeBean
import com.jalvadex.driver.bean.WantTakeBean.ResponseBean.PmsCarInfosBean
import com.jalvadex.driver.utils.ToastUtil

class CarListActivity : BaseActivity() {
    var adapter: CarAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "车辆列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_car_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Without the extra, init returns before any adapter or search listener is attached, so
        // the list stays empty.
        val data = intent.getStringExtra("data") ?: return
        val bean = Gson().fromJson(data, WantTakeBean::class.java)
        val pmsCarInfos = bean.response.pmsCarInfos
        // A null list shows a toast and also skips both the adapter and the search listener.
        if (pmsCarInfos == null) {
            ToastUtil.ToastCenter(context, "没有查询到数据")
            return
        }
        adapter = CarAdapter(context)
        adapter!!.setData(pmsCarInfos)
        findViewById<RecyclerView>(R.id.rv_car_list).adapter = adapter

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Filtering always scans the full pmsCarInfos captured at init, not the last filtered
            // list, so deleting characters widens the results again. Matching is a case-sensitive
            // substring test, and empty text matches every car because any string contains "".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search icon shows only while the field is empty.
                if (s!!.isEmpty()) {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
                }
                val newData = arrayListOf<PmsCarInfosBean>()
                for (item in pmsCarInfos) {
                    if (item.carNum.contains(s)) {
                        newData.add(item)
                    }
                }
                adapter?.let {
                    it.setData(newData)
                    it.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun initLayout(): Int {
        return R.layout.activity_car_list
    }

    @SuppressLint("SetTextI18n")
    class CarAdapter(val context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>() {
        private val status = ArrayMap<Int, Boolean>()
        private lateinit var pmsCarInfos: List<PmsCarInfosBean>

        /**
         * Must run before the RecyclerView asks for getItemCount, or the lateinit list throws. It
         * does not notify the adapter itself, so later callers must call notifyDataSetChanged.
         */
        fun setData(pmsCarInfos: List<PmsCarInfosBean>) {
            this.pmsCarInfos = pmsCarInfos
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            // The bound position indexes whichever list was set last, so after filtering it refers
            // to the filtered list.
            holder.itemView.setOnClickListener {
                val pmsCarDlInfo = pmsCarInfos[position].pmsCarDlInfo
                var loadWeight = pmsCarDlInfo.loadWeight
                // replace removes every "T", so "30T" becomes "30" and "T1T" becomes "1".
                if (loadWeight.contains("T")) {
                    loadWeight = loadWeight.replace("T", "")
                }
                // The selection goes back by assigning WantTakeActivity's fields, not through an
                // Intent result.
                WantTakeActivity.weight = loadWeight
                WantTakeActivity.carNum = pmsCarInfos[position].carNum
                WantTakeActivity.tone = pmsCarDlInfo.vcltn
                context.finish()
            }
            holder.itemView.findViewById<TextView>(R.id.tv_car_num).text =
                pmsCarInfos[position].carNum
            holder.itemView.findViewById<TextView>(R.id.tv_car_color).text =
                pmsCarInfos[position].carBrandColor
            // The description is carLength and carAppearance joined by one space.
            holder.itemView.findViewById<TextView>(R.id.tv_car_des).text =
                "${pmsCarInfos[position].carLength} ${pmsCarInfos[position].carAppearance}"
        }

        override fun getItemCount(): Int {
            return pmsCarInfos.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.car_list_item, parent, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
