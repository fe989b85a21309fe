/*
 * Opens the unload-photo bottom sheet, and repeated clicks pass through AspectDoubleClick first.
 * onClick packs itself, the view and a join point into an UnloadPhotoClickClosure, and the aspect
 * decides whether to run it. run then calls onClickBody, which reads activity and data back from
 * the listener. onClickBody collects the goods entries typed end_unloading or transit_unloading
 * and stores them and a source number on OrderPhotoActivity. It also shows a RecyclerView chooser
 * when needed and wires the camera, gallery and cancel buttons; the cancel click goes through the
 * same aspect.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.bean.OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean
import com.jalvadex.driver.utils.BaseBottomView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * The companion's onClickBody reads activity and data back from this listener after receiving it
 * from the closure's state.
 */
class UnloadPhotoClickListener(
    internal val activity: OrderPhotoActivity,
    private val data: OrderDetailBean.ResponseBean.GoodInfoBean
) : View.OnClickListener {

    /**
     * This method does no work itself: if the aspect drops the click, onClickBody never runs.
     */
    override fun onClick(it: View?) {
        // 经由AspectDoubleClick过滤重复点击
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            UnloadPhotoClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * This is built once with the companion, so every join point made in onClick shares this
         * static part describing the click method.
         */
        private val clickJoinPoint: JoinPoint.StaticPart =
            Factory("OrderPhotoActivity.kt", UnloadPhotoClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$3",
                        "android.view.View", "it", "", "void"
                    ), 307
                )
            }

        /**
         * This static part is used only by the cancel button's listener created inside
         * onClickBody.
         */
        private val cancelJoinPoint: JoinPoint.StaticPart =
            Factory("OrderPhotoActivity.kt", UnloadPhotoClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$3\$3",
                        "android.view.View", "it", "", "void"
                    ), 402
                )
            }

        fun onClickBody(listener: UnloadPhotoClickListener, it: View?, point: JoinPoint) {
            val activity = listener.activity
            val data = listener.data
            // A new sheet is built for every accepted click, so listeners and list contents never
            // carry over between openings.
            val v = BaseBottomView(activity.context, R.layout.load_layout)
            v.setCancelable(false)
            // With exactly two goods entries the chooser row is always shown, even when no entry
            // matches and the list is empty.
            if (data.pmsGoodsResLuInfoList.size == 2) {
                activity.isOneLoad = true
                (v.findViewById(R.id.ll_choice) as LinearLayout).visibility = View.VISIBLE
                val xieList = ArrayList<PmsGoodsResLuInfoListBean>()
                for (i in data.pmsGoodsResLuInfoList){
                    // Each match overwrites unloadSourceNum and unloadAddress, so the last
                    // matching entry wins; with two matches, the second one's values remain.
                    if (i.positionType == "end_unloading"||i.positionType == "transit_unloading") {
                        OrderPhotoActivity.unloadSourceNum = i.goodsSourceNum
                        activity.unloadAddress = i.addressNum
                        xieList.add(i)
                    }
                }
                // With zero matches, unloadSourceNum keeps whatever value it had before this
                // click.
                if (xieList.size == 1) {
                    OrderPhotoActivity.unloadSourceNum = xieList[0].goodsSourceNum
                } else if (xieList.size>1){
                    println(xieList.toString())
                }
                (v.findViewById(R.id.ll_choice) as LinearLayout).visibility = View.VISIBLE
                (v.findViewById(R.id.tv_choice) as TextView).text = "选择卸货地址"
                (v.findViewById(R.id.z_rl) as RecyclerView).apply {
                    layoutManager = LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false)
                    // The list passed here is the same instance later stored on activity.xieList.
                    adapter = OrderPhotoActivity.BigAdapter(activity.context,xieList,this)
                }
                activity.xieList = xieList
            } else {
                // In this branch unloadAddress is never set, unlike the two-entry case.
                activity.isOneLoad = false

                val xieList = ArrayList<PmsGoodsResLuInfoListBean>()

                for (i in data.pmsGoodsResLuInfoList) {
                    if (i.positionType == "end_unloading"||i.positionType == "transit_unloading") {
                        xieList.add(i)
                    }
                }

                // One match picks its source number directly, and several matches show the
                // chooser. No match leaves unloadSourceNum and the chooser row untouched.
                if (xieList.size == 1) {
                    OrderPhotoActivity.unloadSourceNum = xieList[0].goodsSourceNum
                } else if (xieList.size>1){
                    println(xieList.toString())
                    (v.findViewById(R.id.ll_choice) as LinearLayout).visibility = View.VISIBLE
                    (v.findViewById(R.id.tv_choice) as TextView).text = "选择卸货地址"
                    (v.findViewById(R.id.z_rl) as RecyclerView).apply {
                        layoutManager = LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false)
                        adapter = OrderPhotoActivity.BigAdapter(activity.context,xieList,this)
                    }
                }
                activity.xieList = xieList
            }
            (v.findViewById(R.id.tv_text) as TextView).text =
                "请上传卸货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"

            // The camera and gallery listeners receive the outer listener and this sheet.
            v.findViewById<View>(R.id.tv_camera).setOnClickListener(UnloadCameraClickListener(listener,v))
            v.findViewById<View>(R.id.tv_photo).setOnClickListener(UnloadChoicePhotoClickListener(listener,v))
            v.findViewById<View>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    val cancelListener = this
                    // The cancel click builds its own join point and passes through the same
                    // aspect as the outer click; v is dismissed only if the aspect calls run.
                    val cancelPoint = Factory.makeJP(cancelJoinPoint, cancelListener, cancelListener, it)
                    AspectDoubleClick.aspectOf().onClickListener(
                        object : AroundClosure(arrayOf(cancelListener, it, cancelPoint)) {
                            override fun run(args: Array<Any?>?): Any? {
                                v.dismiss()
                                return null
                            }
                        }.linkClosureAndJoinPoint(69648)
                    )
                }
            })
            v.setCancelable(true)
            v.show()
        }
    }
}
