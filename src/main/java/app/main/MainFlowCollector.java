/*
 * Handles values emitted to the main activity, with kind, fixed at construction, choosing how each
 * value is read. Kind 0 takes a Boolean and shows or hides adLayout. Any other kind takes a
 * PlayerAction and forwards episode unlocks and list additions to the EllatiaCacheViewModel behind
 * viewModelLazy. Every path that returns gives o_2.a.
 */
package app.main;

import B9.i;

import E0.E_2;

import android.widget.LinearLayout;

import app.binding.DetailBinding;
import app.home.EllatiaCacheViewModel;

import app.player.CoinPurchaseEvent;
import app.player.EpisodeSettingsEvent;
import app.player.PlayerAction;

import com.fenvaro.ellatia.ui.main.MainActivity;

import d9.c_2;

import o9.j;

import Z8.o_2;

public final class MainFlowCollector implements i {
    public final int kind;
    public final MainActivity activity;

    public MainFlowCollector(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }


    @Override
    public final Object emit(Object value, c_2 continuation) {
        MainActivity mainActivity =this.activity;
        switch(this.kind) {
            case 0: {
                boolean hidden = ((Boolean)value).booleanValue();
                DetailBinding detailBinding = mainActivity.binding;
                if(detailBinding != null) {
                    LinearLayout linearLayout = (LinearLayout)detailBinding.adLayout;
                    j.d(linearLayout, "adLayout");
                    // true gives 8 (GONE) and false gives 0 (VISIBLE); a null binding ends in an
                    // exception instead.
                    linearLayout.setVisibility((!hidden ? 0 : 8));
                    return o_2.a;
                }
                j.j("binding");
                throw null;
            }
            default: {
                PlayerAction action = (PlayerAction)value;
                E_2 viewModel = mainActivity.viewModelLazy;
                // The view model is fetched only for the two known event types, and any other
                // action is ignored.
                if(action instanceof EpisodeSettingsEvent) {
                    EpisodeSettingsEvent event = (EpisodeSettingsEvent)action;
                    ((EllatiaCacheViewModel)viewModel.getValue()).unlockEpisode(event.ellatia, event.episode, event.state);
                }
                else if(action instanceof CoinPurchaseEvent) {
                    ((EllatiaCacheViewModel)viewModel.getValue()).addToMyList(((CoinPurchaseEvent)action).ellatia);
                }
                return o_2.a;
            }
        }
    }
}
