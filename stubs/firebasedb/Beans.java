// Part of the Firebase Realtime Database stand-in: maps values to the tree's plain form (Map, String,
// Long, Double, Boolean) and back to beans, through getters/setters and public fields.
package firebasedb;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

final class Beans {
    static Object toPlain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        Map<String, Object> m = new LinkedHashMap<>();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
        } else if (v instanceof Collection) {
            // Lists become index-keyed maps, as in Firebase, but fromPlain cannot turn such a map
            // back into a List, which Firebase's getValue can do.
            for (Object o : (Collection<?>) v) m.put(String.valueOf(m.size()), toPlain(o));
        } else {
            // Getters and public fields are read without regard to Firebase annotations such as
            // @Exclude or @PropertyName, so those annotations have no effect here.
            try {
                for (Field f : v.getClass().getFields())
                    if (!Modifier.isStatic(f.getModifiers())) m.put(f.getName(), toPlain(f.get(v)));
                for (Method g : v.getClass().getMethods()) {
                    String n = g.getName();
                    int at = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
                    if (at == 0 || n.length() == at || g.getParameterCount() > 0 || Modifier.isStatic(g.getModifiers())
                            || g.getDeclaringClass() == Object.class) continue;
                    m.put(Character.toLowerCase(n.charAt(at)) + n.substring(at + 1), toPlain(g.invoke(v)));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        m.values().removeIf(x -> x == null);
        return m.isEmpty() ? null : m;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromPlain(Object v, Class<T> t) {
        if (v == null) return null;
        if (t == Object.class || t.isInstance(v) || t == boolean.class && v instanceof Boolean) return (T) v;
        if ((t.isPrimitive() || Number.class.isAssignableFrom(t)) && v instanceof Number) {
            Number n = (Number) v;
            return (T) (t == int.class || t == Integer.class ? (Object) n.intValue() : t == double.class || t == Double.class
                    ? (Object) n.doubleValue() : t == float.class || t == Float.class ? (Object) n.floatValue() : (Object) n.longValue());
        }
        // A failed conversion raises IllegalArgumentException here, and a reflection failure
        // raises RuntimeException, where Firebase throws DatabaseException.
        if (!(v instanceof Map) || t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t))
            throw new IllegalArgumentException("Failed to convert " + v + " to " + t);
        try {
            Constructor<T> c = t.getDeclaredConstructor();
            c.setAccessible(true);
            T bean = c.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                String setter = "set" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
                boolean set = false;
                for (Method s : t.getMethods())
                    if (!set && s.getName().equals(setter) && s.getParameterCount() == 1) {
                        s.invoke(bean, fromPlain(e.getValue(), s.getParameterTypes()[0]));
                        set = true;
                    }
                if (set) continue;
                // Unmatched keys are skipped for every class, whether or not it carries DbModel;
                // Firebase logs a warning for them unless the class has @IgnoreExtraProperties.
                try {
                    Field f = t.getField(e.getKey());
                    if (!Modifier.isStatic(f.getModifiers())) f.set(bean, fromPlain(e.getValue(), f.getType()));
                } catch (NoSuchFieldException ignored) {
                    // like @IgnoreExtraProperties: data the class has no place for is skipped
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
