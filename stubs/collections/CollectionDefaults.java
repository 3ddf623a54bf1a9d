// Stand-in for a static of the Guava collections shaded into Play Billing (read only to load it).
package collections;

public final class CollectionDefaults {
    public static final int SIZE_HINT = 4;

    private CollectionDefaults() {
    }
}
