/*
 * Named group of AnimationFactory shapes with a hidden flag; create wraps this group, with the
 * given ju and yx, in a new GroupContent, and toString lists each child.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements AnimationFactory {
  public final String name;
  public final List<AnimationFactory> shapes;
  public final boolean hidden;

  public ShapeGroup(String name, List<AnimationFactory> shapes, boolean hidden) {
    this.name = name;
    this.shapes = shapes;
    this.hidden = hidden;
  }

  @Override
  public TreeNode create(ju drawable, yx layer) {
    return new GroupContent(drawable, layer, this);
  }

  @Override public String toString() {
    return "ShapeGroup{" + "name='" + name + "'" + " Shapes: " + Arrays.toString(shapes.toArray()) + '}';
  }
}
