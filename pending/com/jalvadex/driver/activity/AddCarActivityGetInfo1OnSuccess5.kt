/*
 * Switches the add-car screen to the special vehicle category when clicked, reading the
 * microbus_car part of an already parsed CarInfoPctdBean. It builds new appearance and length
 * adapters from that data and stores the length adapter on addCarActivity, where other code can
 * reach it. It then moves the tab highlight onto the microbus tab.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.CarInfoPctdBean

/*
*面包车点击事件
* */
class AddCarActivityGetInfo1OnSuccess5(private val activity: AddCarActivityGetInfo1, private val fromJson: CarInfoPctdBean?) : View.OnClickListener {

    override fun onClick(it: View) {
        // fromJson must be non-null by the time the click arrives; the !! assertion throws a
        // NullPointerException otherwise.
        val map = fromJson!!.response.microbus_car
        val bigAdapter = AddCarActivity.BigPctdAdapter(activity.addCarActivity.context, map.appearance,activity.addCarActivity.findViewById(R.id.rl_car_type),activity.addCarActivity.findViewById(R.id.iv_car))
        activity.addCarActivity.findViewById<RecyclerView>(R.id.rl_car_type).adapter = bigAdapter
        // The adapter goes into the shared lengthPctdAdapter field rather than a local, so the
        // activity holds the one matching the current category; each click replaces the earlier
        // one.
        activity.addCarActivity.lengthPctdAdapter = AddCarActivity.LengthPctdAdapter(activity.addCarActivity.context, map.length,activity.addCarActivity.findViewById(R.id.rl_car_length),activity.addCarActivity.findViewById(R.id.et_car_length))
        activity.addCarActivity.findViewById<RecyclerView>(R.id.rl_car_length).adapter = activity.addCarActivity.lengthPctdAdapter

        activity.addCarActivity.findViewById<TextView>(R.id.tv_dhc).setTextColor(ContextCompat.getColor(activity.addCarActivity.context,R.color.color_66))
        // Exactly one of the three indicator views ends up visible; INVISIBLE hides the other two
        // but keeps their layout space.
        activity.addCarActivity.findViewById<View>(R.id.v_dhc).visibility = View.INVISIBLE
        activity.addCarActivity.findViewById<View>(R.id.v_mbc).visibility = View.VISIBLE
        activity.addCarActivity.findViewById<View>(R.id.v_tzc).visibility = View.INVISIBLE

        // The selected tab's label gets color_28 and the other two get color_66.
        activity.addCarActivity.findViewById<TextView>(R.id.tv_mbc).setTextColor(ContextCompat.getColor(activity.addCarActivity.context,R.color.color_28))
        activity.addCarActivity.findViewById<TextView>(R.id.tv_tzc).setTextColor(ContextCompat.getColor(activity.addCarActivity.context,R.color.color_66))
    }

}
