/*
 * Orders around the current page. Kinds 0 and 1 order positions nearest first, the next page
 * before the previous one at equal distance; kind 2 orders lane slots farthest first, unbound
 * slots before all, so the lanes nearest the page are the last given away.
 */
package lane;

import java.util.Comparator;

public final class DistanceComparator implements Comparator<Object> {
    public final int position;
    public final int kind;

    public DistanceComparator(int position, int kind) {
        this.position = position;
        this.kind = kind;
    }

    private long distance(int other) {
        return other < 0 ? Long.MAX_VALUE : Math.abs((long) other - position);
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 2) {
            return Long.compare(distance(((LaneSlot) b).position), distance(((LaneSlot) a).position));
        }
        int first = ((Number) a).intValue();
        int second = ((Number) b).intValue();
        int byDistance = Long.compare(distance(first), distance(second));
        return byDistance != 0 ? byDistance : Integer.compare(second, first);
    }
}
