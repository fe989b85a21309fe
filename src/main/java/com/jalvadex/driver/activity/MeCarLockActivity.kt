/*
 * Shows three CarInfoFragment pages in a ViewPager, with a QMUITabSegment of three tabs above it,
 * and refreshes a page's data whenever it becomes selected or the screen returns from the
 * background. The fragments list, the pager adapter and the tabs all share the same index order,
 * so position i in each refers to the same page.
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
import com.jalvadex.driver.fragment.driver.CarInfoFragment
import com.jalvadex.driver.utils.PhoneUtils
import kotlinx.android.synthetic.main.activity_car_lock.*

class MeCarLockActivity : BaseActivity() {
    // Pager pages indexed by position; assigned only in init, so anything that reads it earlier
    // hits an uninitialized lateinit.
    private lateinit var mList: ArrayList<Fragment>
    var carList: ArrayList<CarListBean.ResponseBean>? = null

    override fun initLayout(): Int = R.layout.activity_car_lock


    // Refreshes only the visible page on return; any exception, such as a non-CarInfoFragment page
    // or an unset list, is swallowed and nothing reloads.
    override fun onRestart() {
        super.onRestart()
        try {
            val currentItem = car_pager.currentItem
            val mCarInfoFragment = mList[currentItem] as CarInfoFragment
            mCarInfoFragment.getInfo()
        } catch (e: Exception) {
        }
    }

    override fun init() {
        top_title.text = "车辆列表"

        top_back.setOnClickListener {
            finish()
        }
        mList = ArrayList()
        // The integer arguments 1, 2 and 3 follow the tab order below, so page 0 pairs with the
        // first tab.
        mList.add(CarInfoFragment(1))
        mList.add(CarInfoFragment(2))
        mList.add(CarInfoFragment(3))

        val mainFragmentAdapter = MainFragmentAdapter(
                supportFragmentManager, mList)
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // recreate fragments and onPageSelected refreshes them instead.
        car_pager.offscreenPageLimit = 2
        car_pager.adapter = mainFragmentAdapter

        var tab:QMUITabSegment.Tab = QMUITabSegment.Tab("审核中")
        tab.setTextColor(application.resources.getColor(R.color.white_80), application.resources.getColor(com.just.agentweb.R.color.white))
        tab.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        var tab2= QMUITabSegment.Tab("审核驳回")
        tab2.setTextColor(application.resources.getColor(R.color.white_80), application.resources.getColor(com.just.agentweb.R.color.white))
        tab2.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        var tab3 = QMUITabSegment.Tab("已到期")
        tab3.setTextColor(application.resources.getColor(R.color.white_80), application.resources.getColor(com.just.agentweb.R.color.white))
        tab3.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        tabs.addTab(tab)
        tabs.addTab(tab2)
        tabs.addTab(tab3)
        // Bound after the three tabs are added so each tab lines up with a pager position.
        tabs.setupWithViewPager(car_pager, false)
        tabs.setIndicatorWidthAdjustContent(true)
        tabs.setIndicatorPosition(false)
        tabs.setHasIndicator(true)
        tabs.setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
            override fun onTabClick(index: Int) {
                // A smooth switch that also fires onPageSelected, which reloads the chosen page.
                car_pager.setCurrentItem(index, true)
            }
        })
        car_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Reloads the newly selected page; failures are ignored like in onRestart.
            override fun onPageSelected(position: Int) {
                try {
                    val mCarInfoFragment = mList[position] as CarInfoFragment
                    mCarInfoFragment.getInfo()
                } catch (e: Exception) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
