package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Implementation of {@link unnamed.ImageLoader} using Glide library.
 */
public class GlideImageLoader implements unnamed.ImageLoader {

    public ArrayList<ColorDrawable> placeholderColors;
    public Context            context;
    public bb0 requestOptions;

    /**
     * With a null context every field stays null. Every load method and clear then do nothing,
     * because isContextValid fails.
     */
    public GlideImageLoader(Context context) {
        if (context != null) {
            this.context = context;
            requestOptions = new bb0();
            placeholderColors = new ArrayList<>();
            // Colours use #AARRGGBB. Every entry has alpha 0x80, roughly 50% opacity.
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
     * Does nothing for a null view or a destroyed or finishing Activity context.
     */
    public void loadResourceIntoView(ImageView imageView, int drawableId,
        ab0<Drawable> callback) {

        if (imageView == null) return;

        if (isContextValid()) {
            ct0 glideRequests = Utils.glideWith(context);
            glideRequests.r(requestOptions);
            bt0 request = (bt0) glideRequests.k().G(drawableId);
            n20 transitionOptions = new t80();
            transitionOptions.a = new qb0(300, false);
            ((bt0) request
                .L(transitionOptions)
                .g(DrawableIds.ob_glide_app_img_loader)
                .F(callback)
                .n(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .E(imageView);
        }
    }

    public void loadUrlIntoView(ImageView imageView, String url,
        ab0<Drawable> callback) {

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
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                ((bt0) ((bt0) glideRequests.k()).I(path))
                    .R(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback)
                    .E(imageView);
            } else if (uri != null) {
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                ((bt0) ((bt0) glideRequests.k()).I(uri))
                    .R(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback)
                    .E(imageView);
            }
        }
    }

    /**
     * Same routing as loadUrlIntoView, with the transform applied after the callback is attached.
     */
    public void loadUrlWithTransform(ImageView imageView,
        String url,
        ab0<Drawable> callback,
                                               i20 imgTransform) {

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
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                ((bt0) ((bt0) glideRequests.k()).I(path))
                    .R(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback)
                    .T(0.1f)
                    .S(imgTransform)
                    .E(imageView);
            } else if (uri != null) {
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                ((bt0) ((bt0) glideRequests.k()).I(uri))
                    .R(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback)
                    .T(0.1f)
                    .S(imgTransform)
                    .E(imageView);
            }
        }
    }

    /**
     * Loads into the given target rather than a view, so no view lifecycle ties the request. Null
     * or empty URLs are ignored.
     */
    public void loadBitmap(String url, ab0<Bitmap> callback,
        mb0<Bitmap> bitmapImage) {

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
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                l20 request = ((bt0) glideRequests.j().I(path))
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback);
                request.D(bitmapImage, null, request, dc0.a);
            } else if (uri != null) {
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                l20 request = ((bt0) glideRequests.j().I(uri))
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback);
                request.D(bitmapImage, null, request, dc0.a);
            }
        }
    }

    /**
     * Same as loadBitmap, with the transform added to the request.
     */
    public void loadBitmapWithTransform(String url,
                                        ab0<Bitmap> callback,
                                        mb0<Bitmap> bitmapImage,
                                        i20 imgTransform) {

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
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                l20 request = ((bt0) glideRequests.j().I(path))
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback)
                    .S(imgTransform);
                request.D(bitmapImage, null, request, dc0.a);
            } else if (uri != null) {
                ct0 glideRequests = Utils.glideWith(context);
                glideRequests.r(requestOptions);
                l20 request = ((bt0) glideRequests.j().I(uri))
                    .g(DrawableIds.ob_glide_app_img_loader)
                    .F(callback)
                    .S(imgTransform);
                request.D(bitmapImage, null, request, dc0.a);
            }
        }
    }

    /**
     * Only adds the R(Integer.MIN_VALUE, Integer.MIN_VALUE) call when shouldStrechDrawable is set;
     * both branches are otherwise identical.
     */
    public void loadDrawable(String url, ab0<Drawable> callback,
        mb0<Drawable> bitmapTarget, boolean shouldStrechDrawable,
                             i20 imgTransform) {

        // url is not null-checked here, so a null url throws NullPointerException.
        if (url.isEmpty()) return;

        String path = null;
        Uri uri = null;

        if (isContentUri(url)) {
            uri = parseContentUri(url);
        } else {
            path = resolveLocalPath(url);
        }

        if (isContextValid()) {

            if (shouldStrechDrawable) {
                if (path != null) {
                    ct0 glideRequests = Utils.glideWith(context);
                    glideRequests.r(requestOptions);
                    l20 request = ((bt0) ((bt0) glideRequests.k()).I(path))
                        .R(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .g(DrawableIds.ob_glide_app_img_loader)
                        .F(callback)
                        .S(imgTransform);
                    request.D(bitmapTarget, null, request, dc0.a);
                } else if (uri != null) {
                    ct0 glideRequests = Utils.glideWith(context);
                    glideRequests.r(requestOptions);
                    l20 request = ((bt0) ((bt0) glideRequests.k()).I(uri))
                        .R(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .g(DrawableIds.ob_glide_app_img_loader)
                        .F(callback)
                        .S(imgTransform);
                    request.D(bitmapTarget, null, request, dc0.a);
                }
            } else {
                if (path != null) {
                    ct0 glideRequests = Utils.glideWith(context);
                    glideRequests.r(requestOptions);
                    l20 request = ((bt0) ((bt0) glideRequests.k()).I(path))
                        .g(DrawableIds.ob_glide_app_img_loader)
                        .F(callback)
                        .S(imgTransform);
                    request.D(bitmapTarget, null, request, dc0.a);
                } else if (uri != null) {
                    ct0 glideRequests = Utils.glideWith(context);
                    glideRequests.r(requestOptions);
                    l20 request = ((bt0) ((bt0) glideRequests.k()).I(uri))
                        .g(DrawableIds.ob_glide_app_img_loader)
                        .F(callback)
                        .S(imgTransform);
                    request.D(bitmapTarget, null, request, dc0.a);
                }
            }
        }
    }

    /**
     * Skipped when the context is invalid, leaving any request on the view in place.
     */
    public void clear(ImageView imageView) {
        if (isContextValid()) {
            m20 requestManager = Utils.glideWith(context);

            requestManager.l(new m20.b(imageView));
        }
    }

    public final boolean isContentUri(String url) {
        boolean isContentUri = false;

        if (!url.isEmpty()) {
            isContentUri = url.startsWith("content://");
        }
        return isContentUri;
    }

    /**
     * An Activity counts only while it is neither finishing nor destroyed. Any other non-null
     * context, such as the application context, always counts.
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

    /**
     * Returns null for an empty string.
     */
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
