/*
 * Callable that loads a Lottie composition synchronously from a raw resource id, using key as the
 * cache key. It uses the weakly held context if that is still alive; otherwise it uses the
 * fallback context, which is held strongly.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class ContextBoundCallable implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int id;
    public final String key;

    public ContextBoundCallable(WeakReference contextRef, Context fallbackContext, int id, String key) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.id = id;
        this.key = key;
    }

    @Override
    public Object call() {
        Context ctx = (Context) contextRef.get();
        return LottieCompositionFactory.fromRawResSync(ctx == null ? fallbackContext : ctx, id, key);
    }
}
