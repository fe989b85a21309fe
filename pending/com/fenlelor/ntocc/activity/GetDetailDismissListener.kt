/*
 * Stateless negative-button handler that only closes the given dialog; ConfirmInfoClickListener
 * shares this single instance.
 */
package com.fenlelor.ntocc.activity

import com.fenlelor.ntocc.utils.CenterColorDialog

object GetDetailDismissListener : CenterColorDialog.OnNegativeListener {
    override fun onClick(dialog: CenterColorDialog) {
        dialog.dismiss()
    }
}
