/*
 * Opens PhotoActivity with the response bean's imageTypeDriver value when the listener's view is
 * clicked. onClick does not do this work itself. It wraps the listener, the clicked view and a new
 * join point in a ChangeDriverLockActivityGetInfo1OnSuccess15Closure and passes that to the
 * double-click aspect. The aspect's advice then decides whether the click reaches onClickBody.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.DriverListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ChangeDriverLockActivityGetInfo1OnSuccess15(val getInfo1: ChangeDriverLockActivityGetInfo1, val responseBean: DriverListBean.ResponseBean): View.OnClickListener{
    companion object {
        // static part of the onClick join point handed to the double-click aspect
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("ChangeDriverLockActivity.kt", ChangeDriverLockActivityGetInfo1OnSuccess15::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeDriverLockActivity\$getInfo\$1\$onSuccess\$15", "android.view.View", "it", "", "void"), 689)
        }

        /**
         * Builds an explicit Intent for PhotoActivity from the activity's context, reached through
         * getInfo1. It starts that Intent from the same activity, with the URL stored under the
         * extra key "url". The view and join point parameters are accepted but not read.
         */
        fun onClickBody(listener: ChangeDriverLockActivityGetInfo1OnSuccess15, it: View?, point: JoinPoint) {
            val intent = Intent(listener.getInfo1.activity.context, PhotoActivity::class.java)
            listener.getInfo1.activity.startActivity(intent.putExtra("url", listener.responseBean.imageTypeDriver))
        }
    }

    override fun onClick(it: View?) {
        // The listener is passed as both this and target, and the clicked view is the only
        // argument.
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        // the aspect decides whether onClickBody runs
        AspectDoubleClick.aspectOf().onClickListener(ChangeDriverLockActivityGetInfo1OnSuccess15Closure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }
}
