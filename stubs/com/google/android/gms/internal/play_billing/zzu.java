// Stand-in for Play Billing's internal immutable-list helper: an unmodifiable copy (Guava).
package com.google.android.gms.internal.play_billing;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

public final class zzu {

    public static <E> List<E> zzj(Collection<? extends E> elements) {
        return ImmutableList.copyOf(elements);
    }
}
