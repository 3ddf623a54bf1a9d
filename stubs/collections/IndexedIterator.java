// Stand-in for the Guava AbstractIndexedListIterator shaded into Play Billing.
package collections;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Forward only; Guava's version is a ListIterator that also steps back.
 */
public class IndexedIterator<E> extends ImmutableIterator<E> {
    private final List<E> list;
    private int index;

    public IndexedIterator(List<E> list) { this.list = list; }

    @Override
    public boolean hasNext() { return index < list.size(); }

    @Override
    public E next() {
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(index++);
    }
}
