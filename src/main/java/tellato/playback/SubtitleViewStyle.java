/*
 * Holds one fixed subtitle style. The only constructor assigns constant values, so every instance
 * equals every other and all share one hash. equals compares the five stored fields, while
 * toString and hashCode also fold in a constant zero for background color and horizontal padding.
 */
package tellato.playback;

import android.graphics.Color;

import androidx.media3.fenvaro.tellato.SubtitleStyle.EdgeType;

/**
 * Style of the subtitle overlay: text size in SP, foreground color, edge type,
 * edge color and the fraction of the view height kept free at the bottom.
 * Background color and horizontal padding are always 0.
 */
public final class SubtitleViewStyle  {

    public final float textSize;
    public final int foregroundColor;
    public final EdgeType edgeType;
    public final int edgeColor;
    public final float bottomPaddingFraction;

    public SubtitleViewStyle() {
        // 字体大小
        this.textSize = 16.0F;
        // 字体颜色
        this.foregroundColor = -1;

        // Combined with the foreground value -1, which as an ARGB int is opaque white, this gives
        // white text with a black outline.
        this.edgeType = EdgeType.OUTLINE;
        this.edgeColor = Color.BLACK;
        // With 0.08, the bottom 8% of the view height is kept free of subtitles.
        this.bottomPaddingFraction = 0.08F;
    }

    /**
     * 转换 string 显示内容
     */
    @Override
    public final String toString() {
        return "SubtitleViewStyle(textSizeSp=" + this.textSize + ", foregroundColor=" + this.foregroundColor + ", backgroundColor=0, edgeType=" + this.edgeType + ", edgeColor=" + this.edgeColor + ", bottomPaddingFraction=" + this.bottomPaddingFraction + ", horizontalPaddingDp=0" + ")";
    }

    @Override
    public final boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof SubtitleViewStyle)) return false;
        SubtitleViewStyle that = (SubtitleViewStyle)other;
        // Float.compare is used instead of == so that NaN equals itself and 0.0 differs from -0.0,
        // matching Float.hashCode.
        if (Float.compare(this.textSize, that.textSize) != 0) return false;
        if (this.foregroundColor != that.foregroundColor) return false;
        if (this.edgeType != that.edgeType) return false;
        if (this.edgeColor != that.edgeColor) return false;
        return (Float.compare(this.bottomPaddingFraction, that.bottomPaddingFraction) == 0);
    }

    @Override
    public final int hashCode() {
        // the constant 0 values stand for backgroundColor and horizontalPaddingDp
        int result = Float.hashCode(this.textSize) * 31;
        result = (((result + this.foregroundColor) * 31) + 0) * 31;
        result = (this.edgeType.hashCode() + result) * 31;
        result = (result + this.edgeColor) * 31;
        result = (Float.hashCode(this.bottomPaddingFraction) + result) * 31;
        return Integer.hashCode(0) + result;
    }
}
