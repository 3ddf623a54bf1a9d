package factories;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Stand-in for the Firebase components' value factory (the `c -> value` lambda): always yields the value it holds. */
public final class ConstantFactory implements ComponentFactory<Object> {
    private final Object value;

    public ConstantFactory(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
