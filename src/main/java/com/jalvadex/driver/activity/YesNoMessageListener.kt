/*
 * Adapter from CommonDialog's confirm and cancel callbacks to yes and no handlers that subclasses
 * implement.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.CommonDialog

/**
 * CommonDialog's listener in the yes/no form that VerifyInfoCallback writes its dialogs in:
 * the confirm button calls yesOnClick, the cancel button noOnClick.
 */
abstract class YesNoMessageListener : CommonDialog.MessageListener {
    abstract fun yesOnClick()

    abstract fun noOnClick()

    /**
     * It does nothing by default, and nothing in this class calls it.
     */
    open fun middleOnClick() {}

    override fun confirm() = yesOnClick()

    override fun cancel() = noOnClick()
}
