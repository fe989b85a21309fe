/*
 * Opens PhotoActivity with the response bean's imageTypeQc value when the listener's view is
 * clicked. onClick builds a join point and wraps it with the listener and the view in
 * ChangeDriverLockActivityGetInfo1OnSuccess3Closure. The double-click aspect's advice then decides
 * whether the closure runs onClickBody.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.DriverListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ChangeDriverLockActivityGetInfo1OnSuccess3(val getInfo1: ChangeDriverLockActivityGetInfo1, val responseBean: DriverListBean.ResponseBean): View.OnClickListener{
    companion object {
        // static part of the onClick join point handed to the double-click aspect
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("ChangeDriverLockActivity.kt", ChangeDriverLockActivityGetInfo1OnSuccess3::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeDriverLockActivity\$getInfo\$1\$onSuccess\$3", "android.view.View", "it", "", "void"), 255)
        }

        /**
         * Starts PhotoActivity from the activity reached through getInfo1, with the URL in the
         * extra "url". Because of the !!, a null imageTypeQc throws NullPointerException before
         * the activity starts.
         */
        fun onClickBody(listener: ChangeDriverLockActivityGetInfo1OnSuccess3, it: View?, point: JoinPoint) {
            val intent = Intent(listener.getInfo1.activity.context, PhotoActivity::class.java)
            listener.getInfo1.activity.startActivity(intent.putExtra("url", listener.responseBean.imageTypeQc!!))
        }
    }

    override fun onClick(it: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        // the aspect decides whether onClickBody runs
        AspectDoubleClick.aspectOf().onClickListener(ChangeDriverLockActivityGetInfo1OnSuccess3Closure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }
}
