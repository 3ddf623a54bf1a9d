package util;

/** Stand-in for Kotlin's Intrinsics.areEqual: null-safe equality. */
public final class Checks {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
