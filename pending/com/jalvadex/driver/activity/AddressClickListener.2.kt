/*
 * Shows the receipt address in a popup anchored to an icon, but only through the AspectDoubleClick
 * aspect. onClick packs the listener, the view and a join point into an AddressClickClosure. The
 * aspect then decides whether to call run, which leads to onClick_aroundBody0. The receipt and the
 * anchor are read from shared Ref holders when the click runs, not when the listener is built.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.jalvadex.driver.bean.OrderPhotoBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
* 地址点击事件
*/
internal class AddressClickListener(private val callback: ImagesCallback, private val receipt: Ref.ObjectRef<OrderPhotoBean.ResponseBean.ReceiptBean?>, private val location: Ref.ObjectRef<ImageView>) : View.OnClickListener {

    companion object {
        /**
         * This static join point is shared by every instance and is built once by preClinit in the
         * companion init. onClick passes it to Factory.makeJP on each tap.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        /**
         * 初始化 onClick 方法执行的静态连接点
         */
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("OrderPhotoActivity.kt", AddressClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$getImages\$1\$onSuccess\$8", "android.view.View", "it", "", "void"), 1045)
        }

        init {
            preClinit()
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: AddressClickListener, it: View?, point: JoinPoint) {
            val mNormalPopup = QMUIPopup(listener.callback.activity.context, 2)
            val textView = TextView(listener.callback.activity.context)
            textView.textSize = 13f
            val padding = QMUIDisplayHelper.dp2px(listener.callback.activity.context, 10)
            textView.setPadding(padding, padding, padding, padding)
            // The !! throws a NullPointerException if the shared receipt is still null when the
            // click runs.
            textView.text = "回单地址：" + listener.receipt.element!!.addressInfo
            mNormalPopup.setContentView(textView)
            mNormalPopup.setPreferredDirection(1)
            mNormalPopup.setPositionOffsetYWhenBottom(-30)
            // The popup anchors on location.element as it stands at click time.
            mNormalPopup.show(listener.location.element)
        }
    }

    override fun onClick(it: View?) {
        // 点击逻辑经 AspectDoubleClick 防重复点击处理后执行
        val test: AspectDoubleClick = AspectDoubleClick.aspectOf()
        // The body is never called directly here; it runs only if the aspect invokes the closure.
        val linkClosure = AddressClickClosure(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648)
        test.onClickListener(linkClosure)
    }

}
