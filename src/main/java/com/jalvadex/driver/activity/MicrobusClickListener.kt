/*
 * Handles a click on the microbus option. onClick builds a join point and passes a
 * MicrobusClickClosure holding this listener, the view and that join point to the double-click
 * aspect, which decides whether onClickAroundBody0 runs. That body reads the microbus_car part of
 * the stored CarInfoBean and rebuilds the activity's type and length lists from it. It then marks
 * the microbus tab as selected and dims the other two tabs.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.CarInfoBean

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class MicrobusClickListener(private val callback: AddCarActivity.GetInfoCallback, private val fromJson: CarInfoBean) : View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, it)
        // The double-click aspect decides whether the click body is run
        AspectDoubleClick.aspectOf().onClickListener(MicrobusClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion init and shared by every instance, so each click only has to
         * make a new join point from it.
         */
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddCarActivity.kt", MicrobusClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.MicrobusClickListener", "android.view.View", "it", "", "void"), 491)
        }

        @JvmStatic
        internal fun onClickAroundBody0(listener: MicrobusClickListener, view: View, joinPoint: JoinPoint) {
            val callback = listener.callback
            val fromJson = listener.fromJson
            // A new type adapter is made on every run and is only attached to the list, not stored
            // on the activity.
            val bigAdapter = AddCarActivity.BigAdapter(callback.activity.context, fromJson.response.microbus_car.appearance, callback.activity.findViewById(R.id.rl_car_type), callback.activity.findViewById(R.id.iv_car))
            callback.activity.findViewById<RecyclerView>(R.id.rl_car_type).adapter = bigAdapter
            // The length list is cast to ArrayList, so a list of any other runtime type throws
            // ClassCastException here. The result overwrites the activity's lengthAdapter field.
            callback.activity.lengthAdapter = AddCarActivity.LengthAdapter(callback.activity.context, fromJson.response.microbus_car.length as ArrayList<CarInfoBean.ResponseBean.CarBean.LengthBean>, callback.activity.findViewById(R.id.rl_car_length), callback.activity.findViewById(R.id.et_car_length))
            callback.activity.findViewById<RecyclerView>(R.id.rl_car_length).adapter = callback.activity.lengthAdapter
            // Tab state: the microbus underline becomes VISIBLE and its label gets color_28, while
            // the other two tabs get color_66 and INVISIBLE underlines, which keep their layout
            // space.
            callback.activity.findViewById<TextView>(R.id.tv_dhc).setTextColor(ContextCompat.getColor(callback.activity.context, R.color.color_66))
            callback.activity.findViewById<View>(R.id.v_dhc).visibility = View.INVISIBLE
            callback.activity.findViewById<View>(R.id.v_mbc).visibility = View.VISIBLE
            callback.activity.findViewById<View>(R.id.v_tzc).visibility = View.INVISIBLE
            callback.activity.findViewById<TextView>(R.id.tv_mbc).setTextColor(ContextCompat.getColor(callback.activity.context, R.color.color_28))
            callback.activity.findViewById<TextView>(R.id.tv_tzc).setTextColor(ContextCompat.getColor(callback.activity.context, R.color.color_66))
        }
    }
}
