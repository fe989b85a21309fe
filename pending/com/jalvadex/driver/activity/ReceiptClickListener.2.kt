/*
 * Opens PhotoActivity to show the receipt image when the receipt is tapped. onClick routes the tap
 * through AspectDoubleClick with a ReceiptClickClosure. The aspect's call to run then leads to
 * onClick_aroundBody0, which starts the activity.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderPhotoBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
* 回单点击事件
*/
internal class ReceiptClickListener(private val callback: ImagesCallback, private val receipt: Ref.ObjectRef<OrderPhotoBean.ResponseBean.ReceiptBean?>) : View.OnClickListener {

    companion object {
        /**
         * One static join point serves all instances; preClinit makes it when the companion
         * initializes.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        /**
         * 初始化 onClick 方法执行的静态连接点
         */
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("OrderPhotoActivity.kt", ReceiptClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$getImages\$1\$onSuccess\$7", "android.view.View", "it", "", "void"), 1035)
        }

        init {
            preClinit()
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: ReceiptClickListener, it: View?, point: JoinPoint) {
            // Passes receipt.element.image under the "url" extra; the !! throws if the shared
            // receipt is still null at click time.
            listener.callback.activity.startActivity(Intent(listener.callback.activity.context, PhotoActivity::class.java).putExtra("url", listener.receipt.element!!.image))
        }
    }

    override fun onClick(it: View?) {
        // 点击逻辑经 AspectDoubleClick 防重复点击处理后执行
        val test: AspectDoubleClick = AspectDoubleClick.aspectOf()
        // The body is never called directly here; it runs only if the aspect invokes the closure.
        val linkClosure = ReceiptClickClosure(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648)
        test.onClickListener(linkClosure)
    }

}
