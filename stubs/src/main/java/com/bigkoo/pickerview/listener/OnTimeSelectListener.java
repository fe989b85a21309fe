// Stand-in for Android-PickerView 4.x OnTimeSelectListener (not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
