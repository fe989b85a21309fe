/*
 * Full-screen image viewer driven by the "url" intent extra. Values containing "http" are loaded
 * through Glide with a placeholder and error image and no disk caching. Any other value is decoded
 * from base64 into a bitmap. A missing extra only shows a toast and leaves the view empty.
 * Dragging the image away, tapping it, or pressing the back control all finish the activity.
 */
package com.jalvadex.driver.activity

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.wingsofts.dragphotoview.DragPhotoView
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.ToastUtil

class PhotoActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_photo
    }

    @SuppressLint("CheckResult")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "查看图片"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener(PhotoActivityInit1(this))
        // This is a substring test, so "http" anywhere in the value, including an https prefix,
        // selects the network path.
        intent.getStringExtra("url")?.let { url ->
            if (url.contains("http")) {
                Glide.with(this)
                        .load(url)
                        .apply(RequestOptions().placeholder(R.drawable.temp_img))
                        .apply(RequestOptions().error(R.drawable.temp_img))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().skipMemoryCache(false))
                        .into(findViewById<DragPhotoView>(R.id.iv))
            } else {
                findViewById<DragPhotoView>(R.id.iv).setImageBitmap(BitmapUtils.base64ToBitmap(url))
            }
        } ?: run {
            ToastUtil.ToastShort(this, "照片查看异常")
        }
        // Any drag-exit finishes the activity, and the four float arguments are ignored.
        findViewById<DragPhotoView>(R.id.iv).setOnExitListener(object : DragPhotoView.OnExitListener {
            override fun onExit(dragPhotoView: DragPhotoView, v: Float, v1: Float, v2: Float, v3: Float) {
                finish()
            }
        })
        findViewById<DragPhotoView>(R.id.iv).setOnTapListener(object : DragPhotoView.OnTapListener {
            override fun onTap(dragPhotoView: DragPhotoView) {
                finish()
            }
        })
    }
}
