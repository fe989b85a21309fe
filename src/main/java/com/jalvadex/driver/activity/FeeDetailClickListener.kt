/*
 * Shows a bottom sheet with three payment statuses under a titled header, and writes the user's
 * choice back into the activity. Picking an item closes the sheet, puts the item's tag into the
 * activity's tv_zt view and stores a status code in its status field. The header is inflated,
 * titled and attached before build(), and its close icon dismisses that same built sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * Opens a bottom sheet for choosing the payment status filter.
 */
class FeeDetailClickListener(activity: FeeDetailActivity) : View.OnClickListener {
    private var activity: FeeDetailActivity? =null
    init {
        this.activity = activity
    }
    override fun onClick(it: View) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(activity?.context)
        builder.addItem("支付成功").addItem("支付中").addItem("支付失败")
            .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String) {
                    dialog.dismiss()
                    val tagtv = activity?.findViewById<TextView>(R.id.tv_zt)
                    tagtv!!.text = tag
                    // Position follows the order of the addItem calls, so 0, 1 and 2 get one code
                    // each; any other position gives an empty string.
                    var value = when (position) {
                        0 -> {
                            "00"
                        }
                        1 -> {
                            "G9"
                        }
                        2 -> {
                            "99"
                        }
                        else -> {
                            ""
                        }
                    }
                    activity!!.status = value

                }
            })
        val topLayout = (activity!!).layoutInflater.inflate(R.layout.bottom_header, null, false)
        var tvTitle = topLayout.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "交易类型"
        // The header has to be added before build() so it appears in the built sheet.
        builder.addHeaderView(topLayout)
        val build = builder.build()
        build.show()
        topLayout.findViewById<ImageView>(R.id.tv_finish).setOnClickListener(object :View.OnClickListener{
            override fun onClick(it: View?) {
                // Any exception from dismissing is printed rather than thrown out of the click
                // handler.
                try {
                    build.dismiss()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        })
    }

}
