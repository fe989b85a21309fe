/*
 * Opens a bottom sheet that asks for a receipt photo when its button is tapped, once the
 * double-click aspect lets the tap through. For each accepted tap, onClickBody builds a new sheet
 * from load_layout, sets its hint image and text, and wires three buttons. The camera and photo
 * buttons get listeners that hold this listener and the sheet. The dismiss button gets a
 * ReceiptDismissListener that closes the sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import kotlin.jvm.internal.Ref

class ReceiptUploadClickListener(internal val outer: OpenOrderDetailActivityGetInfoCallback) :View.OnClickListener{
    override fun onClick(it: View?) {
        // The click goes through the double-click guard aspect, which then runs onClickBody
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            ReceiptUploadClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("OpenOrderDetailActivity.kt", ReceiptUploadClickListener::class.java).let { factory ->
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ReceiptUploadClickListener",
                        "android.view.View", "it", "", "void"), 1123)
            }

        @JvmStatic
        fun onClickBody(listener: ReceiptUploadClickListener, it: View?, point: JoinPoint) {
            // Each tap builds a new sheet, so no sheet is kept between taps. The context comes
            // through the callback's outer.
            val bottomView =
                BaseBottomView(listener.outer.outer.context, R.layout.load_layout)
            (bottomView.findViewById<View>(R.id.iv_hint) as ImageView).setImageResource(R.drawable.huidan)
            bottomView.setCancelable(false)
            (bottomView.findViewById<View>(R.id.tv_hint) as TextView).text = "请上传回单照片，照片文字需要清晰可见。"
            // The sheet is handed over inside a Ref.ObjectRef holder, and its element is set
            // before the listener is built.
            bottomView.findViewById<View>(R.id.tv_camera).setOnClickListener(ReceiptCameraListener(listener, Ref.ObjectRef<BaseBottomView>().apply { element = bottomView }))
            bottomView.findViewById<View>(R.id.tv_photo).setOnClickListener(ReceiptPhotoListener(listener, Ref.ObjectRef<BaseBottomView>().apply { element = bottomView }))
            bottomView.findViewById<View>(R.id.tv_dismiss).setOnClickListener(ReceiptDismissListener(bottomView))
            bottomView.setCancelable(true)
            bottomView.show()
        }
    }
}
