// Small working replacement for PageIndicatorView (com.rd): one dot per page of a ViewPager, the current page's dot filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private AnimationType animationType;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            selection = pager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getCount() * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float start = (getWidth() - count * radius * 4) / 2 + radius * 2;
        for (int i = 0; i < count; i++) {
            boolean selected = i == selection;
            paint.setColor(selected ? Color.parseColor("#1E3A5F") : Color.parseColor("#BDBDBD"));
            float r = selected && animationType == AnimationType.SCALE ? radius * 1.5f : radius;
            canvas.drawCircle(start + i * radius * 4, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
