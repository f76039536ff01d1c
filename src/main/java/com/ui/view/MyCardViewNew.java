package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * A card whose height follows its width at a set aspect ratio (the advertise pager's card).
 */
public class MyCardViewNew extends CardView {
    public float ratio;

    public MyCardViewNew(Context context) {
        super(context);
    }

    public MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width to height: width / height when both are given (1024 by 500 banners), else ratio.
     */
    public void setRatio(float ratio, float width, float height) {
        // Example: 1024 by 500 gives 2.048. A card 360 px wide is then measured round(360 / 2.048)
        // = 176 px high.
        this.ratio = width > 0 && height > 0 ? width / height : ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // With no ratio, or an UNSPECIFIED width whose size means nothing, the parent's height
        // spec is kept.
        if (ratio > 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width / ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
