/*
 * Dismisses the ref's bottom view on every click, with no aspect in between.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref

class BottomViewDismissListener(private val bottomView: Ref.ObjectRef<*>):View.OnClickListener {
    /**
     * element is cast at click time and throws ClassCastException if it is not a BaseBottomView.
     */
    override fun onClick(it: View?)=(bottomView.element as BaseBottomView).dismiss()

}
