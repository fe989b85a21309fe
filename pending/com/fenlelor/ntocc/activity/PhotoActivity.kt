/*
 * Shows a single image full screen from the url extra, then closes on a tap or an exit gesture on
 * the image view. A value containing http is loaded over the network with Glide. Any other value
 * is treated as base64 and decoded with BitmapUtils. A missing extra only shows a toast.
 */
package com.fenlelor.ntocc.activity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.BitmapUtils
import com.fenlelor.ntocc.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_photo
    }

    override fun init() {
        top_title.text="查看图片"
        top_back.setOnClickListener {
            finish()
        }
        val url=intent.getStringExtra("url")
        if (url!=null){
            // Any string containing http is treated as a remote address, and everything else is
            // assumed to be base64 image data.
            if (url.contains("http")){
                // temp_img covers both the loading and failed states. The disk cache is off but
                // the memory cache is used, so every fresh open refetches from the network.
                Glide.with(this)
                    .load(url)
                    .apply(RequestOptions().placeholder(R.drawable.temp_img))
                    .apply(RequestOptions().error(R.drawable.temp_img))
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))//禁用磁盘缓存
                    .apply(RequestOptions().skipMemoryCache(false))//启用内存缓存
                    .into(iv)
            }else{
                iv.setImageBitmap(BitmapUtils.base64ToBitmap(url))
            }

        }else{
            ToastUtil.ToastShort(this,"照片查看异常")
        }
        // Both the exit gesture and a single tap close the viewer, and the position and size
        // arguments are ignored.
        iv.setOnExitListener { view, locationX, locationY, width, height ->
            finish()
        }
        iv.setOnTapListener {
            finish()
        }
    }
}
