/*
 * Lets the user edit a profile's name, email, headline, phone, address, website and photo, then
 * hands the edited profile back to the host activity as a result. onCreate takes the profile from
 * the fragment arguments and onCreateView copies it into the fields. Tapping the photo runs a
 * Dexter permission check; when it passes, an ImagePicker delivers the file to pickerCallback,
 * which checks its type and size, stores imagePath and previews it. Saving validates name and
 * email, then uploadProfile either asks for a session when no token is stored or uploads the
 * picked image with Volley and ends in saveProfileAndFinish, which writes the fields into the
 * model and finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.resumebuilder.cvmaker.R;
import com.ui.view.SelectableRoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for the photo, delete icon, Save and Cancel, and routes
 * each in onClick by view id.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = EditProfileFragment.class.getSimpleName();
    /**
     * Bottom bar that onViewCreated hides while the soft keyboard is open and shows again when it
     * closes.
     */
    public RelativeLayout layout_bottom;
    /**
     * Host activity captured in onCreate; used to finish, to set the result, to post to the UI
     * thread and as the context for toasts and dialogs.
     */
    private Activity activity;
    private EditText et_Name, et_Email, et_HeadLine, et_Phone, et_Address, et_Website;
    private ImageView imgBtn_Profile_Delete;
    private SelectableRoundedImageView img_Profile;
    private ProgressBar progressBar;
    private LinearLayout layout_Save, layout_Cancel, layout_Delete;
    /**
     * Snapshots of the field text, refreshed in saveProfileAndFinish and onBackClick.
     */
    private String name, email, headLine, phone, address, website;
    /**
     * Stays null unless onCreate finds arguments; saveProfileAndFinish and the upload listener use
     * it without a null check, so the fragment needs arguments.
     */
    private ProfileModel profileModel = null;
    private ImageLoader imageLoader;
    private FrameLayout frameLayout;
    /**
     * Local path of the last image accepted by pickerCallback; null until a pick succeeds, and
     * passed to uploadProfile on save.
     */
    String imagePath;

    /**
     * Built when permissions pass, or rebuilt in onActivityResult when it is null, so the result
     * still reaches pickerCallback.
     */
    private ImagePicker imagePicker;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Opens the system app-details screen for this package with request code 123; on return,
     * onActivityResult checks permissions again so a grant made there moves straight on to
     * picking.
     */
    public static void openAppSettings(EditProfileFragment fragment) {
        if (ActivityUtil.isActivityValid(fragment.baseActivity)) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", fragment.baseActivity.getPackageName(), null));
            fragment.startActivityForResult(intent, 123);
        }
    }

    /**
     * The permission dialog was cancelled: no image will be picked, so no spinner.
     */
    public static void onDialogCancelled(EditProfileFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the permission list by SDK level: on API 33 and up it holds READ_EXTERNAL_STORAGE,
     * READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE; on API 29 to 32 only READ_EXTERNAL_STORAGE;
     * below 29, read and write storage. Nothing happens unless the activity is valid and the
     * fragment is attached.
     */
    public final void checkStoragePermissions() {
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
            List<String> permissionsList = new ArrayList<>();

            permissionsList.add("android.permission.READ_EXTERNAL_STORAGE");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                permissionsList.add("android.permission.READ_MEDIA_IMAGES");
                permissionsList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                permissionsList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // Dexter requests whatever is missing and reports through the listener; onSameThread
            // makes that callback come on the calling thread.
            Dexter.withContext(baseActivity)
                    .withPermissions(
                            permissionsList)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                            // On API 33 and up, picking depends only on READ_MEDIA_IMAGES being
                            // granted, not on the whole report, so a denial of the legacy storage
                            // permissions doesn't block it.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                if (ActivityUtil.isActivityValid(activity)) {
                                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                                        if (ActivityUtil.isActivityValid(baseActivity) && progressBar != null) {
                                            // The spinner goes up before the picker opens;
                                            // pickerCallback or the cancelled branch of
                                            // onActivityResult hides it.
                                            progressBar.setVisibility(View.VISIBLE);
                                            // Results go to pickerCallback under request code
                                            // 1234, and the image is cropped, compressed and
                                            // bounded to 500 by 500 pixels.
                                            imagePicker = new ImagePicker(baseActivity);
                                            imagePicker.callback = pickerCallback;
                                            imagePicker.setFolderName("Random");
                                            imagePicker.requestCode = 1234;
                                            imagePicker.maxWidth = 500;
                                            imagePicker.maxHeight = 500;
                                            imagePicker.crop = true;
                                            imagePicker.compress = true;
                                            imagePicker.pickImage();
                                        }
                                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog();
                                    }
                                }
                            } else {// check if all permissions are granted
                                // Below API 33, every requested permission must be granted before
                                // the picker opens.
                                if (report.areAllPermissionsGranted()) {
                                    if (ActivityUtil.isActivityValid(baseActivity) && progressBar != null) {
                                        progressBar.setVisibility(View.VISIBLE);
                                        imagePicker = new ImagePicker(baseActivity);
                                        imagePicker.callback = pickerCallback;
                                        imagePicker.setFolderName("Random");
                                        imagePicker.requestCode = 1234;
                                        imagePicker.maxWidth = 500;
                                        imagePicker.maxHeight = 500;
                                        imagePicker.crop = true;
                                        imagePicker.compress = true;
                                        imagePicker.pickImage();
                                    }
                                }// check for permanent denial of any permission
                                else if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showSettingsDialog();
                                }
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                       PermissionToken token) {
                            // Lets the system request go ahead without showing a rationale screen
                            // first.
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {

                        }


                    })
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Explains why permissions are needed and offers a way to app settings; both buttons get
     * listeners built with this fragment.
     */
    private void showSettingsDialog() {

        if (!ActivityUtil.isActivityValid(baseActivity))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setTitle("Need Permissions !");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS",
                new GotoSettingsListener(EditProfileFragment.this));
        builder.setNegativeButton("Cancel",
                new CancelDialogListener(EditProfileFragment.this));
        builder.show();
    }
    /*Get image from gallery*/

    public ImagePickerCallback pickerCallback = new ImagePickerCallback() {
        // A picker failure hides the spinner and shows the picker's message in a Snackbar anchored
        // on the profile image.
        @Override
        public void onError(final String message) {
            progressBar.setVisibility(View.GONE);
            Snackbar.make(img_Profile, message, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onImagesChosen(final List<ChosenImage> images) {
            try {
                // An empty result is reported as a failed pick and nothing is stored.
                if (images.size() == 0) {
                    progressBar.setVisibility(View.GONE);
                    Snackbar.make(img_Profile, R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Only the first chosen image is used; any others are ignored.
                final ChosenImage chosenImage = images.get(0);
                // Stops when the host is gone or the fragment is detached, because the following
                // steps touch views and resources.
                if (!ActivityUtil.isActivityValid(activity) || !isAdded())
                    return;
                // Posts the view work to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chosenImage != null) {
                            //Call Pick Image Handler method
                            String picturePath = chosenImage.originalPath;


                            // The extension is the text after the last dot, lowercased:
                            // "/pics/IMG_1.JPEG" gives "jpeg". With no dot, lastIndexOf returns -1
                            // and the whole path is kept, which the check below rejects.
                            String fileExtension = picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length()).toLowerCase();
                            progressBar.setVisibility(View.VISIBLE);
                            // Only jpg, jpeg and png files are accepted; any other extension gets
                            // a Snackbar and the spinner is hidden.
                            if (fileExtension.equals("jpg") || fileExtension.equals("png") || fileExtension.equals("jpeg")) {
                                if (!picturePath.isEmpty()) {

                                    // Get length of file in bytes
                                    File file = new File(picturePath);
                                    // File.length returns 0 for a file that doesn't exist, so a
                                    // missing file passes the size check.
                                    long fileSizeInBytes = file.length();

                                    // The limit is 30 MiB, 31,457,280 bytes; a larger file is
                                    // deleted through PathUtils and not stored.
                                    long maxFileSize = 30 * 1024 * 1024;
                                    if (fileSizeInBytes > maxFileSize) {
                                        Snackbar.make(img_Profile, getString(R.string.err_img_too_large), Snackbar.LENGTH_LONG).show();
                                        PathUtils.deleteFile(picturePath);
                                    } else {
                                        // The accepted path is kept for the upload on save, and
                                        // the preview is loaded from its file URI;
                                        // updateProfilePic hides the spinner once Glide finishes.
                                        imagePath = picturePath;
                                        String filePath = PathUtils.toFileUri(picturePath);

                                        updateProfilePic(filePath);
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    if (ActivityUtil.isActivityValid(activity) && isAdded()) {
                                        Toast.makeText(activity, R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Snackbar.make(img_Profile, "Please select valid file.", Snackbar.LENGTH_LONG).show();
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            String message = "Failed to choose image";

                            Snackbar.make(img_Profile, message, Snackbar.LENGTH_LONG).show();
                        }
                    }
                });


            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    };

    /**
     * Copies the current field text into profileModel, wraps it in a PortfolioPayload and returns
     * it under "MainJson" with "SectionId" 0. The model's profile URL is whatever was set before:
     * the upload result or the stored one.
     */
    public final void saveProfileAndFinish() {
        name = et_Name.getText().toString();
        email = et_Email.getText().toString();
        headLine = et_HeadLine.getText().toString();
        phone = et_Phone.getText().toString();
        address = et_Address.getText().toString();
        website = et_Website.getText().toString();

        profileModel.setFullName(name);
        profileModel.setEmail(email);
        profileModel.setHeadline(headLine);
        profileModel.setPhone(phone);
        profileModel.setAddress(address);
        profileModel.setWebsite(website);

        PortfolioPayload payload = new PortfolioPayload();
        payload.setProfile(profileModel);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SectionId", 0);
        returnIntent.putExtra("MainJson", payload);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    /**
     * Validates in order and stops at the first failure, handing its message to
     * ActivityUtil.validateTextView. Valid input moves on to uploadProfile.
     */
    public final void validateAndSave() {
        try {
            String emptyNameMessage = getString(R.string.msg_empty_full_name);
            String invalidEmailMessage = getString(R.string.msg_invalid_email);

            boolean isValid = false;
            // The name must contain at least one non-whitespace character: "   " fails and " Ann"
            // passes.
            isValid = ActivityUtil.validateTextView(et_Name, "^(?=\\s*\\S).*$", emptyNameMessage);
            if (!isValid) return;
            //Email
            isValid = ActivityUtil.validateTextView(et_Email, "[a-zA-Z0-9_\\.\\+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-\\.]+", invalidEmailMessage);
            if (!isValid) return;

                // imagePath is null when no new photo was picked; uploadProfile then saves without
                // uploading.
                uploadProfile(imagePath);


        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Branches on the stored session token. Without one, it only POSTs "{}" to create a session,
     * with results going to ConfigSuccessListener and VolleyErrorListener, and does not save here.
     * With one, it shows progress and either saves at once or uploads the image first.
     */
    public final void uploadProfile(String profile) {
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.length() == 0) {
            try {
                String url = ApiConstants.CREATE_SESSION_URL;
                String json = "{}";
                JsonRequest<ConfigResponse> myReq = new JsonRequest<ConfigResponse>(Request.Method.POST, url, json, ConfigResponse.class,
                        null, new ConfigSuccessListener(this), new VolleyErrorListener(this));
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
                    // No caching, ApiConstants.TIMEOUT with Volley's default retry count and
                    // backoff, and the request is queued only while the fragment has an activity.
                    myReq.setShouldCache(false);
                    myReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleyHelper.getInstance(hostActivity).getRequestQueue().add(myReq);
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        } else {
            // The spinner stays up until the save finishes the activity or an upload failure hides
            // it.
            showProgressBarWithoutHide();

            // Without a newly picked image, no request is made and the profile is saved with its
            // existing URL.
            if (profile == null || profile.length() <= 0) {
                saveProfileAndFinish();
                return;
            }

            if (profile == null) {
                profile = "";
            }

            String url = ApiConstants.PROFILE_UPLOAD_URL;
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            // Sends the image as multipart part "file", plus a "request_data" part of "{}", with
            // the session token as a Bearer Authorization header.
            MultipartRequest<UploadResponse> multipartRequest = new MultipartRequest<>(url, "file", new File(profile),
                    "request_data", "{}",
                    UploadResponse.class, headers, new Response.Listener<UploadResponse>() {
                @Override
                public void onResponse(UploadResponse response) {
                    FragmentActivity hostActivity = getActivity();
                    if (hostActivity != null) {
                        // On a response with data, the returned URL becomes the profile URL and
                        // the screen finishes; on a response without data, it shows a toast and
                        // hides the spinner, leaving the screen open for another try.
                        if (response != null && response.getData() != null) {
                            UploadData uploadData = response.getData();
                            if (uploadData != null) {
                                profileModel.setProfileUrl(uploadData.getUrl());
                            } else {
                                profileModel.setProfileUrl("");
                                imagePath = "";
                            }
                            saveProfileAndFinish();
                            Toast.makeText(hostActivity, "Profile updated successfully!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(hostActivity, "Failed to upload profile picture!", Toast.LENGTH_SHORT).show();
                            hideProgressBar();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed upload is reported through ErrorUtils, then the profile is still
                    // saved with its previous URL, so the text edits are not lost.
                    if (getActivity() != null && EditProfileFragment.this.isAdded())
                        ErrorUtils.handleVolleyError(error, getActivity());
                    saveProfileAndFinish();
                    hideProgressBar();
                }
            }
            );

            // The upload is queued only while the fragment is attached to an activity.
            FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {

                multipartRequest.setShouldCache(false);
                multipartRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyHelper.getInstance(hostActivity).getRequestQueue().add(multipartRequest);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setToolbarTitle(getResources().getString(R.string.edit) + " " + getResources().getString(R.string.profile));
        Bundle argument = getArguments();
        if (argument != null) {
            // The profile arrives as a Serializable under "json_obj", or a new one is made when none
            // came. When there are no arguments, profileModel stays null.
            profileModel = (ProfileModel) argument.getSerializable("json_obj");
            if (profileModel == null) {
                profileModel = new ProfileModel();
            }
        }
        imageLoader = new GlideImageLoader(activity.getApplicationContext());


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_edit_profile, container, false);
        imgBtn_Profile_Delete = rootView.findViewById(R.id.imgBtn_Profile_Delete);
        img_Profile = rootView.findViewById(R.id.img_Profile);
        progressBar = rootView.findViewById(R.id.progressBar);
        et_Name = rootView.findViewById(R.id.et_Name);
        et_Email = rootView.findViewById(R.id.et_Email);
        et_HeadLine = rootView.findViewById(R.id.et_HeadLine);
        et_Phone = rootView.findViewById(R.id.et_Phone);
        et_Address = rootView.findViewById(R.id.et_Address);
        et_Website = rootView.findViewById(R.id.et_Website);
        layout_Save = rootView.findViewById(R.id.layout_Save);
        layout_Cancel = rootView.findViewById(R.id.layout_Cancel);

        imgBtn_Profile_Delete.setOnClickListener(this);
        img_Profile.setOnClickListener(this);
        layout_Save.setOnClickListener(this);
        layout_Cancel.setOnClickListener(this);
        frameLayout = rootView.findViewById(R.id.bannerAdView);
        layout_bottom = rootView.findViewById(R.id.layout_bottom);
        try {
            if (profileModel != null) {
                // The stored profile URL is only shown; imagePath stays for a newly picked photo,
                // so saving without one keeps the stored URL and uploads nothing.
                updateProfilePic(profileModel.getProfileUrl());
                et_Name.setText(profileModel.getFullName());
                et_Email.setText(profileModel.getEmail());
                et_HeadLine.setText(profileModel.getHeadline());
                et_Phone.setText(profileModel.getPhone());
                et_Address.setText(profileModel.getAddress());
                et_Website.setText(profileModel.getWebsite());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null && view.getViewTreeObserver() != null) {
            // Runs on every layout pass of the view tree, so the bottom bar follows the keyboard
            // as it opens and closes.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int screenHeight = view.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    int keypadHeight = screenHeight - r.bottom;

                    // With a root height of 2000 and r.bottom at 1300, the gap of 700 is over the
                    // 300 threshold, so the keyboard counts as open; a 100-pixel navigation bar
                    // stays under it.
                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        // keyboard is opened
                        if (layout_bottom != null)
                            layout_bottom.setVisibility(View.GONE);
                    } else {
                        // keyboard is closed
                        if (layout_bottom != null)
                            layout_bottom.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // A banner is loaded only for users who haven't purchased; onResume hides the container
        // once a purchase is recorded, which also covers one made while away.
        if (!AppPreferences.getInstance().isPurchased() && frameLayout != null && ActivityUtil.isActivityValid(activity)) {
            AdManager.getInstance().loadAdaptiveBanner(frameLayout, activity, false, AdManager.AdPosition.BOTH, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBtn_Profile_Delete:
            case R.id.img_Profile:
                checkStoragePermissions();
                break;

            case R.id.layout_Save:
                validateAndSave();
                break;

            case R.id.layout_Cancel:
                activity.finish();
                break;
        }
    }

    /**
     * Takes a remote URL or a file URI; null or "" shows the placeholder without loading. Both
     * listener methods return false, so Glide still applies the image or failure to the view
     * itself; the failure case also sets the placeholder.
     */
    public void updateProfilePic(String profile) {
        if (profile != null && !"".equals(profile)) {
            progressBar.setVisibility(View.VISIBLE);
            ((GlideImageLoader) imageLoader).loadUrlIntoView(img_Profile, profile, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException loadException, Object o, Target loadTarget, boolean b) {
                    progressBar.setVisibility(View.GONE);
                    img_Profile.setImageResource(R.mipmap.ic_profile);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object o, Object o1, Target loadTarget, DataSource dataSourceType, boolean b) {
                    progressBar.setVisibility(View.GONE);
                    img_Profile.setVisibility(View.VISIBLE);
                    return false;
                }
            });


        } else {
            progressBar.setVisibility(View.GONE);
            img_Profile.setImageResource(R.mipmap.ic_profile);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // image picked from the device gallery
            case BasePicker.PICK_IMAGE:
                // A cancelled or empty pick only hides the spinner; otherwise the result goes to
                // the picker, rebuilt when this fragment lost it, and the picker reports back
                // through pickerCallback.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (imagePicker == null && ActivityUtil.isActivityValid(activity)) {
                        imagePicker = new ImagePicker(activity);
                        imagePicker.callback = pickerCallback;
                    }
                    if (imagePicker != null) {
                        imagePicker.handleResult(data);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                break;


            // back from the app settings screen
            case 123:
                // Re-runs the check so a grant made in settings continues straight to picking.
                checkStoragePermissions();
                break;

        }
    }


    /**
     * When ActivityUtil.allEmpty reports every field empty, the screen closes without asking.
     * Otherwise a confirm dialog offers to save: yes runs validateAndSave, which stays open on
     * invalid input, and any other button finishes and discards the edits.
     */
    public void onBackClick() {

        if (activity != null) {
            name = et_Name.getText().toString();
            email = et_Email.getText().toString();
            headLine = et_HeadLine.getText().toString();
            phone = et_Phone.getText().toString();
            address = et_Address.getText().toString();
            website = et_Website.getText().toString();

            if (ActivityUtil.allEmpty(name, email, headLine, phone, address, website)) {
                activity.finish();
            } else {
                ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(
                        getString(R.string.confirm),
                        getString(R.string.confirm_message),
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                builder.listener = new DialogActionListener() {
                    @Override
                    public void onAction(DialogInterface dialog, int which, Object data) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            validateAndSave();
                        } else {
                            activity.finish();
                        }
                    }
                };
                Dialog dialog = builder.build(activity);
                // ConfirmDialogBuilder.build can return null, and the dialog is shown only when it
                // doesn't.
                if (dialog != null) {
                    dialog.show();
                }
            }
        }

    }
}
