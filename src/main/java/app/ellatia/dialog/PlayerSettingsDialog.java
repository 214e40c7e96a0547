/*
 * Bottom sheet that shows the current subtitle language, video quality and playback speed for an
 * episode set, and opens the matching picker when a row is tapped. onCreate inflates the panel
 * layout, checks that every required child exists and stores them in a StatsPanelBinding. It then
 * fills the three labels from AppSettings and the episodes' subtitle list, attaches a
 * DismissClickListener to each panel and finally starts PlayerSettingsCoroutine. The binding is
 * written once in onCreate and read by every later step, so nothing may use it before onCreate has
 * run.
 */
package app.ellatia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import consent.ViewBinder;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Subtitle;

import java.util.List;
import java.util.ListIterator;

import app.locale.LanguageNames;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.StatsPanelBinding;

import qa.AppSettings;

import kotlinx.coroutines.BuildersKt;

/**
 * Passes 0 to the base, so onStart posts action 1 on the base's target view without clearing its
 * background.
 */
public final class PlayerSettingsDialog extends BaseThemedDialog {

    /**
     * Supplies the subtitle list and selected language for the first label. DismissClickListener
     * also reads it to open the subtitle and quality dialogs.
     */
    public final Episodes episodes;
    /**
     * Assigned in onCreate and null until then.
     */
    public StatsPanelBinding binding;

    public PlayerSettingsDialog(Context context, Episodes episodes) {
        super(context, R.style.AppTheme_BottomSheet, 0);
        Intrinsics.checkNotNullParameter(episodes, "episodes");
        this.episodes = episodes;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.player_stats_panel, null, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // exception at the end names that resource.
        int i = R.id.firstPanel;
        LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(R.id.firstPanel, viewInflate);
        if (linearLayout != null) {
            i = R.id.firstPanelGuideline;
            // firstPanelGuideline must exist and be a LinearLayout, but it is not kept in the
            // binding.
            if (((LinearLayout) ViewBinder.findChildViewById(R.id.firstPanelGuideline, viewInflate)) != null) {
                i = R.id.secondPanel;
                LinearLayout linearLayout2 = (LinearLayout) ViewBinder.findChildViewById(R.id.secondPanel, viewInflate);
                if (linearLayout2 != null) {
                    i = R.id.thirdPanel;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBinder.findChildViewById(R.id.thirdPanel, viewInflate);
                    if (linearLayout3 != null) {
                        i = R.id.tvFirst;
                        TextView textView = (TextView) ViewBinder.findChildViewById(R.id.tvFirst, viewInflate);
                        if (textView != null) {
                            i = R.id.tvSecond;
                            TextView textView2 = (TextView) ViewBinder.findChildViewById(R.id.tvSecond, viewInflate);
                            if (textView2 != null) {
                                i = R.id.tvThird;
                                TextView textView3 = (TextView) ViewBinder.findChildViewById(R.id.tvThird, viewInflate);
                                if (textView3 != null) {
                                    ConstraintLayout root = (ConstraintLayout) viewInflate;
                                    StatsPanelBinding statsPanelBinding = new StatsPanelBinding(root, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3);
                                    this.binding = statsPanelBinding;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    setContentView(root);
                                    String selectedLang = AppSettings.pickSubtitleLanguage(episodes);
                                    List<Subtitle> subtitles = episodes.getSubtitle();
                                    // The iterator starts at the end and walks backwards, so the
                                    // last subtitle in the list that passes the language check is
                                    // the one used. For example, with codes [en, fr, en] and en
                                    // selected, the element at position 2 is found. An empty list
                                    // or no passing element leaves subtitle null.
                                    ListIterator<Subtitle> listIterator = subtitles.listIterator(subtitles.size());
                                    Subtitle subtitle;
                                    while (true) {
                                        if (!listIterator.hasPrevious()) {
                                            subtitle = null;
                                            break;
                                        }
                                        subtitle = listIterator.previous();
                                        if (Intrinsics.areEqual(subtitle.getLang_code(), selectedLang)) {
                                            break;
                                        }
                                    }
                                    StatsPanelBinding statsPanelBinding2 = this.binding;
                                    // binding was assigned just above, so this null branch and the
                                    // later ones are not taken in this method.
                                    if (statsPanelBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        statsPanelBinding2 = null;
                                    }
                                    String langCode = subtitle != null ? subtitle.getLang_code() : null;
                                    // When no subtitle is found the label text is set to null
                                    // rather than to a language name.
                                    statsPanelBinding2.firstLabel.setText(langCode != null ? LanguageNames.displayName(langCode) : null);
                                    StatsPanelBinding statsPanelBinding3 = this.binding;
                                    if (statsPanelBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        statsPanelBinding3 = null;
                                    }
                                    String strC0 = AppSettings.getQuality();
                                    // The switch tests the hash first and then confirms with
                                    // equals, so a different string with the same hash is left
                                    // alone. The values low, mid and high become 540p, 720p and
                                    // 1080p; any other stored value is shown as it is.
                                    int iHashCode = strC0.hashCode();
                                    if (iHashCode != 107348) {
                                        if (iHashCode != 108104) {
                                            if (iHashCode == 3202466 && strC0.equals("high")) {
                                                strC0 = "1080p";
                                            }
                                        } else {
                                            if (strC0.equals("mid")) {
                                                strC0 = "720p";
                                            }
                                        }
                                    } else if (strC0.equals("low")) {
                                        strC0 = "540p";
                                    }
                                    statsPanelBinding3.secondLabel.setText(strC0);
                                    StatsPanelBinding statsPanelBinding4 = this.binding;
                                    if (statsPanelBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        statsPanelBinding4 = null;
                                    }
                                    // Concatenation uses Java's float formatting, so 1.0 shows as
                                    // 1.0x and 1.5 shows as 1.5x.
                                    statsPanelBinding4.thirdLabel.setText(AppSettings.getPlaybackSpeed() + "x");
                                    StatsPanelBinding statsPanelBinding5 = this.binding;
                                    if (statsPanelBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        statsPanelBinding5 = null;
                                    }
                                    // Each panel gets its own listener with a fixed index: the
                                    // third panel gets 0, the first panel gets 1 and the second
                                    // panel gets 2. The index alone decides which dialog opens.
                                    DismissClickListener dismissClickListener = new DismissClickListener(this, 0);
                                    statsPanelBinding5.thirdPanel.setOnClickListener(dismissClickListener);
                                    StatsPanelBinding statsPanelBinding6 = this.binding;
                                    if (statsPanelBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        statsPanelBinding6 = null;
                                    }
                                    DismissClickListener dismissClickListener2 = new DismissClickListener(this, 1);
                                    statsPanelBinding6.firstPanel.setOnClickListener(dismissClickListener2);
                                    StatsPanelBinding statsPanelBinding7 = this.binding;
                                    if (statsPanelBinding7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        statsPanelBinding7 = null;
                                    }
                                    DismissClickListener dismissClickListener3 = new DismissClickListener(this, 2);
                                    statsPanelBinding7.secondPanel.setOnClickListener(dismissClickListener3);
                                    // Started last, after the content, labels and listeners are in
                                    // place, with this dialog passed to the coroutine.
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerSettingsCoroutine(this, null));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message carries the full resource
        // name of the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
