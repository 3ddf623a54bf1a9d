// Stand-in for AnimateHorizontalProgressBar (not served): a horizontal bar that animates its
// progress to a target and tells its listener when the animation starts and ends.
package com.daasuu.ahp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
    private ValueAnimator animator;
    private long duration = 1200;
    private AnimateProgressListener listener;

    /**
     * The library's own XML attributes, such as its colours, are not read here; only ProgressBar's
     * apply.
     */
    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setAnimDuration(int duration) {
        this.duration = duration;
        if (animator != null && animator.isRunning()) animator.setDuration(duration);
    }

    public void setAnimateProgressListener(AnimateProgressListener listener) {
        this.listener = listener;
    }

    public void setProgressWithAnim(int progress) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getProgress(), progress);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart(getProgress(), getMax());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimationEnd(getProgress(), getMax());
            }
        });
        animator.start();
    }

    public interface AnimateProgressListener {
        /** The animation has ended. */
        void onAnimationEnd(int progress, int max);

        /** The animation has started. */
        void onAnimationStart(int progress, int max);
    }
}
