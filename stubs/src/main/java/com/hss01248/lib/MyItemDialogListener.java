// Stand-in for DialogUtil's MyItemDialogListener (com.hss01248, not served by any registry).
package com.hss01248.lib;

public abstract class MyItemDialogListener {
    public abstract void onItemClick(String text, int which);

    public abstract void onBottomBtnClick();
}
