/*
 * Handles a click on an item of WaitPickGoodsFragment's adapter by showing a dialog with the SMS
 * confirmation phone and code of one goods record. onClick does not show the dialog itself. It
 * packs itself, the view and a join point into AffirmDialogClickListenerAjcClosure1 and gives that
 * to AspectDoubleClick. The dialog is built only when that closure runs onClick_aroundBody0.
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

internal class AffirmDialogClickListener(
    val adapter: WaitPickGoodsFragment.ItemAdapter,
    val pmsGoodsLuInfosBean: WaitPickBean.ResponseBean.GoodsLuInfosBean
) : View.OnClickListener {

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            // The static part is built once, when the class loads, and every click reuses it for
            // its own join point.
            val factory = Factory("WaitPickGoodsFragment.kt", AffirmDialogClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.AffirmDialogClickListener",
                    "android.view.View", "it", "", "void"
                ), 1049
            )
        }
    }

    // The click is handed to the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The order must stay this, view, join point, because the closure casts the elements back
        // by these indexes and any other order fails there.
        val os = arrayOf<Any>(this, it, point)
        click.onClickListener(AffirmDialogClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    fun onClick_aroundBody0(it: View, point: JoinPoint) {
        val mDialog: CenterColorDialog =
            CenterColorDialog(adapter.context)
        mDialog.setTitle("确认信息")
        // The phone and code are read from waybillLuAffirm when the click runs, so the dialog
        // shows the bean's values at that moment.
        mDialog.setContentText("确认方式：短信验证 \n手机号：${pmsGoodsLuInfosBean.waybillLuAffirm.identifyingPhone} \n验证码：${pmsGoodsLuInfosBean.waybillLuAffirm.identifyingCode}")
            .setAnimationEnable(true)
            .setColor(
                ContextCompat.getColor(
                    adapter.context,
                    R.color.white
                )
            )
            .setCancelable(true)
        // The only button closes the dialog through the shared DismissDialogListener object.
        mDialog.setNegativeListener(
            "确定",
            DismissDialogListener
        )
            .show()
    }
}
