/*
 * Clicks the Orders tab of a started MainActivity, switches its pager to one page, and returns
 * that page's order list once the list holds rows and has been laid out.
 */
package com.jalvadex.driver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.fragment.main.OrderDetailFragment;
import com.jalvadex.driver.fragment.main.OrderFragment;

/** The Orders tab of a started MainActivity, as the tests reach it. */
public final class OrdersTab {
    private OrdersTab() {
    }

    /** Opens the tab, turns to page `page` (0 待确认 … 4 全部), waits for its rows and lays the list out. */
    public static RecyclerView page(MainActivity main, int page) {
        main.findViewById(R.id.ll_trans).performClick();
        // Index 1 of the main activity's fragment list is read as the Orders tab.
        OrderFragment tab = (OrderFragment) main.getLists().get(1);
        ((ViewPager) tab.requireView().findViewById(R.id.order_pager)).setCurrentItem(page, false);
        RecyclerView rv = ((OrderDetailFragment) tab.mList.get(page)).requireView().findViewById(R.id.order_list);
        Wait.until(() -> rv.getAdapter() instanceof OrderDetailFragment.OrderAdapter
                && !((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().isEmpty());
        // A zero spec is unspecified, and the fixed 1000 by 4000 layout gives the list real
        // bounds, so rows exist as children that tests can click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }
}
