package app.drawer.menu;

/**
 * Reveals the row whose index is held in delay. The last row also notifies the current fragment
 * and re-enables the rows.
 */
public final class DelayedRevealTask implements Runnable {
    public final MenuController menuController;
    public final double delay;

    @Override
    public final void run() {
        if (this.delay < (double)this.menuController.views.size()) {
            MenuController.revealView(this.menuController, (int)this.delay);
        }

        if (this.delay == (double)(this.menuController.views.size() - 1)) {
            // Any exception here propagates and skips re-enabling the rows.
            this.menuController.currentFragment.takeScreenShot();
            this.menuController.setItemsEnabled(true);
        }

    }

    public DelayedRevealTask(MenuController menuController, double delay) {
        this.menuController = menuController;
        this.delay = delay;
    }
}
