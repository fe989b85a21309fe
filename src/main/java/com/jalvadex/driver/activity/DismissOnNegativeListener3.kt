/*
 * Negative-button handler for CenterColorDialog that only dismisses the dialog it receives.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.CenterColorDialog

object DismissOnNegativeListener3 : CenterColorDialog.OnNegativeListener {
    override fun onClick(dialog: CenterColorDialog) {
        dialog.dismiss()
    }
}
