/*
 * Handles a tap on a vehicle-appearance row of AddCarActivity's BigAdapter. onClick builds a join
 * point from the static part made once in the companion init, wraps listener, view and point in
 * BigAdapterClickListenerAjcClosure1, and hands that to AspectDoubleClick. When the aspect
 * proceeds, the closure calls onClickBody. onClickBody stores the item's carType and value in
 * AddCarActivity's shared static fields. If the row's checkbox is checked, it also picks an ivCar
 * drawable from the value and unchecks every other visible row, so at most one visible row stays
 * selected.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.CarInfoBean

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Captures the adapter, bound position and holder at bind time; position indexes adapter.data, so
 * it must still be in range when the click arrives.
 */
internal class BigAdapterClickListener(val adapter: AddCarActivity.BigAdapter, val position: Int, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    companion object {
        /**
         * Describes the onClick execution join point; it is built once in init and shared by every
         * instance.
         */
        private var clickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("AddCarActivity.kt", BigAdapterClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddCarActivity\$BigAdapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 853)
        }
        /**
         * Does the real click work once the aspect lets it through; the item is cast to
         * AppearanceBean, so any other element type throws ClassCastException.
         */
        internal fun onClickBody(listener: BigAdapterClickListener, it: View, point: JoinPoint) {
            // carType and carValue are written before the checked test, so even a tap that leaves
            // the row unchecked points them at this item.
            AddCarActivity.carType =
                (listener.adapter.data[listener.position] as CarInfoBean.ResponseBean.CarBean.AppearanceBean).carType
            println("carType " +  AddCarActivity.carType + " carValue" + AddCarActivity.carValue)
            AddCarActivity.carValue =
                (listener.adapter.data[listener.position] as CarInfoBean.ResponseBean.CarBean.AppearanceBean).value
            // When checked, this row becomes the selection: it shows its image, gets white text
            // and clears the others; otherwise only its text colour is reset.
            if (listener.holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked) {
                // Each listed value maps to one drawable; any value not listed falls to the
                // default drawable.
                when ((listener.adapter.data[listener.position] as CarInfoBean.ResponseBean.CarBean.AppearanceBean).value) {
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
                // White text marks the selected row, while color_66 marks unselected ones,
                // matching the else branch and the loop below.
                listener.holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.white))
                // Uncheck every other visible item
                for (i in listener.adapter.data.indices) {
                    // Skips the tapped row so it keeps its checked state.
                    if (i != listener.position) {
                        try {
                            // findViewByPosition returns null for rows that are not laid out, so
                            // ?.let skips off-screen rows and they are not unchecked here; the !!
                            // throws if no layout manager is set, which the catch absorbs.
                            listener.adapter.rvSize.layoutManager!!.findViewByPosition(i)
                                ?.let {
                                    // Expects each row root to be a LinearLayout whose first child
                                    // is the CheckBox; any other layout throws a cast error, which
                                    // is caught so the loop moves on to the next row.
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
                // An unchecked tap only greys the text; ivCar keeps whatever image it last showed.
                listener.holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.color_66))
            }
        }
    }

    // Routes the click through the double-click aspect
    override fun onClick(it:View){
        // The runtime join point uses this listener as both this and target, with the tapped view
        // as its one argument.
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The closure's run reads listener, view and point back by index 0, 1 and 2, so this array
        // order must match.
        click.onClickListener(BigAdapterClickListenerAjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

}
