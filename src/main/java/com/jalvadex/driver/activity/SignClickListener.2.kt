package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SignClickListener(val owner: GetInfoCallback) : View.OnClickListener {

    companion object {
        @JvmStatic
        private var clickJoinPoint: JoinPoint.StaticPart

        fun clickBody(it: SignClickListener, view: View, joinPoint: JoinPoint) {
            it.owner.owner.findViewById<TextView>(R.id.tv_sign).callOnClick()
        }

        /**
         * 构建 onClick 的静态连接点，供防双击切面使用
         */
        init {
            val factory = Factory("OrderDetailActivity.kt", SignClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderDetailActivity\$getInfo\$1\$onSuccess\$10", "android.view.View", "it", "", "void"), 1950)
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(SignClickListenerClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

}
