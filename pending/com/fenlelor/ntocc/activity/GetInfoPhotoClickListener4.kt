/*
 * On click, opens PhotoActivity with the bean's imageTypeDriver_f as the "url" extra.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import com.fenlelor.ntocc.bean.CarListBean

class GetInfoPhotoClickListener4(private val outer: GetInfoCallback,private val responseBean: CarListBean.ResponseBean) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The field is read when clicked, not when the listener is created.
        outer.activity.startActivity((Intent(outer.activity.context, PhotoActivity::class.java)).putExtra("url",responseBean.imageTypeDriver_f))
    }
}
