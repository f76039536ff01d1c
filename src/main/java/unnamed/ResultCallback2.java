/*
 * Abstract callback that handles an input with an Emitter and can be reset.
 */
package unnamed;

import android.annotation.SuppressLint;

public abstract class ResultCallback2<I> {
    public abstract void handle(@SuppressLint({"UnknownNullness"}) I input, Emitter emitter);
    public abstract void reset();
}
