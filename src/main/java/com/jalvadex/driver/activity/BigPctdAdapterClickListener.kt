/*
 * Handles a tap on a row of AddCarActivity's BigPctdAdapter, whose data holds typed items, so no
 * cast is needed. onClick builds a join point from the companion's static part, wraps it with the
 * listener and view in BigPctdAdapterClickListenerAjcClosure1, and passes it to AspectDoubleClick.
 * When the aspect proceeds, the closure calls onClickBody. onClickBody writes the item's carType
 * and value into AddCarActivity's static fields. For a checked row, it also sets the ivCar
 * drawable from the value and unchecks the other visible rows.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.CarInfoPctdBean

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * position indexes adapter.data directly, so it must still be in range when the click is handled.
 */
internal class BigPctdAdapterClickListener(val adapter: AddCarActivity.BigPctdAdapter, val position: Int, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    companion object {
        /**
         * Join point static part built once in init and reused for every click on any instance.
         */
        private var clickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("AddCarActivity.kt", BigPctdAdapterClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddCarActivity\$BigPctdAdapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 995)
        }
        /**
         * Called from the closure after the aspect proceeds; it reads everything it needs through
         * the listener's adapter, position and holder.
         */
        internal fun onClickBody(listener: BigPctdAdapterClickListener, it: View, point: JoinPoint) {
            // Both shared fields are updated on every tap, checked or not, so an unchecking tap
            // still leaves them set to this item.
            AddCarActivity.carType = listener.adapter.data[listener.position].carType
            AddCarActivity.carValue = listener.adapter.data[listener.position].value
            // A checked row becomes the selection; an unchecked one only has its text colour
            // reset.
            if (listener.holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked) {
                // The value picks the image; for example, a value outside the listed strings shows
                // the default drawable.
                when (listener.adapter.data[listener.position].value) {
                    "平板" -> listener.adapter.ivCar.setImageResource(R.drawable.ping_ban)
                    "箱式" -> listener.adapter.ivCar.setImageResource(R.drawable.xiang_shi)
                    "飞翼" -> listener.adapter.ivCar.setImageResource(R.drawable.fei_yi)
                    "高栏" -> listener.adapter.ivCar.setImageResource(R.drawable.gao_lan)
                    "保温车" -> listener.adapter.ivCar.setImageResource(R.drawable.bao_wen_che)
                    "依维柯" -> listener.adapter.ivCar.setImageResource(R.drawable.yi_wei_ke)
                    "棉被车" -> listener.adapter.ivCar.setImageResource(R.drawable.mian_bei_che)
                    "爬梯车" -> listener.adapter.ivCar.setImageResource(R.drawable.pa_ti_che)
                    "自卸车" -> listener.adapter.ivCar.setImageResource(R.drawable.zi_xie_che)
                    "冷藏" -> listener.adapter.ivCar.setImageResource(R.drawable.leng_cang)
                    "面包车" -> listener.adapter.ivCar.setImageResource(R.drawable.mian_bao_che)
                    "集装箱" -> listener.adapter.ivCar.setImageResource(R.drawable.ji_zhuang_xiang)
                    "高低板" -> listener.adapter.ivCar.setImageResource(R.drawable.gao_di_ban)
                    else -> listener.adapter.ivCar.setImageResource(R.drawable.da_huo_che_wei_xuan_zhong_mo_ren_che)
                }
                // White text marks the selected row; color_66 marks unselected rows elsewhere in
                // this method.
                listener.holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.white))
                // Uncheck every other visible item
                for (i in listener.adapter.data.indices) {
                    if (i != listener.position) {
                        try {
                            // Rows that are not laid out return null and are skipped, so
                            // off-screen rows keep their own checked state.
                            listener.adapter.rvSize.layoutManager!!.findViewByPosition(i)?.let {
                                // Assumes the row root is a LinearLayout with the CheckBox as
                                // child 0; a mismatch throws, and the catch keeps the loop going.
                                it as LinearLayout
                                (it.getChildAt(0) as CheckBox).let {
                                    it.isChecked = false
                                    it.setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.color_66))
                                }
                            }
                        } catch (e: Exception) {

                        }

                    }
                }
            } else {
                // The preview image is left unchanged when a row is unchecked.
                listener.holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.color_66))
            }
        }
    }

    // Routes the click through the double-click aspect
    override fun onClick(it:View){
        // Join point with this listener as this and target and the view as argument.
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // Array order listener, view, point must match the indexes the closure reads.
        click.onClickListener(BigPctdAdapterClickListenerAjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

}
