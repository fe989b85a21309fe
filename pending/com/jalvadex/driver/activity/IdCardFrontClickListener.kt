/*
 * Opens PhotoActivity with responseBean.imageTypeIdCardFront as the url extra, but only through
 * AspectDoubleClick. onClick packs itself, the view and a join point into IdCardFrontClickClosure.
 * The click body runs only if the aspect proceeds, and proceeding calls the closure's run.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.DriverListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class IdCardFrontClickListener (val activity: ChangeDriverActivity,val responseBean: DriverListBean.ResponseBean): View.OnClickListener{
    override fun onClick(it: View?) {
        // 经防双击切面处理后再执行点击逻辑
        val point = Factory.makeJP(ONCLICK_STATIC_PART, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(IdCardFrontClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once per class and reused by every click's join point.
         */
        private val ONCLICK_STATIC_PART: JoinPoint.StaticPart = Factory("ChangeDriverActivity.kt", IdCardFrontClickListener::class.java).let { factory ->
            factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.IdCardFrontClickListener", "android.view.View", "it", "", "void"), 292)
        }

        /**
         * The !! throws when imageTypeIdCardFront is null, before PhotoActivity starts.
         */
        fun onClick_aroundBody0(listener: IdCardFrontClickListener, it: View?, point: JoinPoint?) {
            //点击事件
            listener.activity.startActivity(Intent(listener.activity.context, PhotoActivity::class.java).putExtra("url",listener.responseBean.imageTypeIdCardFront!!))
        }
    }
}
