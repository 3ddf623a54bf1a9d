// Stand-in for SparkButton's event listener (SparkEventListener), under the name the code uses.
package rewards;

import android.widget.ImageView;

public interface RewardUpdateListener {
    default void onEvent(ImageView button, boolean buttonState) {}
    default void onEventAnimationStart(ImageView button, boolean buttonState) {}
    default void onEventAnimationEnd(ImageView button, boolean buttonState) {}
}
