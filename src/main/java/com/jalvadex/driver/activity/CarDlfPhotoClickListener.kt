/*
 * Opens PhotoActivity with the imgCarDlf URL from carDlInfo when a view in AddXsActivity is
 * clicked, and lets AspectDoubleClick wrap the click. onClick bundles the listener, the view and a
 * fresh JoinPoint into CarDlfPhotoClickListenerAjcClosure1. Running that closure reaches
 * onClickAroundBody0, which starts the activity. The companion's init builds tjp0 once for all
 * instances.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.InfoBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class  CarDlfPhotoClickListener(private val activity: AddXsActivity,private val  carDlInfo: InfoBean.ResponseBean.CarDlInfoBean ) : View.OnClickListener {
    override   fun onClick(it: View){
        AspectDoubleClick.aspectOf().onClickListener(
            CarDlfPhotoClickListenerAjcClosure1(
                arrayOf<Any?>(
                    this,
                    it,
                    Factory.makeJP(tjp0, this, this, it)
                )
            ).linkClosureAndJoinPoint(69648) )
    }

    companion object {
        /**
         * This is shared static state. It stays unset until the companion initializer calls
         * preClinit, and that happens before any onClick can read it.
         */
        private  lateinit var tjp0: JoinPoint.StaticPart

        private fun preClinit() {
            val factory: Factory = Factory("AddXsActivity.kt", CarDlfPhotoClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$init\$3", "android.view.View", "it", "", "void"), 163)
        }

         @JvmStatic
         fun onClickAroundBody0(self: CarDlfPhotoClickListener,
             it: View,
         point: JoinPoint
        ) {
            // The URL is read from the bean when the click body runs, not when the listener is
            // built. It is passed to PhotoActivity under the "url" extra key.
            self.activity.startActivity(Intent(
                self.activity.context,
                PhotoActivity::class.java
            ).putExtra("url", self.carDlInfo.imgCarDlf))
        }

        init {
            preClinit()
        }
    }
}
