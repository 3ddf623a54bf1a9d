// Stand-in for SparkButton (not served): an image button that toggles on each click, plays a
// bounce animation at the set speed and reports the click and the animation to its listener.
package com.varunest.sparkbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;


public class SparkButton extends ImageView {
    private float speed = 1f;
    private boolean checked;
    private SparkEventListener listener;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setAnimationSpeed(float speed) {
        this.speed = speed;
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        setActivated(checked);
        if (listener != null) listener.onEvent(this, checked);
        // Only a scale bounce plays on each click, in both directions; the library's
        // circle-and-dots burst is never drawn.
        ObjectAnimator bounce = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 0.2f, 1.2f, 1f), PropertyValuesHolder.ofFloat(SCALE_Y, 0.2f, 1.2f, 1f));
        bounce.setDuration((long) (500 / speed));
        bounce.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onEventAnimationStart(SparkButton.this, checked);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onEventAnimationEnd(SparkButton.this, checked);
            }
        });
        bounce.start();
        return super.performClick();
    }
}
