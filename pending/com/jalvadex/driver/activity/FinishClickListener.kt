/*
 * Finishes an AddXsActivity when a view is clicked, sending the click through the
 * AspectDoubleClick aspect instead of calling finish directly. onClick packs the listener, the
 * view and a new JoinPoint into FinishClickListenerAjcClosure1 and hands that to the aspect. When
 * the closure runs, it calls onClickAroundBody0, which performs the finish.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class  FinishClickListener(private val activity: AddXsActivity) : View.OnClickListener {
    override   fun onClick(it: View){
        AspectDoubleClick.aspectOf().onClickListener(
            FinishClickListenerAjcClosure1(
                arrayOf<Any?>(
                    this,
                    it,
                    Factory.makeJP(tjp0, this, this, it)
                )
            ).linkClosureAndJoinPoint(69648) )
    }

    companion object {
        /**
         * A single static join-point description is shared by every instance. It is lateinit, so
         * preClinit must set it before onClick reads it.
         */
        private  lateinit var tjp0: JoinPoint.StaticPart

        private fun preClinit() {
            val factory: Factory = Factory("AddXsActivity.kt", FinishClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$init\$1", "android.view.View", "it", "", "void"), 117)
        }

         @JvmStatic
         fun onClickAroundBody0(self: FinishClickListener,
             `it`: View,
         point: JoinPoint
        ) {
            // Only self.activity is used here. The view and the join point are accepted only to
            // match the closure's call.
            self.activity.finish()
        }

        init {
            preClinit()
        }
    }
}
