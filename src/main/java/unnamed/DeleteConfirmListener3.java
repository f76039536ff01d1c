package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirms deleting an experience entry: yes returns the entry position, gradient position and an
 * empty payload under section id 8, and any other button does nothing.
 */
public class DeleteConfirmListener3 implements DialogActionListener {
    public final ExperienceFragment owner;

    public DeleteConfirmListener3(ExperienceFragment owner) { this.owner = owner; }

    @Override
    public void onAction(DialogInterface dialog, int action, Object object) {
        if(action == DialogInterface.BUTTON_POSITIVE) {
            // A null activity means there is nothing to return a result to, so the confirmation is
            // dropped.
            if(owner.activity != null) {
                PortfolioPayload payload = new PortfolioPayload();
                Intent inRes = new Intent();
                inRes.putExtra("DeletePosition", owner.position);
                inRes.putExtra("SectionId", 8);
                inRes.putExtra("GradientPosition", owner.gradient);
                inRes.putExtra("MainJson", payload);
                owner.activity.setResult(Activity.RESULT_OK, inRes);
                owner.activity.finish();
            }
        }
    }
}
