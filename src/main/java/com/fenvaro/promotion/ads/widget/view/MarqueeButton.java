/*
 * Button of the promotion panels whose one-line label scrolls when it does not fit.
 */
package com.fenvaro.promotion.ads.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MarqueeButton extends AppCompatButton {
    public MarqueeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
