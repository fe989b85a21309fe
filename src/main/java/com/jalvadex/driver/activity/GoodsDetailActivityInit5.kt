package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

class GoodsDetailActivityInit5(val activity: GoodsDetailActivity) :
View.OnClickListener {

    override fun onClick(it: View) {
        // Opens the carriage contract for this activity's waybillNum in WebActivity's contract branch (getInfo).
        val cg = Intent(activity.context, WebActivity::class.java)
        cg.putExtra("title", "承运合同")
        cg.putExtra("type", "3")
        cg.putExtra("waybillNum", activity.waybillNum)
        activity.startActivity(cg)
    }
}
