/*
 * Glide transcoder that renders a parsed SVG document to a Picture and wraps it in a
 * PictureDrawable. The pixel size comes from the root's width and height when neither is a
 * percentage. Otherwise it uses the width, or else the height, scaled by the viewBox aspect ratio.
 * If neither applies, the size is 512×512. Sizes are rounded up with Math.ceil, so a width of
 * 150.2 becomes 151.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.Objects;

public class SvgDrawableTranscoder implements ResourceTranscoder<DocumentParser, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<DocumentParser> toTranscode, Options options) {
        int width, height;
        DocumentNode document = toTranscode.get().document;
        // Throws NullPointerException if the parser holds no document.
        Objects.requireNonNull(document);
        DocumentNode.SvgRoot rootElement = document.root;
        DocumentNode.ViewBox viewBox = rootElement.viewBox;

        // Lengths are resolved at 96 dpi
        DocumentNode.Length w = rootElement.width;
        // A percentage width or height sends the size to the viewBox branches below.
        if (w != null && w.unit != DocumentNode.Unit.percent && rootElement.height != null && rootElement.height.unit != DocumentNode.Unit.percent) {
            float w2 = rootElement.width.toPixels(96.0F);
            float h2 = rootElement.height.toPixels(96.0F);
            width = (int) Math.ceil(w2);
            height = (int) Math.ceil(h2);
        } else if (w != null && viewBox != null) {
            float w3 = rootElement.width.toPixels(96.0F);
            float h3 = viewBox.height * w3 / viewBox.width;
            width = (int) Math.ceil(w3);
            height = (int) Math.ceil(h3);
        } else if (rootElement.height != null && viewBox != null) {
            float h4 = rootElement.height.toPixels(96.0F);
            float w4 = viewBox.width * h4 / viewBox.height;
            width = (int) Math.ceil(w4);
            height = (int) Math.ceil(h4);
        } else {
            // Reached when no viewBox is available to pair with a single usable dimension, or when
            // both width and height are missing.
            width = 512;
            height = 512;
        }

        Picture picture = document.render(width, height, null);
        PictureDrawable result = new PictureDrawable(picture);
        return new SimpleResource<PictureDrawable>(result);
    }
}
