/*
 * STAND-IN for androidx.collection's simple array map as the R8 build names it (its size field
 * and index accessors have other names in the served class); only app.transition names it.
 * A small working map kept in insertion order: c the size, g the key at an index, k the value
 * at an index, i removes the entry at an index.
 */
package t;

import java.util.ArrayList;

public class i {
    public int c;
    private final ArrayList<Object> keys = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    public Object get(Object key) {
        int index = keys.indexOf(key);
        return index < 0 ? null : values.get(index);
    }

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        c = keys.size();
        return null;
    }

    public Object remove(Object key) {
        int index = keys.indexOf(key);
        return index < 0 ? null : i(index);
    }

    public Object g(int index) {
        return keys.get(index);
    }

    public Object k(int index) {
        return values.get(index);
    }

    public Object i(int index) {
        keys.remove(index);
        c = keys.size();
        return values.remove(index);
    }
}
