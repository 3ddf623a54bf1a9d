// Stand-in for the CircularReveal library's RevealViewGroup (not served): a container whose
// children can be revealed in a circle.
package reveal;

public interface RevealViewGroup {
    ViewRevealManager getViewRevealManager();
}
