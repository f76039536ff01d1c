/*
 * Mutable rectangle holding its four integer edge coordinates as public fields.
 */
package unnamed;

public class RectBounds extends Rect2 implements BoundsInterface {

    public int bottom;
    public int left;
    public int right;
    public int top;
}
