/*
 * Resets the filter drawer: after hiding the keyboard, showing ll_layout and closing the
 * right-hand drawer, it empties the time and number fields, clears the filter values held on the
 * fragment, unchecks five checkboxes and blanks the province and city labels, then sends the
 * emptied state to the detail fragment if one is attached.
 */
package com.jalvadex.driver.fragment.driver

import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R

class DriverOrderFragmentInit19(private val fragment: DriverOrderFragment) :
    View.OnClickListener {

    override fun onClick(it: View) {
        // Any failure while hiding the keyboard is ignored so the reset still runs.
        try {
            fragment.hideSoftKey()
        } catch (e: Exception) {
        }

        fragment.requireView().findViewById<View>(R.id.ll_layout).setVisibility(View.VISIBLE)
        fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
        fragment.requireView().findViewById<TextView>(R.id.tv_sign_time).setText("")
        fragment.requireView().findViewById<TextView>(R.id.tv_end_time).setText("")
        fragment.requireView().findViewById<EditText>(R.id.et_number).setText("")
        fragment.suanType = ""
        fragment.orderType=""
        // driverList and carList are set to null, while the selected driverOnList and carOnList
        // are cleared in place further down instead of being replaced.
        fragment.driverList = null
        fragment.carList = null
        fragment.zProvinceCode = ""
        fragment.xProvinceCode = ""
        fragment.zCityCode = ""
        fragment.xCityCode = ""
        fragment.requireView().findViewById<CheckBox>(R.id.cb_daijie).setChecked(false)
        fragment.requireView().findViewById<CheckBox>(R.id.cb_jiesuan).setChecked(false)
        fragment.requireView().findViewById<CheckBox>(R.id.cb_all).setChecked(false)
        fragment.requireView().findViewById<CheckBox>(R.id.cb_in).setChecked(false)
        fragment.requireView().findViewById<CheckBox>(R.id.cb_out).setChecked(false)
        // Both strings stay empty here; they only fill the last two showData arguments.
        var zProvince = ""
        var xProvince = ""
        fragment.requireView().findViewById<TextView>(R.id.tv_z_city).setText("")
        fragment.requireView().findViewById<TextView>(R.id.tv_x_city).setText("")
        fragment.requireView().findViewById<TextView>(R.id.tv_x_province).setText("")
        fragment.requireView().findViewById<TextView>(R.id.tv_z_province).setText("")
        // Clearing comes before showData so the detail fragment receives the same list objects,
        // now empty.
        fragment.driverOnList.clear()
        fragment.carOnList.clear()
        if (fragment.hsDetailFragment != null) {
            fragment.hsDetailFragment!!.showData(
                "",
                fragment.driverOnList,
                fragment.carOnList,
                "",
                "",
                "",
                "",
                zProvince,
                xProvince
            )
        }
    }
}
