/*
 * Opens PhotoActivity with responseBean.imageTypeDriver as the url extra, gated by
 * AspectDoubleClick. onClick wraps itself, the view and a new join point in DriverClickClosure.
 * The aspect decides whether to proceed, and only then does the closure call onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.DriverListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DriverClickListener (val activity: ChangeDriverActivity,val responseBean: DriverListBean.ResponseBean): View.OnClickListener{
    override fun onClick(it: View?) {
        // 经防双击切面处理后再执行点击逻辑
        val point = Factory.makeJP(ONCLICK_STATIC_PART, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(DriverClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Created once for the class and shared by the join point of every click.
         */
        private val ONCLICK_STATIC_PART: JoinPoint.StaticPart = Factory("ChangeDriverActivity.kt", DriverClickListener::class.java).let { factory ->
            factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.DriverClickListener", "android.view.View", "it", "", "void"), 378)
        }

        /**
         * The !! throws when imageTypeDriver is null, so no activity is started.
         */
        fun onClick_aroundBody0(listener: DriverClickListener, it: View?, point: JoinPoint?) {
            //点击事件
            listener.activity.startActivity(Intent(listener.activity.context, PhotoActivity::class.java).putExtra("url",listener.responseBean.imageTypeDriver!!))

        }
    }
}
