package app.menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar's menu click listener. Kind 9 is the login toolbar: its one item carries its own
 * action view (关闭) with its own click listener, so a menu click is left unhandled.
 */
public final class MenuClickHandler implements Toolbar.OnMenuItemClickListener {

    public final int kind;

    public MenuClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}
