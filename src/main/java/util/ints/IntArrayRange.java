/*
 * Presents values[start, end) of a shared int array as a fixed-size List<Integer> that set can
 * write through, with list index i mapping to array index start+i. subList views reuse the same
 * array, so a write through any view, or to the array itself, is seen by all of them. isEmpty and
 * toString depend on the slice never being empty.
 */
package util.ints;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayRange extends AbstractList<Integer> implements RandomAccess, Serializable {

    public final int start;
    public final int end;
    public final int[] values;

    // the range [start, end) is never empty
    public IntArrayRange(int[] array, int start, int end) {
        values = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object object) {
        // True only when indexOf returns something other than -1 for the unboxed value over
        // [start, end); a non-Integer argument, including null, gives false.
        return object instanceof Integer
                && indexOf(values, (Integer) object, start, end) != -1;
    }

    /**
     * @param obj 要与此 int 集合比较相等性的对象
     * @return 表示给定对象是否等于此集合的布尔值
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two ranges are compared element by element at their own offsets, so slices of different
        // arrays or positions can be equal; any other object goes to AbstractList.equals.
        if (obj instanceof IntArrayRange) {
            IntArrayRange that = (IntArrayRange) obj;
            int size = size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; ++i) {
                int val = this.values[i + start];
                if (val != that.values[i + that.start]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    /**
     * @param index 要返回的元素的从零开始的索引
     * @return 此序列中索引处的元素
     */
    @Override
    public final Integer get(int index) {
        Preconditions.checkElementIndex(index, size());
        return this.values[index + start];
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Uses the same 31*hash+value rule that List.hashCode gives for Integer elements, so it
        // stays consistent with equals against other lists.
        for (int i = start; i < end; ++i) {
            hash = 31 * hash + values[i];
        }
        return hash;
    }

    @Override
    public final int indexOf(Object object) {
        int i = -1;
        if (object instanceof Integer) {
            int pos = indexOf(values, (Integer) object, start, end);
            // Turns the absolute array position from indexOf into a list index; with start=2 and a
            // match at 5, the result is 3.
            if (pos >= 0) {
                i = pos - start;
            }
        }
        return i;
    }

    /**
     * 此集合是否为空
     */
    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object object) {
        int i = -1;
        if (object instanceof Integer) {
            int key = (Integer) object;
            int min = start;

            // Scans backward from end-1, so the first hit is the last occurrence; for values {7,
            // 9, 7} with start=0 and end=3, lastIndexOf(7) stops at 2 and returns 2.
            for (int pos = end - 1; pos >= min; --pos) {
                if (this.values[pos] == key) {
                    i = pos;
                    break;
                }
            }

            if (i >= 0) {
                return i - start;
            }
        }
        return -1;
    }

    @Override
    public final Integer set(int i, Integer element) {
        Preconditions.checkElementIndex(i, size());
        int oldValue = this.values[i + start];
        this.values[i + start] = element;
        return oldValue;
    }

    @Override
    public final int size() {
        return end - start;
    }

    @Override
    public final List<Integer> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty span becomes Collections.emptyList() because an IntArrayRange must not be
        // empty; otherwise the view shifts the bounds over the same array, e.g. start=2 with
        // subList(1, 3) covers array [3, 5).
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        return new IntArrayRange(values, start + fromIndex, start + toIndex);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(5 * size());
        // values[start] is read before the loop without a size check, relying on the non-empty
        // rule.
        builder.append('[').append(values[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(values[i]);
        }
        return builder.append(']').toString();
    }

    /** Position of the first target in array[start, end), or -1 (Guava keeps its own copy private). */
    private static int indexOf(int[] array, int target, int start, int end) {
        for (int i = start; i < end; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }
}
