// Stand-in for JPTabBar: a bottom tab bar built from the hosting activity's @Titles/@SeleIcons/@NorIcons arrays, kept in step with a ViewPager.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JPTabBar extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF00C657, NORMAL_COLOR = 0xFF999999;
    private int[] titles = new int[0], selectIcons = new int[0], normalIcons = new int[0];
    private boolean gradientEnable; // plain stand-in: icons switch without a colour blend while swiping
    private boolean pageAnimateEnable;
    private ViewPager container;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readAnnotatedArrays(context);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(context));
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (container != null) container.setCurrentItem(index, pageAnimateEnable);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    /** the int[] fields of the activity this bar sits in, found by their annotations */
    private void readAnnotatedArrays(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        for (Field field : context.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Object owner = Modifier.isStatic(field.getModifiers()) ? null : context;
                // Each annotated field must be an int[] here, so a String[] titles field, which
                // the library also accepts, fails with a ClassCastException.
                if (field.isAnnotationPresent(Titles.class)) titles = (int[]) field.get(owner);
                else if (field.isAnnotationPresent(SeleIcons.class)) selectIcons = (int[]) field.get(owner);
                else if (field.isAnnotationPresent(NorIcons.class)) normalIcons = (int[]) field.get(owner);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            int[] icons = i == index ? selectIcons : normalIcons;
            if (i < icons.length) ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public void setGradientEnable(boolean gradientEnable) {
        this.gradientEnable = gradientEnable;
    }

    /** whether a tap scrolls the pager to the page (true) or jumps */
    public void setPageAnimateEnable(boolean pageAnimateEnable) {
        this.pageAnimateEnable = pageAnimateEnable;
    }

    /** null keeps the system font */
    public void setTabTypeFace(Typeface typeface) {
        if (typeface == null) return;
        for (int i = 0; i < getChildCount(); i++) ((TextView) ((LinearLayout) getChildAt(i)).getChildAt(1)).setTypeface(typeface);
    }

    /** taps on a tab turn this pager, and its page changes select the tab */
    public void setContainer(ViewPager viewPager) {
        container = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }
}
