/*
 * Closes the CenterColorDialog it is given; a null dialog throws NullPointerException.
 */
package com.jalvadex.driver.fragment.driver

import com.jalvadex.driver.utils.CenterColorDialog

internal object DismissDialogListener2 : CenterColorDialog.OnNegativeListener {
    override fun onClick(dialog: CenterColorDialog?) {
        dialog!!.dismiss()
    }
}
