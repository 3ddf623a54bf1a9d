package data;

/** Stand-in for Guava's Splitter: whether empty pieces are left out. */
public final class Splitter {
    public final boolean omitEmptyStrings;

    /**
     * Guava builds Splitters through static factories such as Splitter.on, not through a public
     * constructor.
     */
    public Splitter(boolean omitEmptyStrings) {
        this.omitEmptyStrings = omitEmptyStrings;
    }
}
