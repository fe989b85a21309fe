/*
 * Hosts three DriverInfoFragment pages, created with 1, 2 and 3, in a ViewPager linked to a
 * three-tab QMUITabSegment. When a page is selected, and when the activity restarts, the fragment
 * on the current page is told to reload through getInfo. Both reload calls swallow every
 * exception. Tabs are added in the same order as mList, so tab index and page index always match.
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
import com.fenlelor.ntocc.fragment.driver.DriverInfoFragment
import com.fenlelor.ntocc.utils.PhoneUtils
import com.qmuiteam.qmui.widget.QMUITabSegment

class MeDriverLockActivity : BaseActivity() {

    override fun initLayout(): Int = R.layout.activity_car_lock

    override fun onRestart() {
        super.onRestart()
        try {
            // mList is lateinit and filled in init. The ViewPager's current index picks which
            // fragment reloads after returning to this screen.
            val fragment = mList[findViewById<ViewPager>(R.id.car_pager).currentItem]
            (fragment as DriverInfoFragment).getInfo()
        } catch (e: Exception) {
        }
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "司机列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // 初始化列表
        mList = ArrayList()
        // Each fragment gets its own constructor argument, and the list order must match the tab
        // order added below.
        mList.add(DriverInfoFragment(1))
        mList.add(DriverInfoFragment(2))
        mList.add(DriverInfoFragment(3))
        val mainFragmentAdapter = MainFragmentAdapter(supportFragmentManager, mList)
        // With three pages, a limit of 2 keeps every page's fragment created, so switching tabs
        // never destroys one.
        findViewById<ViewPager>(R.id.car_pager).offscreenPageLimit = 2//预加载
        findViewById<ViewPager>(R.id.car_pager).adapter = mainFragmentAdapter
        // 导航标签
        val tab1 = QMUITabSegment.Tab("审核中")
        // The first colour applies while a tab is unselected and the second while it is selected;
        // all three tabs share these colours and the 12sp size.
        tab1.setTextColor(
            application.resources.getColor(R.color.white_80),
            application.resources.getColor(R.color.white)
        )
        tab1.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        val tab2 = QMUITabSegment.Tab("审核驳回")
        tab2.setTextColor(
            application.resources.getColor(R.color.white_80),
            application.resources.getColor(R.color.white)
        )
        tab2.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        val tab3 = QMUITabSegment.Tab("已到期")
        tab3.setTextColor(
            application.resources.getColor(R.color.white_80),
            application.resources.getColor(R.color.white)
        )
        tab3.setTextSize(PhoneUtils.sp2px(getContext(), 12f))
        findViewById<QMUITabSegment>(R.id.tabs).addTab(tab1)
        findViewById<QMUITabSegment>(R.id.tabs).addTab(tab2)
        findViewById<QMUITabSegment>(R.id.tabs).addTab(tab3)
        // Passing false keeps the tabs added above instead of building titles from the adapter.
        findViewById<QMUITabSegment>(R.id.tabs).setupWithViewPager(
            findViewById(R.id.car_pager),
            false
        )
        findViewById<QMUITabSegment>(R.id.tabs).setIndicatorWidthAdjustContent(true)
        findViewById<QMUITabSegment>(R.id.tabs).setIndicatorPosition(false)//将下标显示在下面
        findViewById<QMUITabSegment>(R.id.tabs).setHasIndicator(true)
        // A tab tap scrolls the pager with animation, which in turn fires onPageSelected and
        // reloads that page.
        findViewById<QMUITabSegment>(R.id.tabs).setOnTabClickListener(object :
            QMUITabSegment.OnTabClickListener {
            override fun onTabClick(index: Int) {
                findViewById<ViewPager>(R.id.car_pager).setCurrentItem(index, true)
            }
        })
        findViewById<ViewPager>(R.id.car_pager).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Any failure while reloading a page is ignored, and the page keeps its previous
            // contents.
            override fun onPageSelected(position: Int) {
                try {
                    // 更新列表信息
                    val fragment = mList[position]
                    (fragment as DriverInfoFragment).getInfo()
                } catch (e: Exception) {

                }
            }
        })

    }

    var carList: ArrayList<CarListBean.ResponseBean>? = null
    /**
     * Holds the fragments in page order and is shared by the adapter, onPageSelected and
     * onRestart.
     */
    private lateinit var mList: ArrayList<Fragment>

}
