/*
 * Wraps an int array as a value whose equality, hash and text form come from its elements. size is
 * fixed to the array length at construction, and equals, hashCode and toString all walk indices 0
 * to size-1.
 */
package util.ints;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {

    /**
     * Shared zero-length instance; its toString takes the early "[]" branch.
     */
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);

    public final int[] values;
    public final int size;

    public ImmutableIntArray(int[] values) {
        // The array is kept as passed, so later writes through values show up in equals, hashCode
        // and toString.
        this.values = values;
        this.size = values.length;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ImmutableIntArray) {
            ImmutableIntArray that = (ImmutableIntArray) object;
            if (this.size != that.size) {
                return false;
            }
            for (int i = 0; i < size; ++i) {
                // index checks before each element read
                Preconditions.checkElementIndex(i, size);
                int val = values[i];
                Preconditions.checkElementIndex(i, that.size);
                if (val != that.values[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < size; ++i) {
            // Folds each element as hash*31+val starting from 1, the same result as
            // Arrays.hashCode on an int[]; for {1, 2}: 1*31+1=32, then 32*31+2=994.
            hash *= 31;
            int val = values[i];
            hash += val;
        }
        return hash;
    }

    @Override
    public final String toString() {
        if (size == 0) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder(size * 5);
        builder.append('[').append(this.values[0]);

        for (int i = 1; i < size; ++i) {
            builder.append(", ").append(values[i]);
        }

        return builder.append(']').toString();
    }

}
