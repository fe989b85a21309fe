/*
 * Opens PhotoActivity for the bean's imageTypeDriver_f value when the bound view is clicked. Each
 * click becomes a join point, wrapped with this listener and the view in a
 * PhotoClickListener4Closure1, and the double-click aspect receives it. The launch in
 * onClick_aroundBody0 happens only when the aspect's advice proceeds through that closure.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.CarListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * owner supplies the activity that starts the screen, and responseBean supplies the url extra.
 */
class PhotoClickListener4(private val owner: GetInfoCallback,private val responseBean: CarListBean.ResponseBean):View.OnClickListener{
    override fun onClick(it: View?) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(PhotoClickListener4Closure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        // Join point describing onClick, handed to the double-click aspect
        private val joinPointStaticPart: JoinPoint.StaticPart = Factory("ChangeCarLockActivity.kt", PhotoClickListener4::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PhotoClickListener4", "android.view.View", "it", "", "void"), 301)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: PhotoClickListener4, it: View?, joinPoint: JoinPoint?) {
            listener.owner.activity.startActivity(Intent(listener.owner.activity.context, PhotoActivity::class.java).putExtra("url",listener.responseBean.imageTypeDriver_f))
        }
    }

}
