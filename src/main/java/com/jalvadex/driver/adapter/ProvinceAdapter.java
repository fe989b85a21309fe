/*
 * Adapts OrderProvinceBean.ResponseBean entries to a ListView, reusing a recycled row when one is
 * passed in and writing the entry's province into it. The list is kept by reference, not copied.
 */
package com.jalvadex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvadex.driver.bean.OrderProvinceBean;

import java.util.List;

/** ListView adapter showing the province names of the picker, one per row. */
public class ProvinceAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderProvinceBean.ResponseBean> list;

    public ProvinceAdapter(Context context, List<OrderProvinceBean.ResponseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null is treated as an empty list; getItem and getView have no such guard.
        return list == null ? 0 : list.size();
    }

    @Override
    public OrderProvinceBean.ResponseBean getItem(int position) {
        // Positions at or beyond getCount throw, so callers must stay inside the count.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without attaching, since the ListView adds it, and its root
            // TextView is cast directly below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A null entry renders as an empty string.
        OrderProvinceBean.ResponseBean item = list.get(position);
        ((TextView) convertView).setText(item == null ? "" : item.getProvince());
        return convertView;
    }
}
