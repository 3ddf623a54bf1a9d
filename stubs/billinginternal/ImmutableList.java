// Stand-in for the Guava ImmutableList shaded into Play Billing: a fixed copy of a collection.
package billinginternal;

import java.util.Collection;

public final class ImmutableList<E> {
    private final Object[] items;

    private ImmutableList(Object[] items) { this.items = items; }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> collection) {
        Object[] items = collection.toArray();
        for (int i = 0; i < items.length; i++) if (items[i] == null) throw new NullPointerException("at index " + i);
        return new ImmutableList<>(items);
    }

    /**
     * The index is not range-checked here; Guava throws IndexOutOfBoundsException for one outside
     * 0 to size.
     */
    public ImmutableListIterator<E> listIterator(int index) { return new ImmutableListIterator<>(items, index); }

    public boolean isEmpty() { return items.length == 0; }

    public int size() { return items.length; }

    @SuppressWarnings("unchecked")
    public E get(int index) { return (E) items[index]; }
}
