/* One move of a lane plan: the lane with laneIndex is to be bound to position. */
package lane;

public final class LaneAssignment {
    public final int laneIndex;
    public final int position;

    public LaneAssignment(int laneIndex, int position) {
        this.laneIndex = laneIndex;
        this.position = position;
    }
}
