/*
 * Makes the fragment's options panel visible and plays the fragment's slideOutAnimation on it. It
 * then scrolls the scroll view over two seconds to the panel's top.
 */
package app.purchase;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ShowScrollRunnable implements Runnable {
    @Override
    public final void run() {
        this.fragment.optionsPanel.setVisibility(View.VISIBLE);
        this.fragment.optionsPanel.startAnimation(this.fragment.slideOutAnimation);
        // The target is the panel's current top within the scroll content. For example, a top of
        // 1200 brings the panel to the top of the view.
        ObjectAnimator.ofInt(fragment.scrollView, "scrollY", new int[]{this.fragment.optionsPanel.getTop()}).setDuration(2000L).start();
    }

    public ShowScrollRunnable(final BoostFragment fragment) {
        this.fragment = fragment;
    }

    public final BoostFragment fragment;
}
