package unnamed;

/**
 * Click on an ad of the in-house lists.
 */
public interface AdClickListener {
    /**
     * Gets the item at the tapped row's bound position in the adapter's list.
     */
    void onAdClick(AdvertiseItem advertise);
}
