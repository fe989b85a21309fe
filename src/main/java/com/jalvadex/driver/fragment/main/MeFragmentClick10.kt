/*
 * Opens FeedBackActivity from MeFragment on click and sets the string extra type to "0". onClick
 * packs itself, the view and a join point into the matching AjcClosure1 and hands the linked join
 * point to the AspectDoubleClick aspect. onClickAroundBody0 does the navigation and is called from
 * that closure's run.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.FeedBackActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 描述 : 问题反馈
 */
internal class `MeFragment$init$10`(private val outer : MeFragment) : View.OnClickListener {
    

    /** 交给防重复点击切面处理，放行后再执行 onClickAroundBody0 */
    override fun onClick(it : View?) {

        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(`MeFragment$init$10$AjcClosure1`(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /** onClick 的静态连接点  */
        private var tjp0 : JoinPoint.StaticPart? = null

        init {
            // Runs as the companion initializes, so tjp0 is set before any onClick builds a join
            // point from it.
            preClinit()
        }

        /** onClick 的原始逻辑，由切面放行后执行  */
        internal fun onClickAroundBody0(host : `MeFragment$init$10`, it: View?, point : JoinPoint) {
            
            val intent = Intent(host.outer.context, FeedBackActivity::class.java)
            // Stored as the String "0", not as a number.
            intent.putExtra("type","0")
            host.outer.startActivity(intent)
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", `MeFragment$init$10`::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init\$10", "android.view.View", "it", "", "void"), 107)
        }
    }
}
