/*
 * Hosts a driver's order screen with two order lists in a ViewPager, synced with a QMUI tab bar,
 * plus a filter drawer. init wires all views; the filter button is shown only on the second page.
 * The drawer loads the driver and car pick lists over HTTP the first time it opens. Requests are
 * JSON maps encrypted with Des3Util and posted as "requestData". Replies are decrypted from
 * "responseData" and accepted only when "code" is "0000". The chosen filters live in this
 * fragment's public fields and selection lists, which the two adapters fill.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.jalvadex.driver.App
import com.jalvadex.driver.adapter.MainFragmentAdapter
import com.jalvadex.driver.bean.CarListBean
import com.jalvadex.driver.bean.DriverListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.driver_item.view.*
import kotlinx.android.synthetic.main.fragment_driver_order.*

import org.json.JSONObject

class DriverOrderFragment : BaseFragment() {
    private lateinit var mList: ArrayList<Fragment>
    /**
     * Order filter value set by the cb_all, cb_in and cb_out listeners in init; it starts at the
     * same value cb_all assigns, so "all" is selected before any box is touched.
     */
    var orderType:String = "全部"
    /**
     * Settlement filter: "yes" from cb_jiesuan, "no" from cb_daijie, or empty when neither box is
     * checked.
     */
    var suanType:String = ""
    var zProvinceCode:String = ""
    var xProvinceCode:String = ""
    var zCityCode:String = ""
    var xCityCode:String = ""
    /**
     * Stays null until getDriver succeeds; the drawer listener uses null to decide whether to
     * fetch, so a failed request is retried on the next drawer open.
     */
    var driverList : List<DriverListBean.ResponseBean>? = null
    var carList : List<CarListBean.ResponseBean>? = null
    /**
     * Gives the second page (the "all" list) once init has filled mList, and null before that, so
     * callers must handle null.
     */
    val hsDetailFragment get() = if (::mList.isInitialized) mList[1] as DriverDetailFragment else null

    /**司机选择状态集合*/
    var driverOnList : java.util.ArrayList<String> =ArrayList()
    /**车辆选择状态集合*/
    var carOnList : java.util.ArrayList<String> =ArrayList()

    /**
     * Must run after the layout is inflated, since every synthetic view reference below resolves
     * against it.
     */
    override fun init() {
        top_title.text = "我的订单"
        tv_top_right.text = "筛选"
        tv_top_right.text = "筛选"
        // Setting a click listener again on the same view replaces the previous one, so after init
        // tv_top_right clicks go to DriverOrderFragmentInit5.
        top_back.setOnClickListener(DriverOrderFragmentInit1(this))
        tv_top_right.setOnClickListener(DriverOrderFragmentInit2(this))
        // Drivers are laid out five per row and cars three per row, both scrolling vertically.
        rl_driver.layoutManager= GridLayoutManager(context,5, GridLayoutManager.VERTICAL,false)
        rl_car.layoutManager= GridLayoutManager(context,3, GridLayoutManager.VERTICAL,false)

        mList = ArrayList()
        mList.add(DriverDetailFragment(1,"not_appraise"))
        mList.add(DriverDetailFragment(2,"all"))
        val mainFragmentAdapter = MainFragmentAdapter(childFragmentManager, mList)
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        order_pager.offscreenPageLimit = 2
        order_pager.adapter = mainFragmentAdapter
        val tab1 =
            QMUITabSegment.Tab(
                "待评价订单"
            )
        // Every tab uses white_80 when not selected and white when selected.
        tab1.setTextColor(
            activity!!.application.resources.getColor(R.color.white_80),
            activity!!.application.resources.getColor(R.color.white)
        )
        tab1.setTextSize(PhoneUtils.sp2px(context!!, 12f))
        val tab2 =
            QMUITabSegment.Tab(
                "全部订单"
            )
        tab2.setTextColor(
            activity!!.application.resources.getColor(R.color.white_80),
            activity!!.application.resources.getColor(R.color.white)
        )
        tab2.setTextSize(PhoneUtils.sp2px(context!!, 12f))
        tabs.addTab(tab1)
        tabs.addTab(tab2)
        // Passing false keeps the two tabs added above instead of taking titles from the adapter.
        tabs.setupWithViewPager(order_pager,false)
        tabs.setIndicatorWidthAdjustContent(true)
        tabs.setIndicatorPosition(false)
        tabs.setHasIndicator(true)
        // Tab clicks drive the pager with a smooth scroll; pager swipes update the tab bar through
        // setupWithViewPager.
        tabs.setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
            override fun onTabClick(index: Int) {
                order_pager.setCurrentItem(index, true)
            }
        })
        order_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Only page 1 (the "all" list) shows the filter button. INVISIBLE is used rather than
            // GONE, so the title bar keeps its layout. Each selected page is asked to reload its
            // data.
            override fun onPageSelected(position: Int) {
                if(position == 1){
                    tv_top_right.visibility = View.VISIBLE
                }else{
                    tv_top_right.visibility = View.INVISIBLE
                }
                try {
                    (mList[position] as DriverDetailFragment)
                        .refreshData()
                }catch (e:Exception){

                }
            }

        })
        tv_top_right.setOnClickListener(DriverOrderFragmentInit5(this))
        dl_item.addDrawerListener(object : DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            // The lists are fetched only while null. A successful load keeps its list, so later
            // opens reuse it and the current selections.
            override fun onDrawerOpened(drawerView: View) {
                if(driverList == null){
                    getDriver()
                }
                if(carList == null){
                    getCar()
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                ll_layout.visibility = View.VISIBLE
            }

        })

        // cb_all, cb_in and cb_out act as a radio group. Checking one unchecks the others, then
        // sets orderType. Example: cb_in checked, then cb_all checked. cb_in's listener runs first
        // and sets orderType to empty, then cb_all sets its own value. Its value wins because the
        // assignment comes after the unchecking.
        cb_all.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    cb_in.isChecked = false
                    cb_out.isChecked = false
                    orderType = "全部"
                    cb_all.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                }else{
                    cb_all.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
                }
            }

        })
        // Unlike cb_all and cb_out, unchecking this box clears orderType. If cb_in is the only box
        // checked and the user unchecks it, the filter becomes empty.
        cb_in.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    cb_out.isChecked = false
                    cb_all.isChecked = false
                    orderType = "中标"
                    cb_in.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                }else{
                    orderType = ""
                    cb_in.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
                }
            }

        })
        cb_out.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    cb_in.isChecked = false
                    cb_all.isChecked = false
                    orderType = "未中标"
                    cb_out.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                }else{
                    cb_out.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
                }
            }

        })
        // cb_jiesuan and cb_daijie exclude each other. Checking one unchecks the other first, and
        // that listener sets suanType to empty. The checked box then sets "yes" or "no"
        // afterwards, so the final value is the checked box's own.
        cb_jiesuan.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    cb_daijie.isChecked = false
                    suanType = "yes"
                    cb_jiesuan.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                }else{
                    suanType = ""
                    cb_jiesuan.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
                }
            }

        })
        cb_daijie.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    cb_jiesuan.isChecked = false
                    suanType = "no"
                    cb_daijie.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                }else{
                    suanType = ""
                    cb_daijie.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
                }
            }

        })
        // The province, city and date fields and the confirm and reset buttons each get a listener
        // object that holds this fragment.
        tv_z_province.setOnClickListener(`DriverOrderFragment$init$12`(this))
        tv_z_city.setOnClickListener(`DriverOrderFragment$init$13`(this))
        tv_x_province.setOnClickListener(`DriverOrderFragment$init$14`(this))
        tv_x_city.setOnClickListener(`DriverOrderFragment$init$15`(this))
        tv_sign_time.setOnClickListener(`DriverOrderFragment$init$16`(this))
        tv_end_time.setOnClickListener(`DriverOrderFragment$init$17`(this))
        tv_confirm.setOnClickListener(DriverOrderFragmentInit18(this))
        tv_reset.setOnClickListener(DriverOrderFragmentInit19(this))
    }

    /**
     * 获取城市
     */
    fun getCity(type: Int,zProvinceCode : String) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["provinceCode"] = zProvinceCode
        val data = Gson().toJson(params)
        LogUtils.d(data)
        // The encrypted string has every space removed before sending. Only the space character is
        // matched, not other whitespace.
        val encodeParams = Des3Util.encode(data)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getCity.action")
            .params("requestData", encodeParams.replace(Regex(" "), ""))
            .execute(object : DriverOrderFragmentGetCity1(this, type) {

            })
    }

    /**
     * 获取省份
     */
    fun getProvince(type:Int) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        val data = Gson().toJson(params)
        LogUtils.d(data)
        val encodeParams = Des3Util.encode(data)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getProvince.action")
            .params("requestData", encodeParams.replace(Regex(" "), ""))
            .execute(object : DriverOrderFragmentGetProvince1(this, type){
            })
    }

    /**
     * Hides the soft keyboard using the token of the activity's decor view. It needs the fragment
     * to be attached, because activity!! throws otherwise.
     */
    fun hideSoftKey() {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm != null) imm.hideSoftInputFromWindow(
            activity!!.window.decorView
                .windowToken, 0
        )
    }

    /**
     * 将日期格式化
     */
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)

    }

    /**
     * Loads the cars for the driver number stored in App. On success, it stores the list and
     * attaches a CarAdapter that writes selections into carOnList.
     */
    private fun getCar(){
        val params = HashMap<String, String>()
        params["driverNum"] = App.get("driverNum","")
        val data = Gson().toJson(params)
        LogUtils.d(data)
        val encodeParams = Des3Util.encode(data)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/getCarListByDriverNum.action")
            .params("requestData", encodeParams.replace(Regex(" "), ""))
            .execute(object : com.lzy.okgo.callback.StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // The dismiss is wrapped on its own so a failure there cannot stop the
                        // reply from being handled.
                        mTipDialog.dismiss()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    try {
                        // Any failure from here on goes to the catch below and shows the generic
                        // failure toast. That covers a null response, a missing "responseData" or
                        // "code" field, a decrypt error, or a null bean.
                        val result = response!!.body().toString()
                        val responseData = JSONObject(result).getString("responseData")
                        val decodeData = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + decodeData)
                        if(JSONObject(decodeData).getString("code")=="0000"){
                            val carListBean = Gson().fromJson(decodeData,CarListBean::class.java)
                            carList = carListBean!!.response
                            rl_car.adapter = CarAdapter(context!!,carList!!,rl_car,carOnList)
                        }else{
                            // For any code other than "0000", the server's "msg" text is shown,
                            // and carList stays null so the next drawer open tries again.
                            ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // Network-level errors show a timeout toast and leave carList unchanged.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }

    /**
     * Mirrors getCar, but sends the carrier number from App and fills driverList and rl_driver
     * with a DriverAdapter bound to driverOnList.
     */
    private fun getDriver(){
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum","")
        val data = Gson().toJson(params)
        LogUtils.d(data)
        val encodeParams = Des3Util.encode(data)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getAllDriverInfo.action")
            .params("requestData", encodeParams.replace(Regex(" "), ""))
            .execute(object : com.lzy.okgo.callback.StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    try {
                        val result = response!!.body().toString()
                        val responseData = JSONObject(result).getString("responseData")
                        val decodeData = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + decodeData)
                        if(JSONObject(decodeData).getString("code")=="0000"){
                            val driverListBean = Gson().fromJson(decodeData,DriverListBean::class.java)
                            driverList = driverListBean!!.response
                            rl_driver.adapter = DriverAdapter(context!!,driverList!!,rl_driver,driverOnList)
                        }else{
                            ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }

    override fun initLayout(): View {
        // With no parent view group, the layout's root layout_ attributes are not resolved against
        // a container.
        return LayoutInflater.from(context).inflate(R.layout.fragment_driver_order,null)
    }
    /**
     * Shows one checkable item per driver, labelled with driverName. It keeps the caller's list
     * and selection list as references, so changes it makes to driverOnList are seen by the
     * fragment.
     */
    class DriverAdapter : RecyclerView.Adapter<DriverAdapter.MyHolder>{
        private var status: ArrayMap<Int,Boolean> = ArrayMap<Int, Boolean>()
        val context: Context
        val data:List<DriverListBean.ResponseBean>
        var rlDriver:RecyclerView
        var driverOnList:java.util.ArrayList<String>
        constructor(context: Context,data:List<DriverListBean.ResponseBean>,rlDriver: RecyclerView,driverOnList:java.util.ArrayList<String>){
            this.context = context
            this.data = data
            this.rlDriver = rlDriver
            this.driverOnList = driverOnList
        }
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.cb_item.text = data[position].driverName

            // The listener captures the position at bind time along with the adapter and holder. A
            // rebind of a recycled holder attaches a new listener for the new position.
            holder.itemView.cb_item.setOnClickListener(DriverOrderFragmentDriverAdapterOnBindViewHolder1(this,holder,position))

        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Inflated without a parent, like the fragment layout. Both adapters share the
            // driver_item layout and its cb_item view.
            val view: View = LayoutInflater.from(context).inflate(R.layout.driver_item, null, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View)  : RecyclerView.ViewHolder(itemView)  {

        }
    }
    /**
     * Same structure as DriverAdapter, but shows each car's carNum and records choices in
     * carOnList. Its field is named rlDriver even though it is given rl_car.
     */
    class CarAdapter : RecyclerView.Adapter<CarAdapter.MyHolder>{
        private var status: ArrayMap<Int,Boolean> = ArrayMap<Int, Boolean>()
        val context: Context
        val data:List<CarListBean.ResponseBean>
        var rlDriver:RecyclerView
        var carOnList : java.util.ArrayList<String>
        constructor(context: Context,data:List<CarListBean.ResponseBean>,rlDriver: RecyclerView,carOnList : java.util.ArrayList<String>){
            this.context = context
            this.data = data
            this.rlDriver = rlDriver
            this.carOnList = carOnList
        }
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.cb_item.text = data[position].carNum

            // Same bind-time capture as in DriverAdapter, using a car-specific listener class.
            holder.itemView.cb_item.setOnClickListener(DriverOrderFragmentCarAdapterOnBindViewHolder1(this,holder,position))

        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.driver_item, null, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View)  : RecyclerView.ViewHolder(itemView)  {

        }
    }

}
