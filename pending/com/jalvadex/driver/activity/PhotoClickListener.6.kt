/*
 * Opens PhotoActivity when its view is clicked, passing the image of the loading entry it was
 * built with as the "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.OrderPhotoBean

class PhotoClickListener(private val callback: OrderPhotoActivity.ImagesCallback, private val loadingBean: OrderPhotoBean.ResponseBean.LoadingBean): View.OnClickListener {
    override fun onClick(v: View?) {
        callback.activity.startActivity(Intent(callback.activity.context, PhotoActivity::class.java).putExtra("url",loadingBean.image))
    }
}
