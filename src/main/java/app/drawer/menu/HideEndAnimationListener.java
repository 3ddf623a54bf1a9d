/*
 * Listener for the hide flip of one menu row. When the flip ends it drops the animation and makes
 * the row invisible. When that row is the last one, it also enables the action bar home button and
 * closes the drawers.
 */
package app.drawer.menu;

import android.view.View;
import android.view.animation.Animation;

import com.jaltedor.likecandy.anamenu;

public final class HideEndAnimationListener implements Animation.AnimationListener {
    public final MenuController menuController;
    public final View view;
    public final int index;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animation removes the edge-on transform that fill-after kept before the
        // visibility changes.
        this.view.clearAnimation();
        // INVISIBLE keeps the row's layout space, so the other rows don't shift.
        this.view.setVisibility(View.INVISIBLE);
        // The last row has finished hiding: close the drawer.
        if (this.index == this.menuController.views.size() - 1) {
            MenuController controller = this.menuController;
            anamenu activity = (anamenu)controller.container;
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            // Drawers are closed through both the activity's drawerLayout and the controller's
            // drawerLayout reference.
            activity.drawerLayout.closeDrawers();
            controller.drawerLayout.closeDrawers();
        }

    }

    public HideEndAnimationListener(MenuController menuController, View view, int index) {
        this.menuController = menuController;
        this.view = view;
        this.index = index;
    }
}
