/*
 * Forwards a row click to the adapter's item listener together with the row's current binding
 * position.
 */
package unnamed;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener
{
    public final ItemAdapter3 adapter;
    public final ItemAdapter3.ItemViewHolder holder;

    public ItemClickListener2(ItemAdapter3 adapter, ItemAdapter3.ItemViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read at click time, so a listener set after binding still receives the
        // click; with no listener the click is ignored.
        ItemPositionClickListener listener = adapter.itemClickListener;
        if (listener != null)
        {
            listener.onItemClick(v, holder.getBindingAdapterPosition());
        }
    }
}
