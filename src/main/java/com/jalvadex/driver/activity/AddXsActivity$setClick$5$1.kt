/*
 * Serves as the camera action of the sheet opened by the setClick$5 listener. When the
 * double-click aspect lets a click through, it dismisses the shared sheet and opens the
 * certificate camera with IDCARD_Z.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import win.smartown.android.library.certificateCamera.CameraActivity

internal class `AddXsActivity$setClick$5$1` (private val outer: `AddXsActivity$setClick$5`, private val bottomView: Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {

  override fun onClick(it: View) {
    // The static part is set once in the companion init, so this call only adds this click's
    // listener and view.
    val point: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
    // The double-click aspect decides whether the body runs
    AspectDoubleClick.aspectOf().onClickListener(`AddXsActivity$setClick$5$1$AjcClosure1`(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var `ajc$tjp_0`: JoinPoint.StaticPart? = null
    init {
      `ajc$preClinit`()
    }

    private fun `ajc$preClinit`() {
      val factory: Factory = Factory("AddXsActivity.kt", `AddXsActivity$setClick$5$1`::class.java)
      `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$5\$1", "android.view.View", "it", "", "void"), 748)
    }
    @JvmStatic fun onClickAroundBody0(listener: `AddXsActivity$setClick$5$1`, it: View, joinPoint: JoinPoint) {
      (listener.bottomView.element as BaseBottomView).dismiss()
      // The outer listener's activity serves as both the launching Activity and the source of
      // IDCARD_Z. The literal title is passed through unchanged.
      CameraActivity.openCertificateCamera(listener.outer.activity as Activity, listener.outer.activity.IDCARD_Z, "行驶证副页")
    }
  }
}
