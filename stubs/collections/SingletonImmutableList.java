// Stand-in for the Guava SingletonImmutableList shaded into Play Billing: a read-only list of one.
package collections;

import java.util.AbstractList;

public class SingletonImmutableList<E> extends AbstractList<E> {
    private final E element;

    public SingletonImmutableList(E element) {
        if (element == null) throw new NullPointerException();
        this.element = element;
    }

    @Override
    public E get(int index) {
        if (index != 0) throw new IndexOutOfBoundsException("index: " + index);
        return element;
    }

    @Override
    public int size() { return 1; }
}
