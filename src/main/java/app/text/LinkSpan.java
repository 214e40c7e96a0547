/*
 * Clickable span that hands a tap on its text to a click listener, as if the text view had been
 * clicked.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final View view;

    public LinkSpan(View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Colour and underline come from the spans laid over the same range.
    }
}
