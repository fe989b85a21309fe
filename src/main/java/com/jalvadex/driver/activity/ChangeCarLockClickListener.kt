/*
 * Runs an upload of the current car number on each click, but only through an AspectJ
 * around-closure handed to AspectDoubleClick. The companion builds a static join-point descriptor
 * once, when the class is initialized. Each click makes a join point from that descriptor and
 * hands the aspect a closure whose body calls activity.uploadData.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

internal class ChangeCarLockClickListener(
    private val activity: ChangeCarLockActivity,
    private val carNum: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(it: View) {
        val point = Factory.makeJP(
            staticPart,
            this,
            this,
            it
        )
        // Closure state holds the listener, the clicked view and the join point, in that order.
        val state = arrayOf<Any?>(this, it, point)
        // The aspect decides whether the wrapped click body runs (double-click filtering)
        AspectDoubleClick.aspectOf().onClickListener(
            object : AroundClosure(state) {
                override fun run(args: Array<Any?>?): Any? {
                    activity.uploadData(carNum.element)
                    return null
                }
            }.linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Stays null until preClinit fills it in the companion init; makeJP in onClick reads it.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        private fun preClinit() {
            val factory =
                Factory("ChangeCarLockActivity.kt", ChangeCarLockClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.ChangeCarLockActivity\$init$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 82
            )
        }

        /**
         * Runs when the companion is first initialized, before any onClick can build a join point
         * from staticPart.
         */
        init {
            preClinit()
        }
    }
}
