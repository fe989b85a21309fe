/*
 * Serves as the cancel action of the setClick$4 sheet. When the double-click aspect lets a click
 * through, it only dismisses the sheet held in the shared Ref. It needs no activity, so it takes
 * only the holder.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `AddXsActivity$setClick$4$3` (private val bottomView: Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {

  override fun onClick(it: View) {
    // The static part comes from the companion init, which runs before the first click can reach
    // this line.
    val point: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
    // The double-click aspect decides whether the body runs
    AspectDoubleClick.aspectOf().onClickListener(`AddXsActivity$setClick$4$3$AjcClosure1`(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var `ajc$tjp_0`: JoinPoint.StaticPart? = null
    init {
      `ajc$preClinit`()
    }

    private fun `ajc$preClinit`() {
      val factory: Factory = Factory("AddXsActivity.kt", `AddXsActivity$setClick$4$3`::class.java)
      `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$4\$3", "android.view.View", "it", "", "void"), 736)
    }
    @JvmStatic fun onClickAroundBody0(listener: `AddXsActivity$setClick$4$3`, it: View, joinPoint: JoinPoint) {
      (listener.bottomView.element as BaseBottomView).dismiss()
    }
  }
}
