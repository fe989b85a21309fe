/*
 * Closes the given bottom view when the view it is attached to is clicked.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView

class DismissClickListener(private val bottomView: BaseBottomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        bottomView.dismiss()
    }
}
