/*
 * Serves as the photo action of the setClick$5 sheet. Once the double-click aspect lets a click
 * through, it dismisses the shared sheet and calls the activity's choicePhoto with
 * IDCARD_Z_CHOICE.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `AddXsActivity$setClick$5$2` (private val outer: `AddXsActivity$setClick$5`, private val bottomView: Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {

  override fun onClick(it: View) {
    // The join point pairs the static part from the companion init with this listener and the
    // clicked view.
    val point: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
    // The double-click aspect decides whether the body runs
    AspectDoubleClick.aspectOf().onClickListener(`AddXsActivity$setClick$5$2$AjcClosure1`(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var `ajc$tjp_0`: JoinPoint.StaticPart? = null
    init {
      `ajc$preClinit`()
    }

    private fun `ajc$preClinit`() {
      val factory: Factory = Factory("AddXsActivity.kt", `AddXsActivity$setClick$5$2`::class.java)
      `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$5\$2", "android.view.View", "it", "", "void"), 752)
    }
    /**
     * This runs only through the closure. The view and the join point are not read here.
     */
    @JvmStatic fun onClickAroundBody0(listener: `AddXsActivity$setClick$5$2`, it: View, joinPoint: JoinPoint) {
      (listener.bottomView.element as BaseBottomView).dismiss()
      // The sheet is dismissed first, so it is already closed whatever choicePhoto does next.
      listener.outer.activity.choicePhoto(listener.outer.activity.IDCARD_Z_CHOICE)
    }
  }
}
