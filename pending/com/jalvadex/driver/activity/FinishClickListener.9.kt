/*
 * Closes the owning PjOrderDetailActivity on click, but only through AspectDoubleClick. onClick
 * builds a join point and a FinishClickClosure, and the aspect's advice reaches onClickAroundBody
 * only by running that closure.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FinishClickListener(private val outer: PjOrderDetailActivity) : View.OnClickListener {
    companion object {

        private val tjp: JoinPoint.StaticPart

        init {
            val factory = Factory("PjOrderDetailActivity.kt",
                    FinishClickListener::class.java)
            // Built once when the class loads and shared by every instance; each click's join
            // point reuses it.
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PjOrderDetailActivity\$init\$1", "android.view.View", "it", "", "void"), 114)
        }

        @JvmStatic fun onClickAroundBody(listener: FinishClickListener, it: View, point: JoinPoint) {
            listener.outer.finish()
        }
    }
    // Routes the click through the double-click aspect.
    override fun onClick(it: View) {
        val point = Factory.makeJP(FinishClickListener.tjp, this, this, it)
        // The array order must match the casts in FinishClickClosure.run: listener, then view,
        // then join point.
        AspectDoubleClick.aspectOf().onClickListener(FinishClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

}
