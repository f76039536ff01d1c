/*
 * Bundles an IntentSender, an optional fill-in Intent and two int flag values so they can travel
 * in a Parcel. writeToParcel writes the four fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Changing either side alone
 * scrambles the values.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A data class used to encapsulate all the parameters necessary for starting a request to send
 * an intent.
 */
@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {
    /**
     * The IntentSender to launch.
     */
    public final IntentSender intentSender;
    /**
     * The additional Intent data, or null. @see {@link Intent#fillIn(Intent, int)}
     */
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent,
                        int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    /**
     * The reads must mirror writeToParcel's order: intentSender, fillInIntent, flagsMask,
     * flagsValues. Passing the framework class loaders lets the nested parcelables be created.
     */
    public IntentSenderRequest(Parcel parcel) {
        intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
        fillInIntent = parcel.readParcelable(Intent.class.getClassLoader());
        flagsMask = parcel.readInt();
        flagsValues = parcel.readInt();
    }

    /**
     * 0 reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(intentSender, flags);
        parcel.writeParcelable(fillInIntent, flags);
        parcel.writeInt(flagsMask);
        parcel.writeInt(flagsValues);
    }

    /**
     * Parcelable requires this public static CREATOR field; newArray only allocates an empty typed
     * array.
     */
    public static final Creator<IntentSenderRequest> CREATOR =
            new Creator<IntentSenderRequest>() {

                @Override
                public IntentSenderRequest createFromParcel(Parcel parcel) {
                    return new IntentSenderRequest(parcel);
                }

                @Override
                public IntentSenderRequest[] newArray(int size) {
                    return new IntentSenderRequest[size];
                }
            };

}
