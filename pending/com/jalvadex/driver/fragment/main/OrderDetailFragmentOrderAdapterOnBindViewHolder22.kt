/*
 * Handles a click on an order row: it records the row's waybill number, unloading address number
 * and goods source number on OrderDetailFragment, then shows a BaseBottomView with a hint icon,
 * prompt text and three buttons. onClick only builds an AspectJ join point from the static part
 * tjp0 and passes a closure to the double-click aspect. The closure's run method is the only
 * caller of onClick_aroundBody0, so the body runs only when the aspect proceeds. The bottom view
 * sits in a Ref.ObjectRef so that all three button listeners share one holder and act on the same
 * view.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$22`(
        val adapter: OrderDetailFragment.OrderAdapter,
        val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>) : View.OnClickListener {

    // The click is handed to the double-click aspect, which runs onClick_aroundBody0 through the closure
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The array order (listener, view, join point) must match the indices that the closure's
        // run method casts.
        val args = arrayOf<Any?>(this, it, point)
        click.onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$22$AjcClosure1`(args)
                .linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion init, before any onClick can read it, and describes
         * onClick's signature; makeJP combines it with this listener and the clicked view on each
         * click.
         */
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$22`::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$22", "android.view.View", "it", "", "void"), 2643)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$22`, it: View, point: JoinPoint) {
            // These values are written to OrderDetailFragment rather than to this listener, so
            // each click replaces the values left by a click on another row.
            OrderDetailFragment.waybillNum = listener.data.element.waybillNum
            for (pmsGoodsLuInfoListBean in listener.data.element.pmsGoodsLuInfoList) {
                // If several entries match, the last one wins; if none match, addressNum keeps
                // whatever an earlier click stored.
                if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                    OrderDetailFragment.addressNum = pmsGoodsLuInfoListBean.addressNum
                }
            }
            OrderDetailFragment.goodsSourceNum = listener.data.element.goodsSourceNum
            // Wrapped in a holder so the listeners below share the same reference; $22$3 reads
            // element from it to dismiss the view.
            val bottomView = Ref.ObjectRef<BaseBottomView>()
            bottomView.element = BaseBottomView(it.context, R.layout.load_layout)
            bottomView.element.setCancelable(false)
            val icon = bottomView.element.findViewById<View>(R.id.iv_hint) as ImageView
            icon.setImageResource(R.drawable.huidan)
            val tvContext = bottomView.element.findViewById<View>(R.id.tvContext) as TextView
            tvContext.text = "请上传回单照片，照片文字需要清晰可见。"
            bottomView.element.findViewById<View>(R.id.tv_camera).setOnClickListener(  //拍照上传
                    `OrderDetailFragment$OrderAdapter$onBindViewHolder$22$1`(listener, bottomView))
            bottomView.element.findViewById<View>(R.id.tv_photo).setOnClickListener( //相册
                    `OrderDetailFragment$OrderAdapter$onBindViewHolder$22$2`(listener, bottomView))
            bottomView.element.findViewById<View>(R.id.btnSubmit).setOnClickListener(//取消
                    `OrderDetailFragment$OrderAdapter$onBindViewHolder$22$3`(bottomView))
            bottomView.element.setCancelable(true)
            bottomView.element.show()

        }
    }

}
