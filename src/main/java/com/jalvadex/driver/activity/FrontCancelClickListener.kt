/*
 * Closes the bottom sheet built by FrontUploadClickListener when its cancel button is tapped, and
 * does nothing else.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView

class FrontCancelClickListener : View.OnClickListener {
    private var bottomView : BaseBottomView? =null;
    constructor(dialog: BaseBottomView) : super() {
        bottomView = dialog;
    }
    override fun onClick(it: View?) {
        bottomView!!.dismiss();

    }

}
