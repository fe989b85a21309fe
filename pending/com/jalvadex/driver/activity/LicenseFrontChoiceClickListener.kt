/*
 * Handles a tap on the gallery entry of the licence front-photo bottom sheet, using the same
 * join-point path as the camera listener. onClick packs the listener, view and join point into
 * LicenseFrontChoiceClickListenerAjcClosure1 for AspectDoubleClick.aspectOf().onClickListener, and
 * the closure's run reaches onClickAroundBody0. The static join-point part is created once, in the
 * companion initialiser, before any click.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 本地相册选择图片
 */
class LicenseFrontChoiceClickListener internal constructor(private val owner: LicenseOptionsClickListener, private val bottomView: Ref.ObjectRef<BaseBottomView>) :
    View.OnClickListener {
    companion object { private var onClickJoinPoint: JoinPoint.StaticPart? = null
    init { preClinit()  }
    private fun preClinit() {val factory = Factory("AddDriverActivity.kt", LicenseFrontChoiceClickListener::class.java)
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11","onClick","com.jalvadex.driver.activity.AddDriverActivity\$init\$2\$2","android.view.View","it","","void"),129) }
    /**
     * Closes the sheet, then asks the owning activity to pick a photo tagged with
     * LICIENSE_FROUNT_CHOICE.
     */
    fun onClickAroundBody0(listener: LicenseFrontChoiceClickListener,`it`: View?,point: JoinPoint){listener.bottomView.element!!.dismiss()
        (listener.owner.activity).choicePhoto(listener.owner.activity.LICIENSE_FROUNT_CHOICE) }
}
override fun onClick(`it`: View?) {val makeJP = Factory.makeJP(onClickJoinPoint, this, this, it)
    AspectDoubleClick.aspectOf().onClickListener(
        LicenseFrontChoiceClickListenerAjcClosure1(arrayOf(this, it, makeJP)).linkClosureAndJoinPoint(69648)
    )}}
