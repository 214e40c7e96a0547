/* The moves of one page change, and the lane that will hold the current page (null if none). */
package lane;

import java.util.List;

public final class LanePlan {
    public final List<LaneAssignment> assignments;
    public final Integer currentLaneIndex;

    public LanePlan(List<LaneAssignment> assignments, Integer currentLaneIndex) {
        this.assignments = assignments;
        this.currentLaneIndex = currentLaneIndex;
    }
}
