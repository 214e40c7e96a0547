/*
 * Maps each SubtitleStyle.EdgeType ordinal to a case number for switch statements: NONE 1, OUTLINE
 * 2, DROP_SHADOW 3; any other constant stays 0.
 */
package subtitle.render;

import androidx.media3.fenvaro.tellato.SubtitleStyle;

public abstract class SubtitleEdgeTypeMap {
    public static final int[] $SwitchMap$androidx$media3$fenvaro$tellato$SubtitleStyle$EdgeType;

    static {
        int[] mapping = new int[SubtitleStyle.EdgeType.values().length];
        // Catching NoSuchFieldError lets the table still build when one of these constants is
        // missing at runtime.
        try {
            mapping[SubtitleStyle.EdgeType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SubtitleStyle.EdgeType.OUTLINE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SubtitleStyle.EdgeType.DROP_SHADOW.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$media3$fenvaro$tellato$SubtitleStyle$EdgeType = mapping;
    }
}
