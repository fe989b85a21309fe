/*
 * Stores the province picked in the selection dialog on OrderFragment and closes the dialog. Type
 * 1 updates the z province label and code; any other type updates the x ones.
 */
package com.fenlelor.ntocc.fragment.main

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.bean.OrderProvinceBean

//省份条目点击事件
internal class ProvinceItemClickListener(private val callback: ProvinceCallback, private val response1: List<Any>, private val dialog: AlertDialog) : AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (callback.type == 1) {
            callback.fragment.view!!.findViewById<TextView>(R.id.tv_z_province).text =
                (response1[position] as OrderProvinceBean.ResponseBean).province
            // !! throws when provinceCodeF is null, after the label above has already been set.
            callback.fragment.zProvinceCode =
                (response1[position] as OrderProvinceBean.ResponseBean).provinceCodeF!!
            // Choosing a province clears the matching city label and code, so a city from an
            // earlier province is not kept and must be picked again.
            callback.fragment.view!!.findViewById<TextView>(R.id.tv_z_city).text = ""
            callback.fragment.zCityCode =""
        } else {
            callback.fragment.view!!.findViewById<TextView>(R.id.tv_x_province).text =
                (response1[position] as OrderProvinceBean.ResponseBean).province
            callback.fragment.xProvinceCode =
                (response1[position] as OrderProvinceBean.ResponseBean).provinceCodeF!!
            callback.fragment.view!!.findViewById<TextView>(R.id.tv_x_city).text = ""
            callback.fragment.xCityCode =""
        }
        // Closes the dialog after the province and city fields are updated.
        dialog.dismiss()
    }
}
