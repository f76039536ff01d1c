/*
 * Edits a portfolio entry: onCreate reads the entry, section name, task and item position from the
 * arguments, and onCreateView fills the title and description fields and loads any stored image
 * through Glide. pickImageSingle starts an ImagePicker whose chosen path lands in imagePath and is
 * previewed. Saving, through saveChanges or the positive button of the back dialog, uploads
 * imagePath first when it is set and otherwise calls returnResult. returnResult wraps the model in
 * a PortfolioPayload, sets it as the activity's OK result and finishes. The bottom bar hides while
 * the keyboard is up, and a banner ad loads unless the purchase flag is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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
import com.resumebuilder.cvmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PortfolioEditFragment extends BaseFragment implements ImagePickerCallback {

    public static final String TAG = PortfolioEditFragment.class.getSimpleName();
    /**
     * Captured in onCreate and used afterwards for finishing, setting the result, building dialogs
     * and reading shared preferences.
     */
    Activity activity;
    /**
     * Created by pickImageSingle, or in onActivityResult if it is still null, so a returned pick
     * can be handled in either case.
     */
    @NonNull
    private ImagePicker imagePicker;
    @Nullable
    private ImageLoader imageLoader;
    private EditText et_Title;
    @NonNull
    EditText et_Description;
    private ImageView img_Portfolio;
    /**
     * Local path of a newly picked image, set only in onImagesChosen; a non-empty value makes
     * saving upload that file before the result is returned.
     */
    @NonNull
    String imagePath;
    @Nullable
    private String sectionName, title, description, PATH_EDITED_IMG;
    @NonNull
    @SuppressWarnings("unused")
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    @Nullable
    private LinearLayout layout_Cancel, layout_Save, layout_Delete;
    /**
     * Copied from the "Task" argument; returnResult passes it on only when it is 0 or 1.
     */
    private int task;
    /**
     * position is sent back unchanged as "UpdatePosition" so the caller can find the edited item.
     */
    int position, gradient;
    @Nullable
    private ProgressBar progressBar;
    /**
     * Hidden by the global layout listener in onViewCreated while the soft keyboard takes up the
     * screen.
     */
    @NonNull
    public RelativeLayout layout_bottom;
    @Nullable
    private String isNew;
    @Nullable
    private FrameLayout frameLayout;
    /**
     * Comes from the "json_obj" argument and stays null when none was given, until returnResult
     * creates a fresh model.
     */
    @Nullable
    private PortfolioModel portfolioModel = null;
    /**
     * Cleared and refilled with the one model on every returnResult, so the payload always carries
     * exactly one entry.
     */
    private List<PortfolioModel> portfolioList = new ArrayList<>();

    /**
     * Does nothing if the base activity is no longer valid; both buttons hand the fragment to
     * their listener classes.
     */
    public static void showPermissionSettingsDialog(PortfolioEditFragment fragment) {
        if (ActivityUtil.isActivityValid(fragment.baseActivity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.baseActivity);
            builder.setTitle("Need Permissions !");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new GotoSettingsListener(fragment));
            builder.setNegativeButton("Cancel", new DismissPermissionClickListener(fragment));
            builder.show();
        }
    }

    /**
     * Opens the system app-details screen for this package, built from a "package" URI with the
     * package name, under request code 123.
     */
    public static void openAppSettings(PortfolioEditFragment fragment) {
        if (ActivityUtil.isActivityValid(fragment.baseActivity)) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", fragment.baseActivity.getPackageName(), null));
            fragment.startActivityForResult(intent, 123);
        }
    }

    /**
     * Runs only while the base activity is valid and the fragment is attached, because Dexter
     * needs a live context.
     */
    public static void requestStoragePermissions(PortfolioEditFragment fragment) {
        if (ActivityUtil.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            // The list depends on the API level: 33 or higher asks for read storage, media images
            // and write storage; 29 to 32 only read storage; below 29 read and write storage.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (sdk < Build.VERSION_CODES.Q) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // All permissions are checked in one request; Dexter's onSameThread delivers the
            // callbacks on the calling thread.
            Dexter.withContext(fragment.baseActivity).withPermissions(permissions)
                    .withListener(new StoragePermissionListener(fragment))
                    .withErrorListener(new PermissionErrorListener(fragment)).onSameThread().check();
        }
    }

    /**
     * Uses the same branching as the positive button of the back dialog: a non-empty imagePath
     * goes through the upload, anything else returns the result at once.
     */
    public static void saveChanges(PortfolioEditFragment fragment) {
        String imagePath = fragment.imagePath;
        if (imagePath != null && imagePath.length() > 0) {
            fragment.uploadImage(fragment.imagePath);
        } else {
            fragment.returnResult();
        }
    }

    /**
     * The builder may return no dialog, so show is called only when one was built; the yes/no
     * choice goes to DeleteConfirmListener.
     */
    public static void showDeleteConfirmDialog(PortfolioEditFragment fragment) {
        ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(fragment.getString(R.string.confirm),
                fragment.getString(R.string.delete_item_message),
                fragment.getString(R.string.yes),
                fragment.getString(R.string.no));
        builder.listener = new DeleteConfirmListener(fragment);
        Dialog dialog = builder.build(fragment.activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * With no argument bundle, task and position stay 0 and portfolioModel stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setToolbarTitle(getResources().getString(R.string.edit) + " " + getResources().getString(R.string.portfolio));
        Bundle bundle = getArguments();
        if (bundle != null) {
            portfolioModel = (PortfolioModel) bundle.getSerializable("json_obj");
            sectionName = bundle.getString("SectionName");
            task = bundle.getInt("Task");
            position = bundle.getInt("ItemPosition");
            gradient = bundle.getInt("GradientPosition");
        }
        // updatePortfolioImage casts this field to GlideImageLoader, so it has to stay that type.
        imageLoader = new GlideImageLoader(activity.getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        View root = inflater.inflate(R.layout.activity_edit_portfolio, container, false);
        et_Title = root.findViewById(R.id.et_Title);
        et_Description = root.findViewById(R.id.et_Description);
        img_Portfolio = root.findViewById(R.id.img_Portfolio);
        layout_Save = root.findViewById(R.id.layout_Save);
        layout_Cancel = root.findViewById(R.id.layout_Cancel);
        layout_Delete = root.findViewById(R.id.layout_Delete);
        progressBar = root.findViewById(R.id.progressBar);
        frameLayout = root.findViewById(R.id.bannerAdView);
        layout_bottom = root.findViewById(R.id.layout_bottom);
        et_Description.setOnTouchListener(new DescriptionTouchListener(this));

        // Any failure while filling the fields is printed, and the view is still returned with its
        // click listeners set.
        try {
            if (portfolioModel != null) {
                title = portfolioModel.getTitle();
                description = portfolioModel.getDescription();
                // The stored image is only shown; imagePath stays for a newly picked one, so a
                // save without it keeps the stored image and uploads nothing.
                updatePortfolioImage(portfolioModel.getImage());
                et_Title.setText(title);
                et_Description.setText(description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each listener gets this fragment, so the clicks act on its current state.
        img_Portfolio.setOnClickListener(new ImageClickListener(this));
        layout_Save.setOnClickListener(new SaveClickListener(this));
        layout_Cancel.setOnClickListener(new CancelClickListener(this));
        layout_Delete.setOnClickListener(new DeleteClickListener(this));
        return root;
    }

    /**
     * A null or empty path shows the placeholder at once. Otherwise the spinner replaces the image
     * until Glide reports. Both callbacks return false, so Glide still puts the loaded drawable,
     * or its own failure handling, on the target.
     */
    public final void updatePortfolioImage(@Nullable String imgPath) {
        if (imgPath != null && !"".equals(imgPath)) {
            progressBar.setVisibility(View.VISIBLE);
            img_Portfolio.setVisibility(View.GONE);
            RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the spinner goes and the placeholder is shown in its place.
                    progressBar.setVisibility(View.GONE);
                    img_Portfolio.setVisibility(View.VISIBLE);
                    img_Portfolio.setImageResource(R.drawable.ic_image);
                    return false;
                }

                @SuppressWarnings("unused")
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    img_Portfolio.setVisibility(View.VISIBLE);
                    return false;
                }
            };
            ((GlideImageLoader) imageLoader).loadUrlIntoView(img_Portfolio, imgPath, listener);
        } else {
            img_Portfolio.setImageResource(R.drawable.ic_image);
        }
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null && view.getViewTreeObserver() != null) {
            // Runs on every layout pass of the view tree, so the bottom bar follows the keyboard
            // as it opens and closes.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int screenHeight = view.getRootView().getHeight();
                    // Example: with a root height of 2000 and a visible frame bottom of 1200,
                    // keypadHeight is 800, above 300 (15%), so the bar hides; a bottom of 1950
                    // gives 50 and the bar shows.
                    int keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight > screenHeight * 0.15) { // keyboard covers more than 15% of the screen
                        if (layout_bottom != null) {
                            layout_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        if (layout_bottom != null) {
                            layout_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        // The banner loads only for users without the purchase flag, when the container exists and
        // the activity is still valid.
        if (!AppPreferences.getInstance().isPurchased() && frameLayout != null && ActivityUtil.isActivityValid(activity)) {
            AdManager manager = AdManager.getInstance();
            manager.loadAdaptiveBanner(frameLayout, activity, false, AdManager.AdPosition.BOTH, null);
        }
    }

    /**
     * Cancelled or failed results return early; only PICK_IMAGE is handled, and the picker's
     * callback is set so the outcome reaches onImagesChosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case BasePicker.PICK_IMAGE:
                try {
                    if (imagePicker == null) {
                        imagePicker = new ImagePicker(this);
                        imagePicker.callback = this;
                    }
                    // Exceptions from reading the picked data are printed and dropped, leaving
                    // imagePath as it was.
                    imagePicker.handleResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the banner container on every resume once the purchase flag is set.
        if (AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When ActivityUtil.allEmpty reports the title and description, the activity finishes with no
     * result and no prompt; a picked image alone is not part of this check.
     */
    public void onBackClick() {
        title = et_Title.getText().toString();
        description = et_Description.getText().toString();
        if (ActivityUtil.allEmpty(title, description)) {
            activity.finish();
        } else {
            @SuppressWarnings("deprecation")
            DialogActionListener listener = new DialogActionListener() {
                @Override
                public void onAction(DialogInterface dialog, int which, @Nullable Object data) {
                    // Yes saves the same way as saveChanges; any other button finishes and drops
                    // the edits.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (imagePath != null && imagePath.length() > 0) {
                            uploadImage(imagePath);
                        } else {
                            returnResult();
                        }

                    } else {
                        activity.finish();
                    }
                }
            };
            ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(getString(R.string.confirm),
                    getString(R.string.confirm_message),
                    getString(R.string.yes), getString(R.string.no));
            builder.listener = listener;
            Dialog dialog = builder.build(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Opens a chooser for any image through ACTION_GET_CONTENT with request code 1; below API 21
     * it does nothing.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            //noinspection deprecation
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    /**
     * Creates a fresh picker on each call, capped at 500 by 500, with thumbnails and metadata, and
     * reports back to this fragment.
     */
    public void pickImageSingle() {
        imagePicker = new ImagePicker(this);
        imagePicker.setFolderName("Random");
        imagePicker.requestCode = 1234;
        imagePicker.maxWidth = 500;
        imagePicker.maxHeight = 500;
        imagePicker.generateThumbnails = true;
        imagePicker.generateMetadata = true;
        imagePicker.callback = this;
        BasePicker picker = imagePicker;
        // The saved preference decides where the picker caches its files.
        int savedLocation = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getInt("key_cache_location", 0);
        // The saved value maps as 1 to 100, 2 to 300 and 3 to 400; anything else, including the
        // default 0 when nothing is saved, gives 200.
        int cacheLocation;
        if (savedLocation == 1) {
            cacheLocation = 100;
        } else if (savedLocation == 2) {
            cacheLocation = 300;
        } else if (savedLocation == 3) {
            cacheLocation = 400;
        } else {
            cacheLocation = 200;
        }
        picker.cacheLocation = cacheLocation;
        // Only location 100 needs storage permissions. A missing grant throws a RuntimeException
        // to the caller instead of opening the picker: write storage below API 29, read storage on
        // any level.
        if (cacheLocation == 100 && StorageUtils.needsStoragePermission(picker.getContext())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && picker.getContext()
                    .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("Permissions required in Manifest");
            }
            if (picker.getContext().checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("Permissions required in Manifest");
            }
        }
        imagePicker.pickImage();
    }

    /**
     * Writes into the model from the "json_obj" argument, or a new one when none came. An
     * empty image is written only when the model has none.
     */
    public final void returnResult() {
        // Reads the fields again so text typed after the last save is included.
        title = et_Title.getText().toString();
        description = et_Description.getText().toString();
        if (portfolioModel == null) {
            portfolioModel = new PortfolioModel();
        }
        portfolioModel.setTitle(title);
        portfolioModel.setDescription(description);
        if (portfolioModel.getImage() == null) {
            portfolioModel.setImage("");
        }
        portfolioList.clear();
        portfolioList.add(portfolioModel);
        PortfolioPayload payload = new PortfolioPayload();
        payload.setPortfolio(portfolioList);
        Intent data = new Intent();
        data.putExtra("UpdatePosition", position);
        // Any other task value, say 2, adds no "Task" extra at all.
        if (task == 0) {
            data.putExtra("Task", 0);
        } else if (task == 1) {
            data.putExtra("Task", 1);
        }
        data.putExtra("SectionName", sectionName);
        // The section id is always 4, whatever sectionName holds.
        data.putExtra("SectionId", 4);
        data.putExtra("MainJson", payload);
        // The result is set before finish so the calling activity receives it.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public final void uploadImage(@Nullable String imagePath) {
        // Without a stored session token, only a POST to the session URL with body "{}" is queued
        // and the method returns, with no upload in this call.
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.length() == 0) {
            try {
                JsonRequest<ConfigResponse> request = new JsonRequest<>(Request.Method.POST, ApiConstants.CREATE_SESSION_URL,
                        "{}",
                        ConfigResponse.class, null, new ConfigSuccessListener(this),
                        new VolleyErrorListener(this));
                // Requests are queued only while the fragment is attached; they skip the cache and
                // use ApiConstants.TIMEOUT with Volley's default retry count and backoff.
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
                    request.setShouldCache(false);
                    request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleyHelper volleyHelper = VolleyHelper.getInstance(hostActivity);
                    volleyHelper.getRequestQueue().add(request);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return;
        }

        // The progress bar shows before the path check, so it is already visible when an empty
        // path goes straight to returnResult.
        showProgressBarWithoutHide();
        String fileName;
        if (imagePath != null && imagePath.length() > 0) {
            fileName = imagePath;
        } else {
            fileName = "";
            // Returns the result before the upload request is even built, so an empty path still
            // finishes the activity, with nothing uploaded.
            returnResult();
            return;
        }
        File imageFile = new File(fileName);
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", "Bearer " + token);
        // The picked file goes under the part name "file", with "{}" as "request_data" and the
        // bearer token in the params map.
        MultipartRequest<UploadResponse> request = new MultipartRequest<>(
                ApiConstants.UPLOAD_URL, "file",
                imageFile, "request_data", "{}",
                UploadResponse.class, params,
                new Response.Listener<UploadResponse>() {
                    @Override
                    public void onResponse(UploadResponse response) {
                        // A response that arrives after the fragment is detached is dropped, and
                        // the activity is not finished.
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // A response with data saves the server path into the model and
                            // returns the result. A response without data shows a toast, hides
                            // progress and stays on screen, keeping imagePath for another save.
                            if (response != null && response.getData() != null) {
                                UploadData data = response.getData();
                                if (data != null) {
                                    String path = data.getPath();
                                    portfolioModel.setImage(path);
                                } else {
                                    portfolioModel.setImage("");
                                    PortfolioEditFragment.this.imagePath = "";
                                }
                                returnResult();
                            } else {
                                Toast.makeText(activity, "Failed to upload image!", Toast.LENGTH_SHORT).show();
                                hideProgressBar();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is shown only while the fragment is attached. The result is
                        // then returned anyway, so the text edits are kept with the model's
                        // earlier image, or "" when it had none.
                        if (getActivity() != null && isAdded()) {
                            ErrorUtils.handleVolleyError(error, getActivity());
                        }
                        returnResult();
                        hideProgressBar();
                    }
                });
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyHelper volleyHelper = VolleyHelper.getInstance(hostActivity);
            volleyHelper.getRequestQueue().add(request);
        }
    }

    /**
     * Only the first chosen image is used. An empty list throws in get(0), which is caught and
     * printed, leaving imagePath unchanged.
     */
    @Override
    public void onImagesChosen(@NonNull List<ChosenImage> list) {
        try {
            if (list.get(0).originalPath != null) {
                this.imagePath = list.get(0).originalPath;
                // The preview goes through a file URI, while the raw path is kept for the upload.
                updatePortfolioImage(PathUtils.toFileUri(imagePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picker errors show in a long snackbar anchored to the image view.
     */
    @Override
    public void onError(@Nullable String s) {
        Snackbar.make(img_Portfolio, s, Snackbar.LENGTH_LONG).show();
    }
}
