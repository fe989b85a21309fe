/*
 * Shows three DriverInfoFragment pages in a ViewPager under a three-tab QMUITabSegment and calls
 * getInfo on whichever page is shown. init builds the fragment list mList, hands it to
 * MainFragmentAdapter, then wires tab clicks to the pager and page selection to getInfo on that
 * page's fragment. onRestart repeats the getInfo call for the current page when the activity comes
 * back to the foreground. mList is only assigned in init, so both call paths depend on init having
 * run first.
 */
package com.jalvadex.driver.activity

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.jalvadex.driver.adapter.MainFragmentAdapter
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CarListBean
import com.jalvadex.driver.fragment.driver.DriverInfoFragment
import com.jalvadex.driver.utils.PhoneUtils

class MeDriverLockActivity : BaseActivity(){
    var carList: ArrayList<CarListBean.ResponseBean>? = null
    /**
     * Holds the pages in tab order, so a pager position or tab index indexes straight into it.
     */
    private lateinit var mList: ArrayList<Fragment>
    override  fun onRestart() {
        super.onRestart()
        try {
            // If the lookup or the cast throws, the catch below ignores it and getInfo is not
            // called.
            var fragment:DriverInfoFragment = mList.get(findViewById<ViewPager>(R.id.car_pager).currentItem) as DriverInfoFragment
            fragment.getInfo()
        }catch (e:Exception)
        {

        }

    }
    override fun initLayout(): Int {
        return R.layout.activity_car_lock
    }
    override fun init() {
        findViewById<TextView>(R.id.top_title).setText("司机列表")
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        mList= java.util.ArrayList<Fragment>()
        // Order matters: pager position 0 shows the fragment built with 1, position 1 the one
        // built with 2, and so on.
        mList.add(DriverInfoFragment(1))
        mList.add(DriverInfoFragment(2))
        mList.add(DriverInfoFragment(3))
        var adapter = MainFragmentAdapter(supportFragmentManager, mList)
        // With three pages, a limit of 2 keeps the pages on both sides of any selected page alive.
        findViewById<ViewPager>(R.id.car_pager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.car_pager).adapter = adapter
        //设置tab
        val tab1 = QMUITabSegment.Tab("审核中")
        tab1.setTextColor(application.resources.getColor(R.color.white_80), application.resources.getColor(R.color.white))
        tab1.setTextSize(PhoneUtils.sp2px(getContext(),12f))
        var tab2 = QMUITabSegment.Tab("审核驳回")
        tab2.setTextColor(application.resources.getColor(R.color.white_80), application.resources.getColor(R.color.white))
        tab2.setTextSize(PhoneUtils.sp2px(getContext(),12f))
        var tab3 = QMUITabSegment.Tab("已到期")
        tab3.setTextColor(application.resources.getColor(R.color.white_80), application.resources.getColor(R.color.white))
        tab3.setTextSize(PhoneUtils.sp2px(getContext(),12f))
        // Tabs are added in the same order as mList, so tab index i matches pager position i.
        findViewById<QMUITabSegment>(R.id.tabs).addTab(tab1)
        findViewById<QMUITabSegment>(R.id.tabs).addTab(tab2)
        findViewById<QMUITabSegment>(R.id.tabs).addTab(tab3)
        // Passing false keeps the tabs added above instead of taking titles from the adapter.
        findViewById<QMUITabSegment>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.car_pager),false)
        findViewById<QMUITabSegment>(R.id.tabs).setIndicatorWidthAdjustContent(true)
        findViewById<QMUITabSegment>(R.id.tabs).setIndicatorPosition(false)
        findViewById<QMUITabSegment>(R.id.tabs).setHasIndicator(true)
        findViewById<QMUITabSegment>(R.id.tabs).setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
            override fun onTabClick(index: Int) {
                // Moving the pager fires onPageSelected below, which calls getInfo for the new
                // page.
                findViewById<ViewPager>(R.id.car_pager).setCurrentItem(index, true)
            }
        })
        findViewById<ViewPager>(R.id.car_pager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Any exception from the lookup or the cast ends the call without calling getInfo.
            override fun onPageSelected(position: Int) {
                try {
                    var fragment:DriverInfoFragment = mList.get(position) as DriverInfoFragment
                    fragment.getInfo()
                } catch (e: Exception) {
                    return
                }
            }

        })
    }
}
