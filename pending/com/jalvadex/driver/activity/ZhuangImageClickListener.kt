/*
 * Opens PhotoActivity for a tapped loading photo and passes the bean's image value as the "url"
 * extra; the bean is fixed when the listener is built.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.OrderPhotoBean

class ZhuangImageClickListener(val outer: OrderPhotoActivityGetImages1,private val loadingBean: OrderPhotoBean.ResponseBean.UnloadingBean) : View.OnClickListener {
    override fun onClick(it: View?) {
        outer.activity.startActivity(
            Intent(
                outer.activity.context,
                PhotoActivity::class.java
            ).putExtra("url", loadingBean.image)
        )
    }
}
