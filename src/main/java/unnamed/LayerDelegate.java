/*
 * Creates and keeps one LayerController from the given layer and callback.
 */
package unnamed;

public class LayerDelegate {
    public LayerController delegate;

    public LayerDelegate(LayerSource layer, LayerEvents.Callback callback) {
        delegate = new LayerController(layer, callback);
    }
}
