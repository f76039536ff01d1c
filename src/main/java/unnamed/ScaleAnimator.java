/*
 * Builds the int PropertyValuesHolder for a scale animation between baseValue and
 * baseValue·scaleFactor, with the product truncated to int. Reverse swaps the two ends and the
 * property name. For example, baseValue 20 with scaleFactor 0.5 runs 20→10 forward and 10→20 in
 * reverse.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

public class ScaleAnimator extends BaseScaleAnimator {

    public ScaleAnimator(AnimationBuilder.Builder builder) {
        super(builder);
    }

    @Override public PropertyValuesHolder createScaleHolder(boolean reverse) {
        final String NAME;
        final int START;
        final int END;

        if (reverse) {
            END = baseValue;
            START = (int) (baseValue * scaleFactor);
            NAME = "ANIMATION_SCALE_REVERSE";
        } else {
            START = baseValue;
            END = (int) (baseValue * scaleFactor);
            NAME = "ANIMATION_SCALE";
        }
        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofInt(NAME, START, END);
        scaleHolder.setEvaluator(new IntEvaluator());
        return scaleHolder;
    }
}
