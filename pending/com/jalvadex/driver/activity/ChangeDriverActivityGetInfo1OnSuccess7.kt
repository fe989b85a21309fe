/*
 * Opens a photo screen for one driver list response when a view is clicked. Each click pairs the
 * listener with a join point built from the shared static part and gives a closure to the
 * double-click aspect. The static onClickAroundBody0 holds the body, which starts PhotoActivity
 * with the item's imageTypeQc as the "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.DriverListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ChangeDriverActivityGetInfo1OnSuccess7(private val outer: ChangeDriverActivityGetInfo1, private val responseBean: DriverListBean.ResponseBean) : View.OnClickListener {
    // The click is routed through the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(ChangeDriverActivityGetInfo1OnSuccess7AjcClosure1(arrayOf(this, it, point))
                .linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("ChangeDriverActivity.kt", ChangeDriverActivityGetInfo1OnSuccess7::class.java)
            // The static part describes the onClick signature. The companion builds it once, so
            // every click reuses the same description.
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.jalvadex.driver.activity.ChangeDriverActivityGetInfo1OnSuccess7", "android.view.View", "it", "",
                            "void"), 553)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: ChangeDriverActivityGetInfo1OnSuccess7, it: View, point: JoinPoint) {
            // The !! throws NullPointerException when imageTypeQc is null, so a response without
            // that value ends the click in a crash.
            listener.outer.activity.startActivity(Intent(listener.outer.activity.getContext(), PhotoActivity::class.java).putExtra("url", listener.responseBean.imageTypeQc!!))
        }
    }
}
