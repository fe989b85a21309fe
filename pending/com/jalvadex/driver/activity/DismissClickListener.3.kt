/*
 * Dismisses the bottom view held in the shared Ref on click, so the Ref must be filled first.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

class DismissClickListener(private val bottomView: Ref.ObjectRef<BaseBottomView?>) : View.OnClickListener {
    override fun onClick(it: View) {
        bottomView.element!!.dismiss()
    }
}
