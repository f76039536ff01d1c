package unnamed;

import com.android.volley.Response;

/**
 * The answer to the session request an image upload needs first: keeps the session token and
 * starts the upload again, now with the token.
 */
public class ConfigSuccessListener implements Response.Listener<ConfigResponse> {
    public final BaseFragment owner;

    /**
     * Only the two editors can be owners, so onResponse knows how to restart each one's upload.
     */
    public ConfigSuccessListener(EditProfileFragment owner) { this.owner = owner; }

    public ConfigSuccessListener(PortfolioEditFragment owner) { this.owner = owner; }

    @Override
    public void onResponse(ConfigResponse response) {
        // A detached editor has nothing to upload for.
        if (owner.getActivity() == null || response == null || response.getResponse() == null) {
            return;
        }
        // The upload is restarted only after the token is stored, so the new request carries it.
        AppPreferences.getInstance().setSessionToken(response.getResponse().getSessionToken());
        if (owner instanceof EditProfileFragment) {
            EditProfileFragment profile = (EditProfileFragment) owner;
            // This reuses the path kept on the editor, so imagePath must still hold the picked
            // image.
            profile.uploadProfile(profile.imagePath);
        } else if (owner instanceof PortfolioEditFragment) {
            PortfolioEditFragment portfolio = (PortfolioEditFragment) owner;
            portfolio.uploadImage(portfolio.imagePath);
        }
    }
}
