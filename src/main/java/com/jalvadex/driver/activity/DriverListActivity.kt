/*
 * Shows the drivers held in WantTakeActivity's static list, lets the user narrow them by name and
 * returns the chosen one. init gives the whole list to CarAdapter. A text watcher then builds a
 * filtered copy on each change and hands it to the same adapter. Tapping a row writes that
 * driver's name and number into WantTakeActivity's static fields and closes this screen, so the
 * caller reads the choice from those fields. Tapping the phone icon dials the driver.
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
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.WantTakeBean
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

class DriverListActivity : BaseActivity() {
    var carAdapter: CarAdapter? = null
    override fun initLayout(): Int {
        return R.layout.activity_driver_list
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "司机列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_driver_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Read once here. The !! throws if WantTakeActivity has not filled its list before this
        // screen opens.
        val list: ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean> =
            WantTakeActivity.pmsDriverInfos!!
        carAdapter = CarAdapter(context!!)
        carAdapter!!.setData(list)
        findViewById<RecyclerView>(R.id.rv_driver_list).adapter = carAdapter

        // Each change filters the captured full list, not the previous result, so deleting
        // characters brings earlier matches back.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The search icon shows only while the field is empty.
                if (s.isEmpty()){
                    findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.iv_search).visibility = View.GONE

                }

                // Filter the full driver list by name
                val filterList =
                    ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>()
                for (data: WantTakeBean.ResponseBean.PmsDriverInfoBean in list) {
                    val name = data.driverName
                    // This is a case-sensitive substring test, so an empty query matches every
                    // driver and restores the whole list, while "Li" matches "Li Ming" but not "li
                    // ming".
                    if (name.contains(s)) {
                        filterList.add(data)
                    }
                }
                if (carAdapter != null) {
                    // setData only swaps the adapter's list reference, so notifyDataSetChanged is
                    // what makes the rows redraw.
                    carAdapter!!.setData(filterList)
                    carAdapter!!.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }
    class CarAdapter ( val context: Activity) : RecyclerView.Adapter<CarAdapter.MyHolder>(){
        private var status = ArrayMap<Int, Boolean>()

        /**
         * setData must run before the RecyclerView asks for the item count, or reading this
         * lateinit field throws UninitializedPropertyAccessException.
         */
        private lateinit var  driverList: ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view=  LayoutInflater.from(context).inflate(R.layout.driver_list_item,parent,false)
            return MyHolder(view)
        }
        override fun getItemCount(): Int {
            return  driverList!!.size
        }

        inner class MyHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            // Views are looked up by id on every bind, and the row's licence type needs
            // drivingLicenceInfoBean to be non-null.
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = driverList[position]!!.driverName
            holder.itemView.findViewById<TextView>(R.id.tv_type).text = driverList[position]!!.drivingLicenceInfoBean!!.licenceType
            // The listeners use the position captured when the row was bound to index whichever
            // list the adapter holds.
            holder.itemView.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
                val phone = driverList[position]!!.phone
                if (phone!=null){
                    PhoneUtils.CallPhone(context, phone!!)
                }else{
                    ToastUtil.ToastCenter(context, "手机号不正确")
                }
            }
            // The choice goes back through WantTakeActivity's static fields rather than a result
            // intent, and then the screen closes.
            holder.itemView.setOnClickListener{
                WantTakeActivity.driverName = driverList[position]!!.driverName
                WantTakeActivity.driverNum = driverList[position]!!.driverNum
                context.finish()
            }
        }
        fun setData(mData: ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>) {
            this.driverList = mData
        }

    }


}
