/*
 * Opens CommonActivity for one goods entry when a view is clicked, and passes that entry's fields
 * along as Intent extras. The callback supplies the activity to start from. The Ref holder
 * supplies the entry, and it is read only at click time, so its element can be set or replaced
 * after the listener is attached.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref

/**
 * Every read casts data.element to GoodInfoBean, so if the holder contains any other type, the
 * click throws ClassCastException.
 */
class GoodInfoClickListener(private val callback: GetInfoCallback, private val data: Ref.ObjectRef<*>):View.OnClickListener {
    /**
     * callback.run makes the callback the receiver, so activity resolves to callback.activity, and
     * onClick returns whatever run's block yields.
     */
    override fun onClick(it: View?) = callback.run {
        // The "info" extra joins consignorName, goodsType and goodsName with single spaces; Kotlin
        // string concatenation writes a null field as the text null.
        activity.startActivity(
            Intent(
                activity.context,
                CommonActivity::class.java
            ).putExtra(
                "waybillNum",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).waybillNum)
            ).putExtra(
                "appraisesum",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).appraisesum)
            ).putExtra(
                "consignorNum",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorNum)
            ).putExtra(
                "start",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).startProvinceCity)
            ).putExtra(
                "end",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity)
            ).putExtra(
                "end",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity)
            ).putExtra(
                "path",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorPath)
            ).putExtra(
                "info",
                ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorName) + " "
                        + ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsType) + " "
                        + ((data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsName)
            )
        )
    }

}
