/*
 * Singleton negative-button handler that holds no state and only dismisses the dialog it receives.
 */
package com.fenlelor.ntocc.activity

import com.fenlelor.ntocc.utils.CenterColorDialog

object ItemAdapterDismissListenerThree : CenterColorDialog.OnNegativeListener {
    override fun onClick(dialog: CenterColorDialog) {

        dialog.dismiss()
    }
}
