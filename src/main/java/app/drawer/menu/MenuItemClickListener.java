/*
 * Click listener for one menu row. It reads the row's on-screen position and passes the item at
 * its fixed position to selectItem, together with the row's vertical centre.
 */
package app.drawer.menu;

import android.view.View;

import drawer.Resourceble;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuController menuController;
    public final int position;

    @Override
    public final void onClick(View view) {
        int[] location = new int[]{0, 0};
        view.getLocationOnScreen(location);
        MenuController controller = this.menuController;
        // The centre y is the screen top plus half the height; a top of 300 and a height of 120
        // give 360.
        MenuController.selectItem(controller, (Resourceble)controller.items.get(this.position), location[1] + view.getHeight() / 2);
    }

    public MenuItemClickListener(MenuController menuController, int position) {
        this.menuController = menuController;
        this.position = position;
    }
}
