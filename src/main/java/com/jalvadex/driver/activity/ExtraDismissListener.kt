/*
 * Closes the ColorDialog whose negative button was pressed. The !! throws if the dialog is null.
 */
package com.jalvadex.driver.activity

import cn.refactor.lib.colordialog.ColorDialog

internal object ExtraDismissListener : ColorDialog.OnNegativeListener {
    override fun onClick(dialog: ColorDialog?) {
        dialog!!.dismiss()
    }
}
