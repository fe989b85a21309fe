// Stand-in for com.bigkoo.alertview.OnDismissListener (AlertView is not served by any registry).
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
