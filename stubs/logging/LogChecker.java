package logging;

/** Stand-in for an internal logging-check role: whether debug logging is on. */
public interface LogChecker {
    boolean isDebugLoggable();
}
