package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;

/**
 * Pages of in-house ad banners; a tap opens the ad's store page.
 */
public class AdvertisePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList<AdvertiseItem> advertiseList;
    public final ImageLoader imageLoader;

    public AdvertisePagerAdapter(Activity activity, ArrayList<AdvertiseItem> advertiseList, ImageLoader imageLoader) {
        this.activity = activity;
        this.advertiseList = advertiseList;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // The list is held as passed. A change to its size must be followed by
        // notifyDataSetChanged, or ViewPager throws IllegalStateException.
        return advertiseList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ob_ads_pager_item, container, false);
        final AdvertiseItem advertise = advertiseList.get(position);
        ((TextView) view.findViewById(R.id.txtAppName)).setText(advertise.getName());
        ImageView banner = view.findViewById(R.id.imgBanner);
        String bannerUrl = advertise.getContentType() == 2 ? advertise.getFeatureGraphicGif() : advertise.getFgCompressedImg();
        ((GlideImageLoader) imageLoader).loadUrlIntoView(banner, bannerUrl, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.openUrl(activity, advertise.getUrl());
            }
        });
        // A PagerAdapter must add the page to the container itself; destroyItem removes it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
