/*
 * Handles the album button of a bottom sheet. onClick builds a join point from staticPart and
 * hands a ChoosePhotoClickClosure to the AspectDoubleClick advice instead of acting directly, so
 * onClickBody runs only through that closure. onClickBody dismisses the sheet, copies the row's
 * status into the static OrderDetailFragment.status, then asks the parent OrderFragment to choose
 * a photo.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 从相册选择
 */
internal class ChoosePhotoClickListener(
    val outer: OrderAdapterOnBindViewHolder22,
    private val bottomView: BaseBottomView
) :
    View.OnClickListener {
    // 点击先交给防重复点击切面，再由切面执行 onClickBody
    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        // The array order of this, view and join point matches the slots the closure reads: 0 is
        // the listener and 1 is the view.
        AspectDoubleClick.aspectOf().onClickListener(
            ChoosePhotoClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    fun onClickBody(it: View?) {
        bottomView.dismiss()
        // The parent-fragment cast below throws if the adapter's fragment is not hosted in an
        // OrderFragment, and by then the sheet is already dismissed.
        OrderDetailFragment.status = outer.data.status
        (outer.adapter.fragment.parentFragment as OrderFragment).choicePhoto(6)
    }

    companion object {
        // 防重复点击切面使用的 onClick 连接点描述
        private val staticPart: JoinPoint.StaticPart =
            Factory("OrderDetailFragment.kt", ChoosePhotoClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", ChoosePhotoClickListener::class.java.name,
                        "android.view.View", "it", "", "void"
                    ),
                    2665
                )
            }
    }
}
