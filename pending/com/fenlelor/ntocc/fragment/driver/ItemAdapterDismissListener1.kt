/*
 * Negative-button listener that only dismisses the CenterColorDialog it receives.
 */
package com.fenlelor.ntocc.fragment.driver

import com.fenlelor.ntocc.utils.CenterColorDialog

internal object ItemAdapterDismissListener1 : CenterColorDialog.OnNegativeListener {
    override fun onClick(dialog: CenterColorDialog) {
        dialog!!.dismiss()
    }
}
