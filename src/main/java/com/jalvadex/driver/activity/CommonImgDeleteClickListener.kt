/*
 * Deletes one photo by a position fixed at construction. A position past the list end removes
 * nothing but still refreshes the adapter.
 */
package com.jalvadex.driver.activity

import android.view.View

/** Removes the tapped photo from the rating's photo list (the list CommonActivity submits). */
class CommonImgDeleteClickListener(private val adapter: CommonActivity.ImgAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        if (position < adapter.list.size) adapter.list.removeAt(position)
        adapter.updateList(adapter.list)
    }
}
