/*
 * Handles values emitted to the main activity, with kind, fixed at construction, choosing how each
 * value is read. Kind 0 takes a Boolean and shows or hides adLayout. Any other kind takes a
 * PlayerAction and forwards episode unlocks and list additions to the EllatiaCacheViewModel behind
 * viewModelLazy. Every path that returns gives o_2.a.
 */
package app.main;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.lifecycle.ViewModelLazy;

import android.widget.LinearLayout;

import app.binding.DetailBinding;
import app.home.EllatiaCacheViewModel;

import app.player.EllatiaFavoriteEvent;
import app.player.EpisodeIndexEvent;
import app.player.PlayerAction;

import com.fenvaro.ellatia.ui.main.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class MainFlowCollector implements FlowCollector {
    public final int kind;
    public final MainActivity activity;

    public MainFlowCollector(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }


    @Override
    public final Object emit(Object value, Continuation continuation) {
        MainActivity mainActivity =this.activity;
        switch(this.kind) {
            case 0: {
                boolean hidden = ((Boolean)value).booleanValue();
                DetailBinding detailBinding = mainActivity.binding;
                if(detailBinding != null) {
                    LinearLayout linearLayout = (LinearLayout)detailBinding.adLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "adLayout");
                    // true gives 8 (GONE) and false gives 0 (VISIBLE); a null binding ends in an
                    // exception instead.
                    linearLayout.setVisibility((!hidden ? 0 : 8));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                PlayerAction action = (PlayerAction)value;
                ViewModelLazy viewModel = mainActivity.viewModelLazy;
                // The view model is fetched only for the two known event types, and any other
                // action is ignored.
                if(action instanceof EpisodeIndexEvent) {
                    EpisodeIndexEvent event = (EpisodeIndexEvent)action;
                    ((EllatiaCacheViewModel)viewModel.getValue()).unlockEpisode(event.getEllatia(), event.getEpisodeIndex(), event.getPrice());
                }
                else if(action instanceof EllatiaFavoriteEvent) {
                    ((EllatiaCacheViewModel)viewModel.getValue()).addToMyList(((EllatiaFavoriteEvent)action).getEllatia());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
