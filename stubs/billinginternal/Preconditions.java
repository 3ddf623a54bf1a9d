// Stand-in for the Guava Preconditions shaded into Play Billing.
package billinginternal;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
