/*
 * Lets the user pick one of three carrier registration kinds, each a tappable row with a checkbox,
 * and then forwards to the matching registration screen. Each row's click handler flips its own
 * checkbox, clears the other two and records a kind code in type. The Next button then reads both
 * the checkboxes and type to decide where to go. The phone and carrierNum extras this screen
 * received are passed on unchanged, with a carrierType string fixed per kind. This screen finishes
 * afterwards, so Back does not return to it.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.ToastUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class RegisterActivity : BaseActivity() {
    /**
     * Kind code set by the row handlers: 0, 1 and 2 select PersonRegActivity, FamilyRegActivity
     * and CompanyRegActivity below, and -1 means no row has been tapped yet.
     */
    private var type = -1
    override fun initLayout(): Int {
        return R.layout.activity_register
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        // 初始化顶部栏
        val title=findViewById<TextView>(R.id.top_title)
        title.text="用户认证"
        val back=findViewById<LinearLayout>(R.id.top_back)
        back.setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.ll_one_man).setOnClickListener {
            // Tapping the same row a second time unchecks its box, but type keeps 0. That is why
            // the Next button tests the checkboxes first and not only type.
            findViewById<CheckBox>(R.id.cb_one).isChecked=!findViewById<CheckBox>(R.id.cb_one).isChecked
            findViewById<CheckBox>(R.id.cb_family).isChecked=false
            findViewById<CheckBox>(R.id.cb_company).isChecked=false
           type=0
        }
        findViewById<RelativeLayout>(R.id.ll_one_family).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_family).isChecked=!findViewById<CheckBox>(R.id.cb_family).isChecked
            findViewById<CheckBox>(R.id.cb_one).isChecked=false
            findViewById<CheckBox>(R.id.cb_company).isChecked=false
            type=1
        }
        findViewById<RelativeLayout>(R.id.ll_company).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_company).isChecked=!findViewById<CheckBox>(R.id.cb_company).isChecked
            findViewById<CheckBox>(R.id.cb_family).isChecked=false
            findViewById<CheckBox>(R.id.cb_one).isChecked=false
            type=2
        }
        findViewById<Button>(R.id.bt_next).setOnClickListener {
            // Guard on the checkboxes rather than on type. If a row was tapped twice, all boxes
            // are off while type still holds that row's code, and this test stops the flow with a
            // toast.
            if (!findViewById<CheckBox>(R.id.cb_company).isChecked && !findViewById<CheckBox>(R.id.cb_one).isChecked && !findViewById<CheckBox>(R.id.cb_family).isChecked) {
                ToastUtil.ToastCenter(context, "请选择一种类型")
                return@setOnClickListener
            }
            when(type) {
                0->{
                    val intent = Intent(context, PersonRegActivity::class.java)
                    intent.putExtra("phone", getIntent().getStringExtra("phone")) //手机号
                    intent.putExtra("carrierNum", getIntent().getStringExtra("carrierNum")) //承运商编号
                    // The carrierType value depends on the kind: 0 sends "user", 1 "businessman"
                    // and 2 "company". RegisterStatusActivity later compares this extra against
                    // "company".
                    intent.putExtra("carrierType", "user") //承运商类型
                    startActivity(intent)
                    finish()
                }
                1->{
                    val intent=Intent(context,FamilyRegActivity::class.java)
                    intent.putExtra("phone", getIntent().getStringExtra("phone")) //手机号
                    intent.putExtra("carrierNum", getIntent().getStringExtra("carrierNum")) //承运商编号
                    intent.putExtra("carrierType", "businessman") //承运商类型
                    startActivity(intent)
                    finish()
                }
                2->{
                    val intent=Intent(context,CompanyRegActivity::class.java)
                    intent.putExtra("phone", getIntent().getStringExtra("phone")) //手机号
                    intent.putExtra("carrierNum", getIntent().getStringExtra("carrierNum")) //承运商编号
                    intent.putExtra("carrierType", "company") //承运商类型
                    startActivity(intent)
                    finish()
                }
                else->{
                    // Reached only when type is still -1, meaning no row has been tapped.
                    ToastUtil.ToastCenter(context,"您还未选择用户类型，请选择后再试！")
                }
            }
        }
    }
}
