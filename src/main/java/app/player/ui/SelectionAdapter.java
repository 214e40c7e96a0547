/*
 * The language list's adapter: the single-choice OptionAdapter, whose selectedId HistoryLoadTask
 * keeps on the chosen language.
 */
package app.player.ui;


import java.util.List;

public final class SelectionAdapter extends OptionAdapter {
    public SelectionAdapter(ActionDispatcher actionDispatcher) {
        super(actionDispatcher);
    }

    /** The rows shown, typed for the Kotlin readers (EventCollector moves the check by id). */
    @Override
    @SuppressWarnings("unchecked")
    public List<ListItem> getCurrentList() {
        return super.getCurrentList();
    }
}
