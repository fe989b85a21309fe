/*
 * Shows a signing summary for either the shipper or the driver. The caller sets type and the
 * matching fields before init runs. init then fills the same four value views from the consignor
 * strings when type is 1, or from driverInfo when type is 2. For any other type it leaves them
 * untouched.
 */
package com.jalvadex.driver.fragment.main

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.InfoBean

class SignFragment : BaseFragment() {
    /**
     * Only read when type is 2; if it has not been set by then, reading this lateinit property
     * throws.
     */
    lateinit var driverInfo: InfoBean.ResponseBean
    lateinit var shipInfo: InfoBean.ResponseBean
    var consignorPhone = ""
    var consignorName = ""
    var shippername = ""
    var type = 1//1.显示发货方信息 2.显示司机信息
    var date = ""

    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_sign_fragment, null)
    }

    override fun init() {
        // Type 1 also relabels the four hint views, so one layout serves both roles.
        if (type == 1) {
            requireView().findViewById<TextView>(R.id.tv_hint1).text = "发货人"
            requireView().findViewById<TextView>(R.id.tv_hint2).text = "联系人"
            requireView().findViewById<TextView>(R.id.tv_hint3).text = "联系电话"
            requireView().findViewById<TextView>(R.id.tv_hint4).text = "确认时间"
            requireView().findViewById<TextView>(R.id.tv_driver).text = consignorName
            requireView().findViewById<TextView>(R.id.tv_phone).text = shippername
            requireView().findViewById<TextView>(R.id.tv_car).text = consignorPhone
            requireView().findViewById<TextView>(R.id.tv_confirm_time).text =
                date
        }
        if (type == 2) {
            requireView().findViewById<TextView>(R.id.tv_driver).text =
                driverInfo.driverInfo.driverName
            requireView().findViewById<TextView>(R.id.tv_phone).text =
                driverInfo.idCardInfo.phone
            requireView().findViewById<TextView>(R.id.tv_car).text =
                driverInfo.carDlInfo.carNum
            // An empty date shows the pending-confirmation text, whereas type 1 shows date as it
            // is even when empty.
            if (date.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_confirm_time).text = "待确认"
            } else {
                requireView().findViewById<TextView>(R.id.tv_confirm_time).text = date
            }
        }
    }
}
