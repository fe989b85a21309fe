// Stand-in for com.bigkoo.alertview.OnItemClickListener (AlertView is not served by any registry).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
