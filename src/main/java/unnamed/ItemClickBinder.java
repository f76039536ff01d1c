/*
 * Click handler for one adapter row that passes the clicked view and the holder's current binding
 * position to the adapter's item listener.
 */
package unnamed;

import android.view.View;

public class ItemClickBinder implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final ItemAdapter.ItemHolder holder;

    public ItemClickBinder(ItemAdapter itemAdapter, ItemAdapter.ItemHolder itemHolder) {
        this.adapter = itemAdapter;
        this.holder = itemHolder;
    }

    @Override
    public void onClick(View v) {

        // The listener is read on each click, so one set or cleared later still applies; when
        // null, the click is dropped.
        ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(v, holder.getBindingAdapterPosition());
        }

    }
}
