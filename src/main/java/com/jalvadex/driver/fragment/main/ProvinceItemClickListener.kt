/*
 * Applies a province chosen in ProvinceCallback's dialog to one side of OrderFragment. Type 1
 * updates tv_z_province and zProvinceCode; any other type updates the x side. That side's city
 * text and code are then cleared, so a city must be picked again under the new province, and the
 * dialog is closed.
 */
package com.jalvadex.driver.fragment.main

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.OrderProvinceBean

class ProvinceItemClickListener(
        private val callback: ProvinceCallback,
        private val response1: List<OrderProvinceBean.ResponseBean>,
        private val dialog: AlertDialog
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The type test matches the one in CityItemClickListener, so type 1 pairs the z province
        // with the z city and any other value pairs the x fields.
        if (callback.type == 1) {
            callback.fragment.requireView().findViewById<TextView>(R.id.tv_z_province).text =
                response1[position].province
            callback.fragment.zProvinceCode = response1[position].provinceCodeF
            // A new province invalidates the chosen city
            callback.fragment.requireView().findViewById<TextView>(R.id.tv_z_city).text = ""
            callback.fragment.zCityCode = ""
        } else {
            callback.fragment.requireView().findViewById<TextView>(R.id.tv_x_province).text =
                response1[position].province
            callback.fragment.xProvinceCode = response1[position].provinceCodeF
            callback.fragment.requireView().findViewById<TextView>(R.id.tv_x_city).text = ""
            callback.fragment.xCityCode = ""

        }
        dialog.dismiss()
    }
}
