/*
 * Stores the city picked in the selection dialog on the owning OrderFragment and closes the
 * dialog. Type 1 sets zCityCode and tv_z_city; any other type, such as 0 or 2, sets the x pair.
 */
package com.fenlelor.ntocc.fragment.main

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.bean.OrderCityBean

//城市条目点击事件
internal class CityItemClickListener(private val callback: CityCallback, private val response: List<Any>, private val dialog: AlertDialog) : AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (callback.type == 1) {
            // The cast depends on response being the list shown by CityAdapter; a null cityCodeF
            // throws on !!.
            callback.fragment.zCityCode =
                (response[position] as OrderCityBean.ResponseBean).cityCodeF!!
            callback.fragment.view!!.findViewById<TextView>(R.id.tv_z_city).text =
                (response[position] as OrderCityBean.ResponseBean).city
        } else {
            callback.fragment.xCityCode =
                (response[position] as OrderCityBean.ResponseBean).cityCodeF!!
            callback.fragment.view!!.findViewById<TextView>(R.id.tv_x_city).text =
                (response[position] as OrderCityBean.ResponseBean).city
        }
        // Closes the dialog only after both the code and the label are set.
        dialog.dismiss()
    }
}
