/*
 * Closes the bottom sheet read from the shared Ref at click time, and catches and prints any
 * exception so a failed dismiss does not crash the click.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlin.jvm.internal.Ref

class TypeDismissListener(private val build: Ref.ObjectRef<QMUIBottomSheet>) : View.OnClickListener {
    override fun onClick(ctt: View?) {
        try {
            build.element.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
