/*
 * A Play Core success listener that ignores its RatingDialog argument and does nothing on success.
 */
package unnamed;

import com.google.android.play.core.tasks.OnSuccessListener;

public class VoidSuccessListener implements OnSuccessListener<Void> {
    public VoidSuccessListener(RatingDialog host) {
    }

    @Override
    public void onSuccess(Void aVoid) {

    }
}
