package authapi;

import data.DbSnapshot;
import java.util.Iterator;

/** Stand-in for Guava's Splitter.Strategy: the pieces of a sequence. */
public interface SplitStrategy {
    Iterator iterator(DbSnapshot splitter, CharSequence sequence);
}
