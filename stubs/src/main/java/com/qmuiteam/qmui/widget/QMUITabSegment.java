// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui; the served 2.x moved this class and dropped Tab):
// com.qmuiteam.qmui.widget.QMUITabSegment, a HorizontalScrollView holding one TextView per tab in a
// LinearLayout (tabs share the width equally), with a plain indicator bar under/over the selected tab.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public static class Tab {
        private CharSequence text;
        private int normalColor = Color.GRAY;
        private int selectedColor = 0xFF3B7CFF;
        private int textSize = -1;
        private TextView view;
        private boolean selected;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public void setTextColor(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            apply();
        }

        /** Text size in pixels. */
        public void setTextSize(int textSize) {
            this.textSize = textSize;
            apply();
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
            apply();
        }

        private void apply() {
            if (view == null) return;
            view.setText(text);
            view.setTextColor(selected ? selectedColor : normalColor);
            if (textSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int selectedIndex = -1;
    private boolean hasIndicator = true;
    private boolean indicatorTop = false;
    private boolean indicatorWidthAdjustContent = true;
    private OnTabClickListener onTabClickListener;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
                if (onTabClickListener != null) onTabClickListener.onTabClick(index);
            }
        });
        tab.view = tv;
        tab.selected = index == selectedIndex;
        tab.apply();
        container.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return this;
    }

    public Tab getTab(int index) {
        return tabs.get(index);
    }

    public void updateTabText(int index, String text) {
        tabs.get(index).setText(text);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the tab (colours and indicator) and moves the bound ViewPager to it. */
    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) return;
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            Tab t = tabs.get(i);
            t.selected = i == index;
            t.apply();
        }
        View v = tabs.get(index).view;
        if (v != null) smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        invalidate();
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getCurrentItem() != index
                && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Binds the pager: a tab click selects its page, a page change selects its tab. With
     * useAdapterTitle the tabs are replaced by the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        if (pager == null) return;
        // The titles are read once here, unlike QMUI, which watches the adapter and rebuilds its
        // tabs when the data set changes; after a later notifyDataSetChanged these tabs stay as
        // they are.
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            container.removeAllViews();
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(title == null ? "" : title));
            }
        }
        // Each call adds another listener and never removes the one added on an earlier pager,
        // whereas QMUI detaches its previous page listener before binding again.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selectedIndex) selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        invalidate();
    }

    /** true: indicator above the tabs; false: below. */
    public void setIndicatorPosition(boolean isTop) {
        indicatorTop = isTop;
        invalidate();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selectedIndex < 0 || selectedIndex >= tabs.size()) return;
        Tab tab = tabs.get(selectedIndex);
        TextView v = tab.view;
        if (v == null || v.getWidth() == 0) return;
        float left = v.getLeft();
        float right = v.getRight();
        if (indicatorWidthAdjustContent) {
            float textWidth = v.getPaint().measureText(String.valueOf(v.getText()));
            float center = (left + right) / 2f;
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        float h = 2 * getResources().getDisplayMetrics().density;
        float top = indicatorTop ? 0 : getHeight() - h;
        indicatorPaint.setColor(tab.selectedColor);
        canvas.drawRect(left, top, right, top + h, indicatorPaint);
    }
}
