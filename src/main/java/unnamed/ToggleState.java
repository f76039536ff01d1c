/*
 * Three-way setting with the values On, Off and Auto.
 */
package unnamed;

public enum ToggleState {
    On,
    Off,
    Auto
}
