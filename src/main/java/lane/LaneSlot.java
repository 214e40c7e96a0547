/* A lane's index and bound position (-1 when unbound), as copied for one lane plan. */
package lane;

public final class LaneSlot {
    public final int laneIndex;
    public final int position;

    public LaneSlot(int laneIndex, int position) {
        this.laneIndex = laneIndex;
        this.position = position;
    }
}
