/*
 * One-argument callback for LibraryTabFragment, chosen by variant. Variant 0 opens playback for a
 * tapped episode and variant 2 for a ellatia. Variants 1 and 3 toggle selection in the view model
 * by episode id or by ellatia id. Every variant returns Z8.o_2.a.
 */
package app.library;

import android.content.Context;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.FavoriteEllatia;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.UserEllatia;

import java.util.ArrayList;

public final class EpisodeActionHandler implements LibraryCallback {
    public final int variant;
    public final LibraryTabFragment fragment;

    public EpisodeActionHandler(LibraryTabFragment libraryFragment2, int variant) {
        this.variant = variant;
        this.fragment = libraryFragment2;
    }

    @Override
    public final Object a(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LibraryTabFragment libraryFragment2 = this.fragment;
        switch (this.variant) {
            case 0:
                Episodes episodes = (Episodes) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episodes, "episode");
                Context context = libraryFragment2.getContext();
                // getContext() is null when the fragment is not attached, and then the tap is
                // dropped without error.
                if (context != null) {
                    // The user record fetched for this ellatia id has its ellatia id, episode
                    // index and episode id overwritten with the tapped episode's values before it
                    // is handed on.
                    UserEllatia cachedUserEllatia = com.bumptech.glide.MiscHelpers.getCachedUserEllatia(episodes.getEllatiaId());
                    String ellatiaId = episodes.getEllatiaId();
                    FavoriteEllatia favoriteEllatia = episodes.getEllatia();
                    String title = favoriteEllatia != null ? favoriteEllatia.getTitle() : null;
                    // A missing nested ellatia or a missing title becomes an empty string, and the
                    // cover below is handled the same way.
                    if (title == null) {
                        title = "";
                    }
                    FavoriteEllatia favoriteEllatia2 = episodes.getEllatia();
                    String cover = favoriteEllatia2 != null ? favoriteEllatia2.getCover() : null;
                    if (cover == null) {
                        cover = "";
                    }
                    ArrayList episodeList = kotlin.collections.CollectionsKt.arrayListOf(new Episodes[]{episodes});
                    cachedUserEllatia.setEllatiaId(episodes.getEllatiaId());
                    cachedUserEllatia.setLastEpisodeIndex(episodes.getIndex());
                    cachedUserEllatia.setLastEpisodeId(episodes.getId());
                    // The Ellatia built here carries only the id, title, cover, a one-item episode
                    // list holding the tapped episode and the updated user record. The other
                    // constructor arguments are empty, zero or false.
                    com.bumptech.glide.MiscHelpers.openEllatia(context, new Ellatia(ellatiaId, title, cover, "", 0, false, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.listOf(""), "", kotlin.collections.CollectionsKt.listOf(""), 0.0f, 0, 0, episodeList, cachedUserEllatia));
                }
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Episodes) obj, "episode");
                libraryFragment2.getViewModel().toggleSelection(((Episodes) obj).getId());
                break;
            case 2:
                Ellatia ellatia = (Ellatia) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ellatia, "ellatia");
                Context context2 = libraryFragment2.getContext();
                if (context2 != null) {
                    com.bumptech.glide.MiscHelpers.openEllatia(context2, ellatia);
                }
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Ellatia) obj, "ellatia");
                libraryFragment2.getViewModel().toggleSelection(((Ellatia) obj).getId());
                break;
        }
        return unit;
    }
}
