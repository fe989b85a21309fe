/*
 * Rebuilds levelDescrip on each tap. Empty entries and every copy of the tapped label are dropped,
 * and the label is appended once if its box is checked. For example, "a,b" with b unchecked
 * becomes "a", and checking b again gives "a,b". The box text colour follows its checked state.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R

/**
 * A rating label was tapped: a checked label is added to CommonActivity.levelDescrip (comma
 * separated, sent as levelInfo), an unchecked one is removed from it.
 */
class CommonTakeItemClickListener(
    private val adapter: CommonActivity.TakeAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        val box = holder.itemView.findViewById<CheckBox>(R.id.tv_count)
        val label = adapter.list[position]
        val chosen = CommonActivity.levelDescrip.split(",").filter { s -> s.isNotEmpty() && s != label }.toMutableList()
        if (box.isChecked) chosen.add(label)
        CommonActivity.levelDescrip = chosen.joinToString(",")
        box.setTextColor(ContextCompat.getColor(adapter.context, if (box.isChecked) R.color.title else R.color.color_66))
    }
}
