/*
 * Decides what to do from the current visibility of ll_list in the fragment's root view, so the
 * open or closed state lives only in that view. The listener keeps no state of its own.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenlelor.ntocc.R

// Shows or hides the list and switches the arrow icon accordingly
class ListToggleClickListener(private val fragment: GoodsOnWayFragment) : View.OnClickListener {
    /**
     * Needs the fragment's view to exist. Each lookup uses view!!, so a click after that view is
     * destroyed throws.
     */
    override fun onClick(it: View) {
        val ll = fragment.view!!.findViewById<LinearLayout>(R.id.ll_list)!!
        // Any value other than VISIBLE, such as INVISIBLE or GONE, counts as closed and shows the
        // list on click.
        if (ll.visibility == View.VISIBLE) {
            fragment.view!!.findViewById<LinearLayout>(R.id.ll_list)!!.visibility = View.GONE
            fragment.view!!.findViewById<ImageView>(R.id.iv_icon)!!
                .setImageResource(R.drawable.arrow_right_blue)
        } else {
            fragment.view!!.findViewById<LinearLayout>(R.id.ll_list)!!.visibility =
                View.VISIBLE
            fragment.view!!.findViewById<ImageView>(R.id.iv_icon)!!
                .setImageResource(R.drawable.arrow_bottom_blue)
        }
    }
}
