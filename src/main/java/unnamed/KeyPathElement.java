package unnamed;

import java.util.List;

/**
 * Lets an element take part in resolving key paths and receive property callbacks.
 */
public interface KeyPathElement {
    void resolveKeyPath(ow keyPath, int depth, List<ow> accumulator,
                        ow currentPartialKeyPath);

    <T> void h(T property, h00<T> callback);
}
