/*
 * On a click in WaitPickGoodsFragment's item list, shows a dialog with the SMS confirmation phone
 * and code of one goods record, the same as AffirmDialogClickListener but closed through
 * DismissDialogListener2. The click is wrapped with its view and a join point in
 * AffirmDialogClickListener2AjcClosure1 and passed to AspectDoubleClick. onClick_aroundBody0
 * builds and shows the dialog only if that closure is run.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import androidx.core.content.ContextCompat
import com.just.agentweb.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.WaitPickBean
import com.jalvadex.driver.utils.CenterColorDialog
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AffirmDialogClickListener2(
    val adapter: WaitPickGoodsFragment.ItemAdapter,
    val pmsGoodsLuInfosBean: WaitPickBean.ResponseBean.GoodsLuInfosBean
) : View.OnClickListener {

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("WaitPickGoodsFragment.kt", AffirmDialogClickListener2::class.java)
            // Built once when the class loads; each click reuses this static part for its new join
            // point.
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.AffirmDialogClickListener2",
                    "android.view.View", "it", "", "void"
                ), 1171
            )
        }
    }

    // The click is handed to the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // Element order must stay this, view, join point, because
        // AffirmDialogClickListener2AjcClosure1 casts the elements by those indexes.
        val os = arrayOf<Any>(this, it, point)
        click.onClickListener(AffirmDialogClickListener2AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    fun onClick_aroundBody0(it: View, point: JoinPoint) {
        val mDialog: CenterColorDialog = CenterColorDialog(adapter.context)
        mDialog.setTitle("确认信息")
        mDialog.setContentText("确认方式：短信验证 \n手机号：${pmsGoodsLuInfosBean.waybillLuAffirm.identifyingPhone} \n验证码：${pmsGoodsLuInfosBean.waybillLuAffirm.identifyingCode}")
            .setAnimationEnable(true)
            .setColor(ContextCompat.getColor(adapter.context, R.color.white))
            .setCancelable(true)
        mDialog.setNegativeListener(
            "确定",
            DismissDialogListener2
        )
            .show()
    }
}
