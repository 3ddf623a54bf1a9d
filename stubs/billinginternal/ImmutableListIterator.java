// Stand-in for the Guava list iterator shaded into Play Billing (read-only).
package billinginternal;

import java.util.NoSuchElementException;

/**
 * Forward only here; Guava's list iterator can also step back.
 */
public final class ImmutableListIterator<E> {
    private final Object[] items;
    private int index;

    ImmutableListIterator(Object[] items, int index) {
        this.items = items;
        this.index = index;
    }

    public boolean hasNext() { return index < items.length; }

    @SuppressWarnings("unchecked")
    public E next() {
        if (!hasNext()) throw new NoSuchElementException();
        return (E) items[index++];
    }
}
