/*
 * Fills the add-car screen from an already parsed CarInfoBean when clicked. The appearance and
 * length options under response.freight_car each get a new adapter, which is attached to its
 * RecyclerView, and the dhc tab is then styled as selected. Only the length adapter is kept, in
 * activity.lengthAdapter, where other activity code can reach it.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.CarInfoBean

internal class GetInfoClickListener(
    private val activity: AddCarActivity,
    private val fromJson: CarInfoBean
) : View.OnClickListener {

    override fun onClick(it: View) {
        AddCarActivity.BigAdapter(
            activity.context,
            fromJson.response.freight_car.appearance,
            activity.findViewById<RecyclerView>(R.id.rl_car_type),
            activity.findViewById<ImageView>(R.id.iv_car)
        ).apply {
            activity.findViewById<RecyclerView>(R.id.rl_car_type).adapter = this
        }


        // The cast needs the parsed length list to be an ArrayList at runtime; otherwise onClick
        // throws ClassCastException before any of the tab styling below runs.
        activity.lengthAdapter = AddCarActivity.LengthAdapter(
            activity.context,
            fromJson.response.freight_car.length as ArrayList<CarInfoBean.ResponseBean.CarBean.LengthBean>,
            activity.findViewById<RecyclerView>(R.id.rl_car_length),
            activity.findViewById<EditText>(R.id.et_car_length)
        ).apply {
            activity.findViewById<RecyclerView>(R.id.rl_car_length).adapter = this

        }

        // tv_dhc gets color_28 and its v_dhc indicator is shown, while mbc and tzc get color_66
        // and their indicators are hidden.
        activity.findViewById<TextView>(R.id.tv_dhc).setTextColor(ContextCompat.getColor(activity.context, R.color.color_28))
        activity.findViewById<View>(R.id.v_dhc).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.v_mbc).visibility = View.INVISIBLE
        activity.findViewById<View>(R.id.v_tzc).visibility = View.INVISIBLE
        activity.findViewById<TextView>(R.id.tv_mbc).setTextColor(ContextCompat.getColor(activity.context,R.color.color_66))
        activity.findViewById<TextView>(R.id.tv_tzc).setTextColor(ContextCompat.getColor(activity.context,R.color.color_66))
    }
}
