/*
 * Keeps one ordered list and reads it in three ways: as CuesWithTiming sorted by start time for cue
 * lookup, as ProviderEntry records for provider lookup, and as Lottie Keyframe values for building
 * an animation. Each method casts elements to the type it expects, so an instance must only be
 * used through the methods that match what it holds. The cue methods all depend on addEntry
 * keeping entries in start order.
 */
package app.data;

import androidx.media3.extractor.text.CuesWithTiming;

import app.image.decode.PrioritizedEncoder;
import app.media.cue.CueIndex;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

// -9223372036854775807L marks an unset time.
public final class TimeIndex implements AnimatableValue, CueIndex {
    public final ArrayList entries;

    /**
     * Both branches create an empty list, so kind does not change the result.
     */
    public TimeIndex(int kind) {
        switch (kind) {
            case 2:
                this.entries = new ArrayList();
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show through here.
     */
    public TimeIndex(ArrayList arrayList) {
        this.entries = arrayList;
    }

    /**
     * Inserts in start order and returns whether the new cues are the current segment at time:
     * start at or before time, an unset or later end, and no later-starting entry that has already
     * begun. Example: start 5, end 10, time 7 gives true, unless an entry starting at 6 is
     * present.
     */
    @Override
    public boolean addEntry(CuesWithTiming cues, long time) {
        long start = cues.startTimeUs;
        Preconditions.checkArgument(start != -9223372036854775807L);
        boolean active;
        if (start <= time) {
            long end = cues.endTimeUs;
            active = end == -9223372036854775807L || time < end;
        } else {
            active = false;
        }
        // Equal starts go after the existing entries, because the backward scan stops at the first
        // entry whose start is not greater than the new one.
        for (int i = this.entries.size() - 1; i >= 0; i--) {
            if (start >= ((CuesWithTiming) this.entries.get(i)).startTimeUs) {
                this.entries.add(i + 1, cues);
                return active;
            }
            if (((CuesWithTiming) this.entries.get(i)).startTimeUs <= time) {
                active = false;
            }
        }
        this.entries.add(0, cues);
        return active;
    }

    /**
     * In list order the first matching entry wins; the result is null when no entry type is a
     * supertype of cls.
     */
    public synchronized PrioritizedEncoder getProvider(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            ProviderEntry providerEntry = (ProviderEntry) this.entries.get(i);
            if (providerEntry.type.isAssignableFrom(cls)) {
                return providerEntry.provider;
            }
        }
        return null;
    }

    /**
     * Returns the next start, or the next set end, strictly after time, and Long.MIN_VALUE when
     * none remains. Example: with entries 0-4 and 10, time 2 gives 4 and time 5 gives 10.
     */
    @Override
    public long nextBoundaryAfter(long time) {
        if (this.entries.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (time < ((CuesWithTiming) this.entries.get(0)).startTimeUs) {
            return ((CuesWithTiming) this.entries.get(0)).startTimeUs;
        }
        for (int i = 1; i < this.entries.size(); i++) {
            CuesWithTiming entry = (CuesWithTiming) this.entries.get(i);
            if (time < entry.startTimeUs) {
                long previousEnd = ((CuesWithTiming) this.entries.get(i - 1)).endTimeUs;
                long start = entry.startTimeUs;
                if (previousEnd != -9223372036854775807L && previousEnd > time && previousEnd < start) {
                    return previousEnd;
                }
                return start;
            }
        }
        CuesWithTiming lastEntry = (CuesWithTiming) Iterables.getLast(this.entries);
        long end = lastEntry.endTimeUs;
        if (end != -9223372036854775807L && time < end) {
            return end;
        }
        return Long.MIN_VALUE;
    }

    /**
     * Returns the latest start or already reached end at or before time, or unset when the list is
     * empty or time comes before the first entry. Example: with entries 0-4 and 10, time 6 gives 4
     * and time 3 gives 0.
     */
    @Override
    public long floorTime(long time) {
        if (!this.entries.isEmpty() && time >= ((CuesWithTiming) this.entries.get(0)).startTimeUs) {
            for (int i = 1; i < this.entries.size(); i++) {
                long start = ((CuesWithTiming) this.entries.get(i)).startTimeUs;
                if (time == start) {
                    return start;
                }
                if (time < start) {
                    CuesWithTiming entry = (CuesWithTiming) this.entries.get(i - 1);
                    long end = entry.endTimeUs;
                    if (end != -9223372036854775807L && end <= time) {
                        return end;
                    }
                    return entry.startTimeUs;
                }
            }
            CuesWithTiming lastEntry = (CuesWithTiming) Iterables.getLast(this.entries);
            long end = lastEntry.endTimeUs;
            if (end != -9223372036854775807L && time >= end) {
                return end;
            }
            return lastEntry.startTimeUs;
        }
        return -9223372036854775807L;
    }

    @Override
    public void clear() {
        this.entries.clear();
    }

    /**
     * Drops entries that started at or before time, but keeps the latest of them when its end is
     * unset or not yet passed. Example: with entries 0-4, 5-9 and 12 and time 7, indexAfter is 2,
     * and 5-9 ends at 9, which is at least 7, so only 0-4 is removed.
     */
    @Override
    public void trimBefore(long time) {
        int indexAfter = indexAfter(time);
        if (indexAfter != 0) {
            long end = ((CuesWithTiming) this.entries.get(indexAfter - 1)).endTimeUs;
            this.entries.subList(0, end == -9223372036854775807L || end >= time ? indexAfter - 1 : indexAfter).clear();
        }
    }

    public final int indexAfter(long time) {
        int i = 0;
        while (i < this.entries.size()) {
            if (time < ((CuesWithTiming) this.entries.get(i)).startTimeUs) {
                return i;
            }
            i++;
        }
        return this.entries.size();
    }

    /**
     * Gives the cues of the last entry that has started, unless its set end is already past; in
     * that case, or when nothing has started, it gives an empty list.
     */
    @Override
    public ImmutableList getSegment(long time) {
        int indexAfter = indexAfter(time);
        if (indexAfter == 0) {
            return ImmutableList.of();
        }
        CuesWithTiming entry = (CuesWithTiming) this.entries.get(indexAfter - 1);
        long end = entry.endTimeUs;
        if (end != -9223372036854775807L && time >= end) {
            return ImmutableList.of();
        }
        return entry.cues;
    }

    /**
     * Assumes at least one entry; the first frame's isStatic decides between a static animation
     * and a keyframe animation.
     */
    @Override
    public BaseKeyframeAnimation createAnimation() {
        if (((Keyframe) this.entries.get(0)).isStatic()) {
            return new PointKeyframeAnimation(this.entries);
        }
        return new PathKeyframeAnimation(this.entries);
    }

    @Override
    public List getKeyframes() {
        return this.entries;
    }

    @Override
    public boolean isStatic() {
        return this.entries.size() == 1 && ((Keyframe) this.entries.get(0)).isStatic();
    }
}
