// Stand-in for Play Billing's internal precondition check: a null reference throws with the given message.
package com.google.android.gms.internal.play_billing;

public final class zzm {

    public static <T> T zzc(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
