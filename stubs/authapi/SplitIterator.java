package authapi;

import data.Splitter;
import identity.version.InstanceIdWorker;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for Guava's SplittingIterator: the pieces between the strategy's separator (its delegate, as text). */
public final class SplitIterator implements Iterator<String> {
    private final String separator;
    private final Splitter splitter;
    private final CharSequence sequence;
    private int offset;
    private String next;

    public SplitIterator(InstanceIdWorker strategy, Splitter splitter, CharSequence sequence) {
        this.separator = String.valueOf(strategy.delegate);
        this.splitter = splitter;
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        // Unlike Guava's SplittingIterator, this never trims pieces or applies a split limit; only
        // omitEmptyStrings is read from the splitter.
        while (next == null && offset >= 0) {
            String text = sequence.toString();
            int end = separator.isEmpty() ? -1 : text.indexOf(separator, offset);
            next = text.substring(offset, end < 0 ? text.length() : end);
            offset = end < 0 ? -1 : end + separator.length();
            if (next.isEmpty() && splitter.omitEmptyStrings) next = null;
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) throw new NoSuchElementException();
        String piece = next;
        next = null;
        return piece;
    }
}
