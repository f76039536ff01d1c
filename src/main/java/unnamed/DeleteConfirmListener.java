package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ui.activity.ShareImgActivity;

/**
 * Confirms deleting an item of a section editor: yes returns the item position, gradient position
 * and an empty payload under the editor's section id, and any other button does nothing.
 * An owner that deletes something else (a saved file) adds its own constructor and action.
 */
public class DeleteConfirmListener implements DialogActionListener {
    public final Activity activity;
    public final int position, sectionId, gradient;
    /** The exported file the share screen shows; null for the section editors. */
    public String filePath;

    public DeleteConfirmListener(WorkExpEditFragment owner) { this(owner.activity, owner.position, 3, owner.gradient); }

    public DeleteConfirmListener(PortfolioEditFragment owner) { this(owner.activity, owner.position, 4, owner.gradient); }

    public DeleteConfirmListener(EditLanguageFragment owner) { this(owner.activity, owner.position, 7, owner.gradient); }

    public DeleteConfirmListener(CustomSectionEditFragment owner) { this(owner.activity, owner.position, 17, owner.gradient); }

    public DeleteConfirmListener(ShareImgActivity owner) {
        this(owner, -1, -1, -1);
        this.filePath = owner.imagePath;
    }

    private DeleteConfirmListener(Activity activity, int position, int sectionId, int gradient) {
        this.activity = activity;
        this.position = position;
        this.sectionId = sectionId;
        this.gradient = gradient;
    }

    @Override
    public void onAction(DialogInterface dialog, int action, Object object) {
        if(action == DialogInterface.BUTTON_POSITIVE) {
            // The share screen deletes its file and closes.
            if (filePath != null) {
                PathUtils.deleteFile(filePath);
                activity.finish();
                return;
            }
            // A null activity means there is nothing to return a result to, so the confirmation is
            // dropped.
            if(activity != null) {
                PortfolioPayload payload = new PortfolioPayload();
                Intent inRes = new Intent();
                inRes.putExtra("DeletePosition", position);
                inRes.putExtra("SectionId", sectionId);
                inRes.putExtra("GradientPosition", gradient);
                inRes.putExtra("MainJson", payload);
                activity.setResult(Activity.RESULT_OK, inRes);
                activity.finish();
            }
        }
    }
}
