/*
 * Closes PayAccountActivity's drawer and reloads the balance when a view is clicked, after passing
 * the click through AspectDoubleClick. onClick builds a join point from the static part set during
 * companion initialisation. It wraps the listener, the view and that join point in
 * DrawerRefreshClickListenerAjcClosure1. Running that closure calls onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DrawerRefreshClickListener(val activity: PayAccountActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        //交给防重复点击切面处理
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, p0)
        AspectDoubleClick.aspectOf().onClickListener(DrawerRefreshClickListenerAjcClosure1(arrayOf(this, p0, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun onClick_aroundBody0(listener: DrawerRefreshClickListener, it: View?, proceedingJoinPoint: JoinPoint)  {
            // A failure while hiding the keyboard is ignored, so the drawer still closes and the
            // balance still reloads.
            try {
                listener.activity.hideSoftKey()
            }catch (e:Exception) {

            }
            listener.activity.findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(5)
            listener.activity.getBalance()
        }
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("PayAccountActivity.kt", DrawerRefreshClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PayAccountActivity\$init\$10", "android.view.View", "it", "", "void"), 191)
        }
        @JvmStatic
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }
    }
}
