/*
 * Opens InfoIdActivity with decode's string as the "data" extra when the view is clicked. onClick
 * does not navigate itself: it packs the listener, the view and a join point into a closure and
 * passes that to the AspectDoubleClick aspect's onClickListener. The navigation runs when that
 * advice calls the closure's run.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class InfoActivityGetInfo1OnSuccess1(val outer: InfoActivityGetInfo1, val decode: Ref.ObjectRef<*>) : View.OnClickListener {
  companion object {
    /**
     * Built once by the companion init before any instance can exist; every onClick reads it to
     * make the join point.
     */
    private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

    init {
      `ajc$preClinit`()
    }

    @JvmStatic
    fun onClick_aroundBody0(listener: InfoActivityGetInfo1OnSuccess1, it: View,
        point: JoinPoint) {
      // decode.element is read at click time, so its value at that moment is sent; it must be a
      // String or null, or the cast throws.
      listener.outer.`this$0`.startActivity(Intent(listener.outer.`this$0`.context, InfoIdActivity::class.java).putExtra("data", listener.decode.element as String?))
    }

    private fun `ajc$preClinit`() {
      val factory = Factory("InfoActivity.kt", InfoActivityGetInfo1OnSuccess1::class.java)
      `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
          "com.jalvadex.driver.activity.InfoActivity\$getInfo\$1\$onSuccess\$1", "android.view.View",
          "it", "", "void"), 118)
    }
  }

  override fun onClick(it: View) {
    val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
    val click = AspectDoubleClick.aspectOf()
    val os = arrayOf<Any?>(this, it, point)
    click.onClickListener(InfoActivityGetInfo1OnSuccess1AjcClosure1(os).linkClosureAndJoinPoint(69648))
  }
}
