// Stand-in for the CircularReveal library's ViewRevealManager (not served). On API 21 and later the
// platform's ViewAnimationUtils.createCircularReveal (which anamenu calls) clips the child itself,
// so the manager of a RevealFrameLayout has no state of its own to keep.
package reveal;

public final class ViewRevealManager {
}
