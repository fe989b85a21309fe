/*
 * Lets the user pick a driver from the list held in WantTakeActivity.pmsDriverInfos. init shows
 * that list in a RecyclerView through CarAdapter and filters it by name as the search box changes.
 * Tapping a row writes the driver's name and number into WantTakeActivity's static fields and
 * finishes, so the choice travels back through those fields rather than through an activity
 * result. The phone icon on each row dials the driver through PhoneUtils.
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
import com.fenlelor.ntocc.bean.WantTakeBean.ResponseBean.PmsDriverInfoBean
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil

class DriverListActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_driver_list
    }

    /**
     * Kept as a field so the text watcher can swap the adapter's data; it is assigned before the
     * watcher is attached.
     */
    var carAdapter: CarAdapter? = null

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "司机列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        val rv = findViewById<RecyclerView>(R.id.rv_driver_list)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Throws if WantTakeActivity.pmsDriverInfos is null, so that screen must fill it before
        // starting this one. This full list stays the source for every filter pass and is never
        // replaced by a filtered one.
        val list: ArrayList<PmsDriverInfoBean> = WantTakeActivity.pmsDriverInfos!!
        carAdapter = CarAdapter(context)
        carAdapter!!.setData(list)
        findViewById<RecyclerView>(R.id.rv_driver_list).adapter = carAdapter;
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Hides the search icon while text is present. Each change rebuilds the matches from
            // the full list, keeping drivers whose name contains the text with case respected; for
            // example "Li" matches "Li Wei" but not "lily". Empty text matches every name, which
            // restores the full list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isEmpty()) {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
                }
                val newList: ArrayList<PmsDriverInfoBean> = ArrayList()
                for (item in list) {
                    if (item.driverName.contains(s, false)) {
                        newList.add(item)
                    }
                }
                if (carAdapter != null) {
                    carAdapter!!.setData(newList)
                    carAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Binds each PmsDriverInfoBean to a driver_list_item row. setData must run before the
     * RecyclerView calls getItemCount, because driverList is lateinit and reading it earlier
     * throws.
     */
    class CarAdapter(context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>() {
        val context = context
        private lateinit var driverList: ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = ArrayMap()

        /**
         * Listeners are set anew on every bind and replace those left from the row's earlier
         * position; each one reads driverList at the bound position when it is tapped.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                driverList[position].driverName

            holder.itemView.findViewById<TextView>(R.id.tv_type).text =
                driverList[position].drivingLicenceInfoBean.licenceType

            holder.itemView.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
                // A null phone shows a toast instead of dialling.
                if (driverList[position].phone != null)
                    PhoneUtils.CallPhone(this.context, driverList[position].phone)
                else
                    ToastUtil.ToastCenter(context, "手机号不正确")
            }

            // Stores the choice in WantTakeActivity's static fields and closes this screen; those
            // fields are the only way the selection is passed back.
            holder.itemView.setOnClickListener {
                WantTakeActivity.driverName = driverList[position].driverName
                WantTakeActivity.driverNum = driverList[position].driverNum
                context.finish()
            }


        }

        override fun getItemCount(): Int {
            return driverList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.driver_list_item, parent, false)
            return MyHolder(v)
        }

        /**
         * Swaps the list reference without copying it or notifying the view; the text watcher
         * calls notifyDataSetChanged itself, and init sets the data before attaching the adapter.
         */
        fun setData(data: ArrayList<PmsDriverInfoBean>) {
            this.driverList = data
        }

        /**
         * Holds nothing, so rows look up their views with findViewById on every bind.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

    }
}
