/*
 * Enum of two orientations, HORIZONTAL and VERTICAL, with no extra state.
 */
package unnamed;

public enum Orientation {
    HORIZONTAL,

    VERTICAL
}
