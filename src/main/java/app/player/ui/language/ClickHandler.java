/*
 * The language screen's part of app.player.ui.ClickHandler (an R8 merge of many screens' clicks):
 * kind 0, the back button, closes the screen.
 */
package app.player.ui.language;

import android.view.View;

import com.fenvaro.ellatia.ui.me.language.LanguageActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((LanguageActivity) this.target).finish();
    }
}
