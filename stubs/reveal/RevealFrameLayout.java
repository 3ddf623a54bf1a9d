// Stand-in for the CircularReveal library's RevealFrameLayout (not served): a FrameLayout that is a
// RevealViewGroup, for a child that gets revealed in a circle.
package reveal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout implements RevealViewGroup {
    private final ViewRevealManager manager = new ViewRevealManager();

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No drawChild override here, unlike the library's layout, which clips each child through this
     * manager.
     */
    @Override
    public ViewRevealManager getViewRevealManager() {
        return manager;
    }
}
