/*
 * Applies a city chosen in the dialog built by CityCallback. Type 1 writes the city code to
 * zCityCode and the name to tv_z_city; any other type writes to xCityCode and tv_x_city. The
 * dialog is closed afterwards.
 */
package com.jalvadex.driver.fragment.main

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.OrderCityBean

class CityItemClickListener(
        private val callback: CityCallback,
        private val cityResponseDTOList: List<OrderCityBean.ResponseBean>,
        private val dialog: AlertDialog
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (callback.type == 1) {
            // position indexes the same list that the dialog's CityAdapter was built from, so the
            // clicked row and the list entry match.
            callback.fragment.zCityCode =cityResponseDTOList[position].cityCodeF
            callback.fragment.requireView().findViewById<TextView>(R.id.tv_z_city).text =
                cityResponseDTOList[position].city
        } else {
            callback.fragment.xCityCode =cityResponseDTOList[position].cityCodeF
            callback.fragment.requireView().findViewById<TextView>(R.id.tv_x_city).text =
                cityResponseDTOList[position].city
        }
        dialog.dismiss()
    }
}
