/*
 * Integer style resource IDs for the base, default, dark and light card views.
 */
package unnamed;

public final class CardViewStyles {
    public static final int Base_CardView = 2131951639;
    public static final int CardView = 2131951895;
    public static final int CardView_Dark = 2131951896;
    public static final int CardView_Light = 2131951897;
}
