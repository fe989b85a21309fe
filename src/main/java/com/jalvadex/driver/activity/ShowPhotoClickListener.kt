/*
 * Opens PhotoActivity for a car record's image when a view is clicked, with the click first passed
 * to AspectDoubleClick. onClick makes a join point from the static part built once in the
 * companion and packs listener, view and join point into an inline AroundClosure. The aspect
 * decides whether to proceed; proceeding calls run, which unpacks that state and calls
 * onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.InfoBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

class ShowPhotoClickListener(val activity: AddXsActivity, val carDlInfo : InfoBean.ResponseBean.CarDlInfoBean) : View.OnClickListener {
    // Routes the click through the double-click guard aspect.
    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(object : AroundClosure(arrayOf<Any?>(this, it, point)) {
            override fun run(args: Array<Any?>): Any? {
                val bindings = state
                onClick_aroundBody0(bindings[0] as ShowPhotoClickListener, bindings[1] as View?, bindings[2] as JoinPoint)
                return null
            }
        }.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddXsActivity.kt", ShowPhotoClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ShowPhotoClickListener",
                    "android.view.View", "it", "", "void"), 189)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: ShowPhotoClickListener, it: View?, point: JoinPoint) {
            val activity = listener.activity
            // rchzImg is sent under the "url" extra, and the activity supplies the context for
            // both the intent and the launch.
            activity.startActivity(Intent(activity.context, PhotoActivity::class.java).putExtra("url", listener.carDlInfo.rchzImg))
        }
    }
}
