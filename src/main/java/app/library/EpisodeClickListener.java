/*
 * Click handler shared by an episode row and its checkbox. $r8$classId picks the behaviour, and
 * f$0 and f$1 hold the adapter and the episode of that row.
 */
package app.library;

import android.view.View;

import com.fenvaro.ellatia.entity.Episodes;

public final class EpisodeClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final EpisodeAdapter f$0;
    public final Episodes f$1;

    public EpisodeClickListener(EpisodeAdapter episodeAdapter, Episodes episodes, int i) {
        this.$r8$classId = i;
        this.f$0 = episodeAdapter;
        this.f$1 = episodes;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        EpisodeAdapter episodeAdapter = this.f$0;
        Episodes episodes = this.f$1;
        switch (i) {
            case 0:
                boolean z = episodeAdapter.selectionMode;
                EpisodeActionHandler episodeActionHandler = episodeAdapter.onItemClick;
                // A row click (id 0) goes to onCheckClick while selectionMode is on, and to
                // onItemClick otherwise.
                if (z) {
                    episodeActionHandler = episodeAdapter.onCheckClick;
                }
                episodeActionHandler.handle(episodes);
                return;
            default:
                // Any other id is the checkbox, which always goes to onCheckClick whatever the
                // mode.
                episodeAdapter.onCheckClick.handle(episodes);
                return;
        }
    }
}
