package platform;

/** Stand-in for Kotlin's PlatformImplementations: the base way of adding a suppressed exception. */
public class PlatformCompat {
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
