/*
 * Draws the text twice, first stroked with outlineWidth and outlineColor, then filled in the
 * current text color, so each glyph gets an outline; with no positive width or no layout it draws
 * as a plain TextView.
 */
package subtitle.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.widget.TextView;

public final class OutlineTextView extends TextView {
    public float outlineWidth;
    public int outlineColor;

    @Override
    public final void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (this.outlineWidth <= 0.0f || layout == null) {
            // Forces fill so a paint left stroked never affects the plain draw.
            getPaint().setStyle(Paint.Style.FILL);
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        // Saved because the stroke pass overwrites the paint color; restored for the fill pass.
        int currentTextColor = getCurrentTextColor();
        canvas.save();
        // layout.draw starts at the origin, so the canvas is shifted by the padding to match
        // normal text placement.
        canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.outlineWidth);
        paint.setColor(this.outlineColor);
        layout.draw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentTextColor);
        layout.draw(canvas);
        canvas.restore();
    }

    public OutlineTextView(Context context) {
        super(context);
    }
}
