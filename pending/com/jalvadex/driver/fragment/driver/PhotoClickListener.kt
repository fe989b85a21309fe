/*
 * Opens PhotoActivity for an in-transit item's confirmation image, passing waybillLuAffirm.image
 * under the "url" extra.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Intent
import android.view.View

import com.jalvadex.driver.activity.PhotoActivity
import com.jalvadex.driver.bean.OnWayBean

internal class PhotoClickListener(
    private val adapter: GoodsOnWayFragment.TaskAdapter,
    private val pmsGoodsLuInfosBean: OnWayBean.ResponseBean.PmsGoodsLuInfosBean
) : View.OnClickListener {

    override fun onClick(it: View?) {
        // The !! makes the click throw if the adapter's context is null.
        adapter.context!!.startActivity(
            Intent(adapter.context, PhotoActivity::class.java)
                .putExtra("url", pmsGoodsLuInfosBean.waybillLuAffirm.image)
        )
    }
}
