/*
 * The language list's adapter: the single-choice OptionAdapter, whose selectedId HistoryLoadTask
 * keeps on the chosen language.
 */
package app.player.ui;

import app.player.ui.language.ActionDispatcher;

public final class SelectionAdapter extends OptionAdapter {
    public SelectionAdapter(ActionDispatcher actionDispatcher) {
        super(actionDispatcher);
    }
}
