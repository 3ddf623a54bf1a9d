/*
 * Animation listener that, once an animation ends, clears it from the view it was built with; the
 * start and repeat callbacks do nothing.
 */
package app.drawer.menu;

import android.view.View;
import android.view.animation.Animation;

public final class ClearAnimationListener implements Animation.AnimationListener {
    public final View view;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
    }

    public ClearAnimationListener(View view) {
        this.view = view;
    }
}
