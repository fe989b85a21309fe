/*
 * On click, starts PhotoActivity from ChangeDriverActivity, putting the response bean's
 * imageTypeQc value in the "url" extra.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import com.fenlelor.ntocc.bean.DriverListBean

/**
 * @description QC照片点击
 */
class QcPhotoClickListener2(
    private val activity: ChangeDriverActivity,
    private val responseBean: DriverListBean.ResponseBean
) : View.OnClickListener {
    override fun onClick(it: View) {
        // The Intent is built with activity.context; imageTypeQc is read on each click, and a null
        // value makes !! throw NullPointerException.
        activity.startActivity(
            Intent(activity.context, PhotoActivity::class.java)
                .putExtra("url", responseBean.imageTypeQc!!)
        )
    }
}
