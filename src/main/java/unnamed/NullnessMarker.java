/*
 * Empty marker interface with Lint's unknown-nullness warning suppressed on it.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint({"UnknownNullness"})
public interface NullnessMarker {}
