/*
 * Shows a centered dialog listing the episode's video sources, with the current source marked.
 * Everything is built in onCreate: the layout is inflated, and its list view must be present or an
 * exception naming the missing resource is thrown. The views are kept in a binding, and a
 * LadderAdapter in source mode is attached; adapter and binding stay null until then.
 */
package app.episode;

import app.ellatia.dialog.BaseThemedDialog;
import app.player.ui.ActionDispatcher;
import app.ui3.RecyclerBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Episodes;

public final class EpisodeDialog extends BaseThemedDialog {

    public final Episodes episodes;
    public String selectedId;
    public final int accentColor;
    public LadderAdapter adapter;

    public RecyclerBinding binding;

    public EpisodeDialog(Context context, Episodes episodes, String currentVideoSourceId, int themeColor) {
        super(context, R.style.EllatiaDialogTheme_Center, 1);
        this.episodes = episodes;
        // Only the value held at onCreate reaches the adapter; assigning selectedId later does not
        // change its marked row.
        this.selectedId = currentVideoSourceId;
        this.accentColor = themeColor;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558505, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362612);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362612)));
        }
        LinearLayout root = (LinearLayout) view;
        binding = new RecyclerBinding(root, recyclerView);
        setContentView(root);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // accentColor goes in as the adapter's colorRes and is resolved with getColor, so it must
        // be a color resource id.
        adapter = new LadderAdapter(
                episodes.getVideoSources(),
                selectedId,
                accentColor,
                new ActionDispatcher(17, this));
        binding.recyclerView.setAdapter(adapter);
    }
}
