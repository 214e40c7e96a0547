/*
 * The subtitle picker the episode settings sheet opens: a centered list of the episode's subtitle
 * languages (LadderAdapter in subtitle mode) with the current one marked. A tap moves the mark and
 * goes to ActionDispatcher branch 19, which records the language here and in the settings, tells
 * the player (SubtitleCoroutine) and closes the picker.
 */
package app.subtitle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ellatia.dialog.BaseThemedDialog;
import app.episode.LadderAdapter;
import app.player.ui.ActionDispatcher;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Episodes;

public final class SubtitleDialogFragment extends BaseThemedDialog {

    public final Episodes episodes;
    /** The marked language code; branch 19 of ActionDispatcher writes the chosen one here. */
    public String selectedLanguage;
    /** Color resource of the marked row. */
    public final int accentColor;
    public LadderAdapter adapter;

    public SubtitleDialogFragment(Context context, Episodes episodes, String selectedLanguage, int accentColor) {
        super(context, R.style.EllatiaDialogTheme_Center, 1);
        this.episodes = episodes;
        this.selectedLanguage = selectedLanguage;
        this.accentColor = accentColor;
    }

    /** As the player's settings sheet opens it: the marked row in the app's accent colour. */
    public SubtitleDialogFragment(Context context, Episodes episodes, String selectedLanguage) {
        this(context, episodes, selectedLanguage, R.color.colorAccent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_episode, null, false);
        RecyclerView list = view.findViewById(R.id.recycler_view_2);
        setContentView((LinearLayout) view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LadderAdapter(episodes.getSubtitle(), selectedLanguage, accentColor,
                new ActionDispatcher(19, this), (byte) 1);
        list.setAdapter(adapter);
    }
}
