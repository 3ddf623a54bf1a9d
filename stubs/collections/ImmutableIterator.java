// Stand-in for the Guava UnmodifiableIterator shaded into Play Billing.
package collections;

import java.util.Iterator;

public abstract class ImmutableIterator<E> implements Iterator<E> {
}
