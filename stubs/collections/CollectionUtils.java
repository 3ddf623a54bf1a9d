package collections;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Kotlin's CollectionsKt.toList: a copy of the elements. */
public final class CollectionUtils {
    public static <T> List<T> toList(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) list.add(item);
        return list;
    }
}
