/*
 * Handles the bottom-sheet button that only dismisses the sheet and clears the fragment's click
 * flag. It goes through the same double-click aspect and closure route as the other sheet buttons.
 * Unlike them, it holds only the sheet holder and does not touch the activity or the order.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.fragment.main.OrderDetailFragment
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class YsOrderDetailActivityRetOrder3(
    private val bottomView: Ref.ObjectRef<BaseBottomView>
) : View.OnClickListener {

    // The click is handed to the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any?>(this, it, point)
        // The aspect decides whether this closure runs, so a rejected click leaves the sheet open.
        click.onClickListener(YsOrderDetailActivityRetOrder3AjcClosure1(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityRetOrder3::class.java)
            tjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivity\$retOrder\$3",
                    "android.view.View", "it", "", "void"
                ), 2547
            )
        }

        @JvmStatic
        fun onClickAroundBody0(listener: YsOrderDetailActivityRetOrder3, it: View, point: JoinPoint) {
            // The !! throws if the holder was never filled.
            listener.bottomView.element!!.dismiss()
            OrderDetailFragment.callOnclick = false
        }
    }
}
