/*
 * Global layout listener singleton that does nothing when layout changes.
 */
package com.jalvadex.driver.fragment.main

import android.view.ViewTreeObserver

object UploadGoodsGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
    }
}
