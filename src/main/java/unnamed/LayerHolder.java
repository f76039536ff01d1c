/*
 * Keeps one LayerSource reference in a public, reassignable field.
 */
package unnamed;

public class LayerHolder {

    public LayerSource layer;

    public LayerHolder(LayerSource layer) {
        this.layer = layer;
    }
}
