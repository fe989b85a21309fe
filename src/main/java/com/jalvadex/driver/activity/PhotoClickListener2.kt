/*
 * Opens PhotoActivity when a goods detail row's photo is tapped, passing that row's confirmation
 * image under the "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.GoodsDetailBean

class PhotoClickListener2(private val adapter: GoodsDetailActivity.ItemAdapter, private val pmsGoodsLuInfosBean: GoodsDetailBean.ResponseBean.PmsGoodsLuInfosBean) : View.OnClickListener {
    override fun onClick(view: View) {
        // The image is read at click time, so later changes to the bean are picked up.
        adapter.context.startActivity(Intent(adapter.context,PhotoActivity::class.java).putExtra("url",pmsGoodsLuInfosBean.waybillLuAffirm.image))
    }
}
