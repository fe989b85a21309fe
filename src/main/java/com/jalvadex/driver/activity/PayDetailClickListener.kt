/*
 * Opens FeeDetailInfoActivity for one row of PayAccountActivity's PayAdapter, after the click
 * passes through AspectDoubleClick. The listener keeps the adapter, the row position and the row's
 * holder. onClick wraps these, together with the view and a join point, in
 * PayDetailClickListenerAjcClosure1. Running that closure calls onClick_aroundBody0, which builds
 * the intent from the adapter's list entry at that position.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 支付监听--切面
 */
class PayDetailClickListener(val adapter: PayAccountActivity.PayAdapter, val position: Int, val holder: PayAccountActivity.PayAdapter.MyHolder) : View.OnClickListener {

    override fun onClick(p0: View?) {
        //交给防重复点击切面处理
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, p0)
        AspectDoubleClick.aspectOf().onClickListener(PayDetailClickListenerAjcClosure1(arrayOf(this, p0, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun onClick_aroundBody0(listener: PayDetailClickListener, it: View?, proceedingJoinPoint: JoinPoint) {
            val context = listener.adapter.context
            // Each extra is read from adapter.list at click time, using the position captured when
            // the row was bound, so the list must still hold that row when the tap arrives.
            context.startActivity(
                Intent(context, FeeDetailInfoActivity::class.java)
                    .putExtra("waybillNum", listener.adapter.list[listener.position].waybillNum)
                    .putExtra("type", listener.adapter.list[listener.position].sysBusinessType)
                    .putExtra("sysBusinessName", listener.adapter.list[listener.position].sysBusinessName)
                    .putExtra("money", listener.holder.itemView.findViewById<TextView>(R.id.tv_money).text.toString())
                    .putExtra("status", listener.adapter.list[listener.position].status)
                    .putExtra("date", listener.adapter.list[listener.position].creationDate)
                    .putExtra("orderNum", listener.adapter.list[listener.position].orderNum)
            )
        }
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("PayAccountActivity.kt", PayDetailClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PayAccountActivity\$PayAdapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 380)
        }
        @JvmStatic
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }
    }
}
