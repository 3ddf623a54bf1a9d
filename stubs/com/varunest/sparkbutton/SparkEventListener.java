// Stand-in for SparkButton's event listener (not served).
package com.varunest.sparkbutton;

import android.widget.ImageView;

public interface SparkEventListener {
    /**
     * The bodies are empty defaults here; the library's listener methods are abstract, so a
     * listener there must implement all three.
     */
    default void onEvent(ImageView button, boolean buttonState) {}
    default void onEventAnimationStart(ImageView button, boolean buttonState) {}
    default void onEventAnimationEnd(ImageView button, boolean buttonState) {}
}
