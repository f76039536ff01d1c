/*
 * Holds a rectangle's name, position, size, corner radius and hidden flag in final fields. a()
 * passes the drawable, the layer and this shape to a new lv, and toString shows only the position
 * and size.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements hx {

    public final String name;
    public final ex<PointF, PointF> position;
    public final xw size;
    public final tw cornerRadius;
    public final boolean hidden;

    public RectangleShape(String name, ex<PointF, PointF> position, xw size, tw cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public zu a(ju drawable, yx layer) {
        return new lv(drawable, layer, this);
    }

    @Override
    public String toString() {
        return "RectangleShape{" +
                "position=" + position +
                ", size=" + size +
                '}';
    }
}
