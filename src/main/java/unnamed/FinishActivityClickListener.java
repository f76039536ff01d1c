package unnamed;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final  EditItemFragment owner;

    public FinishActivityClickListener(final EditItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes the host activity without setting a result.
        owner.activity.finish();
    }
}
