/*
 * Adapts a support SubMenu to the framework SubMenu interface. Each call is forwarded to the
 * wrapped support submenu, and the wrapper returns itself, so chained calls stay on the wrapper
 * and not on the wrapped object. The parent menu wrapper handles the ordinary menu operations.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportSubMenu;

public class SubMenuWrapper extends MenuWrapperICS implements SubMenu
{
    public final SupportSubMenu wrappedSubMenu;

    public SubMenuWrapper(Context context, SupportSubMenu wrappedSubMenu)
    {
        super(context, wrappedSubMenu);
        this.wrappedSubMenu = wrappedSubMenu;
    }

    @Override
    public void clearHeader()
    {
        this.wrappedSubMenu.clearHeader();
    }

    @Override
    public MenuItem getItem()
    {
        // The submenu's own item is passed through the parent's getMenuItemWrapper, so callers get
        // a framework MenuItem and not the support item.
        return this.getMenuItemWrapper(this.wrappedSubMenu.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes)
    {
        this.wrappedSubMenu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes)
    {
        this.wrappedSubMenu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view)
    {
        this.wrappedSubMenu.setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes)
    {
        this.wrappedSubMenu.setIcon(iconRes);
        return this;
    }


    @Override
    public SubMenu setHeaderIcon(Drawable icon)
    {
        this.wrappedSubMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title)
    {
        this.wrappedSubMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon)
    {
        this.wrappedSubMenu.setIcon(icon);
        return this;
    }
}
