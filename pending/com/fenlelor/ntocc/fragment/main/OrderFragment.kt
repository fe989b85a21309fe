/*
 * Runs the order screen: five OrderDetailFragment pages in a ViewPager under a QMUI tab bar, plus
 * a right-hand drawer of filters that feeds only the last page. Filter state lives in this
 * fragment's fields. The checkbox listeners and the two adapters change it, tv_confirm reads it
 * and hands it to hsDetailFragment.showData, and tv_reset clears it. Driver and car lists are
 * fetched when the drawer opens and the list is still null. The pager and tabs are built in
 * setMenuVisibility, and only after init has set isViewCreated. Every request posts a Gson map
 * encoded by Des3Util as "requestData" and decodes "responseData" from the JSON reply.
 */
package com.fenlelor.ntocc.fragment.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.MainActivity
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.adapter.MainFragmentAdapter
import com.fenlelor.ntocc.bean.CarListBean
import com.fenlelor.ntocc.bean.DriverListBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.QMUITabSegment

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.driver_item.view.*
import kotlinx.android.synthetic.main.fragment_order.*

import org.json.JSONObject

class OrderFragment : BaseFragment() {
    /**
     * Pager pages in tab order. It is lateinit and assigned only in setMenuVisibility, so
     * onPageSelected can index it only after that setup has run.
     */
    private lateinit var mList: ArrayList<Fragment>
    /**
     * Set by init once the views exist. setMenuVisibility clears it when it builds the pager, so
     * the pager is built only once per init.
     */
    var isViewCreated = false
    /**
     * Order-state filter. It holds "全部", "中标" or "未中标" from the three order checkboxes, or "" when
     * none is checked at confirm or after reset.
     */
    var orderType = "全部"
    /**
     * Settlement filter: "yes" from cb_jiesuan, "no" from cb_daijie, or "" when neither is checked
     * at confirm or after reset.
     */
    var suanType = ""
    /**
     * Start (z) and destination (x) province and city codes. tv_confirm sends a route string only
     * when the matching province code is non-empty.
     */
    var zProvinceCode = ""
    var xProvinceCode = ""
    var zCityCode = ""
    var xCityCode = ""
    /**
     * Null means not loaded yet. onDrawerOpened fetches whichever list is null, and reset nulls
     * both so the next drawer open fetches again.
     */
    var driverList:List<DriverListBean.ResponseBean>?=null
    var carList:List<CarListBean.ResponseBean>?=null
    /**
     * The "历史单" page, pager index 4, which is the only page that gets filter results. Until
     * setMenuVisibility builds it, confirm and reset do not reach any page.
     */
    var hsDetailFragment:OrderDetailFragment?=null
    /**
     * Selected driverNum values. DriverAdapter holds this same list object and adds or removes
     * entries as boxes are tapped, and showData receives the same object. carOnList holds carNum
     * values in the same way.
     */
    var driverOnList=ArrayList<String>()
    var carOnList=ArrayList<String>()
    /**
     * Sets up the title bar, the filter drawer and its controls, then marks isViewCreated so the
     * next visible setMenuVisibility call builds the pager.
     */
    @SuppressLint("WrongConstant")
    override fun init() {
        top_back.visibility = View.INVISIBLE
        top_title.text = "我的订单"
        isViewCreated = true
        tv_top_right.text="筛选"
        // Driver and car choices are laid out in vertical grids of three columns.
        rl_driver.layoutManager=GridLayoutManager(context,3,RecyclerView.VERTICAL,false)
        rl_car.layoutManager=GridLayoutManager(context,3,RecyclerView.VERTICAL,false)
        // The "筛选" button toggles the drawer anchored at the right edge.
        tv_top_right.setOnClickListener {
            if (dl_item.isDrawerOpen(Gravity.RIGHT)) {
                dl_item.closeDrawer(Gravity.RIGHT)
            } else {
                dl_item.openDrawer(Gravity.RIGHT)
            }
        }
        dl_item.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // The status change on MainActivity here is reversed in onDrawerClosed. Each list is
            // requested only while it is null, so reopening the drawer reuses the lists already
            // loaded.
            override fun onDrawerOpened(drawerView: View) {
                (activity as MainActivity).setStatusFalse()
                if (driverList==null) {
                    getDriver()
                }
                if (carList==null) {
                    getCar()
                }
            }

            // Restores ll_layout and calls setStatusTrue, which pairs with setStatusFalse in
            // onDrawerOpened.
            override fun onDrawerClosed(drawerView: View) {
                ll_layout.visibility = View.VISIBLE
                (activity as MainActivity).setStatusTrue()
            }

        })
        // The three order boxes behave as a radio group. Checking one unchecks the other two,
        // which fires their listeners with false, and those listeners only recolor. Unchecking
        // does not reset orderType; tv_confirm does that. For example, checking cb_in sets
        // orderType "中标" and greys cb_all and cb_out.
        cb_all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_in.isChecked=false
                cb_out.isChecked=false
                orderType="全部"
                cb_all.setTextColor(ContextCompat.getColor(context!!,R.color.white))
            }else{
                cb_all.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
            }
        }
        cb_in.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_out.isChecked=false
                cb_all.isChecked=false
                orderType="中标"
                cb_in.setTextColor(ContextCompat.getColor(context!!,R.color.white))
            }else{
                cb_in.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
            }
        }
        cb_out.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_in.isChecked=false
                cb_all.isChecked=false
                orderType="未中标"
                cb_out.setTextColor(ContextCompat.getColor(context!!,R.color.white))
            }else{
                cb_out.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
            }
        }
        // The two settlement boxes exclude each other the same way. Unchecking leaves suanType
        // unchanged until tv_confirm checks both boxes.
        cb_jiesuan.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_daijie.isChecked=false
                suanType="yes"
                cb_jiesuan.setTextColor(ContextCompat.getColor(context!!,R.color.white))
            }else{
                cb_jiesuan.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
            }
        }
        cb_daijie.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                suanType="no"
                cb_jiesuan.isChecked=false
                cb_daijie.setTextColor(ContextCompat.getColor(context!!,R.color.white))
            }else{
                cb_daijie.setTextColor(ContextCompat.getColor(context!!,R.color.add_card_item_color))
            }
        }
        // Province pickers pass 1 for the start (z) side and 2 for the destination (x) side.
        tv_z_province.setOnClickListener {
            getProvince(1)
        }
        // A city can be picked only after the province text is filled in. Otherwise the user gets
        // the toast "请先选择省" and no request is sent.
        tv_z_city.setOnClickListener {
            val province = tv_z_province.text.toString()
            if (province.isEmpty()) {
                ToastUtil.ToastCenter(context,"请先选择省")
            }else{
                getCity(1,zProvinceCode)
            }
        }
        tv_x_province.setOnClickListener {
            getProvince(2)
        }
        tv_x_city.setOnClickListener {
            val province = tv_x_province.text.toString()
            if (province.isEmpty()) {
                ToastUtil.ToastCenter(context,"请先选择省")
            }else{
                getCity(2,xProvinceCode)
            }
        }
        tv_sign_time.setOnClickListener(SignTimeClickListener(this))
        tv_end_time.setOnClickListener(EndTimeClickListener(this))
        // Applies the filters. Keyboard hiding can throw when the fragment is detached, so its
        // errors are ignored. Groups with no box checked are then turned into "", and the history
        // page reloads with the current filters.
        tv_confirm.setOnClickListener {
            try {
                hideSoftKey()
            }catch (e:Exception){
            }
            ll_layout.visibility = View.VISIBLE
            dl_item.closeDrawer(Gravity.RIGHT)
            // Only the else branch does anything here. With neither box checked, suanType would
            // otherwise keep the value from the last box that was checked.
            if (cb_jiesuan.isChecked||cb_daijie.isChecked) {

            }else{
                suanType=""
            }
            // The same idea for orderType. It starts as "全部", but sends "" once all three boxes
            // are unchecked.
            if (!cb_all.isChecked&&!cb_in.isChecked&&!cb_out.isChecked) {
                orderType=""
            }
            if (hsDetailFragment!=null) {
                var startProvinceCity=""
                // The route is "province-city". For example, province "P1" with city "C1" gives
                // "P1-C1", and "P1" with no city code gives "P1-".
                if (zProvinceCode.isNotEmpty()) {
                    startProvinceCity=zProvinceCode+"-"+zCityCode
                }
                var endProvinceCity=""
                if (xProvinceCode.isNotEmpty()) {
                    endProvinceCity=xProvinceCode+"-"+xCityCode
                }
                val lineNumber = et_number.text.toString()
                val startTime = tv_sign_time.text.toString()
                val endTime = tv_end_time.text.toString()
                // The times are sent as the text shown in the two fields, so they are empty when
                // no date was chosen.
                hsDetailFragment!!.showData(orderType, driverOnList,carOnList,lineNumber, startTime, endTime, suanType,startProvinceCity,endProvinceCity)
            }
        }
        // Clears every drawer control and filter field, then reloads the history page with empty
        // filters. Unchecking the boxes here triggers their listeners, which only recolor.
        tv_reset.setOnClickListener {
            try {
                hideSoftKey()
            }catch (e:Exception){
            }
            ll_layout.visibility = View.VISIBLE
            dl_item.closeDrawer(Gravity.RIGHT)
            // Both route strings stay "" on this path, so the route filter is always sent empty on
            // reset.
            var startProvinceCity=""
            var endProvinceCity=""
            tv_sign_time.text=""
            tv_end_time.text=""
            et_number.setText("")
            orderType=""
            suanType=""
            // Nulling the lists makes the next onDrawerOpened fetch drivers and cars again.
            carList=null
            driverList=null
            cb_daijie.isChecked=false
            cb_jiesuan.isChecked=false
            cb_all.isChecked=false
            cb_in.isChecked=false
            cb_out.isChecked=false
            tv_z_province.text=""
            tv_z_city.text=""
            tv_x_province.text=""
            tv_x_city.text=""
            // The lists are cleared in place, so the adapters and hsDetailFragment keep sharing
            // the same list objects. Replacing them with new lists would break that link.
            driverOnList.clear()
            carOnList.clear()
            if (hsDetailFragment!=null) {
                val lineNumber = et_number.text.toString()
                val startTime = tv_sign_time.text.toString()
                val endTime = tv_end_time.text.toString()
                hsDetailFragment!!.showData(orderType,driverOnList,carOnList, lineNumber, startTime, endTime, suanType,startProvinceCity,endProvinceCity)
            }
        }
    }

    /**
     * Posts the province code for the given side, with mTipDialog shown during the request. A
     * reply whose code is not "0000" shows the server's msg. A parse failure shows "请求失败" and a
     * transport error shows "服务器错误". The dialog is dismissed on both callback paths.
     */
    private fun getCity(type:Int,zProvinceCode: String) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["provinceCode"]=zProvinceCode
        val json: String = Gson().toJson(params)
        LogUtils.d(json)
        // Spaces are stripped from the Des3Util output before it is sent as requestData.
        val reqData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsprovincecityarea/getCity.action")
                .params("requestData", reqData.replace(" ",""))
                .execute(object : StringCallback() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // If response is null, the safe call yields null and toString gives
                            // "null". JSONObject then throws, and the catch below shows "请求失败".
                            val resStr = response?.body().toString()
                            val reqJson = JSONObject(resStr)
                            val responseData = reqJson.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----"+decode)
                            val reqJson1 = JSONObject(decode)
                            val code = reqJson1.getString("code")
                            // The request counts as a success only when the decoded JSON's "code"
                            // equals "0000".
                            if (code == "0000") {
                                //省市区
                                when (type) {
                                    1->{
                                    }
                                    2->{
                                    }
                                }
                            } else {
                                val msg = reqJson1.getString("msg")
                                ToastUtil.ToastCenter(context, msg)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    @SuppressLint("ClickableViewAccessibility")
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Sends an empty map, which encodes to "{}", in the same envelope as getCity. The type
     * argument has the same meaning as in getCity: 1 for start, 2 for destination.
     */
    private fun getProvince(type:Int) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        val json: String = Gson().toJson(params)
        LogUtils.d(json)
        val reqData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsprovincecityarea/getProvince.action")
                .params("requestData", reqData.replace(" ",""))
                .execute(object : StringCallback() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val resStr = response?.body().toString()
                            val reqJson = JSONObject(resStr)
                            val responseData = reqJson.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----"+decode)
                            val reqJson1 = JSONObject(decode)
                            val code = reqJson1.getString("code")
                            if (code == "0000") {
                                //省市区
                                when (type) {
                                    1->{
                                    }
                                    2->{
                                    }

                                }
                            } else {
                                val msg = reqJson1.getString("msg")
                                ToastUtil.ToastCenter(context, msg)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    @SuppressLint("ClickableViewAccessibility")
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Hides the keyboard using the activity's decor-view window token. activity!! throws when the
     * fragment is detached, and both callers catch that.
     */
    private fun hideSoftKey() {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.hideSoftInputFromWindow(activity!!.window.decorView.windowToken, 0)
    }

    /**
     * Formats a date with the pattern yyyy-MM-dd, for example year, month and day joined by dashes
     * with two-digit month and day.
     */
    internal fun getTime(date: Date): String { //可根据需要自行截取数据显示
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /**
     * Loads every car for the stored carrierNum, read via App.get with "" as the default. On
     * success it keeps the list and attaches a CarAdapter that shares carOnList. Failures are
     * reported with the same toasts as getCity.
     */
    private fun getCar() {
        val params = HashMap<String, String>()
        val custId: String = App.get("carrierNum", "")
        params["carrierNum"]=custId
        val json: String = Gson().toJson(params)
        LogUtils.d(json)
        val reqData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarinfoController/getAllCarInfo.action")
                .params("requestData", reqData.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val resStr = response!!.body().toString()
                            val reqJson = JSONObject(resStr)
                            val responseData = reqJson.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----"+decode)
                            val reqJson1 = JSONObject(decode)
                            val code = reqJson1.getString("code")
                            if (code == "0000") {
                                // The decoded text is parsed twice: JSONObject reads the code, and
                                // Gson maps the whole text onto CarListBean.
                                val listBean = Gson().fromJson(decode, CarListBean::class.java)
                                carList=listBean.response
                                // The adapter receives carOnList itself, so cars already selected
                                // show as checked after a reload.
                                rl_car.adapter=CarAdapter(context!!,carList!!,rl_car,carOnList)
                            } else {
                                val msg = reqJson1.getString("msg")
                                ToastUtil.ToastCenter(context, msg)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }
    /**
     * Same flow as getCar, but it fills driverList and DriverAdapter. Selections are keyed by
     * driverNum while rows are labelled with driverName.
     */
    private fun getDriver() {
        val params = HashMap<String, String>()
        val custId: String = App.get("carrierNum", "")
        params["carrierNum"]=custId
        val json: String = Gson().toJson(params)
        LogUtils.d(json)
        val reqData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsdriverinfo/getAllDriverInfo.action")
                .params("requestData", reqData.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val resStr = response!!.body().toString()
                            val reqJson = JSONObject(resStr)
                            val responseData = reqJson.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----"+decode)
                            val reqJson1 = JSONObject(decode)
                            val code = reqJson1.getString("code")
                            if (code == "0000") {
                                val listBean = Gson().fromJson(decode, DriverListBean::class.java)
                                driverList=listBean.response
                                // Passing driverOnList by reference means taps in the grid update
                                // the fragment's filter directly, with no copy step at confirm.
                                rl_driver.adapter=DriverAdapter(context!!,driverList!!,rl_driver,driverOnList)
                            } else {
                                val msg = reqJson1.getString("msg")
                                ToastUtil.ToastCenter(context, msg)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Inflates fragment_order with no parent, so the root's own layout params are not applied from
     * a container.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_order, null)
    }

    /**
     * The pager calls this when the fragment's visibility changes. Setup runs only when the
     * fragment is visible and init has already run. A call before init does nothing, and the first
     * visible call after init builds everything.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && isViewCreated) {
            isViewCreated = false
            mList = ArrayList()

            mList.add(OrderDetailFragment(1, "已抢单"))
            mList.add(OrderDetailFragment(2, "已中标"))
            mList.add(OrderDetailFragment(3, "进行中"))
            mList.add(OrderDetailFragment(4, "待评价"))
            // The history page is also kept in hsDetailFragment so the drawer buttons can reach
            // it. It is added last, so it sits at index 4.
            hsDetailFragment=OrderDetailFragment(5, "历史单")
            mList.add(hsDetailFragment!!)
            // A limit of 6 covers all five pages, so every page stays alive. hsDetailFragment
            // therefore remains attached while other tabs are shown.
            order_pager.offscreenPageLimit = 6
            order_pager.adapter = MainFragmentAdapter(childFragmentManager, mList)

            // Each tab uses white_80 when normal and white when selected, with 12sp converted to
            // pixels through PhoneUtils.sp2px.
            val aa = QMUITabSegment.Tab("已抢单")
            aa.setTextColor(activity!!.application.resources.getColor(R.color.white_80), activity!!.application.resources.getColor(R.color.white))
            aa.textSize = PhoneUtils.sp2px(context!!, 12f)

            val bb = QMUITabSegment.Tab("已中标")
            bb.setTextColor(activity!!.application.resources.getColor(R.color.white_80), activity!!.application.resources.getColor(R.color.white))
            bb.textSize = PhoneUtils.sp2px(context!!, 12f)

            val cc = QMUITabSegment.Tab("进行中")
            cc.setTextColor(activity!!.application.resources.getColor(R.color.white_80), activity!!.application.resources.getColor(R.color.white))
            cc.textSize = PhoneUtils.sp2px(context!!, 12f)

            val dd = QMUITabSegment.Tab("待评价")
            dd.setTextColor(activity!!.application.resources.getColor(R.color.white_80), activity!!.application.resources.getColor(R.color.white))
            dd.textSize = PhoneUtils.sp2px(context!!, 12f)

            val ee = QMUITabSegment.Tab("历史单")
            ee.setTextColor(activity!!.application.resources.getColor(R.color.white_80), activity!!.application.resources.getColor(R.color.white))
            ee.textSize = PhoneUtils.sp2px(context!!, 12f)

            tabs.addTab(aa)
            tabs.addTab(bb)
            tabs.addTab(cc)
            tabs.addTab(dd)
            tabs.addTab(ee)
            // Passing false keeps the five tabs added above instead of rebuilding them from
            // adapter titles, so their order must match mList.
            tabs.setupWithViewPager(order_pager, false)
            tabs.setIndicatorWidthAdjustContent(true)
            tabs.setIndicatorPosition(false)
            tabs.setHasIndicator(true)
            // Clicking a tab scrolls the pager to the same index with animation.
            tabs.setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
                override fun onTabClick(index: Int) {
                    order_pager.setCurrentItem(index, true)
                }
            })
            order_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // The filter button is shown only on page 4, the history page. Every selection
                // asks that page to refreshData, and any exception from the cast or the call is
                // ignored.
                override fun onPageSelected(position: Int) {
                    if (position == 4) {
                        tv_top_right.visibility = View.VISIBLE
                    } else {
                        tv_top_right.visibility = View.GONE
                    }
                    try {
                        val fragment = mList[position]
                        (fragment as OrderDetailFragment).refreshData()
                    }catch (e:Exception){
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
    }
    /**
     * 司机adapter
     */
    class DriverAdapter(val context: Context, val data: List<DriverListBean.ResponseBean>, var rlDriver: RecyclerView,var driverOnList:ArrayList<String>) : RecyclerView.Adapter<DriverAdapter.MyHolder>() {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()
        /**
         * Holders are reused, so each bind sets the checked state and color from driverOnList
         * instead of trusting the recycled view. A click arrives after the CheckBox has toggled,
         * so isChecked is already the new state: checking adds the driverNum and unchecking
         * removes one occurrence.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.cb_item.text=data[position].driverName
            val checked = driverOnList.contains(data[position].driverNum)
            holder.itemView.cb_item.isChecked=checked
            holder.itemView.cb_item.setTextColor(ContextCompat.getColor(context,if (checked) R.color.white else R.color.add_card_item_color))
            holder.itemView.cb_item.setOnClickListener {
                if (holder.itemView.cb_item.isChecked) {
                    driverOnList.add(data[position].driverNum)
                    holder.itemView.cb_item.setTextColor(ContextCompat.getColor(context,R.color.white))
                }else{
                    driverOnList.remove(data[position].driverNum)
                    holder.itemView.cb_item.setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                }
            }
        }

        /**
         * One row per driver in data. An empty list gives an empty grid.
         */
        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Inflates driver_item with no parent. CarAdapter uses the same layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.driver_item, null, false))
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }
    /**
     * 车辆adapter
     */
    class CarAdapter(val context: Context, val data: List<CarListBean.ResponseBean>, var rlDriver: RecyclerView,var carOnList:ArrayList<String>) : RecyclerView.Adapter<CarAdapter.MyHolder>() {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()
        /**
         * Same binding as DriverAdapter, except that carNum is both the label and the key kept in
         * carOnList.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.cb_item.text=data[position].carNum
            // Membership in carOnList decides the checked state, so a choice survives scrolling
            // and a reload of the car list.
            val checked = carOnList.contains(data[position].carNum)
            holder.itemView.cb_item.isChecked=checked
            holder.itemView.cb_item.setTextColor(ContextCompat.getColor(context,if (checked) R.color.white else R.color.add_card_item_color))
            holder.itemView.cb_item.setOnClickListener {
                if (holder.itemView.cb_item.isChecked) {
                    carOnList.add(data[position].carNum)
                    holder.itemView.cb_item.setTextColor(ContextCompat.getColor(context,R.color.white))
                }else{
                    carOnList.remove(data[position].carNum)
                    holder.itemView.cb_item.setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.driver_item, null, false))
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }
}
