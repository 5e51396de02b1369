// Stand-in for XUI's TabSegment: a scrollable row of text tabs with an indicator under the selected one, kept in step with a ViewPager.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    private static final int MODE_FIXED = 1;
    private static final int NORMAL_COLOR = 0xFF666666, SELECTED_COLOR = 0xFF00C657;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final LinearLayout container;
    private boolean hasIndicator = true;
    private int mode = MODE_FIXED, itemSpace;
    private int selected = -1;

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorPaint.setColor(SELECTED_COLOR);
        container = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (hasIndicator && selected >= 0 && selected < getChildCount()) {
                    View tab = getChildAt(selected);
                    canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        container.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataChanged();
    }

    /** space between tabs in scrollable mode */
    public void setItemSpaceInScrollMode(int itemSpace) {
        this.itemSpace = itemSpace;
        notifyDataChanged();
    }

    /**
     * Page changes select the tab of the same index; the listeners turn the pager on a tab selection.
     * The tabs are added by the caller (useAdapterTitle false is the form this app uses).
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        // XUI's TabSegment also sets the pager's current item when a tab is selected, and with
        // useAdapterTitle true it builds the tabs from the adapter's page titles. This stub only
        // follows page changes and ignores the flag.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) selectTab(position);
            }
        });
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
    }

    /** removes every tab */
    public void reset() {
        tabs.clear();
        selected = -1;
        notifyDataChanged();
    }

    /** rebuilds the tab views from the added tabs */
    public void notifyDataChanged() {
        container.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 0, 0, 8);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LinearLayout.LayoutParams lp = mode == MODE_SCROLLABLE
                    ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (mode == MODE_SCROLLABLE && i > 0) lp.leftMargin = itemSpace;
            container.addView(view, lp);
        }
        updateTabColors();
    }

    public void selectTab(int index) {
        // Reselecting the current tab returns here, so onTabReselected never fires, and the
        // previously selected tab never gets onTabUnselected; XUI's TabSegment reports both.
        // onDoubleTap is never called either.
        if (index < 0 || index >= tabs.size() || index == selected) return;
        selected = index;
        updateTabColors();
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(index);
        if (index < container.getChildCount()) {
            View tab = container.getChildAt(index);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        container.invalidate();
    }
}
