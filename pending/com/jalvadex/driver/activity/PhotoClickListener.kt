/*
 * Closes the bottom sheet, then asks the activity to pick a photo using its IDCARD_FROUNT_CHOICE
 * request code.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView

class PhotoClickListener(private val activity: AddXsActivity, private val bottomView: BaseBottomView) : View.OnClickListener {
    override fun onClick(it: View?) {
        bottomView?.let { it.dismiss() }
        activity.choicePhoto(activity.IDCARD_FROUNT_CHOICE)
    }
}
