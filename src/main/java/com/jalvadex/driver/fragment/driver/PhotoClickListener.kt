/*
 * Opens PhotoActivity for a pending-pickup item's confirmation image, with the click first passed
 * through a double-click aspect. The companion builds one static join-point description at class
 * load. Each onClick then creates a join point for this listener and view, packs them into a
 * closure and gives it to the aspect instance.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.PhotoActivity
import com.jalvadex.driver.bean.WaitPickBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PhotoClickListener(
    val adapter: WaitPickGoodsFragment.ItemAdapter,
    val pmsGoodsLuInfosBean: WaitPickBean.ResponseBean.GoodsLuInfosBean
) : View.OnClickListener {

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("WaitPickGoodsFragment.kt", PhotoClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.PhotoClickListener",
                    "android.view.View", "it", "", "void"
                ), 1085
            )
        }
    }

    // The click is handed to the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any>(this, it, point)
        click.onClickListener(PhotoClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    /**
     * Carries the click's actual work, which onClick never calls directly; it sends
     * waybillLuAffirm.image to PhotoActivity as the "url" extra.
     */
    fun onClick_aroundBody0(it: View, point: JoinPoint) {
        adapter.context.startActivity(
            Intent(
                adapter.context,
                PhotoActivity::class.java
            ).putExtra("url", pmsGoodsLuInfosBean.waybillLuAffirm.image))
    }
}
