/*
 * Handles a click by building a join point and passing the body to the double-click aspect inside
 * an around-closure. When the aspect runs that body, it shows the same bottom sheet layout as
 * setClick$4, but with the xsz_back hint image. Its camera, photo and cancel buttons are wired to
 * setClick$5$1, $5$2 and $5$3. Those three share one Ref holder, so each dismisses the sheet
 * created here. The companion init sets the static join-point part once, before any click uses it.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `AddXsActivity$setClick$5` (val activity: AddXsActivity) : View.OnClickListener {

  override fun onClick(it: View) {
    // Each click gets a new join point from the shared static part, with this listener as both
    // this and target and the clicked view as its argument.
    val point: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
    // The double-click aspect decides whether the body runs
    AspectDoubleClick.aspectOf().onClickListener(`AddXsActivity$setClick$5$AjcClosure1`(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var `ajc$tjp_0`: JoinPoint.StaticPart? = null
    init {
      `ajc$preClinit`()
    }

    private fun `ajc$preClinit`() {
      val factory: Factory = Factory("AddXsActivity.kt", `AddXsActivity$setClick$5`::class.java)
      `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$5", "android.view.View", "it", "", "void"), 745)
    }
    /**
     * This runs only through the closure's run. The view and the join point are passed in but not
     * read here.
     */
    @JvmStatic fun onClickAroundBody0(listener: `AddXsActivity$setClick$5`, it: View, joinPoint: JoinPoint) {
      // The holder is filled before any child listener is built, so all three child listeners read
      // this sheet.
      var bottomView: Ref.ObjectRef<BaseBottomView> = Ref.ObjectRef<BaseBottomView>()
      bottomView.element = BaseBottomView(listener.activity.context, com.fenlelor.ntocc.R.layout.verfy_id_front)
      var ivHint: ImageView = (bottomView.element as BaseBottomView).findViewById<View>(com.fenlelor.ntocc.R.id.iv_hint) as ImageView
      // This hint image is the only difference from the sheet that setClick$4 builds, which uses
      // xsz_front.
      ivHint.setImageResource(com.fenlelor.ntocc.R.drawable.xsz_back)
      var tvCamera: View = (bottomView.element as BaseBottomView).findViewById<View>(com.fenlelor.ntocc.R.id.tv_camera)!!
      // The camera and photo listeners take this outer listener so they can reach its activity.
      tvCamera.setOnClickListener(`AddXsActivity$setClick$5$1`(listener, bottomView))
      var tvPhoto: View = (bottomView.element as BaseBottomView).findViewById<View>(com.fenlelor.ntocc.R.id.tv_photo)!!
      tvPhoto.setOnClickListener(`AddXsActivity$setClick$5$2`(listener, bottomView))
      var tvCancel: View = (bottomView.element as BaseBottomView).findViewById<View>(com.fenlelor.ntocc.R.id.tv_cancle)!!
      tvCancel.setOnClickListener(`AddXsActivity$setClick$5$3`(bottomView))
      (bottomView.element as BaseBottomView).setCancelable(true)
      (bottomView.element as BaseBottomView).show()
    }
  }
}
