/*
 * Runnable that reveals one menu row at its position. On the last row it also asks the current
 * fragment for a screenshot, logs any exception from that call, and re-enables the rows.
 */
package app.drawer.menu;

import android.util.Log;

public final class DelayedRevealLoggingTask implements Runnable {
    public final MenuController menuController;
    public final double position;

    @Override
    public final void run() {
        // Positions at or past views.size() are skipped.
        if (this.position < (double)this.menuController.views.size()) {
            MenuController.revealView(this.menuController, (int)this.position);
        }

        // Only the task whose position equals views.size() - 1 does this step, for example
        // position 3.0 when there are four views.
        if (this.position == (double)(this.menuController.views.size() - 1)) {
            try {
                this.menuController.currentFragment.takeScreenShot();
            } catch (Exception e) {
                Log.d("hata", String.valueOf(e));
                this.menuController.setItemsEnabled(true);
            }

            // Runs after both paths, so the rows are re-enabled even when takeScreenShot throws.
            this.menuController.setItemsEnabled(true);
        }

    }

    public DelayedRevealLoggingTask(MenuController menuController, double position) {
        this.menuController = menuController;
        this.position = position;
    }
}
