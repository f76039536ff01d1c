// Stand-in for the in-house ads library: a card whose height follows its width at a set aspect ratio.
package com.optimumbrew.obinhouseads.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

public class ObAdsMyCardView extends CardView {
    private float aspectRatio;

    public ObAdsMyCardView(Context context) {
        super(context);
    }

    public ObAdsMyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width to height: width / height when both are given (1024 by 500 banners), else ratio.
     */
    public void setAspectRatio(float ratio, int width, int height) {
        aspectRatio = width > 0 && height > 0 ? (float) width / height : ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio > 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
