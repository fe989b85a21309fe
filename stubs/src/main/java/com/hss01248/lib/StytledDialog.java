// Stand-in for DialogUtil's StytledDialog (com.hss01248, not served by any registry): only
// showIosSingleChoose, as a plain android Dialog with a ListView of the words and a bottom
// "取消" button. Choosing an item or the button dismisses the dialog, then calls the listener.
package com.hss01248.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class StytledDialog {
    public static Dialog showIosSingleChoose(Context context, final List<String> words, boolean outsideTouchable,
                                             boolean cancelable, final MyItemDialogListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, words));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            listener.onItemClick(words.get(position), position);
        });
        root.addView(list, new LinearLayout.LayoutParams(-1, -2));
        TextView bottom = new TextView(context);
        bottom.setText("取消");
        bottom.setGravity(Gravity.CENTER);
        bottom.setPadding(0, 32, 0, 32);
        bottom.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onBottomBtnClick();
        });
        root.addView(bottom, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
