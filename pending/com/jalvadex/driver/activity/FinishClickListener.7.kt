/*
 * Closes the given PayAccountActivity when a view is clicked, after passing the click through
 * AspectDoubleClick. onClick builds a join point from the static part set when the companion
 * initialises. It wraps this listener, the view and that join point in
 * FinishClickListenerAjcClosure1 and hands the closure to the aspect. Running the closure calls
 * onClick_aroundBody0, which finishes the activity.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**返回关闭本页面监听--切面**/
class FinishClickListener(val activity: PayAccountActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        //交给防重复点击切面处理
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, p0)
        AspectDoubleClick.aspectOf().onClickListener(FinishClickListenerAjcClosure1(arrayOf(this, p0, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun onClick_aroundBody0(`this`: FinishClickListener, it: View?, proceedingJoinPoint: JoinPoint)  {
            `this`.activity.finish()
        }
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("PayAccountActivity.kt", FinishClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PayAccountActivity\$init\$1", "android.view.View", "it", "", "void"), 59)
        }
        @JvmStatic
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        /**
         * Kotlin runs companion initialisers in textual order, so this block, placed after the
         * null initialiser of ajc$tjp_0, keeps the value preClinit sets.
         */
        init {
            preClinit()
        }
    }
}
