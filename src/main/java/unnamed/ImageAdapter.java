package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;

/**
 * The grid of template sample images; a tap hands the template to the listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final ArrayList<ItemData> items;
    public final GlideImageLoader imageLoader;
    public final Listener listener;

    public interface Listener {
        void onItemClick(ItemData item);
    }

    public ImageAdapter(Context context, ArrayList<ItemData> items, Listener listener) {
        this.items = items;
        this.imageLoader = new GlideImageLoader(context);
        this.listener = listener;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ProgressBar progressView;

        public ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgTemplate);
            progressView = view.findViewById(R.id.progressView);
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        final ItemData item = items.get(position);
        holder.progressView.setVisibility(View.VISIBLE);
        imageLoader.loadUrlIntoView(holder.imageView, item.getSampleImg(), new ImageLoadListener(this, holder));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
