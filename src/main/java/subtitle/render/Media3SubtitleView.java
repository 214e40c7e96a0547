/*
 * Lane subtitle view used when no SubtitleStyle is given: media3's SubtitleView drawn with a
 * SubtitleViewStyle (size in sp, colours, edge, bottom padding). applyStyle switches it to a
 * SubtitleStyle later.
 */
package subtitle.render;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.media3.fenvaro.tellato.SubtitleStyle;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import java.util.List;

import tellato.playback.SubtitleViewStyle;

public final class Media3SubtitleView implements SubtitleRenderer {
    public final SubtitleView view;

    public Media3SubtitleView(Context context, SubtitleViewStyle style) {
        view = new SubtitleView(context);
        // Background 0 is a fully transparent colour, so constructor-styled cues have no box
        // behind the text.
        apply(style.textSize, style.foregroundColor, 0, style.edgeType, style.edgeColor);
        // Only the constructor sets the bottom padding; applyStyle keeps it.
        view.setBottomPaddingFraction(style.bottomPaddingFraction);
    }

    /**
     * OUTLINE and DROP_SHADOW map to their CaptionStyleCompat edge types, and any other value,
     * null included, maps to no edge. The window colour is 0 (transparent), and a null typeface
     * leaves the view's default.
     */
    private void apply(float textSizeSp, int foreground, int background, SubtitleStyle.EdgeType edgeType, int edgeColor) {
        int edge = edgeType == SubtitleStyle.EdgeType.OUTLINE ? CaptionStyleCompat.EDGE_TYPE_OUTLINE
                : edgeType == SubtitleStyle.EdgeType.DROP_SHADOW ? CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW : CaptionStyleCompat.EDGE_TYPE_NONE;
        view.setStyle(new CaptionStyleCompat(foreground, background, 0, edge, edgeColor, null));
        // A fixed size in sp replaces the view's own sizing, so every cue is drawn at this size.
        view.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setCues(List cues) {
        view.setCues(cues);
    }

    @Override
    public void applyStyle(SubtitleStyle style) {
        // Reuses apply with the style's own background colour, so a SubtitleStyle can add a box
        // behind the text.
        apply(style.getTextSizeSp(), style.getForegroundColor(), style.getBackgroundColor(), style.getEdgeType(), style.getEdgeColor());
    }
}
