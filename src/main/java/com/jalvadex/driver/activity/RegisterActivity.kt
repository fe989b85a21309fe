/*
 * Lets the user pick one of three registration types from mutually exclusive rows, then opens the
 * matching registration screen. Each row click toggles its own checkbox, clears the other two and
 * records the choice in type; the Next button checks both the boxes and type before moving on. The
 * phone and carrierNum extras this activity received are passed on, plus a carrierType string
 * fixed per choice, and this screen then finishes so Back does not return to it.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.ToastUtil

class RegisterActivity : BaseActivity() {
    /**
     * Last row tapped: 0 person, 1 family, 2 company, and -1 until any row listener runs; it is
     * not reset when a second tap unchecks that row's box.
     */
    var type=-1
    override fun initLayout(): Int {
        return R.layout.activity_register;
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        var title: TextView = findViewById(R.id.top_title)
        title.setText("用户认证")
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener(View.OnClickListener {
            finish()
        })
        findViewById<RelativeLayout>(R.id.ll_one_man).setOnClickListener(View.OnClickListener {
            // Toggles instead of setting, so tapping the same row twice leaves no box checked
            // while type keeps that row's value.
            findViewById<CheckBox>(R.id.cb_one).setChecked(!findViewById<CheckBox>(R.id.cb_one).isChecked())
            findViewById<CheckBox>(R.id.cb_family).setChecked(false)
            findViewById<CheckBox>(R.id.cb_company).setChecked(false)
            type=0
        })
        findViewById<RelativeLayout>(R.id.ll_one_family).setOnClickListener(View.OnClickListener {
            findViewById<CheckBox>(R.id.cb_family).setChecked(!findViewById<CheckBox>(R.id.cb_family).isChecked())
            findViewById<CheckBox>(R.id.cb_one).setChecked(false)
            findViewById<CheckBox>(R.id.cb_company).setChecked(false)
            type=1
        })
        findViewById<RelativeLayout>(R.id.ll_company).setOnClickListener(View.OnClickListener {
            findViewById<CheckBox>(R.id.cb_company).setChecked(!findViewById<CheckBox>(R.id.cb_company).isChecked())
            findViewById<CheckBox>(R.id.cb_family).setChecked(false)
            findViewById<CheckBox>(R.id.cb_one).setChecked(false)
            type=2
        })
        findViewById<Button>(R.id.bt_next).setOnClickListener(View.OnClickListener {
            // The checked-box test comes first: after two taps on the person row, type is 0 but no
            // box is checked, so the second toast shows instead of PersonRegActivity opening.
            if(findViewById<CheckBox>(R.id.cb_company).isChecked||findViewById<CheckBox>(R.id.cb_one).isChecked||findViewById<CheckBox>(R.id.cb_family).isChecked){
                when(type){
                    0->{
                        var intent= Intent(context,PersonRegActivity::class.java);
                        // getIntent() is the intent that launched this screen; a missing extra is
                        // forwarded as null.
                        intent.putExtra("phone",getIntent().getStringExtra("phone"));
                        intent.putExtra("carrierNum",getIntent().getStringExtra("carrierNum"));
                        intent.putExtra("carrierType","user");
                        startActivity(intent);
                        finish();
                    }
                    1->{
                        var intent= Intent(context,FamilyRegActivity::class.java);
                        intent.putExtra("phone",getIntent().getStringExtra("phone"));
                        intent.putExtra("carrierNum",getIntent().getStringExtra("carrierNum"));
                        intent.putExtra("carrierType","businessman");
                        startActivity(intent);
                        finish();
                    }
                    2->{
                        var intent= Intent(context,CompanyRegActivity::class.java);
                        intent.putExtra("phone",getIntent().getStringExtra("phone"));
                        intent.putExtra("carrierNum",getIntent().getStringExtra("carrierNum"));
                        intent.putExtra("carrierType","company");
                        startActivity(intent);
                        finish();
                    }
                    else ->{
                        // Reached when a box is checked while type is still -1, meaning no row
                        // listener has run yet.
                        ToastUtil.ToastCenter(context,"您还未选择用户类型，请选择后再试！");
                    }
                }
            }else{
                ToastUtil.ToastCenter(context,"请选择一种类型");
            }
        })
    }

}
