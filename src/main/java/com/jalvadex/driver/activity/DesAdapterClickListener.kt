/*
 * Handles a tap on a description row of AddCarActivity's DesAdapter, routing it through the
 * double-click aspect the same way as the other row listeners. When the closure calls onClickBody,
 * a checked row appends its value plus a comma to the shared AddCarActivity.descrip string and
 * turns its text white. An unchecked row removes that value-and-comma text and greys its label.
 * Several rows can be selected at once, and descrip keeps them in tap order.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.DictBean

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DesAdapterClickListener(val adapter: AddCarActivity.DesAdapter, val holder: RecyclerView.ViewHolder, val position: Int) : View.OnClickListener {
    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("AddCarActivity.kt", DesAdapterClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddCarActivity\$DesAdapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 1400)
        }
        internal fun onClickBody(listener: DesAdapterClickListener, it: View, point: JoinPoint) {
            // The row's own checkbox state decides whether its value is added or removed.
            if (listener.holder.itemView.findViewById<CheckBox>(R.id.tv_length).isChecked) {
                // For example, checking "A" then "B" makes descrip end with "A,B,", trailing comma
                // included.
                AddCarActivity.descrip += listener.adapter.list[listener.position].value + ","
                println(AddCarActivity.descrip)
                listener.holder.itemView.findViewById<CheckBox>(R.id.tv_length).setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.white))
            } else {
                // replace removes every occurrence of the value followed by a comma; with descrip
                // "A,B,", unchecking "A" leaves "B,".
                AddCarActivity.descrip = AddCarActivity.descrip.replace(listener.adapter.list[listener.position].value + ",", "")
                println(AddCarActivity.descrip)
                listener.holder.itemView.findViewById<CheckBox>(R.id.tv_length).setTextColor(ContextCompat.getColor(listener.adapter.context, R.color.color_66))
            }
        }
    }

    // Routes the click through the double-click aspect
    override fun onClick(it:View){
        // Join point with this listener as this and target and the view as argument.
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The closure reads listener, view and point back by index, so this order must stay.
        click.onClickListener(DesAdapterClickListenerAjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

}
