package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;

/**
 * The list of RecommendedAppsFragment: one row per app link; a tap opens the link.
 */
public class RecommendedAppsAdapter extends RecyclerView.Adapter<FirstFiveAdapter.AdHolder> {
    public final Activity activity;
    /**
     * Must be a GlideImageLoader, because onBindViewHolder casts it.
     */
    public final ImageLoader imageLoader;
    /**
     * Not copied: changes to the caller's list show after notify calls on this adapter.
     */
    public final ArrayList<AppLink> appList;

    public RecommendedAppsAdapter(Activity activity, ImageLoader imageLoader, ArrayList<AppLink> appList) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.appList = appList;
    }

    @NonNull
    @Override
    public FirstFiveAdapter.AdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses FirstFiveAdapter's holder and the ob_ads_item row, so both lists bind the same
        // views.
        return new FirstFiveAdapter.AdHolder(LayoutInflater.from(activity).inflate(R.layout.ob_ads_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FirstFiveAdapter.AdHolder holder, int position) {
        // Final, so each row's click listener keeps its own link; rebinding sets a new listener.
        final AppLink link = appList.get(position);
        holder.name.setText(link.getName());
        holder.description.setText(link.getAppDescription());
        ((GlideImageLoader) imageLoader).loadUrlIntoView(holder.logo, link.getAppLogoThumbnailImg(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.openUrl(activity, link.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
