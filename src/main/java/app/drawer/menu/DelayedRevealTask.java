package app.drawer.menu;

/**
 * Reveals the row at the given position. The last row also notifies the current fragment
 * and re-enables the rows.
 */
public final class DelayedRevealTask implements Runnable {
    public final MenuController menuController;
    public final double position;

    @Override
    public final void run() {
        if (this.position < (double)this.menuController.views.size()) {
            MenuController.revealView(this.menuController, (int)this.position);
        }

        if (this.position == (double)(this.menuController.views.size() - 1)) {
            // Any exception here propagates and skips re-enabling the rows.
            this.menuController.currentFragment.takeScreenShot();
            this.menuController.setItemsEnabled(true);
        }

    }

    public DelayedRevealTask(MenuController menuController, double position) {
        this.menuController = menuController;
        this.position = position;
    }
}
