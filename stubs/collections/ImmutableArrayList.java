// Stand-in for the Guava RegularImmutableList shaded into Play Billing: a read-only list over an array.
package collections;

import java.util.AbstractList;

public class ImmutableArrayList<E> extends AbstractList<E> {
    private final Object[] items;

    public ImmutableArrayList(Object[] items) { this.items = items.clone(); }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) { return (E) items[index]; }

    @Override
    public int size() { return items.length; }

    public ImmutableIterator<E> itemIterator() { return new IndexedIterator<>(this); }
}
