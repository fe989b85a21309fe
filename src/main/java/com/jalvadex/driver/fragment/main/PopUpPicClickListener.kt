/*
 * Click handler that clears OrderDetailFragment.callOnclick, then dismisses the held bottom view.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref

/**
 * The ref's element must be a BaseBottomView by click time.
 */
class PopUpPicClickListener(private val bottomView: Ref.ObjectRef<*>) : View.OnClickListener{
    override fun onClick(v: View?) {
        OrderDetailFragment.callOnclick=false
        (bottomView.element as BaseBottomView).dismiss()
    }


}
