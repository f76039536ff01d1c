package unnamed;

import android.view.View;

public class ItemClickListener3 implements View.OnClickListener
{
    public final ItemAdapter2.ViewHolder holder;
    public final ItemAdapter2 adapter;
    public final AdvertiseItem item;
    public final int position;

    public ItemClickListener3(ItemAdapter2 adapter, AdvertiseItem item, int position,
                              ItemAdapter2.ViewHolder holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View v)
    {
        if(adapter.listener != null)
        {
            // Looks the item up by the position captured at bind time, not the stored item. Does
            // nothing when no listener is set.
            adapter.listener.onItemClick(adapter.items.get(position));
        }
    }
}
