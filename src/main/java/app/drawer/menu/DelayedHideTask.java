/*
 * Runnable posted with a delay to hide one menu row. It flips the row at its position away and
 * hands the row to a HideEndAnimationListener, which makes the row invisible when the flip ends.
 */
package app.drawer.menu;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import anim.FlipAnimation;

public final class DelayedHideTask implements Runnable {
    public final MenuController menuController;
    public final double position;

    @Override
    public final void run() {
        // Positions at or past views.size() do nothing, because selectItem's loop also posts an
        // index equal to items.size().
        if (this.position < (double)this.menuController.views.size()) {
            MenuController controller = this.menuController;
            int index = (int)this.position;
            View view = (View)controller.views.get(index);
            // Turns the row from 0 to 90 degrees about half its height, and fill-after holds it
            // edge-on until the listener hides it.
            Animation animation = new FlipAnimation(0.0F, 90.0F, (float)view.getHeight() / 2.0F);
            animation.setDuration(175L);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new HideEndAnimationListener(controller, view, index));
            view.startAnimation(animation);
        }

    }

    public DelayedHideTask(MenuController menuController, double position) {
        this.menuController = menuController;
        this.position = position;
    }
}
