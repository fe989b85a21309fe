/*
 * One shared listener that dismisses whichever CenterColorDialog it receives; a null dialog
 * throws.
 */
package com.jalvadex.driver.fragment.driver

import com.jalvadex.driver.utils.CenterColorDialog

internal object ConfirmNegativeListener : CenterColorDialog.OnNegativeListener {

    override fun onClick(dialog: CenterColorDialog?) {
        dialog!!.dismiss()
    }
}
