/*
 * Click handler for one ad row. It keeps what it was built with and passes clicks on to the
 * adapter's listener.
 */
package unnamed;

import android.view.View;

public class AdRowClickListener implements View.OnClickListener
{
    public final FirstFiveAdapter.AdHolder holder;
    public final FirstFiveAdapter adapter;
    public final AdvertiseItem item;
    public final int position;

    public AdRowClickListener(FirstFiveAdapter adapter, AdvertiseItem item, int position,
                              FirstFiveAdapter.AdHolder holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View v)
    {
        if(adapter.clickListener != null)
        {
            // Does nothing when no listener is set. Otherwise the ad is read from the adapter's
            // list by the stored position at click time, so that position must still be in range.
            adapter.clickListener.onAdClick(adapter.advertiseList.get(position));
        }
    }
}
