/*
 * Holds timed subtitle cues and answers which cues show at a time and when they next change;
 * times are in microseconds, C.TIME_UNSET meaning unset.
 */
package app.media.cue;

import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

public interface CueIndex {
    /** Adds cues; true when they are the ones showing at time. */
    boolean addEntry(CuesWithTiming cues, long time);

    long nextBoundaryAfter(long time);

    long floorTime(long time);

    void clear();

    void trimBefore(long time);

    ImmutableList getSegment(long time);
}
