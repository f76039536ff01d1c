// Stand-in for the in-house ads library: the advertise pager, a plain ViewPager.
package com.optimumbrew.obinhouseads.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ObAdsMyViewPager extends ViewPager {
    public ObAdsMyViewPager(Context context) {
        super(context);
    }

    public ObAdsMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
