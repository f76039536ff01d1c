/*
 * When initialised, installs a static helper in RoundRectDrawable that draws rounded rectangles
 * with one radius for both axes. Because the field is static, it applies to every
 * RoundRectDrawable, and the strategy initialised last is the one in use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * 圆角矩形
 */

public class RoundRectShapeStrategy extends BaseShapeStrategy {
    @Override
    public void initShape() {
        RoundRectDrawable.roundRectHelper = new RoundRectDrawable.RoundRectHelper() {
            @Override
            public void drawRoundRect(@NonNull Canvas canvas, @NonNull RectF rectF, float radius, @NonNull Paint paint) {
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        };
    }
}
