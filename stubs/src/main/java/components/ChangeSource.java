/*
 * STAND-IN (shape only) for a media3 media period that wraps another (its callback and prepared
 * flag are not public there); settings.MultiPurposeHandler names it and no app code builds one.
 */
package components;

import androidx.media3.exoplayer.source.MediaPeriod;

public abstract class ChangeSource implements MediaPeriod {
    public MediaPeriod.Callback callback;
    public boolean prepared;
}
