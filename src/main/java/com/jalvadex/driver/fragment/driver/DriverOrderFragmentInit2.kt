/*
 * On click, closes the right-hand dl_item drawer if it is open and opens it otherwise.
 */
package com.jalvadex.driver.fragment.driver

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R

class DriverOrderFragmentInit2(private val fragment: DriverOrderFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        // requireView throws if the fragment has no view, so this only works while the view
        // exists.
        if (fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item)
                .isDrawerOpen(Gravity.RIGHT)
        ) {
            fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
        } else {
            fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).openDrawer(Gravity.RIGHT)
        }
    }
}
