package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be switched off through allowSwipe; tabs still turn
 * the pages.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Boxed: setting it to null makes both touch handlers throw NullPointerException on unboxing.
     */
    public Boolean allowSwipe = Boolean.TRUE;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, both handlers answer false. The pager neither drags nor takes touches
        // from its children, and setCurrentItem still turns pages.
        return allowSwipe && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowSwipe && super.onInterceptTouchEvent(ev);
    }
}
