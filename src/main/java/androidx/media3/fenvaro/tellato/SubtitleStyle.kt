/*
 * Holds all the visual settings for drawing subtitles as one immutable value, with defaults of
 * 16sp white text on a transparent background and a black outline. Colors are packed ARGB ints
 * from android.graphics.Color, and variants are made with copy().
 */
package androidx.media3.fenvaro.tellato

import android.graphics.Color

/**
 * 字幕视觉样式。
 *
 * @property textSizeSp 字号
 * @property foregroundColor 文字颜色（ARGB）
 * @property backgroundColor 底色（ARGB，0 表示透明）
 * @property edgeType 字幕描边/阴影效果
 * @property edgeColor 描边/阴影颜色（ARGB）
 * @property bottomMarginDp 字幕底部边距 dp
 * @property paddingHorizontalDp 字幕文字水平内边距 dp
 * @property paddingVerticalDp 字幕文字垂直内边距 dp
 * @property cornerRadiusDp 字幕背景圆角半径 dp
 */
data class SubtitleStyle(
    val textSizeSp: Float = 16f,
    val foregroundColor: Int = Color.WHITE,
    val backgroundColor: Int = Color.TRANSPARENT,
    val edgeType: EdgeType = EdgeType.OUTLINE,
    val edgeColor: Int = Color.BLACK,
    val bottomMarginDp: Int = 24,
    val paddingHorizontalDp: Int = 8,
    val paddingVerticalDp: Int = 4,
    val cornerRadiusDp: Int = 6,
) {
    /**
     * Selects which effect, if any, edgeColor is drawn as; the style defaults to OUTLINE.
     */
    enum class EdgeType { NONE, OUTLINE, DROP_SHADOW }
}
