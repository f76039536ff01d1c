package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;

/**
 * Implementation of {@link unnamed.ImageLoader} using Glide library.
 */
public class GlideImageLoader implements unnamed.ImageLoader {

    /**
     * Palette of color drawables filled once by the constructor, in the listed order, from ARGB
     * hex strings.
     */
    public ArrayList<ColorDrawable> placeholderColors;
    /**
     * Context that every request binds to through Glide.with. It stays null when the constructor
     * gets null, which makes isContextValid return false.
     */
    public Context            context;
    /**
     * Empty options applied as defaults before each load. Created only when the context is
     * non-null.
     */
    public RequestOptions requestOptions;

    public GlideImageLoader(Context context) {
        // With a null context every field stays null. Each method then returns without loading,
        // because isContextValid is false.
        if (context != null) {
            this.context = context;
            requestOptions = new RequestOptions();
            placeholderColors = new ArrayList<>();
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80D1D5E2")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80DAA0BC")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80DCEDEC")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80ECC8D4")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80CEFEBC")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80F1D8EC")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80746880")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80CCB3BF")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80F4BA72")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80F5CFD1")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80DAE0E1")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80ECD0CA")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80AAAB8E")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80F3C1DA")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#807FCAD6")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80AD777A")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80A686B7")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80B2C2CE")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80F3CFF3")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80ACC6B1")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80F5FB9F")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80D7D8E1")));
            placeholderColors.add(new ColorDrawable(Color.parseColor("#80BFD3D5")));
        }
    }

    /**
     * Loads a drawable resource into the view at its original size with a 300 ms fade. The
     * callback receives Glide's success or failure events.
     */
    public void loadResourceIntoView(ImageView imageView, int drawableId,
        RequestListener<Drawable> callback) {

        // A null view ends the call at once, before any context check.
        if (imageView == null) return;

        if (isContextValid()) {
            RequestManager glideRequests = Glide.with(context);
            // applyDefaultRequestOptions changes the defaults of the RequestManager itself, so
            // they hold for later loads started from it as well.
            glideRequests.applyDefaultRequestOptions(requestOptions);
            RequestBuilder<Drawable> request = glideRequests.asDrawable().load(drawableId);
            // setCrossFadeEnabled(false) keeps the placeholder from fading out while the loaded
            // image fades in over 300 ms.
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions()
                .crossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
            request
                .transition(transitionOptions)
                .placeholder(DrawableIds.ob_glide_app_img_loader)
                .listener(callback)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(imageView);
        }
    }

    /**
     * Loads a content URI, a file or web URL, or an asset-relative path into the view. Null or
     * empty URLs and null views are ignored.
     */
    public void loadUrlIntoView(ImageView imageView, String url,
        RequestListener<Drawable> callback) {

        if (imageView == null || url == null || url.isEmpty()) return;

        Uri uri = null;
        String path = null;

        if (isContentUri(url)) {
            uri = parseContentUri(url);
        } else {
            path = resolveLocalPath(url);
        }

        if (isContextValid()) {

            if (path != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                // Uses the same original-size override as loadResourceIntoView, but sets no
                // transition options.
                glideRequests.asDrawable().load(path)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback)
                    .into(imageView);
            } else if (uri != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                glideRequests.asDrawable().load(uri)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback)
                    .into(imageView);
            }
        }
    }

    /**
     * Same routing as loadUrlIntoView, with a thumbnail and the given priority.
     */
    public void loadUrlWithTransform(ImageView imageView,
        String url,
        RequestListener<Drawable> callback,
                                               Priority priority) {

        if (imageView == null || url == null || url.isEmpty()) return;

        Uri uri = null;
        String path = null;

        if (isContentUri(url)) {
            uri = parseContentUri(url);
        } else {
            path = resolveLocalPath(url);
        }

        if (isContextValid()) {

            if (path != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                // thumbnail(0.1f) also loads a copy at a tenth of the full load's size, shown
                // until the full image is ready. The priority ranks this load among Glide's queued
                // requests.
                glideRequests.asDrawable().load(path)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback)
                    .thumbnail(0.1f)
                    .priority(priority)
                    .into(imageView);
            } else if (uri != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                glideRequests.asDrawable().load(uri)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback)
                    .thumbnail(0.1f)
                    .priority(priority)
                    .into(imageView);
            }
        }
    }

    /**
     * Decodes the url into a Bitmap delivered to the given Target instead of a view. With no size
     * override, Glide takes the size from the Target.
     */
    public void loadBitmap(String url, RequestListener<Bitmap> callback,
        Target<Bitmap> bitmapImage) {

        if (url == null || url.isEmpty()) return;

        Uri uri = null;
        String path = null;

        if (isContentUri(url)) {
            uri = parseContentUri(url);
        } else {
            path = resolveLocalPath(url);
        }

        if (isContextValid()) {

            if (path != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                // The callback is told the outcome before the Target. By returning true from its
                // handler it can stop delivery to the Target.
                RequestBuilder<Bitmap> request = glideRequests.asBitmap().load(path)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback);
                request.into(bitmapImage);
            } else if (uri != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                RequestBuilder<Bitmap> request = glideRequests.asBitmap().load(uri)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback);
                request.into(bitmapImage);
            }
        }
    }

    /**
     * Same as loadBitmap, at the given priority.
     */
    public void loadBitmap(String url,
                                        RequestListener<Bitmap> callback,
                                        Target<Bitmap> bitmapImage,
                                        Priority priority) {

        if (url == null || url.isEmpty()) return;

        Uri uri = null;
        String path = null;

        if (isContentUri(url)) {
            uri = parseContentUri(url);
        } else {
            path = resolveLocalPath(url);
        }

        if (isContextValid()) {

            if (path != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                // Priority only changes the order in which Glide runs this load. The size still
                // comes from the Target.
                RequestBuilder<Bitmap> request = glideRequests.asBitmap().load(path)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback)
                    .priority(priority);
                request.into(bitmapImage);
            } else if (uri != null) {
                RequestManager glideRequests = Glide.with(context);
                glideRequests.applyDefaultRequestOptions(requestOptions);
                RequestBuilder<Bitmap> request = glideRequests.asBitmap().load(uri)
                    .placeholder(DrawableIds.ob_glide_app_img_loader)
                    .listener(callback)
                    .priority(priority);
                request.into(bitmapImage);
            }
        }
    }

    /**
     * Loads into a Drawable Target. shouldStrechDrawable chooses decoding at original size over
     * sizing reported by the Target.
     */
    public void loadDrawable(String url, RequestListener<Drawable> callback,
        Target<Drawable> bitmapTarget, boolean shouldStrechDrawable,
                             Priority priority) {

        // Callers must pass a non-null url, since isEmpty is called on it directly. An empty url
        // returns with nothing loaded.
        if (url.isEmpty()) return;

        String path = null;
        Uri uri = null;

        if (isContentUri(url)) {
            uri = parseContentUri(url);
        } else {
            path = resolveLocalPath(url);
        }

        if (isContextValid()) {

            // True gives the original-size override. False leaves the Target to report the size.
            if (shouldStrechDrawable) {
                if (path != null) {
                    RequestManager glideRequests = Glide.with(context);
                    glideRequests.applyDefaultRequestOptions(requestOptions);
                    RequestBuilder<Drawable> request = glideRequests.asDrawable().load(path)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .placeholder(DrawableIds.ob_glide_app_img_loader)
                        .listener(callback)
                        .priority(priority);
                    request.into(bitmapTarget);
                } else if (uri != null) {
                    RequestManager glideRequests = Glide.with(context);
                    glideRequests.applyDefaultRequestOptions(requestOptions);
                    RequestBuilder<Drawable> request = glideRequests.asDrawable().load(uri)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .placeholder(DrawableIds.ob_glide_app_img_loader)
                        .listener(callback)
                        .priority(priority);
                    request.into(bitmapTarget);
                }
            } else {
                if (path != null) {
                    RequestManager glideRequests = Glide.with(context);
                    glideRequests.applyDefaultRequestOptions(requestOptions);
                    RequestBuilder<Drawable> request = glideRequests.asDrawable().load(path)
                        .placeholder(DrawableIds.ob_glide_app_img_loader)
                        .listener(callback)
                        .priority(priority);
                    request.into(bitmapTarget);
                } else if (uri != null) {
                    RequestManager glideRequests = Glide.with(context);
                    glideRequests.applyDefaultRequestOptions(requestOptions);
                    RequestBuilder<Drawable> request = glideRequests.asDrawable().load(uri)
                        .placeholder(DrawableIds.ob_glide_app_img_loader)
                        .listener(callback)
                        .priority(priority);
                    request.into(bitmapTarget);
                }
            }
        }
    }

    /**
     * Cancels any load for the view and releases its resource through Glide, but only while the
     * context is still valid.
     */
    public void clear(ImageView imageView) {
        if (isContextValid()) {
            Glide.with(context).clear(imageView);
        }
    }

    /**
     * Case-sensitive prefix test, and url must not be null. An empty string is never treated as a
     * content URI.
     */
    public final boolean isContentUri(String url) {
        boolean isContentUri = false;

        if (!url.isEmpty()) {
            isContentUri = url.startsWith("content://");
        }
        return isContentUri;
    }

    /**
     * False for a null context or for an Activity that is finishing or destroyed; any other
     * non-null context passes. Glide.with throws for a destroyed Activity, which this check keeps
     * from happening.
     */
    public final boolean isContextValid() {
        boolean isContextValid = false;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                isContextValid = !activity.isDestroyed() && !activity.isFinishing();
            } else {
                isContextValid = true;
            }
        }

        return isContextValid;
    }

    public final Uri parseContentUri(String url) {
        Uri outUri = null;
        if (!url.isEmpty()) {
            outUri = Uri.parse(url);

        }

        return outUri;
    }

    public final String resolveLocalPath(String url) {
        String outPath = null;
        if (!url.isEmpty()) {
            if (!url.startsWith("file://") && !url.startsWith("http://") && !url.startsWith("https://") ) {
                outPath =  "file:///android_asset/" + url;
            } else {
                outPath = url;
            }

        }
        return outPath;
    }
}
