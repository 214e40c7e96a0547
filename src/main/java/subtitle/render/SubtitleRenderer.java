/*
 * Contract for a subtitle view: expose its View, replace the shown cues, and apply a style.
 */
package subtitle.render;

import android.view.View;

import androidx.media3.common.text.Cue;
import androidx.media3.fenvaro.tellato.SubtitleStyle;

import java.util.List;

public interface SubtitleRenderer {
    View getView();

    void setCues(List<Cue> cues);

    void applyStyle(SubtitleStyle style);

    default void release() {}
}
