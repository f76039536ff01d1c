/*
 * Callbacks reporting a change to, or a selection of, a MenuItem within an ActionMode.
 */
package unnamed;

import android.view.ActionMode;
import android.view.MenuItem;

public interface ActionItemListener {
    void onMenuItemChanged(ActionMode actionMode, MenuItem menuItem);

    void onMenuItemSelected(ActionMode actionMode, MenuItem menuItem);
}
