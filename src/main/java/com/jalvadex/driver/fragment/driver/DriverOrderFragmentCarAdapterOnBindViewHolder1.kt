/*
 * Keeps the car adapter's carOnList in step with a row checkbox, and each tap passes through the
 * double-click aspect first. onClick packs this listener, the view and a join point into a closure
 * for the aspect's advice. onClickAroundBody0 runs only if that advice proceeds; it then adds or
 * removes the row's carNum and recolors the checkbox text.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * position is captured at bind time and indexes adapter.data when the tap arrives, so it must
 * still point at the same row.
 */
internal class DriverOrderFragmentCarAdapterOnBindViewHolder1(
        private val adapter: DriverOrderFragment.CarAdapter,
        private val holder: DriverOrderFragment.CarAdapter.MyHolder,
        private val position: Int) : View.OnClickListener {
  // The click is routed through the double-click aspect, which decides whether the body runs
  override fun onClick(it: View) {
    val point = Factory.makeJP(tjp, this, this, it)
    // The state order (listener, view, join point) must match the casts in the closure's run
    // method.
    AspectDoubleClick.aspectOf().onClickListener(DriverOrderFragmentCarAdapterOnBindViewHolder1AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    /**
     * Null until ajcPreClinit runs during class initialization, which happens before any onClick
     * can read it.
     */
    private var tjp: JoinPoint.StaticPart? = null

    private fun ajcPreClinit() {
      val factory = Factory("DriverOrderFragment.kt", DriverOrderFragmentCarAdapterOnBindViewHolder1::class.java)
      tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.driver.DriverOrderFragment\$CarAdapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 792)
    }

    internal fun onClickAroundBody0(listener: DriverOrderFragmentCarAdapterOnBindViewHolder1, it: View, joinPoint: JoinPoint) {
      val cb = listener.holder.itemView.findViewById<CheckBox>(R.id.cb_item)
      // The checkbox state is read at tap time. Checked adds carNum and turns the text white;
      // unchecked removes carNum and restores add_card_item_color.
      if (cb.isChecked) {
        //选中状态
        listener.adapter.carOnList.add(listener.adapter.data.get(listener.position).carNum)
        listener.holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(listener.adapter.context, com.just.agentweb.R.color.white))
      } else {
        listener.adapter.carOnList.remove(listener.adapter.data.get(listener.position).carNum)
        listener.holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.add_card_item_color))
      }
    }

    init {
      ajcPreClinit()
    }
  }
}
