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
 * The horizontal list of in-house ads: a card with the app's logo and name. A tap goes to
 * clickListener.
 */
public class FirstFiveAdapter extends RecyclerView.Adapter<FirstFiveAdapter.AdHolder> {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<AdvertiseItem> advertiseList;
    public AdClickListener clickListener;

    public FirstFiveAdapter(Activity activity, ImageLoader imageLoader, ArrayList<AdvertiseItem> advertiseList) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.advertiseList = advertiseList;
    }

    public int getItemLayout() {
        return R.layout.ob_ads_first_five_item;
    }

    @NonNull
    @Override
    public AdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(activity).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdHolder holder, int position) {
        final AdvertiseItem advertise = advertiseList.get(position);
        holder.name.setText(advertise.getName());
        if (holder.description != null) {
            holder.description.setText(advertise.getAppDescription());
        }
        ((GlideImageLoader) imageLoader).loadUrlIntoView(holder.logo, advertise.getAppLogoThumbnailImg(), null);
        holder.itemView.setOnClickListener(new AdRowClickListener(this, advertise, position, holder));
    }

    @Override
    public int getItemCount() {
        return advertiseList.size();
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final TextView description;

        public AdHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.imgAppLogo);
            name = itemView.findViewById(R.id.txtAppName);
            description = itemView.findViewById(R.id.txtAppDescription);
        }
    }
}
