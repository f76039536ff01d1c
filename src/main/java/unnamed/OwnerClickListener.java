package unnamed;

import android.view.View;

/**
 * Click listener that passes the click on to the stored owner.
 */
public class OwnerClickListener implements View.OnClickListener {
    public final Owner owner;

    public OwnerClickListener(Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Owner.onOwnerClicked(owner);
    }
}
