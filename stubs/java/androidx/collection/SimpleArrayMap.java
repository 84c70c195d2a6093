// Stand-in for AndroidX's SimpleArrayMap: a small map kept in two lists, in insertion order.
package androidx.collection;

import java.util.ArrayList;

public class SimpleArrayMap<K, V> {
    /** The number of entries. */
    public int k;
    private final ArrayList<K> keys;
    private final ArrayList<V> values;

    public SimpleArrayMap(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    /**
     * Finds the key by a linear equals() scan and keeps insertion order, unlike AndroidX, which
     * binary-searches sorted hash codes.
     */
    public V put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        k = keys.size();
        return null;
    }

    public K h(int index) {
        return keys.get(index);
    }

    public V l(int index) {
        return values.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int n = 0; n < k; n++) {
            if (n > 0) {
                sb.append(", ");
            }
            sb.append(keys.get(n)).append('=').append(values.get(n));
        }
        return sb.append('}').toString();
    }
}
