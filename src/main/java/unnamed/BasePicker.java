package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Base of the pickers: who starts the system picker (an activity or a fragment, whose
 * onActivityResult then gets PICK_IMAGE) and the folder the picked file is copied into.
 */
public class BasePicker {
    /**
     * One request code for every pick. When a fragment starts the picker, only the fragment's
     * onActivityResult sees 3111 unchanged.
     */
    public static final int PICK_IMAGE = 3111;

    /**
     * Where copies go: 100 the app's folder on external storage, 200 the app's external cache
     * (the default), 300 the app's internal folder, 400 the shared Pictures folder.
     */
    public int cacheLocation = 200;
    /** The caller's id for this pick. */
    public int requestCode;
    public String folderName = "";
    private final Activity activity;
    private final Fragment fragment;

    public BasePicker(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BasePicker(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Context getContext() {
        // Through the fragment constructor, this is null while the fragment is detached.
        return activity != null ? activity : fragment.getActivity();
    }

    /** The sub-folder of the cache location that copies go into. */
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    protected void startForResult(Intent intent) {
        if (activity != null) {
            activity.startActivityForResult(intent, PICK_IMAGE);
        } else {
            fragment.startActivityForResult(intent, PICK_IMAGE);
        }
    }

    protected File getFolder() {
        Context context = getContext();
        File root;
        // Any other value, like the default 200, uses the external cache.
        switch (cacheLocation) {
            case 100:
                root = context.getExternalFilesDir(null);
                break;
            case 300:
                root = context.getFilesDir();
                break;
            case 400:
                root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                break;
            default:
                root = context.getExternalCacheDir();
                break;
        }
        // This also covers 100 and 200, so callers always get a folder, though not the one
        // cacheLocation asked for.
        if (root == null) {
            // No external storage mounted.
            root = context.getCacheDir();
        }
        File folder = new File(root, folderName);
        // mkdirs() returns false when the folder already exists, so its result is not checked.
        folder.mkdirs();
        return folder;
    }
}
