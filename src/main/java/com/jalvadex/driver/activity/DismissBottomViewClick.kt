/*
 * Dismisses whichever bottom view it was given when the attached view is clicked.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView

//消失的点击事件
class DismissBottomViewClick(private val bottomView: BaseBottomView) : View.OnClickListener {
    override fun onClick(it: View) {
        bottomView.dismiss()
    }
}
