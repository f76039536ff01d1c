/*
 * Keeps three qv float animations taken from the shape's c, d and e parts, plus its b and f
 * values. The constructor passes each animation to layer.e and adds itself to each one's a list.
 * Its own a() then calls a() on every entry of listeners in list order. b() does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AnimatedShapeContent implements zu, qv.b {

    public final List<qv.b> listeners = new ArrayList<>();
    public final wx.a shapeType;

    public final qv<?, Float> firstAnimation;
    public final qv<?, Float> secondAnimation;
    public final qv<?, Float> thirdAnimation;
    public final boolean hidden;

    public AnimatedShapeContent(yx layer, wx animatedShape) {
        hidden = animatedShape.f;
        shapeType = animatedShape.b;

        firstAnimation = animatedShape.c.a();
        secondAnimation = animatedShape.d.a();
        thirdAnimation = animatedShape.e.a();

        layer.e(firstAnimation);
        layer.e(secondAnimation);
        layer.e(thirdAnimation);
        firstAnimation.a.add(this);
        secondAnimation.a.add(this);
        thirdAnimation.a.add(this);
    }

    @Override
    public void a() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).a();
        }
    }

    @Override
    public void b(List<zu> contentsBefore, List<zu> contentsAfter) {

    }

}
