/*
 * Negative-button listener for GetInfoOnSuccess19's dialog; onClick simply dismisses the given
 * ColorDialog.
 */
package com.fenlelor.ntocc.activity

import cn.refactor.lib.colordialog.ColorDialog

internal object GetInfoOnSuccess19Dismiss : ColorDialog.OnNegativeListener {
    override fun onClick(dialog: ColorDialog) {
        dialog.dismiss()
    }
}
