/*
 * Hides the fragment's options panel while keeping its layout space, then animates the scroll view
 * over two seconds to 100 px above the likes button.
 */
package app.purchase;

import android.animation.ObjectAnimator;
import android.view.View;

public final class HideViewRunnable implements Runnable {
    @Override
    public final void run() {
        this.fragment.optionsPanel.setVisibility(View.INVISIBLE);
        // The target comes from getTop at run time, so the button must already be laid out. For
        // example, a top of 800 scrolls to 700.
        ObjectAnimator.ofInt(this.fragment.scrollView, "scrollY", new int[]{this.fragment.likesButton.getTop() - 100}).setDuration(2000L).start();
    }

    public HideViewRunnable(final BoostFragment fragment) {
        this.fragment = fragment;
    }

    public final BoostFragment fragment;
}
