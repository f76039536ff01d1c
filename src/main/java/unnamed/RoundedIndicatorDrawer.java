/*
 * Draws one indicator item: first a dot in dotColor at (itemPosition, coordinateY), then a rounded
 * rectangle in activeColor over it, with corner radius config.radius. The rectangle spans
 * range.start to range.end along the orientation axis and 2·radius across it. Bounds of any type
 * other than BoundsRange draw nothing. The single RectF is overwritten on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundedIndicatorDrawer extends BaseIndicatorDrawer {

    public RectF rect = new RectF();

    public RoundedIndicatorDrawer(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, BoundsInterface bounds, int itemPosition, int coordinateY) {
        if(!(bounds instanceof BoundsRange)) {
            return;
        }

        BoundsRange range = (BoundsRange) bounds;
        int centerX = range.start;
        int centerY = range.end;

        int radius = config.radius;
        int dotColor = config.dotColor;
        int selectedColor = config.activeColor;

        // For example, horizontal with start 10, end 40, coordinateY 20 and radius 6 gives the
        // rect left 10, right 40, top 14, bottom 26.
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = centerX;
            rect.right = centerY;
            rect.top = coordinateY - radius;
            rect.bottom = coordinateY+ radius;
        } else {
            rect.left = itemPosition - radius;
            rect.right = itemPosition + radius;
            rect.top = centerX;
            rect.bottom = centerY;
        }

        paint.setColor(dotColor);
        canvas.drawCircle(itemPosition, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
