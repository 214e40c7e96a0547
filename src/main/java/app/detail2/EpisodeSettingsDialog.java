/*
 * Builds a small settings sheet for one episode that shows the current subtitle language, video
 * quality and playback speed, and lets the user open a dialog to change each one. onCreate
 * inflates the layout and binds seven views into a StatsPanelBinding. It fills the three labels
 * from AppSettings and the episode's subtitle list, then attaches EpisodeDialogClickListener
 * instances that carry this dialog. The child dialogs read episodes and resId back from it.
 * Finally it hands a new LoadLambda for this dialog to z_2.s together with the dialog's lifecycle
 * scope.
 */
package app.detail2;

import app.ellatia.dialog.BaseThemedDialog;
import app.ui3.StatsPanelBinding;
import consent.ViewBinder;
import subtitle.LadderLabels;
import kotlin.jvm.internal.Intrinsics;
import qa.AppSettings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Subtitle;

import java.util.List;
import java.util.ListIterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EpisodeSettingsDialog extends BaseThemedDialog {
    /**
     * This class never reads it; the click listener passes it on to every child dialog it opens.
     */
    public final int resId =  2131099773;
    public final Episodes episodes;
    public EpisodeSettingsDialog(Context context , Episodes episode ) {
        super(context, 2132017487, 1);
        // The episode must not be null, because the subtitle lookup in onCreate and every child
        // dialog read it.
        Intrinsics.checkNotNullParameter(episode, "episodes");
        this.episodes = episode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        View rootView =getLayoutInflater().inflate(2131558504, null, false);
        // id always holds the last looked-up view id. If a lookup returns null, the exception at
        // the end names exactly the view that is missing from the layout.
        int id =  R.id.first_panel;
        LinearLayout firstPanel = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
        if (firstPanel !=null) {
            id =  R.id.second_panel;
            LinearLayout secondPanel = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (secondPanel !=null) {
                id =  R.id.third_panel;
                LinearLayout thirdPanel = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
                if (thirdPanel !=null) {
                    id =  R.id.first_label;
                    TextView firstLabel = (TextView) ViewBinder.findChildViewById(id, rootView);
                    if (firstLabel!=null) {
                        id =  R.id.second_label;
                        TextView secondLabel = (TextView) ViewBinder.findChildViewById(id, rootView);
                        if (secondLabel!=null) {
                            id =  R.id.third_label;
                            TextView thirdLabel = (TextView) ViewBinder.findChildViewById(id, rootView);
                            if (thirdLabel!=null) {
                                // The binding is built only when all six child views were found;
                                // any null lookup skips to the exception after the nested ifs.
                                binding = new StatsPanelBinding((LinearLayout) rootView, firstPanel ,
                                        secondPanel , thirdPanel ,
                                        firstLabel ,  secondLabel,  thirdLabel);
                                Intrinsics.checkNotNullExpressionValue((Object)((LinearLayout) rootView), "getRoot(...)");
                                setContentView((View)((LinearLayout) rootView));
                                 String language = AppSettings.pickSubtitleLanguage(episodes);
                                 List<Subtitle> suList = episodes.getSubtitle();
                                 // The iterator starts past the last element, so hasPrevious walks
                                 // the list backwards.
                                 ListIterator<Subtitle> iterator = suList.listIterator(suList.size());

                                // last subtitle whose language matches the chosen one
                                Subtitle s = null;
                                // Because the scan runs from the end, the last subtitle wins when
                                // several share the chosen language code. With an empty list or no
                                // match, s stays null.
                                while (iterator.hasPrevious()) {
                                     Subtitle it = iterator.previous();
                                     if (Intrinsics.areEqual(it.getLang_code(), language)) {
                                         s = it;
                                         break;
                                     }
                                }
                                StatsPanelBinding binding1 = binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }
                                // With no matching subtitle both values stay null, and the first
                                // label is given null text.
                                String langCode = s != null ? s.getLang_code() : null;
                                String label = langCode != null ? LadderLabels.getLabel(langCode) : null;
                                binding1.firstLabel.setText((CharSequence)label);
                                StatsPanelBinding binding2 = binding;
                                String subtitleQuality;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }
                                String quality = AppSettings.getQuality();
                                // Each case value is the hashCode of the literal it then checks
                                // with equals, so a different string with the same hash still
                                // falls back to the raw value. For example, "mid" shows "720p",
                                // "high" shows "1080p" and "low" shows "540p", while an unknown
                                // value such as "auto" is shown as "auto".
                                switch (quality.hashCode()) {
                                    case 3202466:
                                        if (quality.equals("high")) {
                                            subtitleQuality = "1080p";
                                            break;
                                        }else {
                                            subtitleQuality =quality;
                                        }
                                        break;
                                    case 107348:
                                        if (quality.equals("low")) {
                                            subtitleQuality = "540p";
                                            break;
                                        }else {
                                            subtitleQuality =quality;
                                        }
                                        break;
                                    case 108104:
                                        if (quality.equals("mid")) {
                                            subtitleQuality = "720p";
                                            break;
                                        } else {
                                            subtitleQuality = quality;
                                            break;
                                        }
                                    default:
                                        subtitleQuality = quality;
                                }
                                binding2.secondLabel.setText((CharSequence)subtitleQuality);


                                StatsPanelBinding binding3 = binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }
                                // The label is the speed's string form with "x" appended, so a
                                // speed of 1.5 shows as "1.5x".
                                binding3.thirdLabel.setText((AppSettings.getPlaybackSpeed() + "x"));

                                StatsPanelBinding binding4 = binding;
                                EpisodeDialogClickListener ld1 = null;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }
                                 // Panels and actions pair up like this: the third panel opens the
                                 // subtitle dialog (0), the first panel the quality dialog (1) and
                                 // the second panel the speed dialog (2). The labels above are
                                 // filled in a different order: first for subtitle, second for
                                 // quality, third for speed.
                                 ld1 =new EpisodeDialogClickListener(this,0);
                                binding4.thirdPanel.setOnClickListener(ld1);
                                StatsPanelBinding binding5 = binding;
                                EpisodeDialogClickListener ld3= null;
                                if (binding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }
                                ld3 =new EpisodeDialogClickListener(this,1);
                                binding5.firstPanel.setOnClickListener(ld3);
                                StatsPanelBinding binding6 = binding;
                                EpisodeDialogClickListener ld5= null;
                                if (binding6== null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }
                                ld5 =new EpisodeDialogClickListener(this,2);
                                binding6.secondPanel.setOnClickListener(ld5);
                                // This runs only after the content view, labels and listeners are
                                // all set up.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLambda(this, null));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    /**
     * Null until onCreate has run; the checks in onCreate throw if it is read while still null.
     */
    public StatsPanelBinding binding;

}
