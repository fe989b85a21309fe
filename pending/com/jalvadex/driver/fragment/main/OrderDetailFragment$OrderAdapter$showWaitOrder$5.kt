/*
 * Handles a click on a waiting order by sending its goods source number to the server. Each click
 * first goes through AspectDoubleClick, built on a join-point static part that the companion
 * creates once when the class loads. The static body then shows the adapter's loading dialog and
 * encrypts a JSON map of the stored carrier number and the bean's goods source number. It posts
 * that map, and a callback that receives this listener handles the reply.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.Des3Util

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$OrderAdapter$showWaitOrder$5`(private val adapter: OrderDetailFragment.OrderAdapter, private val bean: OrderDetailFragmentBean.ResponseBean) : View.OnClickListener {

    //交给 AspectDoubleClick 做防重复点击处理，通过后再执行 onClick_aroundBody0
    override fun onClick(view: View) {
        // A new join point is made for every click, holding this listener and the clicked view
        // together with the shared static part.
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        // The listener, the view and the join point go into the closure as one array, in that
        // order, which matches the parameters of onClick_aroundBody0.
        AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$showWaitOrder$5$AjcClosure1`(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$showWaitOrder$5`::class.java)
            // The signature records onClick as taking one View named it and returning void.
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$showWaitOrder\$5", "android.view.View", "it", "", "void"), 3621)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$showWaitOrder$5`, view: View?, point: JoinPoint) {
            // The dialog is shown before any request work starts, so it covers the JSON building,
            // the encryption and the post.
            listener.adapter.mTipDialog.show()
            val params = HashMap<String, String>()
            params["carrierNum"] = App.get("carrierNum", "")
            params["goodsSourceNum"] = listener.bean.goodsSourceNum
            val toJson = Gson().toJson(params)
            LogUtils.d(toJson)
            val encode = Des3Util.encode(toJson)
            LogUtils.d(encode)
            // Spaces are removed from the encrypted text before it is sent as the only requestData
            // field.
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action").params("requestData", encode.replace(" ", "")).execute(`OrderDetailFragment$OrderAdapter$showWaitOrder$5$1`(listener))
        }
    }
}
