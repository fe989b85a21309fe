/*
 * Shows the result screen after driver details are submitted. The "status" extra picks the success
 * or failure panel. The buttons close the screen, restart at MainActivity, or open
 * AddDriverActivity.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.MainActivity
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity

class AddDriverStatusActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_add_driver_status;
    }


    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).visibility=View.INVISIBLE
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.top_title).text = "提示"
        findViewById<Button>(R.id.bt_home).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<Button>(R.id.bt_add_card).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Order matters here: the app singleton's AppExit runs first, then MainActivity
                // starts, then this screen finishes.
                App.getInstance().AppExit(context)
                startActivity(Intent(context, MainActivity::class.java))
                finish()
            }
        })

        findViewById<Button>(R.id.bt_improve_driver).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // This screen is not finished, so pressing back from AddDriverActivity returns
                // here.
                startActivity(Intent(context, AddDriverActivity::class.java))
            }
        })

        // Only the exact string "0" selects the success panel. A missing extra (null) or any other
        // value, such as "1", shows ll_fail instead.
        if (intent.getStringExtra("status")=="0") {
            findViewById<LinearLayout>(R.id.ll_success).visibility=View.VISIBLE
            // In this branch "license" only decides the success text, and both outcomes currently
            // set the same message. The catch branch sets a different text if any of these steps
            // throws.
            try {
               var license= intent.getStringExtra("license")
                findViewById<LinearLayout>(R.id.ll_success).visibility=View.VISIBLE
                if(license=="true") {
                    findViewById<TextView>(R.id.tv_black).text="信息提交成功，资料审核中！"
                }else{
                    findViewById<TextView>(R.id.tv_black).text="信息提交成功，资料审核中！"
                }
            }catch (e:Exception){
                findViewById<TextView>(R.id.tv_black).text="恭喜你，具备了抢单资格，快快开启您的系统之旅吧"
            }

        }else{
            findViewById<LinearLayout>(R.id.ll_fail).visibility=View.VISIBLE
            // In the failure branch, the "license" extra is shown as the failure reason rather
            // than read as a flag.
            findViewById<TextView>(R.id.tv_reason).text= intent.getStringExtra("license")
        }
    }

}
