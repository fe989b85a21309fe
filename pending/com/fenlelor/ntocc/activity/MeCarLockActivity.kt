/*
 * Shows vehicles on three status pages, each a CarInfoFragment built with 1, 2 or 3, inside a
 * ViewPager driven by a QMUI tab bar. Tabs are added in the same order as mList, so tab index i
 * selects mList[i]. Each page selection, and each return to the activity, asks the visible
 * fragment to reload through getInfo. Any exception from that call is ignored.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.adapter.MainFragmentAdapter
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.CarListBean
import com.fenlelor.ntocc.fragment.driver.CarInfoFragment
import com.fenlelor.ntocc.utils.PhoneUtils
import com.qmuiteam.qmui.widget.QMUITabSegment

class MeCarLockActivity: BaseActivity() {
    var carList: ArrayList<CarListBean.ResponseBean>? = null
    /**
     * Pager pages, whose order must match the order in which the tabs are added below.
     */
    private lateinit var mList:ArrayList<Fragment>
    override fun initLayout(): Int {
        return R.layout.activity_car_lock
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes only the page on screen when the activity comes back; a failed cast or lookup
        // is ignored.
        try {
            (mList[findViewById<ViewPager>(R.id.car_pager).currentItem] as CarInfoFragment).getInfo()
        }catch (e:Exception){}
    }
    @SuppressLint("WrongConstant")
    override fun init() {
        (findViewById<TextView>(R.id.top_title)).text = "车辆列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        mList = ArrayList()
        mList.add(CarInfoFragment(1))
        mList.add(CarInfoFragment(2))
        mList.add(CarInfoFragment(3))
        // The offscreenPageLimit of 2 set next keeps all three pages loaded at once. Fresh data on
        // switching comes from onPageSelected rather than from pages being rebuilt.
        val myFragmentPagerAdapter = MainFragmentAdapter(supportFragmentManager, mList)
        (findViewById<ViewPager>(R.id.car_pager)).offscreenPageLimit = 2
        (findViewById<ViewPager>(R.id.car_pager)).adapter = myFragmentPagerAdapter
        val tab1 = QMUITabSegment.Tab("审核中")
        // The first color is for an unselected tab and the second for the selected one. Text size
        // is 12sp converted to pixels.
        tab1.setTextColor(application.resources.getColor(R.color.white_80),application.resources.getColor(R.color.white))
        tab1.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        val tab2 = QMUITabSegment.Tab("审核驳回")
        tab2.setTextColor(application.resources.getColor(R.color.white_80),application.resources.getColor(R.color.white))
        tab2.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        val tab3 = QMUITabSegment.Tab("已到期")
        tab3.setTextColor(application.resources.getColor(R.color.white_80),application.resources.getColor(R.color.white))
        tab3.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        findViewById<QMUITabSegment>(R.id.tabs).apply {
            addTab(tab1)
            addTab(tab2)
            addTab(tab3)
            // false tells the tab bar not to take titles from the pager adapter, so the three tabs
            // added above stay as they are.
            setupWithViewPager(this@MeCarLockActivity.findViewById<ViewPager>(R.id.car_pager),false)
            setIndicatorWidthAdjustContent(true)
            setIndicatorPosition(false)
            setHasIndicator(true)
        }
        (findViewById<QMUITabSegment>(R.id.tabs)).setOnTabClickListener(object : QMUITabSegment.OnTabClickListener{
            // Tapping a tab scrolls the pager, with animation, to the page at the same index.
            override fun onTabClick(index: Int) {
                findViewById<ViewPager>(R.id.car_pager).setCurrentItem(index, true)
            }

        })
        (findViewById<ViewPager>(R.id.car_pager)).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Every selection reloads that page's data, so returning to a tab fetches it again.
            override fun onPageSelected(position: Int) {
                try {
                    (mList[position] as CarInfoFragment).getInfo()
                }catch (e:Exception){}
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
