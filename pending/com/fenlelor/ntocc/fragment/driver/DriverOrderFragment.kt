/*
 * Builds the driver's order screen. It has a two-page ViewPager of DriverDetailFragment lists tied
 * to a QMUITabSegment, and a right-hand drawer of filter controls. Checkbox listeners and date or
 * place pickers write the filter state into this fragment's fields. getProvince, getCity,
 * getDriver and getCar each send a Des3Util-encoded JSON body as the requestData field and decode
 * the reply's responseData before Gson parses it. Driver and car lists load when the drawer opens
 * and feed the two adapter classes, which edit driverOnList and carOnList in place. Confirm hands
 * the collected filters to the second page's fragment; reset clears them and hands over empty
 * values.
 */
package com.fenlelor.ntocc.fragment.driver

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.TimePickerView
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.adapter.CityAdapter
import com.fenlelor.ntocc.adapter.MainFragmentAdapter
import com.fenlelor.ntocc.adapter.ProVinceAdapter
import com.fenlelor.ntocc.bean.CarListBean
import com.fenlelor.ntocc.bean.DriverListBean
import com.fenlelor.ntocc.bean.OrderCityBean
import com.fenlelor.ntocc.bean.OrderProvinceBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.LargeUtils
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.qmuiteam.qmui.widget.QMUITabSegment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

/**
 * Holds the filter state shared by the drawer widgets, the network callbacks and the two adapters.
 * The state lives in this fragment instance and is read back when the confirm button is tapped.
 */
class DriverOrderFragment : BaseFragment() {
    /**
     * Pages of the ViewPager, in the same order as the tabs. onPageSelected casts the entry at the
     * selected position to DriverDetailFragment to refresh it.
     */
    private lateinit var mList: ArrayList<Fragment>
    /**
     * Order-type filter, written by the cb_all, cb_in and cb_out boxes. It starts as the same
     * value cb_all writes, so a confirm before any box is touched sends that value. Reset sets it
     * to empty instead.
     */
    var orderType: String = "全部"
    /**
     * Settlement filter: "yes" from cb_jiesuan, "no" from cb_daijie, and empty when neither box is
     * checked.
     */
    var suanType: String = ""
    /**
     * Province codes for the start (z, tv_z_province) and end (x, tv_x_province) filters, taken
     * from provinceCodeF of the picked row. Empty means no province was picked, and confirm then
     * sends an empty location code for that side.
     */
    var zProvinceCode: String = ""
    var xProvinceCode: String = ""
    /**
     * City codes taken from cityCodeF. Each is cleared whenever a new province is picked on the
     * same side, so a city is never paired with a different province.
     */
    var zCityCode: String = ""
    var xCityCode: String = ""
    /**
     * driverNum values ticked in the driver grid. DriverAdapter receives this same list object and
     * adds to it or removes from it directly. Reset therefore clears it rather than replacing it,
     * which keeps the adapter and this field in step.
     */
    var driverOnList: ArrayList<String> = ArrayList()
    /**
     * carNum values ticked in the car grid, shared with CarAdapter in the same way as
     * driverOnList.
     */
    var carOnList: ArrayList<String> = ArrayList()
    /**
     * Wires every view of the layout. The handlers look their views up again through
     * requireView(), which throws when the fragment has no view, so they work only while the
     * layout from initLayout is attached. The grids get their layout managers here, and their
     * adapters arrive later from getDriver and getCar.
     */
    @SuppressLint("WrongConstant")
    override fun init() {
        requireView().findViewById<TextView>(R.id.top_title).setText("我的订单")
        requireView().findViewById<TextView>(R.id.tv_top_right).setText("筛选")
        requireView().findViewById<TextView>(R.id.tv_top_right).setText("筛选")
        // Back finishes the host activity. When the fragment is detached, activity!! throws, and
        // the empty catch swallows that exception.
        requireView().findViewById<LinearLayout>(R.id.top_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                try {
                    activity!!.finish()
                } catch (e: Exception) {
                }
            }
        })
        // Toggles the right-hand drawer: it closes the drawer if it is open and opens it
        // otherwise.
        requireView().findViewById<TextView>(R.id.tv_top_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (requireView().findViewById<DrawerLayout>(R.id.dl_item).isDrawerOpen(Gravity.RIGHT)) {
                    requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
                } else {
                    requireView().findViewById<DrawerLayout>(R.id.dl_item).openDrawer(Gravity.RIGHT)
                }
            }
        })
        // Driver grid: five columns, vertical, not reversed.
        requireView().findViewById<RecyclerView>(R.id.rl_driver).setLayoutManager(
            GridLayoutManager(
                context,
                5,
                GridLayoutManager.VERTICAL,
                false
            )
        )
        // Car grid: three columns. Its rows come from getCar.
        requireView().findViewById<RecyclerView>(R.id.rl_car).setLayoutManager(
            GridLayoutManager(
                context,
                3,
                GridLayoutManager.VERTICAL,
                false
            )
        )
        mList = ArrayList<Fragment>()
        // Page 0 and page 1 are both DriverDetailFragment instances. The page-1 instance is also
        // kept in hsDetailFragment, because confirm and reset send their filters only to that one.
        mList.add(DriverDetailFragment(1, "not_appraise"))
        mList.add(DriverDetailFragment(2, "all").also { hsDetailFragment = it })
        // With only two pages, an offscreen limit of 2 keeps both alive, so swiping does not
        // recreate either fragment.
        requireView().findViewById<ViewPager>(R.id.order_pager).setOffscreenPageLimit(2);
        requireView().findViewById<ViewPager>(R.id.order_pager)
            .setAdapter(MainFragmentAdapter(childFragmentManager, mList))
        // Tabs are built in the same order as mList, so a tab index and a page index always refer
        // to the same page.
        var list = ArrayList<QMUITabSegment.Tab>();
        var starCityBean: QMUITabSegment.Tab =
            QMUITabSegment.Tab("待评价订单");
        starCityBean.setTextColor(
            activity!!.application.resources.getColor(R.color.white_80),
            activity!!.application.resources.getColor(R.color.white)
        );
        // Tab text size is given in sp and converted to pixels through PhoneUtils.sp2px.
        starCityBean.setTextSize(PhoneUtils.sp2px(context!!, 12f))
        var starCityBean2: QMUITabSegment.Tab =
            QMUITabSegment.Tab("全部订单");
        starCityBean2.setTextColor(
            activity!!.application.resources.getColor(R.color.white_80),
            activity!!.application.resources.getColor(R.color.white)
        );
        starCityBean2.setTextSize(PhoneUtils.sp2px(context!!, 12f))
        list.add(starCityBean);
        list.add(starCityBean2);
        requireView().findViewById<QMUITabSegment>(R.id.tabs)
            .addTab(list.get(0));
        requireView().findViewById<QMUITabSegment>(R.id.tabs)
            .addTab(list.get(1));
        // Links tab selection to the pager after both tabs have been added by hand.
        requireView().findViewById<QMUITabSegment>(R.id.tabs)
            .setupWithViewPager(
                requireView().findViewById<ViewPager>(R.id.order_pager),
                false
            );
        requireView().findViewById<QMUITabSegment>(R.id.tabs).setIndicatorWidthAdjustContent(true)
        requireView().findViewById<QMUITabSegment>(R.id.tabs).setIndicatorPosition(false)
        requireView().findViewById<QMUITabSegment>(R.id.tabs).setHasIndicator(true)
        // A tapped tab moves the pager to the same index with a smooth scroll.
        requireView().findViewById<QMUITabSegment>(R.id.tabs)
            .setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
                override fun onTabClick(index: Int) {
                    requireView().findViewById<ViewPager>(R.id.order_pager).setCurrentItem(index, true)
                }
            })
        requireView().findViewById<ViewPager>(R.id.order_pager).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The filter button is visible only on page 1, the page whose fragment receives the
            // filters. INVISIBLE keeps its space in the top bar. The selected page's fragment then
            // reloads, and the try swallows any exception from the cast or from refreshData.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    requireView().findViewById<TextView>(R.id.tv_top_right).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_top_right).visibility = View.INVISIBLE
                }
                try {
                    (mList.get(position) as DriverDetailFragment).refreshData()
                } catch (e: Exception) {
                }
            }
        });
        // Sets the same drawer toggle on tv_top_right again. A View keeps only its latest click
        // listener, so this one is the handler that runs.
        requireView().findViewById<TextView>(R.id.tv_top_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (requireView().findViewById<DrawerLayout>(R.id.dl_item).isDrawerOpen(Gravity.RIGHT)) {
                    requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
                } else {
                    requireView().findViewById<DrawerLayout>(R.id.dl_item).openDrawer(Gravity.RIGHT)
                }
            }
        })
        requireView().findViewById<DrawerLayout>(R.id.dl_item).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Driver and car lists are fetched only while their cache fields are null. They stay
            // cached until reset nulls them, and the next drawer open then loads both again.
            override fun onDrawerOpened(drawerView: View) {
                if (driverList == null) {
                    getDriver()
                }
                if (carList == null) {
                    getCar()
                }
            }

            // Every way of closing the drawer leaves ll_layout visible, which is the same state
            // that confirm and reset set.
            override fun onDrawerClosed(drawerView: View) {
                requireView().findViewById<View>(R.id.ll_layout).setVisibility(View.VISIBLE)
            }

        })

        // cb_all, cb_in and cb_out behave as a radio group: checking one unchecks the other two,
        // which fires their listeners with isChecked false. A checked box gets white text and an
        // unchecked one gets add_card_item_color.
        requireView().findViewById<CheckBox>(R.id.cb_all)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        requireView().findViewById<CheckBox>(R.id.cb_in).setChecked(false)
                        requireView().findViewById<CheckBox>(R.id.cb_out).setChecked(false)
                        orderType = "全部";
                        requireView().findViewById<CheckBox>(R.id.cb_all)
                            .setTextColor(ContextCompat.getColor(context!!, R.color.white));
                    } else {
                        requireView().findViewById<CheckBox>(R.id.cb_all)
                            .setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.add_card_item_color
                                )
                            );
                    }
                }
            });
        requireView().findViewById<CheckBox>(R.id.cb_in)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        requireView().findViewById<CheckBox>(R.id.cb_out).setChecked(false)
                        requireView().findViewById<CheckBox>(R.id.cb_all).setChecked(false)
                        // Traced order: with cb_out checked, checking cb_in first unchecks cb_out
                        // (that listener leaves orderType alone) and then writes its own value
                        // here. When cb_out is checked while cb_in is on, cb_in's uncheck writes
                        // an empty orderType first, and cb_out's assignment then overwrites it, so
                        // the box checked last always wins.
                        orderType = "中标";
                        requireView().findViewById<CheckBox>(R.id.cb_in)
                            .setTextColor(ContextCompat.getColor(context!!, R.color.white));
                    } else {
                        // Unchecking cb_in clears orderType. Unchecking cb_all or cb_out leaves
                        // the last written value in place.
                        orderType = "";
                        requireView().findViewById<CheckBox>(R.id.cb_in)
                            .setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.add_card_item_color
                                )
                            );
                    }
                }
            });
        requireView().findViewById<CheckBox>(R.id.cb_out)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        requireView().findViewById<CheckBox>(R.id.cb_in).setChecked(false)
                        requireView().findViewById<CheckBox>(R.id.cb_all).setChecked(false)
                        orderType = "未中标";
                        requireView().findViewById<CheckBox>(R.id.cb_out)
                            .setTextColor(ContextCompat.getColor(context!!, R.color.white));
                    } else {
                        requireView().findViewById<CheckBox>(R.id.cb_out)
                            .setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.add_card_item_color
                                )
                            );
                    }
                }
            });
        // cb_jiesuan and cb_daijie form a two-box group. Checking one unchecks the other, and that
        // listener runs and writes an empty suanType. Only after that does this branch assign its
        // own value, so suanType ends as "yes" here or "no" for cb_daijie.
        requireView().findViewById<CheckBox>(R.id.cb_jiesuan)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        requireView().findViewById<CheckBox>(R.id.cb_daijie).setChecked(false)
                        suanType = "yes";
                        requireView().findViewById<CheckBox>(R.id.cb_jiesuan)
                            .setTextColor(ContextCompat.getColor(context!!, R.color.white));
                    } else {
                        suanType = "";
                        requireView().findViewById<CheckBox>(R.id.cb_jiesuan)
                            .setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.add_card_item_color
                                )
                            );
                    }
                }
            });
        requireView().findViewById<CheckBox>(R.id.cb_daijie)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        requireView().findViewById<CheckBox>(R.id.cb_jiesuan).setChecked(false)
                        suanType = "no";
                        requireView().findViewById<CheckBox>(R.id.cb_daijie)
                            .setTextColor(ContextCompat.getColor(context!!, R.color.white));
                    } else {
                        suanType = "";
                        requireView().findViewById<CheckBox>(R.id.cb_daijie)
                            .setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.add_card_item_color
                                )
                            );
                    }
                }
            })
        // Start-side province picker. getProvince(1) writes into the z fields.
        requireView().findViewById<TextView>(R.id.tv_z_province).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                getProvince(1)
            }
        })

        // A city can be picked only after a province, judged by the province TextView's text
        // rather than by zProvinceCode. The city list is then fetched for zProvinceCode.
        requireView().findViewById<TextView>(R.id.tv_z_city).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (requireView().findViewById<TextView>(R.id.tv_z_province).text.length == 0) {
                    ToastUtil.ToastCenter(context, "请先选择省")
                    return
                }
                getCity(1, zProvinceCode);
            }
        })

        // End-side province picker. Any type other than 1 writes into the x fields.
        requireView().findViewById<TextView>(R.id.tv_x_province).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                getProvince(2)
            }
        })

        // Same guard as the start side, using tv_x_province and xProvinceCode.
        requireView().findViewById<TextView>(R.id.tv_x_city).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (requireView().findViewById<TextView>(R.id.tv_x_province).text.length == 0) {
                    ToastUtil.ToastCenter(context, "请先选择省")
                    return
                }
                getCity(2, xProvinceCode);
            }
        })
        // The date picker shows the first three of its six fields, matching the three non-empty
        // labels, and opens on the current date each time. The chosen day is formatted by getTime
        // into tv_sign_time, and confirm reads that text back unchanged.
        requireView().findViewById<TextView>(R.id.tv_sign_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                var pvTimes1 =
                    TimePickerView.Builder(
                        context,
                        object : TimePickerView.OnTimeSelectListener {
                            override fun onTimeSelect(date: Date, v: View?) {
                                var sendTime = getTime(date);
                                requireView().findViewById<TextView>(R.id.tv_sign_time).setText(sendTime);
                            }
                        }).setType(booleanArrayOf(true, true, true, false, false, false)).setCancelText("取消")
                        .setSubmitText("确定").setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
                        .build()
                var instances = Calendar.getInstance()
                pvTimes1.setDate(instances)
                pvTimes1.show();
            }
        })
        // Same picker for the end date, writing to tv_end_time.
        requireView().findViewById<TextView>(R.id.tv_end_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                var pvTimes1 =
                    TimePickerView.Builder(
                        context,
                        object : TimePickerView.OnTimeSelectListener {
                            override fun onTimeSelect(date: Date, v: View?) {
                                var sendTime = getTime(date);
                                requireView().findViewById<TextView>(R.id.tv_end_time).setText(sendTime);
                            }
                        }).setType(booleanArrayOf(true, true, true, false, false, false)).setCancelText("取消")
                        .setSubmitText("确定").setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
                        .build()
                var instances = Calendar.getInstance()
                pvTimes1.setDate(instances)
                pvTimes1.show();
            }
        })
        // Hides the keyboard, ignoring any error, closes the drawer and sends the filters to the
        // page-1 fragment. Each location code is the province code, a dash, then the city code.
        // For example, zProvinceCode "11" with zCityCode "" gives "11-", while an empty province
        // code gives an empty string whatever the city code holds.
        requireView().findViewById<Button>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                try {
                    hideSoftKey()
                } catch (e: Exception) {
                }
                requireView().findViewById<View>(R.id.ll_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
                if (hsDetailFragment != null) {
                    var startCityCode = ""
                    if (zProvinceCode.length > 0) {
                        startCityCode = zProvinceCode + "-" + zCityCode
                    }
                    var endCityCode: String = ""
                    if (xProvinceCode.length > 0) {
                        endCityCode = xProvinceCode + "-" + xCityCode;
                    }
                    // Arguments in order: order type, ticked drivers, ticked cars, typed number,
                    // start date, end date, settlement type, start location code, end location
                    // code. The two lists are the same objects the adapters edit.
                    hsDetailFragment!!.showData(
                        orderType,
                        driverOnList,
                        carOnList,
                        requireView().findViewById<EditText>(R.id.et_number).text.toString(),
                        requireView().findViewById<TextView>(R.id.tv_sign_time).text.toString(),
                        requireView().findViewById<TextView>(R.id.tv_end_time).text.toString(),
                        suanType,
                        startCityCode,
                        endCityCode
                    );
                }
            }
        })
        // Clears every filter field, text view and checkbox, then asks the page-1 fragment for
        // data with every filter empty. Nulling driverList and carList makes the next drawer open
        // fetch both lists again, and the new adapters bind against the cleared selection lists.
        requireView().findViewById<Button>(R.id.tv_reset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                try {
                    hideSoftKey()
                } catch (e: Exception) {
                }
                requireView().findViewById<View>(R.id.ll_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
                requireView().findViewById<TextView>(R.id.tv_sign_time).setText("");
                requireView().findViewById<TextView>(R.id.tv_end_time).setText("");
                requireView().findViewById<EditText>(R.id.et_number).setText("");
                // These two locals stay empty. They exist only to fill the last two showData
                // arguments.
                var startCityCode: String = ""
                var endCityCode: String = ""
                suanType = ""
                // orderType becomes empty, not its starting value, so a confirm right after reset
                // sends no order type unless a box is checked again.
                orderType = ""
                driverList = null
                carList = null
                zProvinceCode = ""
                xProvinceCode = ""
                zCityCode = ""
                xCityCode = ""
                requireView().findViewById<TextView>(R.id.tv_z_city).setText("")
                requireView().findViewById<TextView>(R.id.tv_x_city).setText("")
                requireView().findViewById<TextView>(R.id.tv_x_province).setText("")
                requireView().findViewById<TextView>(R.id.tv_z_province).setText("")
                // Unchecking a box that was checked runs its listener, which recolors the text and
                // may write an empty suanType or orderType again. Both values have already been
                // cleared above, so the result is the same.
                requireView().findViewById<CheckBox>(R.id.cb_daijie).setChecked(false)
                requireView().findViewById<CheckBox>(R.id.cb_jiesuan).setChecked(false)
                requireView().findViewById<CheckBox>(R.id.cb_all).setChecked(false)
                requireView().findViewById<CheckBox>(R.id.cb_in).setChecked(false)
                requireView().findViewById<CheckBox>(R.id.cb_out).setChecked(false)
                // Cleared in place, so any adapter still holding these lists sees the empty
                // selection.
                driverOnList.clear()
                carOnList.clear()
                if (hsDetailFragment != null) {
                    hsDetailFragment!!.showData(
                        "",
                        driverOnList,
                        carOnList,
                        "",
                        "",
                        "",
                        "",
                        startCityCode,
                        endCityCode
                    );
                }
            }
        })
    }

    /**
     * Fetches the cities of one province and shows them in a pick list. type 1 fills the start
     * side (zCityCode, tv_z_city), and any other value fills the end side. The parameter shadows
     * the field of the same name, and the end-side caller passes xProvinceCode through it.
     * mTipDialog stays up until either callback runs.
     */
    private fun getCity(type: Int, zProvinceCode: String) {
        mTipDialog.show()
        val map: MutableMap<String, String> = HashMap()
        map["provinceCode"] = zProvinceCode
        // The request body is {"provinceCode": code}, serialised by Gson and then encoded with
        // Des3Util.
        val jsonString: String = Gson().toJson(map)
        LogUtils.d(jsonString)
        val key: String = Des3Util.encode(jsonString)
        val postRequest: PostRequest<String> =
            OkGo.post("https://203.0.113.10:9125/freight_app/pmsprovincecityarea/getCity.action")
        // The regex removes every space from the encoded string before it is sent as the
        // requestData form field.
        postRequest.params("requestData", key.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                // The reply is unwrapped in four steps: the body is parsed as JSON, its
                // responseData string is taken, that string goes through Des3Util.decode, and the
                // result is parsed as JSON holding code. Any exception on this path, including a
                // null response, lands in the catch and shows a generic failure toast.
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val body: String = response!!.body().toString()
                        val jsonObject: JSONObject = JSONObject(body)
                        val result = jsonObject.getString("responseData")
                        val decode: String = Des3Util.decode(result)
                        LogUtils.d("解密数据-----$decode")
                        LargeUtils.i("解密数据", decode)
                        val jsonObjectData: JSONObject = JSONObject(decode)
                        val code = jsonObjectData.getString("code")
                        // Only code "0000" is treated as success. Any other code shows the decoded
                        // reply's msg field.
                        if (code == "0000") {
                            val userInfoBean: OrderCityBean =
                                Gson().fromJson(decode, OrderCityBean::class.java)
                            val cityResponseDTOList: List<OrderCityBean.ResponseBean>? =
                                userInfoBean.response
                            // A null list ends with a toast. An empty but non-null list still
                            // opens a dialog with no rows.
                            if (cityResponseDTOList == null) {
                                ToastUtil.ToastCenter(context, "没有查询到数据")
                                return
                            }
                            // The dialog uses the select_dialog layout, is shown before its
                            // ListView gets an adapter, and closes when the user taps outside it.
                            val builder = AlertDialog.Builder(
                                context
                            )
                            val view: View = layoutInflater.inflate(R.layout.select_dialog, null)
                            builder.setTitle("选择")
                            builder.setView(view)
                            val dialog = builder.create()
                            dialog.setCanceledOnTouchOutside(true)
                            builder.setCancelable(true)
                            dialog.show()
                            val listView = view.findViewById<View>(R.id.listView) as ListView
                            listView.adapter = CityAdapter(
                                context
                                , cityResponseDTOList
                            )
                            listView.onItemClickListener =
                                object : AdapterView.OnItemClickListener {
                                    override fun onItemClick(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long
                                    ) {
                                        // The tapped row sets both the code that confirm sends and
                                        // the city name shown. The dialog closes after one pick.
                                        if (type == 1) {
                                            zCityCode = cityResponseDTOList.get(position).cityCodeF;
                                            requireView().findViewById<TextView>(R.id.tv_z_city)
                                                .setText(cityResponseDTOList.get(position).city)
                                        } else {
                                            xCityCode = cityResponseDTOList.get(position).cityCodeF;
                                            requireView().findViewById<TextView>(R.id.tv_x_city)
                                                .setText(cityResponseDTOList.get(position).city)
                                        }
                                        dialog.dismiss()
                                    }
                                }
                        } else {
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decode).getString("msg")
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // Network or server failure dismisses the progress dialog and shows a toast. All
                // filter fields stay as they were.
                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    /**
     * Same request-and-dialog flow as getCity, listing provinces. type 1 means the start side and
     * any other value the end side.
     */
    private fun getProvince(type: Int) {
        mTipDialog.show()
        val map: MutableMap<String, String> = HashMap()
        // An empty map serialises to {}, so the encoded body carries no parameters.
        val jsonString: String = Gson().toJson(map)
        LogUtils.d(jsonString)
        val key: String = Des3Util.encode(jsonString)
        val postRequest: PostRequest<String> =
            OkGo.post("https://203.0.113.10:9125/freight_app/pmsprovincecityarea/getProvince.action")
        postRequest.params("requestData", key.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val body: String = response!!.body().toString()
                        val jsonObject: JSONObject = JSONObject(body)
                        val result = jsonObject.getString("responseData")
                        val decode: String = Des3Util.decode(result)
                        LogUtils.d("解密数据-----$decode")
                        val jsonObjectData: JSONObject = JSONObject(decode)
                        val code = jsonObjectData.getString("code")
                        if (code == "0000") {
                            val provinceBeanList: OrderProvinceBean =
                                Gson().fromJson(decode, OrderProvinceBean::class.java)
                            val lists: List<OrderProvinceBean.ResponseBean>? =
                                provinceBeanList.response
                            if (lists == null) {
                                ToastUtil.ToastCenter(context, "没有查询到数据")
                                return
                            }
                            val builder =
                                AlertDialog.Builder(
                                    context
                                )
                            val view: View =
                                layoutInflater.inflate(R.layout.select_dialog, null)
                            builder.setTitle("选择")
                            builder.setView(view)
                            val dialog = builder.create()
                            dialog.setCanceledOnTouchOutside(true)
                            builder.setCancelable(true)
                            dialog.show()
                            val listView = view.findViewById<View>(R.id.listView) as ListView
                            listView.adapter = ProVinceAdapter(
                                context
                                , lists
                            )
                            // Picking a province stores its provinceCodeF, shows its name, and
                            // clears that side's city label and code. Confirm then sends, for
                            // example, "11-" instead of pairing the new province with the city of
                            // the old one.
                            listView.onItemClickListener =
                                AdapterView.OnItemClickListener { parent, view, position, id ->
                                    if (type == 1) {
                                        requireView().findViewById<TextView>(R.id.tv_z_province)
                                            .setText(lists.get(position).province)
                                        zProvinceCode = lists.get(position).provinceCodeF;
                                        requireView().findViewById<TextView>(R.id.tv_z_city)
                                            .setText("")
                                        zCityCode = "";
                                    } else {
                                        requireView().findViewById<TextView>(R.id.tv_x_province)
                                            .setText(lists.get(position).province)
                                        xProvinceCode = lists.get(position).provinceCodeF;
                                        requireView().findViewById<TextView>(R.id.tv_x_city)
                                            .setText("")
                                        xCityCode = "";
                                    }
                                    dialog.dismiss()
                                }
                        } else {
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decode).getString("msg")
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    /**
     * Hides the soft keyboard using the token of the activity window's decor view, which is not
     * tied to any single field. activity!! throws when the fragment is detached, and both callers
     * wrap this call in try.
     */
    private fun hideSoftKey() {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity!!.window.decorView.windowToken, 0)
    }

    /**
     * Formats a date as a four-digit year, then a two-digit month and day, joined by dashes. It
     * uses the default locale and time zone.
     */
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Supplies the root view that BaseFragment works with, inflated from fragment_driver_order
     * without a parent.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_driver_order, null)
    }

    /**
     * The page-1 DriverDetailFragment, assigned in init. Confirm and reset call it directly rather
     * than through the pager.
     */
    var hsDetailFragment: DriverDetailFragment? = null
    /**
     * Cached car list. Null means it has not been loaded yet or was cleared by reset, and that is
     * the drawer's cue to call getCar.
     */
    var carList: List<CarListBean.ResponseBean>? =  null
    /**
     * Loads the cars for the driverNum stored through App.get, with an empty string as the
     * default. It installs a new CarAdapter that shares carOnList, so ticks made before a refetch
     * stay ticked. Unlike getCity and getProvince, it does not show mTipDialog first.
     */
    private fun getCar() {
        val map: MutableMap<String, String> = HashMap()
        map["driverNum"] = App.get("driverNum", "")
        val jsonString: String = Gson().toJson(map)
        LogUtils.d(jsonString)
        val key: String = Des3Util.encode(jsonString)
        val postRequest: PostRequest<String> =
            OkGo.post("https://203.0.113.10:9125/freight_app/pmscarinfoController/getCarListByDriverNum.action")
        postRequest.params("requestData", key.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val body: String = response!!.body().toString()
                        val jsonObject: JSONObject = JSONObject(body)
                        val result = jsonObject.getString("responseData")
                        val decode: String = Des3Util.decode(result)
                        LogUtils.d("解密数据-----$decode")
                        val jsonObjectData: JSONObject = JSONObject(decode)
                        val code = jsonObjectData.getString("code")
                        if (code == "0000") {
                            val userInfoBean: CarListBean =
                                Gson().fromJson(decode, CarListBean::class.java)

                            // this@DriverOrderFragment targets the fragment's field, not a member
                            // of the callback object. If the reply has no response list, carList
                            // becomes null, carList!! throws, the catch shows the failure toast,
                            // and the next drawer open tries again.
                            this@DriverOrderFragment.carList = userInfoBean.response
                            requireView().findViewById<RecyclerView>(R.id.rl_car)
                                .setAdapter(CarAdapter(context!!,carList!!, requireView().findViewById<RecyclerView>(R.id.rl_car),carOnList))
                        } else {
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decode).getString("msg")
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }
    /**
     * Cached driver list. It follows the same null rule as carList and triggers getDriver when the
     * drawer opens.
     */
    var driverList: List<DriverListBean.ResponseBean>? =  null
    /**
     * Loads the drivers for the stored carrierNum and fills rl_driver with a DriverAdapter that
     * shares driverOnList. Its error handling and its null-list behaviour match getCar.
     */
    private fun getDriver() {
        val map: MutableMap<String, String> = HashMap()
        map["carrierNum"] = App.get("carrierNum", "")
        val jsonString: String = Gson().toJson(map)
        LogUtils.d(jsonString)
        val key: String = Des3Util.encode(jsonString)
        val postRequest: PostRequest<String> =
            OkGo.post("https://203.0.113.10:9125/freight_app/pmsdriverinfo/getAllDriverInfo.action")
        postRequest.params("requestData", key.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val body: String = response!!.body().toString()
                        val jsonObject: JSONObject = JSONObject(body)
                        val result = jsonObject.getString("responseData")
                        val decode: String = Des3Util.decode(result)
                        LogUtils.d("解密数据-----$decode")
                        val jsonObjectData: JSONObject = JSONObject(decode)
                        val code = jsonObjectData.getString("code")
                        if (code == "0000") {
                            val userInfoBean: DriverListBean =
                                Gson().fromJson(decode, DriverListBean::class.java)

                                // The same null trace as getCar applies: a missing list leaves
                                // driverList null, driverList!! throws into the catch, and the
                                // next drawer open fetches again.
                                this@DriverOrderFragment.driverList = userInfoBean.response
                                requireView().findViewById<RecyclerView>(R.id.rl_driver)
                                    .setAdapter(
                                        DriverAdapter(
                                            context!!,
                                            driverList!!,
                                            requireView().findViewById<RecyclerView>(R.id.rl_driver),
                                            driverOnList
                                        )
                                    )
                        } else {
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decode).getString("msg")
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    /**
     * A grid of checkboxes, one per car, each labelled with its carNum. The selection lives in the
     * caller's carOnList, not in the views, so a recycled holder takes its checked state from that
     * list at bind time.
     */
    class CarAdapter : RecyclerView.Adapter<CarAdapter.MyHolder> {
        val context: Context
        val data: List<CarListBean.ResponseBean>
        var carOnList: ArrayList<String>
        var rlDriver: RecyclerView

        constructor(
            context: Context,
            data: List<CarListBean.ResponseBean>,
            rlDriver: RecyclerView,
            carOnList: ArrayList<String>
        ) {
            this.context = context;
            this.data = data;
            this.rlDriver = rlDriver;
            this.carOnList = carOnList;
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = android.util.ArrayMap<Int, Boolean>()

        /**
         * The checked state and color are set before the listener is attached. An OnClickListener,
         * unlike a change listener, does not fire on setChecked, so binding never edits carOnList.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setText(data.get(position).carNum)
            val checked = carOnList.contains(data.get(position).carNum)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setChecked(checked)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(
                ContextCompat.getColor(context, if (checked) R.color.white else R.color.add_card_item_color)
            )
            holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View?) {
                        // By the time onClick runs, the CheckBox has already toggled, so isChecked
                        // is the new state. A check adds the carNum, and an uncheck removes the
                        // first matching entry.
                        if (holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked()) {
                            carOnList.add(data.get(position).carNum)
                            holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                                .setTextColor(ContextCompat.getColor(context, R.color.white));
                        } else {
                            carOnList.remove(data.get(position).carNum)
                            holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.add_card_item_color
                                    )
                                );
                        }
                    }
                })
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Inflates driver_item with no parent. Both adapters use this layout and look up its
         * cb_item checkbox.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(
                LayoutInflater.from(context).inflate(R.layout.driver_item, null, false)
            )
        }

        inner class MyHolder : RecyclerView.ViewHolder {
            constructor(itemView: View) : super(itemView)
        }
    }

    /**
     * Same structure as CarAdapter, for drivers. Each box shows driverName, but driverNum is the
     * value stored and compared, so two drivers with the same name are still separate selections.
     */
    class DriverAdapter : RecyclerView.Adapter<DriverAdapter.MyHolder> {
        val context: Context
        val data: List<DriverListBean.ResponseBean>
        var driverOnList: ArrayList<String>
        var rlDriver: RecyclerView

        constructor(
            context: Context,
            data: List<DriverListBean.ResponseBean>,
            rlDriver: RecyclerView,
            driverOnList: ArrayList<String>
        ) {
            this.context = context;
            this.data = data;
            this.rlDriver = rlDriver;
            this.driverOnList = driverOnList;
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = android.util.ArrayMap<Int, Boolean>()

        /**
         * Checked state comes from whether driverOnList contains the row's driverNum, which is the
         * same value onClick adds or removes.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setText(data.get(position).driverName)
            val checked = driverOnList.contains(data.get(position).driverNum)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setChecked(checked)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(
                ContextCompat.getColor(context, if (checked) R.color.white else R.color.add_card_item_color)
            )
            holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View?) {
                        // Runs after the toggle, so a now-checked box adds its driverNum and a
                        // now-unchecked one removes it. The text color follows the same white and
                        // add_card_item_color rule as the filter boxes.
                        if (holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked()) {
                            driverOnList.add(data.get(position).driverNum)
                            holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                                .setTextColor(ContextCompat.getColor(context, R.color.white));
                        } else {
                            driverOnList.remove(data.get(position).driverNum)
                            holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.add_card_item_color
                                    )
                                );
                        }
                    }
                })
        }

        /**
         * One cell per driver in the list that getDriver passed in.
         */
        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(
                LayoutInflater.from(context).inflate(R.layout.driver_item, null, false)
            )
        }

        inner class MyHolder : RecyclerView.ViewHolder {
            constructor(itemView: View) : super(itemView)
        }
    }
}
