/*
 * Shows the result screen after a vehicle is added. A "status" of "0" shows the failure panel; any
 * other value shows success. Both home buttons switch accountTypeNow to carrier and restart at
 * MainActivity. The retry button sends the user to a vehicle form chosen by the "type" extra. Here
 * "0" means failure, which is the reverse of the driver status screen.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.jalvadex.driver.App
import com.jalvadex.driver.MainActivity
import com.fenlelor.ntocc.R
import com.jalvadex.driver.activity.AddCarBothActivity
import com.jalvadex.driver.activity.AddCarCompanyActivity
import com.jalvadex.driver.activity.AddDriverActivity
import com.jalvadex.driver.base.BaseActivity

class AddCarStatusActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_add_card_status;
    }


    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).visibility=View.INVISIBLE
        findViewById<TextView>(R.id.top_title).text = "提示"
        findViewById<Button>(R.id.bt_home).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The account type is stored before AppExit and the MainActivity launch, so it is
                // already set when MainActivity starts.
                App.set("accountTypeNow", "carrier")
                App.getInstance().AppExit(context)
                startActivity(Intent(context, MainActivity::class.java))
                finish()
            }
        })
        // The failure panel's home button does exactly the same as bt_home.
        findViewById<Button>(R.id.bt_fail_home).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                App.set("accountTypeNow", "carrier")
                App.getInstance().AppExit(context)
                startActivity(Intent(context, MainActivity::class.java))
                finish()
            }
        })

        findViewById<Button>(R.id.bt_improve_driver).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The type is read at click time. Only "both" opens AddCarBothActivity; null or
                // any other value opens AddCarCompanyActivity.
                var type = intent.getStringExtra("type")
                if (type=="both") {
                    startActivity(Intent(context, AddCarBothActivity::class.java))
                }else{
                    startActivity(Intent(context, AddCarCompanyActivity::class.java))
                }

                // Finishing after either launch keeps this result screen off the back stack.
                finish()
            }
        })

        findViewById<Button>(R.id.bt_add_card).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(context, AddDriverActivity::class.java))
                finish()
            }
        })

        // Example: "0" shows ll_fail. "true" shows ll_success plus tv_black and ll_true. "1" or
        // null shows ll_success alone.
        var status=intent.getStringExtra("status")
        if(status=="0"){//失败
            findViewById<LinearLayout>(R.id.ll_fail).visibility=View.VISIBLE
        }else {
            findViewById<LinearLayout>(R.id.ll_success).visibility=View.VISIBLE

            if(status=="true"){
                findViewById<TextView>(R.id.tv_black).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_true).visibility=View.VISIBLE
            }
        }

    }
}
