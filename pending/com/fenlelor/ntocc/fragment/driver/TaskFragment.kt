/*
 * Builds a task screen with three pages, held in a ViewPager and linked to a QMUITabSegment with
 * three tabs whose labels all start with a count of zero. A tab click moves the pager. Each page
 * change then calls requestList on the child fragment now shown. The mList list is filled in init
 * and read by index in the listener, setCurrent and setCurrentWay, so init must run before any of
 * them.
 */
package com.fenlelor.ntocc.fragment.driver

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.adapter.MainFragmentAdapter
import com.fenlelor.ntocc.utils.PhoneUtils
import com.qmuiteam.qmui.widget.QMUITabSegment

class TaskFragment : com.cb.hpay.base.BaseFragment(){
    /**
     * init sets this to true just before testing it, so the setup block runs on every init call
     * and leaves the flag false afterwards.
     */
    var isViewCreated = false
    /**
     * Order is fixed: 0 is NewTaskFragment, 1 is WaitPickGoodsFragment, 2 is GoodsOnWayFragment.
     * Every cast by index depends on it, and reading it before init throws.
     */
    private lateinit var mList:ArrayList<Fragment>
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_task, null)
    }
    @SuppressLint("WrongConstant")
    override fun init() {
        isViewCreated = true
        // Hides the back control and sets the title in the shared top bar.
        view!!.findViewById<LinearLayout>(R.id.top_back).visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.top_title).text = "任务列表"
        if (isViewCreated){
            isViewCreated =false
            mList = arrayListOf()
            mList.add(NewTaskFragment())
            mList.add(WaitPickGoodsFragment())
            mList.add(GoodsOnWayFragment())
            val mainFragmentAdapter = MainFragmentAdapter(childFragmentManager, mList)
            // A limit of 4 is above the three pages, so all three child fragments stay attached
            // while the user swipes.
            view!!.findViewById<ViewPager>(R.id.order_pager).offscreenPageLimit=4
            view!!.findViewById<ViewPager>(R.id.order_pager).adapter = mainFragmentAdapter
            val newTab = QMUITabSegment.Tab(
                "新任务(0)"
            )
            // Each tab gets the same two colours and a 12sp size converted to pixels.
            newTab.setTextColor(activity!!.application.resources.getColor(R.color.line),activity!!.application.resources.getColor(R.color.title_bold))
            newTab.textSize = PhoneUtils.sp2px(context!!,12f)
            val currentTab = QMUITabSegment.Tab(
                "待装货(0)"
            )
            currentTab.setTextColor(activity!!.application.resources.getColor(R.color.line),activity!!.application.resources.getColor(R.color.title_bold))
            currentTab.textSize = PhoneUtils.sp2px(context!!,12f)
            val closeTab = QMUITabSegment.Tab(
                "在途中(0)"
            )
            closeTab.setTextColor(activity!!.application.resources.getColor(R.color.line),activity!!.application.resources.getColor(R.color.title_bold))
            closeTab.textSize = PhoneUtils.sp2px(context!!,12f)
            // Tabs are added in mList order, so a tab index equals its page index.
            view!!.findViewById<QMUITabSegment>(R.id.tabs).addTab(newTab)
            view!!.findViewById<QMUITabSegment>(R.id.tabs).addTab(currentTab)
            view!!.findViewById<QMUITabSegment>(R.id.tabs).addTab(closeTab)
            // Passing false keeps the tabs added above instead of building titles from the
            // adapter.
            view!!.findViewById<QMUITabSegment>(R.id.tabs).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.order_pager),false)
            view!!.findViewById<QMUITabSegment>(R.id.tabs).setIndicatorWidthAdjustContent(true)
            view!!.findViewById<QMUITabSegment>(R.id.tabs).setIndicatorPosition(false)
            view!!.findViewById<QMUITabSegment>(R.id.tabs).setHasIndicator(true)
            // The smooth scroll to the chosen page fires onPageSelected, which refreshes that
            // page.
            view!!.findViewById<QMUITabSegment>(R.id.tabs).setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
                override fun onTabClick(index: Int) {
                    view!!.findViewById<ViewPager>(R.id.order_pager).setCurrentItem(index, true)
                }
            })

            view!!.findViewById<ViewPager>(R.id.order_pager).setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int)
                {
                }
                // Refresh the list of the page that became visible
                override fun onPageSelected(position: Int) {
                    // Positions outside 0 to 2 match no branch and do nothing.
                    when(position){
                        0->{
                            (mList[0] as NewTaskFragment).requestList()
                        }
                        1->{
                            (mList[1] as WaitPickGoodsFragment).requestList()
                        }
                        2->{
                            (mList[2] as GoodsOnWayFragment).requestList()
                        }
                    }
                }

            })
        }
    }

    /**
     * Requests page 1's list directly. If the pager was on another page, onPageSelected also
     * requests it, so requestList can run twice.
     */
    fun setCurrent() {
        view!!.findViewById<ViewPager>(R.id.order_pager).setCurrentItem(1,true)
        (mList[1] as WaitPickGoodsFragment).requestList()
    }
    /**
     * Reads the third page's title without changing the current page.
     */
    @Throws(Exception::class)
    fun setCurrentWay() {
        (mList[2] as GoodsOnWayFragment).getTitle()
    }
}
