/*
 * Dependency node holding a resolved dimension for a widget run. It is typed horizontal for a
 * HorizontalWidgetRun and vertical for any other run.
 */
package unnamed;

public class DimensionDependency extends DependencyNode {
    public int dimensionIndex;

    public DimensionDependency(WidgetRun widget) {
        super(widget);
        if (widget instanceof HorizontalWidgetRun) {
            mType = Type.HORIZONTAL_DIMENSION;
        } else {
            mType = Type.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void resolve(int value) {
        // Resolves only once, so the first value wins and each dependent's update is called once
        // from here.
        if (resolved) {
            return;
        }
        resolved = true;
        mValue = value;
        for (Dependency node : dependencies) {
            node.update(node);
        }
    }
}
