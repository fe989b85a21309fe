/*
 * Shows the driver's orders by placing a single DriverOrderFragment in the main_vp ViewPager
 * through MainAdapter. The activity adds itself to App's activity registry in init and removes
 * itself in onDestroy. It also reacts to a denied permission for request code 0.
 */
package com.fenlelor.ntocc.fragment.driver

import android.content.pm.PackageManager
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.adapter.MainAdapter
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.ToastUtil

class DriverOrderActivity : BaseActivity(), View.OnClickListener {
    /**
     * Clicks are accepted but ignored.
     */
    override fun onClick(v: View?) {
    }


    companion object {
        /**
         * Kept in the companion object, so this flag is shared by all instances of the activity.
         */
        var passwordChanged = false
    }

    private var isShowVideoDialog = true
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled. A denial shows the camera-permission toast and sets
        // isShowVideoDialog back to true.
        if (requestCode == 0) {
            // grantResults is empty when the permission request was interrupted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(this, "请先授予相机权限")
                isShowVideoDialog = true
            }
        }
    }

    override fun init() {
        val lists = ArrayList<Fragment>()
        lists.add(DriverOrderFragment())


        // The limit of 2 covers more pages than the single fragment in the list.
        findViewById<ViewPager>(R.id.main_vp).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.main_vp).adapter = MainAdapter(supportFragmentManager, lists)


        // Any exception from registering is dropped silently, and the screen still shows.
        try {
            App.getInstance().addActivity(this)
        } catch (e: Exception) {

        }

    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            App.getInstance().finishActivity(this)
        } catch (e: Exception) {
        }
    }


    override fun initLayout(): Int {
        return R.layout.activity_driver_order
    }
}
