/*
 * Bottom sheet dialog that lists an episode's video sources and lets the user switch quality.
 * onCreate inflates the layout, builds the adapter from the current id and the VIP state read at
 * that moment, and starts an initial coroutine on the dialog's lifecycle scope. selectQuality
 * needs that adapter, so it must run after onCreate. It moves the highlight, saves the choice
 * under "key_quality" and then launches a coroutine with the chosen source.
 */
package app.quality.ui;

import app.player.ui.ActionDispatcher;

import app.coin.CoinRewardDialogFragment;

import app.ellatia.dialog.BaseThemedDialog;

import bindings.TypedWrapper;

import app.unlock.UnlockPolicy;

import consent.ViewBinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.VideoSource;

import net.veltanix.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class QualityDialog extends BaseThemedDialog {
    public TypedWrapper binding;
    public String currentQualityId;
    public final Episodes episode;
    public QualityAdapter qualityAdapter;
    public CoinRewardDialogFragment selectionHelper;
    public VideoSource selectedSource;

    public QualityDialog(Context context, Episodes episode, String currentQualityId) {
        super(context, R.style.BottomSheetDialogTheme, 0);
        Intrinsics.checkNotNullParameter(episode, "episode");
        this.episode = episode;
        this.currentQualityId = currentQualityId;
    }

    public final void selectQuality(VideoSource source) {
        this.currentQualityId = source.getId();
        QualityAdapter adapter = this.qualityAdapter;
        // If this is called before onCreate the adapter is unset, and the method ends here with an
        // exception.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qualityAdapter");
            throw null;
        }
        String id = source.getId();
        Intrinsics.checkNotNullParameter(id, "qualityId");
        adapter.currentId = id;
        // A full refresh redraws the check marks and colors of both the old and the new selected
        // rows.
        adapter.notifyDataSetChanged();
        String id2 = source.getId();
        Intrinsics.checkNotNullParameter(id2, "quality");
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // If the preferences are not set up, this throws after the highlight has already moved, so
        // the choice is not saved.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("key_quality", id2);
        // apply writes in the background, so saving does not block the UI thread.
        editor.apply();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectQualityCoroutine(source, this, null));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_quality_select, null, false);
        int quality_list = R.id.quality_list;
        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(R.id.quality_list, view);
        // Fails at once, naming the resource, when the layout has no quality list.
        if(recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(quality_list));
        }

        this.binding = new TypedWrapper(0, ((ConstraintLayout)view), recyclerView);
        this.setContentView((ConstraintLayout)view);
        ConstraintLayout root = (ConstraintLayout)binding.payload;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        BaseThemedDialog.applyLayoutDirection(root);
        BaseThemedDialog.applyLayoutDirection(((RecyclerView)binding.delegate));
        RecyclerView qualityList = ((RecyclerView)binding.delegate);
        this.getContext();
        qualityList.setLayoutManager(new LinearLayoutManager(getContext()));
        // VIP status is read only once here; a later change does not show until the adapter's
        // isVip is updated and the list is refreshed.
        QualityAdapter adapter = new QualityAdapter(this.episode.getVideoSources(), this.currentQualityId, UnlockPolicy.isVip(), new ActionDispatcher(2, this));
        this.qualityAdapter = adapter;
        ((RecyclerView)binding.delegate).setAdapter(adapter);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitQualityCoroutine(this, null));
    }
}
