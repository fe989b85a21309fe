/*
 * Opens PhotoActivity with a goods entry's confirmation image URL when its photo is tapped,
 * filtering the tap through the AspectDoubleClick aspect. onClick builds a join point from the
 * companion's static part, packs this listener, the view and the point into a
 * WaitPickItemPhotoClickClosure1, and passes that closure to the aspect. When the aspect proceeds,
 * the closure's run calls onClickAroundBody0, which does the actual launch.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.PhotoActivity
import com.jalvadex.driver.bean.WaitPickBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * Function: 运单详情点击照片
 */
internal class WaitPickItemPhotoClickListener(
    private val adapter: WaitPickGoodsFragment.ItemAdapter,
    private val pmsGoodsLuInfosBean: WaitPickBean.ResponseBean.GoodsLuInfosBean
) : View.OnClickListener {

    companion object {
        private var clickStaticPart: JoinPoint.StaticPart? = null

        init {
            // Fills clickStaticPart when the companion initializes, before any onClick can use it.
            preClinit()
        }

        /**
         * Reads waybillLuAffirm.image at click time, so the bean's current value is sent as the
         * url extra.
         */
        internal fun onClickAroundBody0(listener: WaitPickItemPhotoClickListener, view: View?, point: JoinPoint?) {
            val context = listener.adapter.context
            context.startActivity(
                Intent(listener.adapter.context, PhotoActivity::class.java)
                    .putExtra("url", listener.pmsGoodsLuInfosBean.waybillLuAffirm.image)
            )
        }

        private fun preClinit() {
            val factory = Factory("WaitPickGoodsFragment.kt", WaitPickItemPhotoClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.WaitPickGoodsFragment\$ItemAdapter\$onBindViewHolder\$5",
                    "android.view.View", "it", "", "void"
                ), 1205
            )
        }
    }

    // Runs the click body once the double-click aspect lets it proceed
    private class WaitPickItemPhotoClickClosure1(closureState: Array<Any?>) : AroundClosure(closureState) {

        /**
         * The indices must match the array order built in onClick, which is listener, view, join
         * point. A mismatch makes the casts fail.
         */
        override fun run(args: Array<Any?>?): Any? {
            val currentState = state
            onClickAroundBody0(
                currentState[0] as WaitPickItemPhotoClickListener,
                currentState[1] as View?,
                currentState[2] as JoinPoint?
            )
            return null
        }
    }

    override fun onClick(view: View?) {
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        val click = AspectDoubleClick.aspectOf()
        val closureState = arrayOf<Any?>(this, view, point)
        click.onClickListener(WaitPickItemPhotoClickClosure1(closureState).linkClosureAndJoinPoint(69648))
    }
}
