/*
 * Calls showAtLocation on owner.z, anchored on owner.y with gravity TOP|FILL_HORIZONTAL and no
 * offset, then calls owner.J(). If owner.W() is true, owner.y starts at alpha 0, and a zd from
 * xd.b is given a(1f), stored in owner.B and given a listener. Otherwise owner.y is made opaque
 * and visible at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

public class PopupShowRunnable implements Runnable {
    public final m0 owner;

    public PopupShowRunnable(m0 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        m0 delegate = owner;
        delegate.z.showAtLocation(delegate.y, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        delegate = owner;
        delegate.J();
        if (delegate.W()) {
            delegate.y.setAlpha(0f);
            delegate = owner;
            zd animator = xd.b(delegate.y);
            animator.a(1f);
            delegate.B = animator;
            zd fadeIn = owner.B;
            be listener = new be() {
                @Override
                public void b(View view) {
                    owner.y.setAlpha(1f);
                    owner.B.d(null);
                    owner.B = null;
                }

                @Override
                public void c(View view) {
                    owner.y.setVisibility(View.VISIBLE);
                }
            };
            // Attach the listener only while the animated view is still available.
            View view = fadeIn.a.get();
            if (view != null) {
                fadeIn.e(view, listener);
            }
        } else {
            delegate.y.setAlpha(1f);
            delegate.y.setVisibility(View.VISIBLE);
        }
    }
}
