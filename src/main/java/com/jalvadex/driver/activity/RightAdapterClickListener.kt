/*
 * Handles a click on a row of AddXsActivity's RightAdapter through the AspectDoubleClick aspect.
 * If the row's tv_name CheckBox is checked, onClickAroundBody0 records the position as the
 * activity's childPosition, highlights the row, and unchecks and greys the other rows it can find.
 * Whatever the box state, it then tries to dismiss the adapter's bottomView. The companion's init
 * sets tjp0 once.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class RightAdapterClickListener(private val adapter: AddXsActivity.RightAdapter,private val holder:RecyclerView.ViewHolder,private val position:Int) : View.OnClickListener {
    override  fun onClick(it: View)  {
        AspectDoubleClick.aspectOf().onClickListener(RightAdapterClickListenerAjcClosure1(
            arrayOf<Any?>(this, it, Factory.makeJP(RightAdapterClickListener.Companion.tjp0, this, this, it))
        ).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var tjp0: JoinPoint.StaticPart
        private fun preClinit()
        {
            val factory: Factory =
                Factory("AddXsActivity.kt", RightAdapterClickListener::class.java)
            tjp0 = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddXsActivity\$RightAdapter\$onBindViewHolder\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                853
            )
        }

        @JvmStatic
        fun onClickAroundBody0(
            self: RightAdapterClickListener, it: View,
            point: JoinPoint
        ) {
            if(self.holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked){//判断是否被选中
                // Only the activity field is updated here. No other adapter is reloaded, unlike
                // the left listener.
                self.adapter.activity.childPosition=self.position
                self.holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(self.adapter.context,R.color.title))
                //取消其他项的选中状态
                for(i in 0..self.adapter.data.size){
                    if (i != self.position) {
                        try {
                            // Rows are looked up through the adapter's leftList layout manager and
                            // cast to RelativeLayout. A missing view or a failed cast is swallowed
                            // silently, and the row is still refreshed below.
                            var  tv_name=self.adapter.leftList.layoutManager!!.findViewByPosition(i)!!as RelativeLayout
                            val   childAt=tv_name.getChildAt(0) as CheckBox
                            childAt.isChecked=false
                            childAt.setTextColor(ContextCompat.getColor(self.adapter.context,R.color.color_28))
                        } catch (e:java.lang.Exception){

                        }
                        self.adapter.notifyItemChanged(i)
                    }
                }
            }

            // This runs on every click, checked or not. Any exception from dismiss is printed and
            // ignored, so the click handler never throws from this step.
            try{
            self.adapter.bottomView.dismiss()}catch (e:java.lang.Exception){
                e.printStackTrace()
            }

        }

        init {
            preClinit()
        }
    }
}
