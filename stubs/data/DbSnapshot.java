package data;

/** Stand-in for Guava's Splitter (the code's name for it): whether empty pieces are left out. */
public final class DbSnapshot {
    public final boolean omitEmptyStrings;

    public DbSnapshot(boolean omitEmptyStrings) {
        this.omitEmptyStrings = omitEmptyStrings;
    }
}
