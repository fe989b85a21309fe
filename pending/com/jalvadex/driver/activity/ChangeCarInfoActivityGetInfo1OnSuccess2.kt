/*
 * Opens PhotoActivity when a click gets past AspectDoubleClick, passing getImageTypeDriver_f from
 * the held response as the "url" extra. Each click builds a join point from the shared static
 * part. It then hands the aspect a closure over this listener, and the aspect decides whether
 * onClickAroundBody runs.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.CarListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ChangeCarInfoActivityGetInfo1OnSuccess2(private val callback: ChangeCarInfoActivityGetInfo1, private val responseBean: CarListBean.ResponseBean?) :
    View.OnClickListener {
    // The click body runs through the double-click guard aspect
    override fun onClick(it: View?) {
        // This listener serves as both the executing object and the target, and the clicked view
        // is the only argument.
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            ChangeCarInfoActivityGetInfo1OnSuccess2AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Written once during class initialization, so every onClick on any instance reads the
         * same value.
         */
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticParts()
        }

        private fun initStaticParts() {
            val factory = Factory("ChangeCarInfoActivity.kt", ChangeCarInfoActivityGetInfo1OnSuccess2::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "onClick", "com.jalvadex.driver.activity.ChangeCarInfoActivity\$getInfo\$1\$onSuccess\$2", "android.view.View", "it", "", "void"), 516)
        }

        @JvmStatic
        internal fun onClickAroundBody(listener: ChangeCarInfoActivityGetInfo1OnSuccess2, it: View?, point: JoinPoint) {
            // responseBean is captured at construction but dereferenced with !! only here, so a
            // null value fails on the click rather than earlier.
            listener.callback.`this$0`.startActivity(Intent(listener.callback.`this$0`.getContext(), PhotoActivity::class.java)
                .putExtra("url", listener.responseBean!!.getImageTypeDriver_f()))
        }
    }
}
