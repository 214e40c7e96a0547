/*
 * Positions one floating outline text view per subtitle cue inside a custom view group. setCues
 * keeps the view list at least as long as the cue list, sets each view's text and gravity, and
 * hides views with no text. applyStyle pushes colours, text size, padding, a rounded background
 * and an edge effect onto every view. onMeasure limits each view's width by the cue's size ratio
 * and a 32dp side margin. onLayout then places each view from the cue's position fields, stacking
 * cues that have no line position upward from the bottom margin, and views and cues are matched by
 * list index in every pass.
 */
package subtitle.render;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.text.Cue;
import androidx.media3.fenvaro.tellato.SubtitleStyle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 单轨道字幕渲染 View：多个 [OutlineTextView] 悬浮布局。
 *
 * @property cues 和 textViews，index 一一对应
 */
public final class SubtitleLayout extends ViewGroup implements SubtitleRenderer {

    /**
     * This list only grows: setCues adds views until there is at least one per cue and never
     * removes any, so view i pairs with cue i in measure and layout.
     */
    public final ArrayList textViews = new ArrayList();
    public List cues = java.util.Collections.emptyList();
    /**
     * Kept so that views created later in setCues start with the current style, and so that
     * onLayout can read the bottom margin.
     */
    public SubtitleStyle style = new SubtitleStyle();

    public SubtitleLayout(Context context) {
        super(context);
        // Both are turned off so that the children's outlines and drop shadows may draw past the
        // edges and padding of this view.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * 应用样式到指定 TextView
     *
     * @param view  目标 TextView
     * @param style 字幕样式
     */
    public final void applyStyleToView(OutlineTextView view, SubtitleStyle style) {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        view.setTextColor(style.getForegroundColor());
        view.setTextSize(2, style.getTextSizeSp());

        int px = this.dpToPx(style.getPaddingHorizontalDp());
        int py = this.dpToPx(style.getPaddingVerticalDp());
        view.setPadding(px, py, px, py);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(style.getBackgroundColor());
        bg.setCornerRadius((float) this.dpToPx(style.getCornerRadiusDp()));
        view.setBackground(bg);

        // The text size is converted to pixels with the same unit passed to setTextSize, so edge
        // sizes scale with the drawn text; for example, 20 at a scale of 3 gives 60px, which means
        // an outline of 6px, or a shadow radius of 9px offset 4.8px downward.
        float sizePx = (float) TypedValue.applyDimension(2, (float) style.getTextSizeSp(), dm);
        // Each branch clears the other effect, so switching edge type never leaves an old outline
        // or shadow behind. The outline fields are assigned directly, so invalidate asks for a
        // redraw, and any other edge type throws.
        switch (style.getEdgeType()) {
            case NONE:
                view.outlineWidth = 0.0F;
                view.outlineColor = 0;
                view.invalidate();
                view.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                break;
            case OUTLINE:
                view.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                int edgeColor = style.getEdgeColor();
                view.outlineWidth = sizePx * 0.1F;
                view.outlineColor = edgeColor;
                view.invalidate();
                break;
            case DROP_SHADOW:
                view.outlineWidth = 0.0F;
                view.outlineColor = 0;
                view.invalidate();
                view.setShadowLayer(0.15F * sizePx, 0.0F, sizePx * 0.08F, style.getEdgeColor());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void applyStyle(SubtitleStyle style) {
        // The style is stored first so that text views created by a later setCues call get it too.
        this.style = style;

        for (Iterator iterator = this.textViews.iterator(); iterator.hasNext(); ) {
            this.applyStyleToView((OutlineTextView) iterator.next(), style);
        }

        // A layout is requested because text size, padding and the bottom margin all change
        // measured sizes and positions.
        this.requestLayout();
    }

    public final int dpToPx(int dp) {
        // Scales dp by the screen density before passing the float to d_2.n; for example, 32dp at
        // density 3 gives 96.0.
        return MathKt.roundToInt((float) dp * this.getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView() {
        return (View) this;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        // This is the same 32dp margin that onMeasure reserves, kept on both the left and right
        // sides.
        int safeMargin = this.dpToPx(32);
        // This is the bottom edge for the first cue without a line position, and it moves up after
        // each such cue is placed.
        int defaultBottomY = viewHeight - this.dpToPx(this.style.getBottomMarginDp());
        ArrayList views = this.textViews;
        int count = views.size();

        for (int i = 0; i < count; ++i) {
            Object element = views.get(i);
            OutlineTextView view = (OutlineTextView) element;
            // Hidden views are skipped, so their cues never take space in the bottom stack.
            if (view.getVisibility() == 8) {
                continue;
            }

            Cue item = (Cue) this.cues.get(i);
            int tW = view.getMeasuredWidth();
            int tH = view.getMeasuredHeight();
            // -Float.MAX_VALUE 表示未设置
            float pos = item.position != -Float.MAX_VALUE ? item.position : 0.5F;
            float size = item.size != -Float.MAX_VALUE ? item.size : 1.0F;
            Layout.Alignment alignment = item.textAlignment;
            // This is the same alignment mapping as in setCues: normal gives horizontalAlign 0
            // (start of the slot), opposite gives 2 (end of the slot), and any other value or null
            // gives 1 (centred).
            byte horizontalAnchor2;
            if (alignment == null) {
                horizontalAnchor2 = -1;
            } else {
                switch (alignment) {
                    case ALIGN_NORMAL:
                        horizontalAnchor2 = 1;
                        break;
                    case ALIGN_OPPOSITE:
                        horizontalAnchor2 = 2;
                        break;
                    default:
                        horizontalAnchor2 = 0;
                }
            }

            byte horizontalAlign;
            switch (horizontalAnchor2) {
                case 1:
                    horizontalAlign = 0;
                    break;
                case 2:
                    horizontalAlign = 2;
                    break;
                default:
                    horizontalAlign = 1;
            }

            // Worked example: width 1000, h 0.5, j 0.8 and i 1 give a slot of 800 starting at 500
            // - 400 = 100. A centred view 300 wide then adds (800 - 300) / 2 = 250, so idealX is
            // d_2.n(350). With i 2 the slot ends at the anchor, and with other values it starts
            // there.
            float slotWidth = (float) viewWidth * size;
            float anchorPxX = (float) viewWidth * pos;
            int positionAnchor = item.positionAnchor;
            switch (positionAnchor) {
                case 2:
                    anchorPxX -= slotWidth;
                    break;
                case 1:
                    anchorPxX -= slotWidth / 2.0F;
            }

            // The offset stays 0 for horizontalAlign 0, which puts the view at the left edge of
            // the slot.
            float alignOffset = 0.0F;
            switch (horizontalAlign) {
                case 2:
                    alignOffset = slotWidth - (float) tW;
                    break;
                case 1:
                    alignOffset = (slotWidth - (float) tW) / 2.0F;
            }

            anchorPxX += alignOffset;
            int idealX = MathKt.roundToInt(anchorPxX);
            int maxX = viewWidth - safeMargin - tW;
            int finalX;
            // A view too wide to keep the margin on both sides is centred instead, and set to 0
            // when it is wider than the layout; for example, width 1080, margin 64 and view 1000
            // give maxX 16, so finalX is 40.
            if (maxX < safeMargin) {
                finalX = (viewWidth - tW) / 2;
                if (finalX < 0) {
                    finalX = 0;
                }
            } else {
                finalX = RangesKt.coerceIn(idealX, safeMargin, maxX);
            }

            // The line value e is used only when it is set and f is 0; otherwise the view sits
            // directly above the current bottom edge.
            boolean isFixedLine = item.line == -Float.MAX_VALUE || item.lineType != 0;
            boolean useLine = !isFixedLine;
            int idealY;
            if (!useLine) {
                // For example, with the bottom edge at 1824, a 100px cue aims for top 1724; if it
                // lands there, the next unpositioned 80px cue aims for 1644.
                idealY = defaultBottomY - tH;
            } else {
                // Here e is a fraction of the height. g 2 puts the view's bottom on the anchor and
                // g 1 puts its centre there; for example, e 0.9, height 1000, a view 100 high and
                // g 2 give 800.
                float anchorPxY = item.line * (float) viewHeight;
                int lineAnchor = item.lineAnchor;
                switch (lineAnchor) {
                    case 2:
                        anchorPxY -= (float) tH;
                        break;
                    case 1:
                        anchorPxY -= (float) tH / 2.0F;
                }

                idealY = MathKt.roundToInt(anchorPxY);
            }

            // The upper bound is floored at 0, so it never drops below the lower bound of 0 given
            // to F0.j.g when the view is taller than the layout.
            int maxY = viewHeight - tH;
            if (maxY < 0) {
                maxY = 0;
            }

            int finalY = RangesKt.coerceIn(idealY, 0, maxY);
            // 未指定行位置的字幕自底部依次向上堆叠
            if (!useLine) {
                defaultBottomY = finalY;
            }
            view.layout(finalX, finalY, finalX + tW, finalY + tH);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full size offered by both specs is reported unchanged as this view's own size, and
        // each visible child is measured within it.
        int totalW = MeasureSpec.getSize(widthMeasureSpec);
        int totalH = MeasureSpec.getSize(heightMeasureSpec);
        int safeMargin = this.dpToPx(32);
        ArrayList views = this.textViews;
        int count = views.size();

        for (int i = 0; i < count; ++i) {
            Object element = views.get(i);
            OutlineTextView view = (OutlineTextView) element;
            if (view.getVisibility() == 8) {
                continue;
            }

            Cue item = (Cue) this.cues.get(i);
            float sizeRatio = item.size != -Float.MAX_VALUE ? item.size : 1.0F;
            // The target width is the cue's ratio j (full width when unset) times the total width,
            // capped to leave the 32dp margin on both sides and never below 1px; for example, 1080
            // wide at density 3 caps 1080 to 1080 - 192 = 888.
            int targetWidth = MathKt.roundToInt(sizeRatio * (float) totalW);
            int maxAvailable = totalW - safeMargin * 2;
            if (targetWidth > maxAvailable) {
                targetWidth = maxAvailable;
            }

            if (targetWidth < 1) {
                targetWidth = 1;
            }

            int widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, Integer.MIN_VALUE);
            int heightSpec = MeasureSpec.makeMeasureSpec(totalH, Integer.MIN_VALUE);
            view.measure(widthSpec, heightSpec);
        }

        this.setMeasuredDimension(totalW, totalH);
    }

    @Override
    public void setCues(List<Cue> cues) {
        // The list is stored before the views are filled, so onMeasure and onLayout read the same
        // list that set the texts.
        this.cues = cues;
        ArrayList views;
        OutlineTextView textView;

        // Adds styled, attached views until there is one per cue; surplus views from a longer
        // earlier list stay attached.
        while (true) {
            views = this.textViews;
            if (views.size() >= cues.size()) {
                break;
            }

            Context context = this.getContext();
            textView = new OutlineTextView(context);

            this.applyStyleToView(textView, this.style);

            this.addView((View) textView);
            views.add(textView);
        }

        views = this.textViews;
        int count = views.size();

        for (int index = 0; index < count; ++index) {
            Object element = views.get(index);
            textView = (OutlineTextView) element;
            Cue item = (Cue) CollectionsKt.getOrNull(cues, index);

            // A null item, null text or empty text hides the view, so it is skipped in both
            // measure and layout.
            CharSequence text = item != null ? item.text : null;
            if (text != null && text.length() != 0) {

                textView.setText(text);
                Layout.Alignment alignment = cues.get(index).textAlignment;
                byte alignmentIndex;
                if (alignment == null) {
                    alignmentIndex = -1;
                } else {
                    switch (alignment) {
                        case ALIGN_NORMAL:
                            alignmentIndex = 1;
                            break;
                        case ALIGN_OPPOSITE:
                            alignmentIndex = 2;
                            break;
                        default:
                            alignmentIndex = 0;
                    }
                }

                byte horizontalAlign;
                switch (alignmentIndex) {
                    case 1:
                        horizontalAlign = 0;
                        break;
                    case 2:
                        horizontalAlign = 2;
                        break;
                    default:
                        horizontalAlign = 1;
                }

                // Gravity is chosen from horizontalAlign, so text inside the view follows the same
                // alignment that onLayout uses to place the view in its slot.
                int gravity;
                switch (horizontalAlign) {
                    case 0:
                        gravity = 8388611;
                        break;
                    case 1:
                        gravity = 1;
                        break;
                    case 2:
                        gravity = 8388613;
                        break;
                    default:
                        gravity = 1;
                }

                textView.setGravity(gravity);
                textView.setVisibility(0);
            } else {
                textView.setVisibility(8);
            }
        }

        // A layout is requested so that the new texts are measured and placed.
        this.requestLayout();
    }
}
