/*
 * Routes a one-argument callback to one of many unrelated actions. The int branch fixed at
 * construction picks a switch case in a(), and target holds the object that case casts and works
 * on. Each screen builds its own instance, so branch and target must agree with the case's cast,
 * or a() throws ClassCastException. Most cases cause side effects, such as writing AppPrefs.prefs,
 * starting work through z_2.s or changing view visibility, and then return Unit.INSTANCE. A few return
 * a computed value instead. Several cases end in Intrinsics.throwUninitializedPropertyAccessException(...) followed by throw null when a needed
 * field is null, so any steps after that point never run.
 */
package app.player.ui;

import kotlinx.coroutines.flow.MutableStateFlow;


import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import androidx.activity.OnBackPressedCallback;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.CheckIn;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.Subtitle;
import com.fenvaro.ellatia.entity.VideoSource;
import com.facebook.shimmer.ShimmerFrameLayout;

import h2.C_2;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;

import app.coin.CoinRewardDialogFragment;
import app.episode.EpisodeDialog;
import app.episode.LadderAdapter;
import app.episode.QualityCoroutine;
import app.home2.CardViewHolder;
import app.home2.CategoryFragment;
import app.home2.CompactViewHolder;
import app.home2.EllatiaViewHolder;
import app.layout.LibraryBinding;
import app.lifecycle.flow.DeferredTask;
import app.loading.LoadingDialogFragment;
import app.subtitle.SubtitleDialogFragment;
import app.locale.SubtitleEmitter;
import app.playback.PlaybackRateEmitter;
import app.playback.speed.SpeedDialogCoroutine;
import app.playback.speed.SpeedDialogFragment;
import app.quality.ui.QualityDialog;
import app.reward.CheckInCoroutine;
import app.reward.RewardsFragment;
import app.reward.RewardsViewModel;
import app.search.SearchFragment;
import app.search.SearchHistory;
import app.search.SearchHistoryDao;
import app.subtitle.SubtitleCoroutine;
import app.subtitle.SubtitleDialogFragment;
import app.ui4.HomeFragment;
import app.unlock.UnlockPolicy;
import app.worker.OfferAdapter;
import app.worker.OfferViewHolder;
import net.veltanix.AppPrefs;

import x8.F_2;
import x8.G_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import scope.CoroutineLauncher;

/**
 * One-argument callback shared by many screens; {@link #branch} selects the action run on {@link #target}.
 */
public final class ActionDispatcher implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the case on every call to a(). Any value not listed, including those above 28, falls
     * to the default case.
     */
    public final int branch;
    /**
     * The object the selected case casts and acts on; its type must match the branch, e.g. a
     * HistoryFragment for branch 0 or a Set for branch 6.
     */
    public final Object target;

    public ActionDispatcher(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    /**
     * Always selects branch 5, the search-history insert, with the history row as target.
     */
    public ActionDispatcher(SearchHistoryDao dao, SearchHistory history) {
        this.branch = 5;
        this.target = history;
    }

    @Override
    public final Object invoke(Object obj) {
        return a(obj);
    }

    public final Object dispatch(Object obj) {
        return a(obj);
    }

    // n9.l_2
    public final Object a(Object obj) {
        switch (this.branch) {
            case 0:
                // Branch 0: a language row was picked. The code goes into the view model's flow
                // first, then into three separate AppPrefs writes, then into the platform locale.
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                ListItem listItem = (ListItem) obj;
                Intrinsics.checkNotNullParameter(listItem, "item");
                LanguageViewModel languageViewModel = (LanguageViewModel) historyFragment.viewModel.getValue();
                historyFragment.requireActivity();
                String str2 = listItem.code;
                MutableStateFlow stateFlow = languageViewModel.flow;
                stateFlow.getClass();
                stateFlow.setValue(str2);
                // Each write uses its own editor and apply(). If AppPrefs.prefs is null, the first
                // check stops the branch before any flag or language is written.
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sp");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("key_skip_device_binding", true);
                editor.apply();
                SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sp");
                    throw null;
                }
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean("key_language_switching", true);
                editor2.apply();
                SharedPreferences sharedPreferences3 = AppPrefs.prefs;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sp");
                    throw null;
                }
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                editor3.putString("key_app_language", str2);
                editor3.apply();
                // LocaleHelper.currentLocale is set before the locale list is built, so in-process
                // readers see the new code even when the platform step below does nothing.
                LocaleHelper.currentLocale = str2;
                LocaleListCompat localeList = LocaleListCompat.forLanguageTags(LocaleHelper.languageTag(str2));
                Objects.requireNonNull(localeList);
                // From API 33 the system locale manager applies the app locale; before that it is stored and applied in-process
                if (Build.VERSION.SDK_INT >= 33) {
                    // When no locale manager object is returned, nothing more is applied on API 33
                    // and above.
                    AppCompatDelegate.setApplicationLocales(localeList);
                } else if (!localeList.equals(AppCompatDelegate.getApplicationLocales())) {
                        AppCompatDelegate.setApplicationLocales(localeList);
                }
                return Unit.INSTANCE;
            case 1:
                // Branch 1: finishes the whole activity hosting the loading dialog, not only the
                // dialog.
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                ((LoadingDialogFragment) this.target).requireActivity().finish();
                return Unit.INSTANCE;
            case 2:
                FragmentActivity hostActivity;
                VideoSource videoSource = (VideoSource) obj;
                Intrinsics.checkNotNullParameter(videoSource, "videoSource");
                QualityDialog qualityDialog = (QualityDialog) this.target;
                // Branch 2: a source whose id is "high", or whose ladder w9.t_2.A matches against
                // "1080p", is gated while UnlockPolicy.isUnlocked() is false. For example, id
                // "high" while locked opens the coin dialog instead of switching quality.
                if ((Intrinsics.areEqual(videoSource.getId(), "high") || kotlin.text.StringsKt.contains(videoSource.getLadder(), "1080p", false)) && !UnlockPolicy.isUnlocked()) {
                    // The gated source is kept on the dialog before the reward dialog is built.
                    // The DeferredTask receives the dialog itself, not the source.
                    qualityDialog.selectedSource = videoSource;
                    DeferredTask deferredTask = new DeferredTask(1, qualityDialog);
                    Context context2 = qualityDialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    // Unwrap the context until the hosting activity is found
                    while (true) {
                        // Walks getBaseContext() down through ContextWrapper layers. It stops with
                        // null at a context that is not a wrapper or at a null base.
                        if (!(context2 instanceof FragmentActivity)) {
                            if (!(context2 instanceof ContextWrapper)) {
                                hostActivity = null;
                                break;
                            }
                            context2 = ((ContextWrapper) context2).getBaseContext();
                            if (context2 == null) {
                                hostActivity = null;
                                break;
                            }
                        } else {
                            hostActivity = (FragmentActivity) context2;
                            break;
                        }
                    }
                    DialogFragment coinRewardDialogFragment = new CoinRewardDialogFragment(0, deferredTask, null, 4);
                    // The reward dialog is stored on the quality dialog even when no activity was
                    // found, and in that case it is never shown.
                    qualityDialog.selectionHelper = (CoinRewardDialogFragment) coinRewardDialogFragment;
                    if (hostActivity != null) {
                        coinRewardDialogFragment.show(hostActivity.getSupportFragmentManager(), "TopUpBottomSheet");
                    }
                } else {
                    // Ungated sources, or any source once unlocked, switch straight away.
                    qualityDialog.selectQuality(videoSource);
                }
                return Unit.INSTANCE;
            case 3:
                CheckIn checkIn = (CheckIn) obj;
                Intrinsics.checkNotNullParameter(checkIn, "checkIn");
                // Branch 3 has three outcomes. If today is already checked, it shows has_check_in.
                // A streak from 1 to 7 hands CheckInCoroutine to z_2.s. Any other streak, such as
                // 0 or 8, shows check_in_error.
                if (checkIn.getTodayChecked()) {
                    Toast.makeText(((RewardsFragment) this.target).requireContext(), ((RewardsFragment) this.target).getString(R.string.has_check_in), 0).show();
                } else if (checkIn.getCurrentStreak() > 0 && checkIn.getCurrentStreak() <= 7) {
                    RewardsFragment rewardsFragment = (RewardsFragment) this.target;
                    RewardsViewModel rewardsViewModel = rewardsFragment.getViewModel();
                    Context requireContext = rewardsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(rewardsViewModel), null, new CheckInCoroutine(rewardsViewModel, requireContext, null), 3);
                } else {
                    Context requireContext2 = ((RewardsFragment) this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                    Toast.makeText(requireContext2, R.string.check_in_error, 0).show();
                }
                return Unit.INSTANCE;
            case 4:
                // Branch 4: passes the picked ellatia with the activity to
                // com.bumptech.glide.e_2.t. It does this only while the fragment has an activity;
                // a detached fragment ignores the tap.
                Ellatia ellatia = (Ellatia) obj;
                Intrinsics.checkNotNullParameter(ellatia, "ellatia");
                FragmentActivity activity = ((SearchFragment) this.target).getActivity();
                if (activity != null) {
                    com.bumptech.glide.MiscHelpers.openEllatia(activity, ellatia);
                }
                return Unit.INSTANCE;
            case 5:
                // Branch 5: writes the target row into search_history. INSERT OR REPLACE replaces
                // a row that conflicts on a unique key instead of failing.
                db.sqlite.SqlConnection connection = (db.sqlite.SqlConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                SearchHistory searchHistory = (SearchHistory) this.target;
                db.sqlite.SqlStatement statement = connection.prepare("INSERT OR REPLACE INTO `search_history` (`query`,`time`) VALUES (?,?)");
                try {
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    statement.bindText(searchHistory.query);
                    statement.bindLong(searchHistory.time);
                    statement.step();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(statement, th);
                        throw th2;
                    }
                }
                statement.close();
                return Unit.INSTANCE;
            case 6:
                // Branch 6: a predicate that is true for values absent from the target set. With
                // the set {2, 5}, 3 gives true and 5 gives false.
                Integer num = (Integer) obj;
                num.intValue();
                return Boolean.valueOf(!((Set) this.target).contains(num));
            case 7:
                // Branch 7: currentSpeed changes before the prefs check, so it is updated even
                // when AppPrefs.prefs is null and the case throws. Otherwise the speed is saved
                // under key_speed, SpeedCoroutine is started and the dialog closes.
                float speed = ((Float) obj).floatValue();
                SpeedDialogFragment playbackRateEmitter = (SpeedDialogFragment) this.target;
                playbackRateEmitter.currentSpeed = speed;
                SharedPreferences sharedPreferences4 = AppPrefs.prefs;
                if (sharedPreferences4 != null) {
                    SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                    editor4.putFloat("key_speed", speed);
                    editor4.apply();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(playbackRateEmitter), null, new SpeedDialogCoroutine(speed, null), 3);
                    playbackRateEmitter.dismiss();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            case 8:
                // Branch 8: records the subtitle's language code on the dialog and under
                // subtitle_language, starts SubtitleEmitter with the chosen subtitle, then
                // dismisses. The same null-prefs rule as branch 7 applies: selectedLanguage is
                // already changed when it throws.
                Subtitle subtitle = (Subtitle) obj;
                Intrinsics.checkNotNullParameter(subtitle, "subtitle");
                String lang_code = subtitle.getLang_code();
                SubtitleDialogFragment subtitleDialog = (SubtitleDialogFragment) this.target;
                subtitleDialog.selectedLanguage = lang_code;
                String strValue = subtitle.getLang_code();
                Intrinsics.checkNotNullParameter(strValue, "value");
                SharedPreferences sharedPreferences5 = AppPrefs.prefs;
                if (sharedPreferences5 != null) {
                    SharedPreferences.Editor editor5 = sharedPreferences5.edit();
                    editor5.putString("subtitle_language", strValue);
                    editor5.apply();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(subtitleDialog), null, new SubtitleCoroutine(subtitle, null), 3);
                    subtitleDialog.dismiss();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            case 9:
                // Branch 9: formats one entry as descriptor.e[index], then ": ", then
                // k(index).a(). Index 1 gives e[1] followed by the text for k(1). An index outside
                // e throws ArrayIndexOutOfBoundsException.
                int index = ((Integer) obj).intValue();
                kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor = (kotlinx.serialization.internal.PluginGeneratedSerialDescriptor) this.target;
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
            case 10:
                // Branch 10: true only for the exact view instance held in binding field e, since
                // the comparison is by reference.
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                return Boolean.valueOf(view == ((LibraryBinding) this.target).coverPlaceholder);
            case 11:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                // Branch 11: builds a new OfferViewHolder for each view passed in, bound to the
                // target adapter.
                return new OfferViewHolder((OfferAdapter) this.target, view2);
            case 12:
                // Branch 12: an element that is the target itself prints as "(this Collection)"
                // instead of going through String.valueOf.
                return obj == ((kotlin.collections.AbstractCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
            // Branch 13: forwards the argument to i() on the target and returns Unit.INSTANCE, not
            // anything i() produces.
            case 13:
                ((MutableLiveData) this.target).setValue(obj);
                return Unit.INSTANCE;
            case 14:
                // Branch 14: keeps the opened database in the target's g field, replacing any
                // earlier one.
                r2.a_2 database = (r2.a_2) obj;
                Intrinsics.checkNotNullParameter(database, "db");
                ((Q5.l_2) this.target).g = database;
                return Unit.INSTANCE;
            case 15:
                h2.a_2 configuration = (h2.a_2) obj;
                Intrinsics.checkNotNullParameter(configuration, "config");
                // Branch 15: delegates to g() on the target and returns its result unchanged.
                return ((C_2) this.target).g(configuration);
            case 16:
                // Branch 16: uses the argument only for the check, then returns whatever the
                // target function yields.
                Intrinsics.checkNotNullParameter((db.sqlite.SqlConnection) obj, "it");
                return ((kotlin.jvm.functions.Function0) this.target).invoke();
            case 17:
                // Branch 17: the chosen id goes to the dialog, then to the adapter, whose
                // notifyDataSetChanged() rebinds every row. Unlike branches 7 and 8, the dialog
                // stays open after QualityCoroutine starts.
                VideoSource videoSource2 = (VideoSource) obj;
                Intrinsics.checkNotNullParameter(videoSource2, "videoSource");
                String id = videoSource2.getId();
                EpisodeDialog episodeDialog = (EpisodeDialog) this.target;
                episodeDialog.selectedId = id;
                LadderAdapter qualityAdapter = episodeDialog.adapter;
                // A null adapter stops the branch here, after selectedId has already changed.
                if (qualityAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("qualityAdapter");
                    throw null;
                }
                String id2 = videoSource2.getId();
                Intrinsics.checkNotNullParameter(id2, "qualityId");
                qualityAdapter.currentId = id2;
                qualityAdapter.notifyDataSetChanged();
                String id3 = videoSource2.getId();
                Intrinsics.checkNotNullParameter(id3, "quality");
                SharedPreferences sharedPreferences6 = AppPrefs.prefs;
                if (sharedPreferences6 != null) {
                    SharedPreferences.Editor editor6 = sharedPreferences6.edit();
                    editor6.putString("key_quality", id3);
                    editor6.apply();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(episodeDialog), null, new QualityCoroutine(videoSource2, episodeDialog, null), 3);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            case 18:
                // Branch 18: the same order as branch 7 for the speed dialog fragment, with
                // SpeedDialogCoroutine.
                float speed2 = ((Float) obj).floatValue();
                SpeedDialogFragment speedDialogFragment = (SpeedDialogFragment) this.target;
                speedDialogFragment.currentSpeed = speed2;
                SharedPreferences sharedPreferences7 = AppPrefs.prefs;
                if (sharedPreferences7 != null) {
                    SharedPreferences.Editor editor7 = sharedPreferences7.edit();
                    editor7.putFloat("key_speed", speed2);
                    editor7.apply();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(speedDialogFragment), null, new SpeedDialogCoroutine(speed2, null), 3);
                    speedDialogFragment.dismiss();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            case 19:
                // Branch 19: the same order as branch 8 for the subtitle dialog fragment, with
                // SubtitleCoroutine.
                Subtitle subtitle2 = (Subtitle) obj;
                Intrinsics.checkNotNullParameter(subtitle2, "subtitle");
                String lang_code2 = subtitle2.getLang_code();
                SubtitleDialogFragment subtitleDialogFragment = (SubtitleDialogFragment) this.target;
                subtitleDialogFragment.selectedLanguage = lang_code2;
                String strValue2 = subtitle2.getLang_code();
                Intrinsics.checkNotNullParameter(strValue2, "value");
                SharedPreferences sharedPreferences8 = AppPrefs.prefs;
                if (sharedPreferences8 != null) {
                    SharedPreferences.Editor editor8 = sharedPreferences8.edit();
                    editor8.putString("subtitle_language", strValue2);
                    editor8.apply();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(subtitleDialogFragment), null, new SubtitleCoroutine(subtitle2, null), 3);
                    subtitleDialogFragment.dismiss();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            case 20:
                // Branch 20: prunes the date sets and stores how many remain. It always returns
                // null.
                p0.b_2 preferences = (p0.b_2) obj;
                o8.g_2 heartBeatStorage = (o8.g_2) this.target;
                long j = 0;
                // Keep only today's entry in each date set and count the sets that still hold it
                for (Map.Entry entry : preferences.a().entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Set) {
                        p0.e_2 key = (p0.e_2) entry.getKey();
                        Set setUnmodifiableSet = (Set) value;
                        // today is computed again from the clock for each entry, not once before
                        // the loop.
                        String today = heartBeatStorage.b(System.currentTimeMillis());
                        // For example, take sets {d1, today} and {d1}. The first becomes {today},
                        // the second key is removed, and the count becomes 1.
                        if (setUnmodifiableSet.contains(today)) {
                            // Builds a one-element unmodifiable set; with a single element the
                            // duplicate check cannot fire.
                            HashSet hashSet = new HashSet(1);
                            Object obj3 = new Object[]{today}[0];
                            Objects.requireNonNull(obj3);
                            if (!hashSet.add(obj3)) {
                                throw new IllegalArgumentException("duplicate element: " + obj3);
                            }
                            setUnmodifiableSet = Collections.unmodifiableSet(hashSet);
                            preferences.d(key, setUnmodifiableSet);
                            j++;
                        } else {
                            preferences.c(key);
                        }
                    }
                }
                p0.e_2 countKey = o8.g_2.c;
                // A zero count removes the count key instead of storing 0.
                if (j == 0) {
                    preferences.c(countKey);
                } else {
                    preferences.d(countKey, Long.valueOf(j));
                }
                return null;
            case 21:
                // Branches 21 to 23 and the default share one rule. On true, they stop the shimmer
                // with c(), set it GONE (8) and make the image VISIBLE (0). On false, nothing
                // changes.
                if (((Boolean) obj).booleanValue()) {
                    EllatiaViewHolder ellatiaViewHolder = (EllatiaViewHolder) this.target;
                    ((ShimmerFrameLayout) ellatiaViewHolder.binding.coverPlaceholder).stopShimmer();
                    ((ShimmerFrameLayout) ellatiaViewHolder.binding.coverPlaceholder).setVisibility(8);
                    ((ImageView) ellatiaViewHolder.binding.coverImage).setVisibility(0);
                }
                return Unit.INSTANCE;
            case 22:
                // Branch 22: the same as branch 21 for the compact holder's binding fields c and
                // b.
                if (((Boolean) obj).booleanValue()) {
                    CompactViewHolder compactViewHolder = (CompactViewHolder) this.target;
                    ((ShimmerFrameLayout) compactViewHolder.binding.coverPlaceholder).stopShimmer();
                    ((ShimmerFrameLayout) compactViewHolder.binding.coverPlaceholder).setVisibility(8);
                    ((ImageView) compactViewHolder.binding.coverImage).setVisibility(0);
                }
                return Unit.INSTANCE;
            case 23:
                // Branch 23: the same as branch 21 for the card holder's binding fields d and c.
                if (((Boolean) obj).booleanValue()) {
                    CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                    ((ShimmerFrameLayout) cardViewHolder.binding.coverPlaceholder).stopShimmer();
                    ((ShimmerFrameLayout) cardViewHolder.binding.coverPlaceholder).setVisibility(8);
                    ((ImageView) cardViewHolder.binding.coverImage).setVisibility(0);
                }
                return Unit.INSTANCE;
            case 24:
                Ellatia ellatia2 = (Ellatia) obj;
                Intrinsics.checkNotNullParameter(ellatia2, "ellatia");
                FragmentActivity activity2 = ((CategoryFragment) this.target).getActivity();
                if (activity2 != null) {
                    com.bumptech.glide.MiscHelpers.openEllatia(activity2, ellatia2);
                }
                return Unit.INSTANCE;
            case 25:
                // Branch 25: Matcher.start and end return -1 for a group that did not take part in
                // the match. A negative range.a gives null instead of a group string.
                int groupIndex = ((Integer) obj).intValue();
                Matcher matcher = (Matcher) this.target;
                kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(matcher.start(groupIndex), matcher.end(groupIndex));
                if (range.getFirst() >= 0) {
                    String strGroup = matcher.group(groupIndex);
                    Intrinsics.checkNotNullExpressionValue(strGroup, "group(...)");
                    return new kotlin.text.MatchGroup(strGroup, range);
                }
                return null;
            case 26:
                // Branch 26: when w9.l_2.N accepts the string, the longer of it and the target is
                // returned, with ties going to the argument: target "ab" and argument "cd" return
                // "cd". Otherwise both go to h4.a_2.e.
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                if (kotlin.text.StringsKt.isBlank(str3)) {
                    if (str3.length() >= ((String) this.target).length()) {
                        return str3;
                    }
                    return (String) this.target;
                }
                return ((String) this.target).concat(str3);
            case 27:
                Ellatia ellatia3 = (Ellatia) obj;
                Intrinsics.checkNotNullParameter(ellatia3, "ellatia");
                // Branch 27: like branch 4, but uses getContext(), so a tap is ignored while the
                // fragment has no context.
                Context context3 = ((HomeFragment) this.target).getContext();
                if (context3 != null) {
                    com.bumptech.glide.MiscHelpers.openEllatia(context3, ellatia3);
                }
                return Unit.INSTANCE;
            case 28:
                l0.b_2 corruption = (l0.b_2) obj;
                Intrinsics.checkNotNullParameter(corruption, "ex");
                // Branch 28: a corruption error is logged as a warning, and a new F_2 built from
                // sessionSerializer.a.a(null) is returned as the value to use in its place.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
                G_2 sessionSerializer = (G_2) this.target;
                return new F_2(sessionSerializer.a.a(null), null, null);
            default:
                // Default: on true, stops and hides the shimmer in binding field e. Unlike
                // branches 21 to 23, no image view is shown here.
                if (((Boolean) obj).booleanValue()) {
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ((LibraryBinding) this.target).coverPlaceholder;
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(8);
                }
                return Unit.INSTANCE;
        }
    }
}
