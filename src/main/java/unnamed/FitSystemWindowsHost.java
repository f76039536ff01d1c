/*
 * Declares one listener-registration method and an empty nested listener interface.
 */
package unnamed;

public interface FitSystemWindowsHost {
    void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener);

    interface OnFitSystemWindowsListener {
    }
}
