/*
 * Builds a TreeNode for a Lottie drawable under a parent layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface AnimationFactory {
    public TreeNode create(LottieDrawable owner, BaseLayer parentLayer);
}
