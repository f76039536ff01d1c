/*
 * Lookup of float arrays by object and property name. getValue returns one coordinate of the
 * stored array, or NaN when any part is missing.
 */
package unnamed;

import java.util.HashMap;

public class PropertyValueCache {
    public HashMap<Object, HashMap<String, float[]>> valueMap = new HashMap<Object, HashMap<String, float[]>>();

    public float getValue(Object object, String property, int coordinate) {
        // Each missing level yields NaN: no entry for the object, a null or absent property map, a
        // null array, or a coordinate at or past the array length. For example, with {1f, 2f}
        // stored, coordinate 1 gives 2f and coordinate 2 gives NaN. A negative coordinate throws
        // ArrayIndexOutOfBoundsException, since only the upper bound is checked.
        if (!valueMap.containsKey(object)) {
            return Float.NaN;
        }
        HashMap<String, float[]> propertyMap = valueMap.get(object);
        if (propertyMap == null || !propertyMap.containsKey(property)) {
            return Float.NaN;
        }
        float[] values = propertyMap.get(property);
        if (values == null) {
            return Float.NaN;
        }
        if (values.length > coordinate) {
            return values[coordinate];
        } else {
            return Float.NaN;
        }
    }

}
