/*
 * The language list's, the settings pickers' and the episode grid's part of
 * app.player.ui.ActionClickListener (an R8 merge of many screens' row click listeners), under the
 * same kind numbers:
 * 0: a language row hands the tapped item to the list adapter's listener without changing the
 *    checked row itself.
 * 1: a quality row hands its video source to the adapter's dispatcher.
 * 10: an EpisodeDialog source row hands its source to the adapter's dispatcher.
 * 11: a subtitle row moves the mark to its language, redraws, then hands it on.
 * 12: an episode cell plays its episode when it is open (unlocked, or full access) or asks to
 *     unlock it when it is at most one row past the last unlocked episode; further ones run the
 *     adapter's long-click task instead.
 */
package app.player.pickers;

import android.view.View;

import app.episode.LadderAdapter;
import app.episodes.ui.EpisodeGridAdapter;
import app.episodes.ui.EpisodeViewHolder;
import app.player.EllatiaPlaybackManager;
import app.player.ui.ListItem;
import app.player.ui.OptionAdapter;
import app.quality.ui.QualityAdapter;
import app.unlock.UnlockPolicy;

import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Subtitle;

import kotlin.collections.CollectionsKt;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ActionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((OptionAdapter) owner).listener.dispatch((ListItem) item);
                return;
            case 1:
                ((QualityAdapter) owner).listener.invoke(item);
                return;
            case 10:
                ((LadderAdapter) owner).listener.dispatch(item);
                return;
            case 11: {
                LadderAdapter adapter = (LadderAdapter) owner;
                adapter.currentId = ((Subtitle) item).getLang_code();
                adapter.notifyDataSetChanged();
                adapter.listener.dispatch(item);
                return;
            }
            default: {
                int position = ((EpisodeViewHolder) owner).getBindingAdapterPosition();
                if (position == -1 || !EllatiaPlaybackManager.INSTANCE.isEllatiaSet()) {
                    return;
                }
                EpisodeGridAdapter grid = (EpisodeGridAdapter) item;
                Episodes episode = grid.episodes.get(position);
                Ellatia ellatia = EllatiaPlaybackManager.currentEllatia;
                boolean unlocked = ellatia.getUserEllatia().getUnlockedEpisodes().contains(episode.getIndex());
                if (UnlockPolicy.hasFullAccess() || unlocked) {
                    grid.onEpisodeClick.invoke(episode, position);
                    return;
                }
                Integer lastUnlocked = (Integer) CollectionsKt.maxOrNull(ellatia.getUserEllatia().getUnlockedEpisodes());
                if (episode.getIndex() - (lastUnlocked != null ? lastUnlocked : 0) > grid.spanCount) {
                    if (grid.onEpisodeLongClick != null) {
                        grid.onEpisodeLongClick.invoke();
                    }
                    return;
                }
                grid.onEpisodeClick.invoke(episode, position);
            }
        }
    }
}
