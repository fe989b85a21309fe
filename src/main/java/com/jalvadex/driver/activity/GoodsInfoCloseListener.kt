/*
 * Dismisses the BaseBottomView given at construction; the clicked view is ignored, so one instance
 * can serve any button on that sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView

/** Closes the goods information sheet it was handed (its iv_close). */
class GoodsInfoCloseListener(private val bottomView: BaseBottomView) : View.OnClickListener {
    override fun onClick(it: View?) {
        bottomView.dismiss()
    }
}
