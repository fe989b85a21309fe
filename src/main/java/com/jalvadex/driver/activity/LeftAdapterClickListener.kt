/*
 * Handles a click on a row of AddXsActivity's LeftAdapter, routed through AspectDoubleClick like
 * the other listeners. If the row's tv_name CheckBox is checked, onClickAroundBody0 does four
 * things: it reloads rightAdapter for this position, stores the position as parentPosition,
 * highlights this row's text, and then unchecks and greys every other row it can find. holder and
 * position are fixed when the listener is built, and tjp0 is shared by all instances.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class LeftAdapterClickListener(private val adapter: AddXsActivity.LeftAdapter, private val holder:RecyclerView.ViewHolder, private val position:Int) : View.OnClickListener {
    override  fun onClick(it: View)  {
        AspectDoubleClick.aspectOf().onClickListener(LeftAdapterClickListenerAjcClosure1(
            arrayOf<Any?>(this, it, Factory.makeJP(LeftAdapterClickListener.Companion.tjp0, this, this, it))
        ).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var tjp0: JoinPoint.StaticPart
        private fun preClinit()
        {
            val factory: Factory =
                Factory("AddXsActivity.kt", LeftAdapterClickListener::class.java)
            tjp0 = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddXsActivity\$LeftAdapter\$onBindViewHolder\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                938
            )
        }

        @JvmStatic
        fun onClickAroundBody0(self:LeftAdapterClickListener, it: View, point: JoinPoint) {

            // When the box is unchecked, the method does nothing at all.
            if(self.holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked){//判断是否被选中
                try{
                    // rightAdapter is asserted non-null. If it is null, the exception is caught
                    // and printed, and parentPosition is left unchanged. The highlight and the
                    // loop below still run.
                    self.adapter.activity.rightAdapter!!.updateData(self.position)
                    self.adapter.activity.rightAdapter!!.notifyDataSetChanged()
                    self.adapter.activity.parentPosition=self.position
                }
                catch(e:java.lang.Exception){
                    e.printStackTrace()
                }
                self.holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(self.adapter.context,R.color.title))
                //取消其他项的选中状态
                for(i in 0..self.adapter.data.size){
                    if (i != self.position) {
                        try {
                            // The row view is found through leftList's layout manager and cast to
                            // LinearLayout. findViewByPosition gives null for rows that are not
                            // laid out, so !! throws there, and the catch only prints the index.
                            var  tv_name=self.adapter.leftList.layoutManager!!.findViewByPosition(i)!!as LinearLayout
                            val   childAt=tv_name.getChildAt(0) as CheckBox
                            childAt.isChecked=false
                            childAt.setTextColor(ContextCompat.getColor(self.adapter.context,R.color.color_28))
                        } catch (e:java.lang.Exception){
                            println(i)
                        }
                        // This runs for each index other than position, even when the view lookup
                        // above failed.
                        self.adapter.notifyItemChanged(i)
                    }
                }
            }
        }

        init {
            preClinit()
        }
    }
}
