/*
 * Applies the filter drawer's choices: it hides the keyboard, shows ll_layout, closes the
 * right-hand drawer and, if a detail fragment is attached, passes it the order type, chosen driver
 * and car lists, number text, both time texts, suanType and two province-city strings.
 */
package com.jalvadex.driver.fragment.driver

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R

class DriverOrderFragmentInit18(private val fragment: DriverOrderFragment) :
    View.OnClickListener {

    override fun onClick(it: View) {
        try {
            // Hiding the keyboard is best effort; any exception is swallowed so the drawer still
            // closes and the data is still sent.
            fragment.hideSoftKey()
        } catch (e: Exception) {
        }

        fragment.requireView().findViewById<View>(R.id.ll_layout).setVisibility(View.VISIBLE)
        fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)

        if (fragment.hsDetailFragment != null) {
            var zProvince = ""
            // A pair is built only when a province code is set, e.g. "44" and "4401" give
            // "44-4401"; an empty city gives "44-", and no province leaves "".
            if (fragment.zProvinceCode.length > 0) {
                zProvince =
                    fragment.zProvinceCode + "-" + fragment.zCityCode
            }
            var xProvince = ""
            if (fragment.xProvinceCode.length > 0) {
                xProvince =
                    fragment.xProvinceCode + "-" + fragment.xCityCode
            }
            fragment.hsDetailFragment!!.showData(
                fragment.orderType,
                fragment.driverOnList,
                fragment.carOnList,
                fragment.requireView().findViewById<EditText>(R.id.et_number).getText().toString(),
                fragment.requireView().findViewById<TextView>(R.id.tv_sign_time).getText()
                    .toString(),
                fragment.requireView().findViewById<TextView>(R.id.tv_end_time).getText()
                    .toString(), fragment.suanType, zProvince, xProvince
            )
        }
    }
}
