/*
 * Click listener bound to one menu position. It measures the clicked row on screen and calls
 * selectItem with that position's item and the row's vertical centre.
 */
package app.drawer.menu;

import android.view.View;

import drawer.Resourceble;

public final class MenuItemTouchClickListener implements View.OnClickListener {
    public final MenuController menuController;
    public final int position;

    @Override
    public final void onClick(View view) {
        int[] location = new int[]{0, 0};
        view.getLocationOnScreen(location);
        MenuController controller = this.menuController;
        // Integer division halves the height, so a row at top 500 with height 75 gives 500 + 37 =
        // 537.
        MenuController.selectItem(controller, (Resourceble)controller.items.get(this.position), location[1] + view.getHeight() / 2);
    }

    public MenuItemTouchClickListener(MenuController menuController, int position) {
        this.menuController = menuController;
        this.position = position;
    }
}
