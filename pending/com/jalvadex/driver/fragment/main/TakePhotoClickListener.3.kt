/*
 * Handles a click in the photo bottom sheet held by bottomView, routed through the double-click
 * aspect. onClick packs this listener, the view and a join point into a TakePhotoClickClosure,
 * whose run unpacks them into onClickAroundBody0. That body dismisses the sheet, updates shared
 * static fields on OrderDetailFragment from the owner's order data, and asks the parent
 * OrderFragment to take a photo.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TakePhotoClickListener(
    private val owner: PhotoDialogListener,
    private val bottomView: Ref.ObjectRef<BaseBottomView>
                            ) : View.OnClickListener {

    override fun onClick(it: View) {
        // the click body only runs through the double-click aspect
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(TakePhotoClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Made once when the companion initialises and reused, so each click only creates its own
         * join point.
         */
        private val joinPointStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailFragment.kt", TakePhotoClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$6\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                                     ),
                1321
                                                 )
        }

        /**
         * The sheet is dismissed and the status copied before takePhoto runs. The cast fails at
         * runtime if the owning fragment's parent is null or not an OrderFragment.
         */
        @JvmStatic
        fun onClickAroundBody0(listener: TakePhotoClickListener, it: View, point: JoinPoint) {
            with(listener) {
                //进行他们拍照操作
                bottomView.element.dismiss()
                OrderDetailFragment.callOnclick = false
                OrderDetailFragment.status = owner.data.element.status
                (owner.adapter.fragment.parentFragment as OrderFragment).takePhoto(5)
            }
        }
    }
}
