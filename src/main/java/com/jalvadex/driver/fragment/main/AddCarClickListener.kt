/*
 * Click handler that sends each click through the double-click aspect before opening
 * AddCarActivity. onClick packs the listener, view and a fresh join point into
 * AddCarClickListenerAjcClosure1. If the aspect lets the click through, the closure calls
 * onClickBody, which starts AddCarActivity only when the profile has a car number. The join
 * point's static part is built once, in the companion's init, so it exists before any click.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.AddCarActivity
import com.jalvadex.driver.bean.MeBean
import com.jalvadex.driver.utils.ToastUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AddCarClickListener(private val owner:MeFragment,private val data: MeBean.ResponseBean): View.OnClickListener {

    override fun onClick(v: View) {
        // makeJP uses the listener as both this and target and the clicked view as the only
        // argument.
        val join = Factory.makeJP(joinPointStaticPart, this, this, v)
        // the double-click aspect decides whether the click body runs; 69648 are the closure flags
        AspectDoubleClick.aspectOf().onClickListener(
            AddCarClickListenerAjcClosure1(arrayOf<Any?>(this, v, join)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Assigned by preClinit from the companion init, so it is always set before onClick reads
         * it.
         */
        private lateinit var joinPointStaticPart:JoinPoint.StaticPart

        init {
            preClinit()
        }

        @JvmStatic
        internal fun onClickBody(
            it: AddCarClickListener,
            v: View,
            p: JoinPoint
        ) {
            // An empty carNum shows a centered toast and returns, so no activity is started.
            if (it.data.carNum.isEmpty()){
                ToastUtil.ToastCenter(it.owner.activity,"未获取到车牌号码")
                return
            }
            it.owner.startActivity(Intent(it.owner.activity,
                    AddCarActivity::class.java))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", AddCarClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$getInfo\$1\$onSuccess\$2", "android.view.View", "it", "",
                    "void"), 398)
        }
    }
}
