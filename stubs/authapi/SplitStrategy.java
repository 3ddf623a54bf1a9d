package authapi;

import data.Splitter;
import java.util.Iterator;

/** Stand-in for Guava's Splitter.Strategy: the pieces of a sequence. */
public interface SplitStrategy {
    Iterator iterator(Splitter splitter, CharSequence sequence);
}
