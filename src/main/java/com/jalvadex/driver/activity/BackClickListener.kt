/*
 * Handles a back tap on a CommonActivity by passing the click to the AspectDoubleClick aspect
 * instead of acting directly. The companion builds one static join-point description when the
 * class loads. Each onClick wraps the listener, the view and a fresh join point in a
 * BackClickClosure and hands that closure to the aspect's onClickListener advice. The actual
 * effect, finishing the activity, is written in onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class BackClickListener(private val activity: CommonActivity) : View.OnClickListener {
    companion object {
        private var tjp: JoinPoint.StaticPart? = null

        init {
            // This runs in the companion's initializer, so tjp is set before any onClick builds a
            // join point from it.
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("CommonActivity.kt", BackClickListener::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.CommonActivity\$init\$1", "android.view.View", "it", "", "void"), 98)
        }

        internal fun onClick_aroundBody0(self: BackClickListener, it: View, joinPoint: JoinPoint) {
            self.activity.finish()
        }
    }

    override fun onClick(it: View) {
        try {
            val point = Factory.makeJP(tjp, this, this, it)
            AspectDoubleClick.aspectOf().onClickListener(BackClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw thrown
        }

    }
}
