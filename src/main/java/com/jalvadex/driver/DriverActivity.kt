/*
 * Hosts the driver's two-tab home screen: a ViewPager with a task page at index 0 and a profile
 * page at index 1. Tapping a tab and swiping a page both end in changeState, which keeps the radio
 * buttons and label colours in step with the visible page. Selecting page 1 also refreshes
 * DriverMeFragment through getInfo. The back key goes to DoubleClickExitHelper, and the activity
 * registers itself with the App singleton.
 */
package com.jalvadex.driver

import com.fenlelor.ntocc.R

import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.jalvadex.driver.adapter.MainAdapter
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.fragment.driver.DriverMeFragment
import com.jalvadex.driver.fragment.driver.TaskFragment
import com.jalvadex.driver.utils.DoubleClickExitHelper
import com.jalvadex.driver.utils.ToastUtil

class DriverActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mDoubleClickExit: DoubleClickExitHelper
    /**
     * List order fixes the page indices: 0 is TaskFragment and 1 is DriverMeFragment. changeState
     * casts lists[1], so reordering would break the profile refresh.
     */
    val lists = ArrayList<Fragment>()
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_home -> {
                val main_vp: ViewPager = findViewById(R.id.main_vp);
                // The page switch has no animation. changeState is also called directly, because
                // ViewPager reports no page change when the tapped tab's page is already showing.
                main_vp.setCurrentItem(0, false);
                changeState(0);
            }
            R.id.ll_setting -> {
                val main_vp: ViewPager = findViewById(R.id.main_vp);
                main_vp.setCurrentItem(1, false);
                changeState(1);
            }
        }
    }


    override fun initLayout(): Int {
        return R.layout.activity_driver;
    }


    override fun init() {

        //双击退出
        mDoubleClickExit = DoubleClickExitHelper(this)
        findViewById<LinearLayout>(R.id.ll_home).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener(this)

        lists.add(TaskFragment())
        lists.add(DriverMeFragment())
        // The adapter is built only after both fragments are added, so it sees both pages.
        findViewById<ViewPager>(R.id.main_vp).adapter = MainAdapter(supportFragmentManager, lists)
        // Swipes reach changeState through this listener; tab taps reach it through onClick.
        findViewById<ViewPager>(R.id.main_vp).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeState(position)
            }
        });
        //添加Activity控制
        try {
            // A failure to register is swallowed, so init still finishes and the screen stays
            // usable.
            App.getInstance().addActivity(this);// 添加Activity控制
        } catch (e: Exception) {

        }
    }

    //改变tab的状态
    private fun changeState(position: Int) {
        // Only positions 0 and 1 are handled; any other value leaves the tabs unchanged.
        when (position) {
            0 -> {
                findViewById<RadioButton>(R.id.radio_home).isChecked = true
                findViewById<RadioButton>(R.id.radio_setting).isChecked = false
                findViewById<TextView>(R.id.tab_home).setTextColor(ContextCompat.getColor(context, R.color.title))
                // The hex literal exceeds Int.MAX_VALUE, so Kotlin types it as Long. toInt() turns
                // it into the ARGB int that setTextColor expects.
                findViewById<TextView>(R.id.tab_setting).setTextColor(0xFFACACAD.toInt())
            }
            1 -> {
                findViewById<RadioButton>(R.id.radio_home).isChecked = false
                findViewById<RadioButton>(R.id.radio_setting).isChecked = true
                findViewById<RadioButton>(R.id.radio_setting).isChecked = true
                findViewById<TextView>(R.id.tab_home).setTextColor(0xFFACACAD.toInt())
                findViewById<TextView>(R.id.tab_setting).setTextColor(ContextCompat.getColor(context, R.color.title))
                try {
                    // getInfo runs every time page 1 is selected, including repeat taps on its
                    // tab. A failed cast or an exception inside getInfo is ignored, so the tab
                    // switch still completes.
                    var fragment = lists[1] as DriverMeFragment
                    fragment.getInfo()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key goes to the helper, and its return value tells Android whether the key
        // was handled. Other keys fall through to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            //手机上的返回键

            mDoubleClickExit.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * The only write shown sets it back to true when the camera permission is denied.
     */
    private var isShowVideoDialog = true

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled, and only the first grant result is checked. An empty
        // result array, as when the request is cancelled, skips the toast.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(this,"请先授予相机权限")
                isShowVideoDialog = true
                return
            }
        }
    }

    //修改密码是否成功
    companion object {
        /**
         * This flag lives in the companion object, so one value is shared by all instances for the
         * life of the process. It starts as false.
         */
        var passwordChanged:Boolean=false;
    }
}
