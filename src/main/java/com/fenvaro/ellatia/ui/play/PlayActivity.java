/*
 * Hosts a PlayFragment in player_fragment_container and decides which Ellatia it plays. The choice
 * is made in this order. First the static pendingEllatia, then
 * EllatiaPlaybackManager.currentEllatia, each taken only if the intent gives no id or its id
 * matches. Failing both, a new Ellatia is built carrying only the intent's id. The result goes
 * through MiscHelpers.mergeEllatiaProgress and is stored in currentEllatia. Unless the launch is marked from_featured, it is
 * also handed to EllatiaPlaybackManager, and the manager is released in onDestroy.
 */
package com.fenvaro.ellatia.ui.play;

import app.player.EllatiaPlaybackManager;

import app.player.ui.ApiCompat;
import app.player.ui.LocaleHelper;

import app.lifecycle.flow.PlayFragment;

import app.log.DebugLog;

import consent.ViewBinder;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.MiscHelpers;
import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Ellatia;

import kotlin.jvm.internal.Intrinsics;

public final class PlayActivity extends AppCompatActivity {

    /**
     * A placeholder so the field is never null before onCreate replaces it.
     */
    public Ellatia currentEllatia = new Ellatia();

    public boolean fromFeatured;

    /**
     * Read and cleared in every onCreate, so a value is used by at most one launch.
     */
    public static Ellatia pendingEllatia;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(8192, 8192);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= 29) {
            ApiCompat.disableNavigationBarContrast(getWindow());
        }
        getWindow().addFlags(128);

        View inflate = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        // The container is the only view this layout must contain; if it is missing, the exception
        // names its resource.
        if (((FrameLayout) ViewBinder.findChildViewById(R.id.player_fragment_container, inflate)) == null) {
            int missingId = R.id.player_fragment_container;
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        setContentView((ConstraintLayout) inflate);
        this.fromFeatured = getIntent().getBooleanExtra("from_featured", false);

        String inputId = getIntent().getStringExtra("ellatia_id");
        if (inputId == null) {
            // A missing extra becomes "", which the checks below treat as accepting any ellatia
            // id.
            inputId = "";
        }
        String safeId = inputId;

        Ellatia ellatia = pendingEllatia;
        // Example: with pending id "a" and extra "b", the pending ellatia is dropped; with extra
        // "" it is kept whatever its id.
        if (ellatia == null || (safeId.length() != 0 && !Intrinsics.areEqual(ellatia.getId(), safeId))) {
            ellatia = null;
        }
        // Cleared even when rejected, so a stale value can't be picked up by a later launch.
        pendingEllatia = null;

        if (ellatia == null) {
            EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
            Ellatia managerEllatia = EllatiaPlaybackManager.currentEllatia;
            if (managerEllatia == null) {
                managerEllatia = null;
            }
            // The manager's ellatia is accepted by the same rule as the pending one: no requested
            // id, or an equal id.
            if (managerEllatia != null && (safeId.length() == 0 || Intrinsics.areEqual(managerEllatia.getId(), safeId))) {
                ellatia = managerEllatia;
            } else {
                ellatia = null;
            }
            if (ellatia == null) {
                // Last resort, a ellatia carrying only the requested id, which may itself be "".
                ellatia = new Ellatia();
                ellatia.setId(safeId);
            }
        }

        Ellatia mergedEllatia = MiscHelpers.mergeEllatiaProgress(ellatia);
        this.currentEllatia = mergedEllatia;

        Ellatia pLet = this.currentEllatia;
        Ellatia savePointLet = pLet;
        DebugLog.d("resumeTrace", "[PA←initData] id=" + savePointLet.getId()
                + " epIdx=" + pLet.getUserEllatia().getLastEpisodeIndex()
                + " progress=" + pLet.getUserEllatia().getLastEpisodeProgress()
                + " isFromFeatured=" + this.fromFeatured);

        // Featured launches leave the manager untouched here and in onDestroy, so they neither
        // replace nor release its ellatia.
        if (!this.fromFeatured) {
            EllatiaPlaybackManager manager = EllatiaPlaybackManager.INSTANCE;
            manager.setEllatia(this.currentEllatia);
        }

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.player_fragment_container, new PlayFragment(), "u").commit();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!this.fromFeatured) {
            EllatiaPlaybackManager.INSTANCE.release();
        }
    }
}
