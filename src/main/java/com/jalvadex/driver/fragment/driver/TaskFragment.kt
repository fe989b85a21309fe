/*
 * Builds the task screen from three child pages in a ViewPager, with a QMUITabSegment on top. The
 * pages are NewTaskFragment, WaitPickGoodsFragment and GoodsOnWayFragment. Tab clicks move the
 * pager, and each page selection calls that page's requestList so the list reloads when the page
 * is shown. The methods setCurrent and setCurrentWay reach pages through mList, so init must run
 * before either is called.
 */
package com.jalvadex.driver.fragment.driver

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.jalvadex.driver.adapter.MainFragmentAdapter
import com.jalvadex.driver.utils.PhoneUtils

class TaskFragment : BaseFragment() {
    /**
     * Index order matters: 0 is new tasks, 1 is waiting for pickup and 2 is on the way. The casts
     * in onPageSelected, setCurrent and setCurrentWay depend on it.
     */
    private lateinit var mList: ArrayList<Fragment>

    var isViewCreated = false

    override fun init() {
        isViewCreated = true
        view!!.findViewById<LinearLayout>(R.id.top_back)!!.visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.top_title)!!.text = "任务列表"
        if (!isViewCreated) {
            return
        }
        isViewCreated = false
        mList = ArrayList()
        // Each page reaches this fragment and the shared tab bar as its parent fragment.
        mList.add(NewTaskFragment())
        mList.add(WaitPickGoodsFragment())
        mList.add(GoodsOnWayFragment())
        val adapter = MainFragmentAdapter(childFragmentManager, mList)
        // The limit of 4 is more than the 3 pages, so all pages stay alive once created.
        view!!.findViewById<ViewPager>(R.id.order_pager)!!.offscreenPageLimit = 4
        view!!.findViewById<ViewPager>(R.id.order_pager)!!.adapter = adapter
        // Tabs are added in the same order as mList, so tab index and page index match.
        val tab1 = QMUITabSegment.Tab("新任务(0)")
        tab1.setTextColor(
            activity!!.application.resources.getColor(R.color.line),
            activity!!.application.resources.getColor(R.color.title_bold)
        )
        // Converts 12sp to pixels for the current display, as setTextSize takes pixels.
        tab1.setTextSize(PhoneUtils.sp2px(context!!, 12f))
        val tab3 = QMUITabSegment.Tab("待装货(0)")
        tab3.setTextColor(
            activity!!.application.resources.getColor(R.color.line),
            activity!!.application.resources.getColor(R.color.title_bold)
        )
        tab3.setTextSize(PhoneUtils.sp2px(context!!, 12f))
        val tab4 = QMUITabSegment.Tab("在途中(0)")
        tab4.setTextColor(
            activity!!.application.resources.getColor(R.color.line),
            activity!!.application.resources.getColor(R.color.title_bold)
        )
        tab4.setTextSize(PhoneUtils.sp2px(context!!, 12f))
        view!!.findViewById<QMUITabSegment>(R.id.tabs).addTab(tab1)
        view!!.findViewById<QMUITabSegment>(R.id.tabs).addTab(tab3)
        view!!.findViewById<QMUITabSegment>(R.id.tabs).addTab(tab4)
        // Passing false keeps the labels set on the tabs rather than page titles from the adapter.
        view!!.findViewById<QMUITabSegment>(R.id.tabs)
            .setupWithViewPager(view!!.findViewById(R.id.order_pager), false)
        view!!.findViewById<QMUITabSegment>(R.id.tabs)
            .setIndicatorWidthAdjustContent(true)
        view!!.findViewById<QMUITabSegment>(R.id.tabs).setIndicatorPosition(false)
        view!!.findViewById<QMUITabSegment>(R.id.tabs).setHasIndicator(true)
        view!!.findViewById<QMUITabSegment>(R.id.tabs)
            .setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
                override fun onTabClick(index: Int) {
                    view!!.findViewById<ViewPager>(R.id.order_pager)
                        .setCurrentItem(index, true)
                }
            })
        view!!.findViewById<ViewPager>(R.id.order_pager)
            .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // The position is the mList index. Positions outside 0 to 2 do nothing.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            (mList[0] as NewTaskFragment).requestList()
                        }
                        1 -> {
                            (mList[1] as WaitPickGoodsFragment).requestList()
                        }
                        2 -> {
                            (mList[2] as GoodsOnWayFragment).requestList()
                        }
                    }
                }
            })
    }

    /**
     * Inflates with no parent, so the root layout's params are not resolved against a container.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_task, null)
    }

    fun setCurrent() {
        // If the pager was not already on page 1, onPageSelected also calls requestList. The page
        // may then load twice.
        view!!.findViewById<ViewPager>(R.id.order_pager).setCurrentItem(1, true)
        (mList[1] as WaitPickGoodsFragment).requestList()
    }

    /**
     * Calling this before init throws, because mList is still uninitialized.
     */
    @Throws(Exception::class)
    fun setCurrentWay() {
        (mList[2] as GoodsOnWayFragment).getTitle()
    }
}
