/*
 * Mutable pair of int bounds, minValue and maxValue, both starting at 0.
 */
package unnamed;

public class IntRange implements BoundsInterface
{
    public int minValue;

    public int maxValue;
}
