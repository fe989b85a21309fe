/*
 * Screen that reads the title extra, shows it in the top bar, maps it to a type number and places
 * an OpenOrderDetailFragment with that type and title in fl_open.
 */
package com.jalvadex.driver.activity

import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.fragment.main.OpenOrderDetailFragment

/**
 * Business ("开单") orders of one state, started from the Me tab with extra "title"
 * (待签约, 待审核, 待结算 or 全部). It only hosts
 * OpenOrderDetailFragment, whose type numbers follow the same four titles.
 */
class OpenActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_open

    override fun init() {
        // A missing extra falls back to 全部, which maps to type 4 below.
        val title = intent.getStringExtra("title") ?: "全部"
        findViewById<TextView>(R.id.top_title).text = title
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        // Any title other than the three listed maps to 4. An unrecognised title still reaches the
        // top bar and the fragment unchanged.
        val type = when (title) {
            "待签约" -> 1
            "待审核" -> 2
            "待结算" -> 3
            else -> 4
        }
        // replace swaps out any fragment already in fl_open, so running init again still leaves a
        // single fragment there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_open, OpenOrderDetailFragment(type, title))
            .commit()
    }
}
