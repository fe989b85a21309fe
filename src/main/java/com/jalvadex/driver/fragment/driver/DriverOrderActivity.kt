/*
 * Shows the driver's orders by placing one DriverOrderFragment in a ViewPager through MainAdapter.
 * On init the activity registers itself with App, and on destroy it asks App to finish it. A
 * camera permission denial shows a toast and sets the dialog flag back to true.
 */
package com.jalvadex.driver.fragment.driver

import android.content.pm.PackageManager
import android.view.View
import com.fenlelor.ntocc.R
import com.jalvadex.driver.App
import com.jalvadex.driver.adapter.MainAdapter
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_driver_order.*

class DriverOrderActivity : BaseActivity(),  View.OnClickListener {

    override fun initLayout(): Int {
        return R.layout.activity_driver_order
    }

    private var isShowVideoDialog = true

    override fun onClick(v: View) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {//拍照权限
            // Only the first result is checked, and an empty array, as from a cancelled request,
            // skips the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(this, "请先授予相机权限");
                isShowVideoDialog = true;
            }
        }
    }

    override fun init() {
        val lists = ArrayList<DriverOrderFragment>()
        lists.add(DriverOrderFragment())
        // Pages up to two away from the current one stay alive.
        main_vp!!.offscreenPageLimit = 2
        main_vp!!.adapter = MainAdapter(supportFragmentManager, lists as List<DriverOrderFragment>)
        try {
            // Any registration exception is swallowed so that init still completes.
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

    companion object {
        /**
         * Lives on the companion, so every instance of this activity shares the one value.
         */
        var passwordChanged = false
    }
}
