/*
 * Finishes ChangeCarLockActivity when its view is clicked, but only through the double-click
 * aspect. onClick makes a join point from the shared static part and stores the listener, view and
 * join point in a FinishClickListenerClosure1. It passes the linked closure to the aspect. If the
 * aspect's advice proceeds, the closure calls onClick_aroundBody0, which finishes the activity.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FinishClickListener(private val activity: ChangeCarLockActivity):View.OnClickListener {
    override fun onClick(it: View?) {
        // Records this listener as both this and target, with the clicked view as the single
        // argument.
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(FinishClickListenerClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        // Join point describing onClick, handed to the double-click aspect
        private val joinPointStaticPart: JoinPoint.StaticPart = Factory("ChangeCarLockActivity.kt", FinishClickListener::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.FinishClickListener", "android.view.View", "it", "", "void"), 69)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: FinishClickListener, it: View?, joinPoint: JoinPoint?) {
            listener.activity.finish()
        }
    }

}
